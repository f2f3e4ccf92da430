/*
 * Makes a NestedScrollView present itself to accessibility services as a ScrollView, reporting its
 * vertical scroll state and handling page-sized scroll actions. Each method casts the host to
 * NestedScrollView, so the delegate must only be set on one. The node info offers backward and up
 * only away from the top, and forward and down only short of the scroll range.
 * performAccessibilityAction moves by one viewport minus the vertical padding, clamped to that
 * same range, with a 250 ms smooth scroll.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends ViewAccessibilityDelegate {

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        NestedScrollView scrollView = (NestedScrollView)host;
        event.setClassName(ScrollView.class.getName());
        boolean scrollable;
        if (scrollView.getScrollRange() > 0) {
            scrollable = true;
        } else {
            scrollable = false;
        }

        event.setScrollable(scrollable);
        event.setScrollX(scrollView.getScrollX());
        event.setScrollY(scrollView.getScrollY());
        event.setMaxScrollX(scrollView.getScrollX());
        event.setMaxScrollY(scrollView.getScrollRange());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeWrapper info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        NestedScrollView scrollView = (NestedScrollView)host;
        info.setClassName(ScrollView.class.getName());
        if (scrollView.isEnabled()) {
            int scrollRange = scrollView.getScrollRange();
            if (scrollRange > 0) {
                info.setScrollable(true);
                if (scrollView.getScrollY() > 0) {
                    info.addAction(AccessibilityNodeAction.SCROLL_BACKWARD);
                    info.addAction(AccessibilityNodeAction.SCROLL_UP);
                }

                if (scrollView.getScrollY() < scrollRange) {
                    info.addAction(AccessibilityNodeAction.SCROLL_FORWARD);
                    info.addAction(AccessibilityNodeAction.SCROLL_DOWN);
                }
            }
        }

    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle arguments) {
        // The base delegate gets the action first; only actions it leaves unhandled reach the
        // paging code.
        if (super.performAccessibilityAction(host, action, arguments)) {
            return true;
        } else {
            NestedScrollView scrollView = (NestedScrollView)host;
            if (!scrollView.isEnabled()) {
                return false;
            } else {
                // With no transform and some part of the view on screen, the visible height
                // replaces the full height, so a partly clipped view pages by what the user can
                // see.
                int viewportHeight = scrollView.getHeight();
                Rect visibleRect = new Rect();
                if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(visibleRect)) {
                    viewportHeight = visibleRect.height();
                }

                // 4096: scroll forward, 8192: scroll backward, 16908344: scroll up, 16908346: scroll down
                if (action != 4096) {
                    // Backward and up share this branch. Down falls through to the forward code
                    // below, and any other action is left unhandled.
                    if (action != 8192 && action != 16908344) {
                        if (action != 16908346) {
                            return false;
                        }
                    } else {
                        // Example: a visible height of 1000 with 50 px padding at top and bottom
                        // gives a step of 900, and at scrollY 300 the target is max(-600, 0) = 0.
                        // At the top the target equals scrollY, so false is returned.
                        int step = viewportHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                        int targetScrollY = Math.max(scrollView.getScrollY() - step, 0);
                        if (targetScrollY == scrollView.getScrollY()) {
                            return false;
                        }

                        // The x delta of minus scrollX also brings the horizontal offset back to
                        // 0.
                        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), targetScrollY - scrollView.getScrollY(), 250, true);
                        return true;
                    }
                }

                // Example: a step of 900 at scrollY 300 with range 1000 gives min(1200, 1000) =
                // 1000, so the view moves 700 px. At the bottom nothing moves and false is
                // returned.
                int step = viewportHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                int targetScrollY = Math.min(scrollView.getScrollY() + step, scrollView.getScrollRange());
                if (targetScrollY != scrollView.getScrollY()) {
                    scrollView.smoothScrollBy(0 - scrollView.getScrollX(), targetScrollY - scrollView.getScrollY(), 250, true);
                    return true;
                }

                return false;
            }
        }
    }
}
