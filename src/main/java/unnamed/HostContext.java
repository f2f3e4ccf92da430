package unnamed;

import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The base of the drawing tool's screens: a BaseActivity that keeps its content clear of the
 * status and navigation bars.
 */
public class HostContext extends BaseActivity {
    public HostContext() {
        super(SCREEN_APP);
    }

    /**
     * Pads the root view by the system bars' insets, so nothing is drawn under the status bar,
     * the navigation bar or a display cutout.
     */
    public final void configureSystemBar(View root) {
        if (root == null) {
            return;
        }
        final int left = root.getPaddingLeft();
        final int top = root.getPaddingTop();
        final int right = root.getPaddingRight();
        final int bottom = root.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            view.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(root);
    }
}
