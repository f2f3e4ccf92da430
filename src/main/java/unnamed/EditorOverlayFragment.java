package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The editor's overlay dialog: OK and Cancel buttons (and, when optionEnabled is set, a neutral
 * option button); the pressed button is handed to callback with the dialog.
 */
public class EditorOverlayFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public boolean optionEnabled;
    public DialogClickCallback callback;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this);
        boolean showOption;
        synchronized (this) {
            showOption = optionEnabled;
        }
        if (showOption) {
            builder.setNeutralButton(android.R.string.untitled, this);
        }
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onClick(dialog, which);
        }
    }
}
