package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

/**
 * Colour state shared by the editor's colour panels and small colour helpers: the gradient picked
 * last, the part of the design a picked colour goes to, mixing two colours, and closing the
 * keyboard before a colour picker opens.
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    /** The gradient picked last in the gradient panel; null before the first pick. */
    public static GradientColor selectedGradient;

    /** Which part of the design the picked colour or gradient is for (the panel's target id). */
    public static int colorTarget;

    /** Mixes {@code from} toward {@code to}: ratio 0 gives {@code from}, 1 gives {@code to}. */
    public static int blendColors(int from, int to, float ratio) {
        float r = Math.max(0f, Math.min(1f, ratio));
        return ColorUtils.blendARGB(from, to, r);
    }

    /** Closes the soft keyboard of the activity's focused view, if any. */
    public static void hideKeyboard(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View target = focus != null ? focus : activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
