package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the background remover's help sheets: a bottom sheet in the theme the subclass names
 * (getThemeResId), closed by the back key (DismissOnBackKeyListener kind 1) or dismissSafely,
 * not by outside taps.
 */
public class BaseHelpSheetFragment extends BottomSheetDialogFragment {

    /** The sheet's theme; 0 keeps the default bottom-sheet theme. */
    public int getThemeResId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = getThemeResId();
        if (theme != 0) {
            setStyle(STYLE_NORMAL, theme);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DismissOnBackKeyListener(this, 1));
        return dialog;
    }

    /** Dismisses with state loss allowed; does nothing when the sheet is not added. */
    public final void dismissSafely() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        } catch (Exception ignored) {
        }
    }
}
