package unnamed;

import com.ui.activity.PreviewImageActivityTab;
import com.ui.view.zoomview.PreviewZoomLayout;

/**
 * Scale-change listener of a preview zoom layout; kind 1 serves PreviewImageActivityTab: every
 * scale change redraws the pages and dims the zoom-in / zoom-out buttons at the zoom limits
 * (as the phone screen does).
 */
public final class ZoomListener implements PreviewZoomLayout.ScaleChangeListener {
    public final Object target;
    public final int kind;

    public ZoomListener(Object target, int kind) {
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
                if (activity.zoomInButton != null && activity.zoomLayout != null) {
                    activity.zoomInButton.setImageAlpha(newScale >= activity.zoomLayout.getMaxZoom() ? 0x98 : 0xFF);
                }
                if (activity.zoomOutButton != null) {
                    activity.zoomOutButton.setImageAlpha(newScale <= activity.getMinZoomLevel() ? 0x98 : 0xFF);
                }
                break;
            }
            default:
                break;
        }
    }
}
