/*
 * Watches layout passes of a root view to detect the soft keyboard appearing or changing height,
 * then scrolls the focused EditText into view. The keyboard height is the root view's height minus
 * the bottom of the window's visible frame. Once that height is over 15% of the root height and
 * differs from the last value seen, a ScrollTask is posted for the focused EditText. Mode 0 casts
 * the host to BrandProfileActivity and passes 0 to ScrollTask; any other mode uses
 * BrandProfileActivityTab and passes 1.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Must match the host's class, because the cast below sits outside the try.
     */
    public final int mode;
    public final ActivityContext host;
    /**
     * Updated on every pass, even while the keyboard is hidden, so reopening it at the same height
     * still counts as a change.
     */
    public int lastKeyboardHeight;
    public final View rootView;

    public KeyboardVisibilityListener(ActivityContext activityContext, View view, int mode) {
        this.mode = mode;
        this.host = activityContext;
        this.rootView = view;
        this.lastKeyboardHeight = 0;
    }

    @Override
    public final void onGlobalLayout() {
        ActivityContext activityContext = this.host;
        switch (this.mode) {
            case 0:
                View view = this.rootView;
                if (view != null) {
                    Rect rect = new Rect();
                    view.getWindowVisibleDisplayFrame(rect);
                    int height = view.getRootView().getHeight();
                    // Example: a root height of 2000 and a visible bottom of 1200 give 800, which
                    // is above 2000 × 0.15 = 300, so the keyboard counts as shown.
                    int keyboardHeight = height - rect.bottom;
                    // the keyboard counts as shown once it covers more than 15% of the root view
                    boolean keyboardShown = ((double) keyboardHeight) > ((double) height) * 0.15d;
                    // Requiring a new height keeps the scroll from being posted again on every
                    // layout pass while the keyboard size holds.
                    if (keyboardShown && keyboardHeight != this.lastKeyboardHeight) {
                        int unsetValue = BrandProfileActivity.UNSET;
                        BrandProfileActivity brandProfileActivity = (BrandProfileActivity) activityContext;
                        // The result is unused; the call throws NullPointerException if the host
                        // is null.
                        brandProfileActivity.getClass();
                        try {
                            View currentFocus = brandProfileActivity.getCurrentFocus();
                            if (currentFocus instanceof EditText) {
                                // Posting runs the scroll after the current layout pass.
                                view.post(new ScrollTask(brandProfileActivity, view, (EditText) currentFocus, keyboardHeight, 0));
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                    this.lastKeyboardHeight = keyboardHeight;
                    break;
                }
                break;
            // Same steps as mode 0, with the tab host and ScrollTask flag 1.
            default:
                View view2 = this.rootView;
                if (view2 != null) {
                    Rect rect2 = new Rect();
                    view2.getWindowVisibleDisplayFrame(rect2);
                    int height2 = view2.getRootView().getHeight();
                    int keyboardHeight2 = height2 - rect2.bottom;
                    boolean keyboardShown2 = ((double) keyboardHeight2) > ((double) height2) * 0.15d;
                    if (keyboardShown2 && keyboardHeight2 != this.lastKeyboardHeight) {
                        int unsetValue2 = BrandProfileActivityTab.UNSET;
                        BrandProfileActivityTab brandProfileActivityTab = (BrandProfileActivityTab) activityContext;
                        brandProfileActivityTab.getClass();
                        try {
                            View currentFocus2 = brandProfileActivityTab.getCurrentFocus();
                            if (currentFocus2 instanceof EditText) {
                                view2.post(new ScrollTask(brandProfileActivityTab, view2, (EditText) currentFocus2, keyboardHeight2, 1));
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                    this.lastKeyboardHeight = keyboardHeight2;
                    break;
                }
                break;
        }
    }
}
