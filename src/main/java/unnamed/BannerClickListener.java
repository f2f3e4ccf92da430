package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the rows of a purchase screen list, chosen by kind. Kind 27 (purchase screen banner
 * list): a finger put down on a row stops the banners' automatic scrolling for good, as a touch on
 * the feature strip does.
 */
public final class BannerClickListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public BannerClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 27: {
                PurchaseFragment fragment = (PurchaseFragment) target;
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    fragment.autoScrollEnabled = false;
                    if (fragment.handler != null && fragment.scrollRunnable != null) {
                        fragment.handler.removeCallbacks(fragment.scrollRunnable);
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }
}
