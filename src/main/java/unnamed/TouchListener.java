package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

/**
 * Touch listener shared by several screens; {@code kind} picks what a touch does:
 * <ul>
 * <li>0, 2, 6, 10 and 14: a scrollable text box or row inside a scrolling screen keeps the
 * gesture to itself while the finger is down (the parent may intercept again on up/cancel);</li>
 * <li>5: a touch on the editor's background closes the soft keyboard;</li>
 * <li>9: a touch on a rate-us slide pauses the automatic sliding until the finger lifts;</li>
 * <li>11, 12: the full-screen trial page swallows every touch, so nothing below it reacts;</li>
 * <li>13: a touch on the purchase list stops its automatic scrolling.</li>
 * </ul>
 */
public final class TouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public TouchListener(int kind) {
        this(null, kind);
    }

    public TouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        switch (kind) {
            case 5:
                if (action == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                return false;
            case 9: {
                RateUsDialog dialog = ((ImagePagerAdapter) target).dialog;
                if (dialog != null) {
                    if (action == MotionEvent.ACTION_DOWN) {
                        dialog.autoSlidePaused = true;
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        dialog.autoSlidePaused = false;
                    }
                }
                return false;
            }
            case 11:
            case 12:
                return true;
            case 13: {
                PurchaseFragment fragment = (PurchaseFragment) target;
                if (fragment.handler != null && fragment.scrollRunnable != null) {
                    fragment.handler.removeCallbacks(fragment.scrollRunnable);
                }
                return false;
            }
            default: {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
                    parent.requestDisallowInterceptTouchEvent(!up);
                }
                return false;
            }
        }
    }
}
