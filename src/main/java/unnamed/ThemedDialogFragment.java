/*
 * DialogFragment that builds a DialogWrapper with the fragment's theme and applies dialog styles
 * to it through supportRequestWindowFeature rather than the platform path.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment extends DialogFragment {

    public ThemedDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ThemedDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getContext is read when the dialog is created, so the fragment must be attached by then.
        return new DialogWrapper(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Only DialogWrapper instances are styled here; any other dialog gets DialogFragment's
        // default setup. STYLE_NORMAL matches no case and leaves the dialog unchanged.
        if (dialog instanceof DialogWrapper) {
            DialogWrapper dialog2 = (DialogWrapper) dialog;
            switch (style) {
                case STYLE_NO_INPUT:
                    // No-input dialogs also ignore focus and touches before dropping the title.
                    dialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    );
                    dialog2.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                    break;
                case STYLE_NO_TITLE:
                case STYLE_NO_FRAME:
                    dialog2.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                    break;
            }
        } else {
            super.setupDialog(dialog, style);
        }
    }



}
