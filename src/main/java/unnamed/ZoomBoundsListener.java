/*
 * Global layout listener that re-clamps a zoomable layout's translation whenever the layout's
 * edges move. It stores the last left, top, right and bottom it saw. On each layout pass it
 * compares them with the current edges and, only on a change, recomputes the content bounds and
 * applies the closest valid translation point. Kind 0 treats the view as a PreviewZoomLayout, and
 * any other kind treats it as a ZoomLayout.
 */
package unnamed;

import android.graphics.PointF;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ui.view.zoomview.PreviewZoomLayout;
import com.ui.view.zoomview.ZoomLayout;

public final class ZoomBoundsListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;

    public final FrameLayout view;

    /**
     * The stored edges start at 0, so the first layout of any view not at (0,0,0,0) counts as a
     * change.
     */
    public int lastLeft;

    public int lastTop;

    public int lastRight;

    public int lastBottom;


    public  ZoomBoundsListener(FrameLayout preview, int kind) {
        this.kind = kind;
        this.view = preview;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                // preview
                {
                    PreviewZoomLayout preview = (PreviewZoomLayout) view;
                    int oldLeft = lastLeft;
                    int oldTop = lastTop;
                    int oldRight = lastRight;
                    int oldBottom = lastBottom;

                    lastLeft = preview.getLeft();
                    lastTop = preview.getTop();
                    lastRight = preview.getRight();
                    lastBottom = preview.getBottom();

                    // Layout passes that leave the bounds unchanged are ignored; for example, a
                    // width change from 1080 to 720 alters right and triggers a re-clamp.
                    if ((oldLeft != lastLeft) ||
                            (oldTop != lastTop) ||
                            (oldRight != lastRight) ||
                            (oldBottom != lastBottom)) {

                        preview.updateContentBounds();
                        PointF point = preview.getClosestValidTranslationPoint();
                        preview.applyTranslation(point.x, point.y);
                    }
                }
                break;
            default:
                // mainLay
            {
                // Same steps as the preview case, kept in a separate branch because the two layout
                // classes are distinct types with their own methods.
                ZoomLayout mainLay = (ZoomLayout) view;
                int oldLeft = lastLeft;
                int oldTop = lastTop;
                int oldRight = lastRight;
                int oldBottom = lastBottom;

                lastLeft = mainLay.getLeft();
                lastTop = mainLay.getTop();
                lastRight = mainLay.getRight();
                lastBottom = mainLay.getBottom();

                if ((oldLeft != lastLeft) ||
                        (oldTop != lastTop) ||
                        (oldRight != lastRight) ||
                        (oldBottom != lastBottom)) {

                    mainLay.updateContentBounds();
                    PointF point = mainLay.getClosestValidTranslationPoint();
                    mainLay.applyTranslation(point.x, point.y);
                }
            }
                break;
        }
    }
}
