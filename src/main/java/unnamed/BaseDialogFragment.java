/*
 * Dialog fragment base whose framework hook onCreateDialog is final and hands the hosting
 * activity, as a Context, to the subclass's createDialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public ProgressListener helper;

    public abstract Dialog createDialog(Context context);

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        return createDialog(getActivity());
    }
}
