package unnamed;

import com.ui.activity.PreviewImageActivityTab;
import com.ui.view.zoomview.PreviewZoomLayout;

/**
 * Zoom-done listener of a preview zoom layout; kind 1 serves PreviewImageActivityTab: once a zoom
 * or pan gesture is over the pages are drawn again at the new scale.
 */
public final class PanListener implements PreviewZoomLayout.ScaleChangeListener {
    public final Object target;
    public final int kind;

    public PanListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScaleChanged(float previousScale, float newScale) {
        switch (kind) {
            case 1: {
                PreviewImageActivityTab activity = (PreviewImageActivityTab) target;
                if (activity.pagerAdapter != null) {
                    activity.pagerAdapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }
}
