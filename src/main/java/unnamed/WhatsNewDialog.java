package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.bg.socialcardmaker.R;

/**
 * The "what's new" dialog opened from the settings: the list of recent features (in its layout)
 * and a close button. callback hears when the dialog is gone, however it was closed.
 */
public class WhatsNewDialog extends DialogFragment {
    public ItemEventListener2 callback;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_whats_new, container, false);
        View close = view.findViewById(R.id.btnClose);
        if (close != null) {
            close.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDialogClosed();
        }
    }
}
