/*
 * Scrolls a form so a field sits above the bottom edge of an anchor view. The constructor takes
 * the owning activity, the anchor, the field, a pixel offset and a mode. run picks the activity
 * type by mode and finds a scroll view from the anchor. When the field's bottom passes the
 * anchor's bottom minus the offset, it posts a smooth scroll by the overlap plus a 20 dp margin.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;

/**
 * Runnable with a mode. Modes 0 and 1 scroll a brand-profile form so an EditText clears the bottom
 * offset pixels of the anchor view.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class ScrollTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object anchor;
    public final int offset;
    public final Object secondary;


    /**
     * The activity must be a BrandProfileActivity for mode 0 or a BrandProfileActivityTab for mode
     * 1. The cast in run sits outside its try block, so a mismatch throws ClassCastException to
     * the caller.
     */
    public ScrollTask(BaseActivity activity, View view, EditText editText, int offset, int mode) {
        this.mode = mode;
        this.target = activity;
        this.anchor = view;
        this.secondary = editText;
        this.offset = offset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object focused = this.secondary;
        int i = this.offset;
        Object anchorView = this.anchor;
        Object owner = this.target;
        switch (this.mode) {
            case 0:
                View view = (View) anchorView;
                EditText editText = (EditText) focused;
                BrandProfileActivity brandProfileActivity = (BrandProfileActivity) owner;
                // getClass works only as a null check on the activity before the static lookup.
                brandProfileActivity.getClass();
                try {
                    // A null scroll view from the static lookup means nothing scrolls.
                    ScrollView scrollView = BrandProfileActivity.findScrollView(view);
                    if (scrollView != null) {
                        int[] iArr = new int[2];
                        editText.getLocationOnScreen(iArr);
                        int[] iArr2 = new int[2];
                        view.getLocationOnScreen(iArr2);
                        // Visible limit in screen pixels. Example: anchor top 1000, height 800,
                        // offset 300 gives 1500. A field bottom at 1600 overlaps by 100, so the
                        // scroll is 100 plus what AppUtils.dpToPx returns for 20.
                        int iHeight = (iArr2[1] + view.getHeight()) - i;
                        int fieldBottom = iArr[1] + editText.getHeight();
                        // A field whose bottom is at or above the limit causes no scroll.
                        if (fieldBottom > iHeight) {
                            final int iDipToPixels = (fieldBottom - iHeight) + (int) AppUtils.dpToPx(view.getContext(), 20.0f);
                            // Posting moves the smooth scroll to a later turn of the scroll view's
                            // message queue instead of running it inside this task.
                            scrollView.post(() -> scrollView.smoothScrollBy(0, iDipToPixels));
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the lookup or the measuring is swallowed, so a failed
                    // attempt leaves the form where it was.
                    e.getMessage();
                }
                return;
            case 1:
                View view2 = (View) anchorView;
                EditText editText2 = (EditText) focused;
                BrandProfileActivityTab brandProfileActivityTab = (BrandProfileActivityTab) owner;
                brandProfileActivityTab.getClass();
                try {
                    // Mode 1 repeats the mode 0 steps, using the tab activity's own scroll-view
                    // lookup.
                    ScrollView scrollView2 = BrandProfileActivityTab.findScrollView(view2);
                    if (scrollView2 != null) {
                        int[] iArr3 = new int[2];
                        editText2.getLocationOnScreen(iArr3);
                        int[] iArr4 = new int[2];
                        view2.getLocationOnScreen(iArr4);
                        int iHeight2 = (iArr4[1] + view2.getHeight()) - i;
                        int fieldBottom = iArr3[1] + editText2.getHeight();
                        if (fieldBottom > iHeight2) {
                            final int iDipToPixels2 = (fieldBottom - iHeight2) + (int) AppUtils.dpToPx(view2.getContext(), 20.0f);
                            scrollView2.post(() -> scrollView2.smoothScrollBy(0, iDipToPixels2));
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                return;
            default:
                return;
        }
    }
}
