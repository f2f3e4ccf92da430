package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view's window.
 */
public class SoftKeyboardController {
    public final View view;

    public SoftKeyboardController(View view) {
        this.view = view;
    }

    /** Gives the view (or the focused view in its window) input focus and opens the keyboard. */
    public void requestInputFocus() {
        if (view == null) {
            return;
        }
        View target = view.isInEditMode() || view.onCheckIsTextEditor() ? view : view.getRootView().findFocus();
        if (target == null) {
            target = view;
        }
        target.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(target, 0);
        }
    }

    public void hideKeyboard() {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
