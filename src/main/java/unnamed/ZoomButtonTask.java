package unnamed;

import android.os.Handler;
import com.bg.socialcardmaker.R;
import com.ui.activity.SinglePageFullScreenActivity;
import com.ui.view.zoomview.PreviewZoomLayout;

/**
 * One step of a held zoom button on the full-screen preview: the zoom moves by 0.01 toward the
 * held button's side, clamped to the layout's limits, the buttons dim (alpha 128) at a limit,
 * and the step repeats at once until the button is released or a limit is reached.
 */
public final class ZoomButtonTask implements Runnable {
    private static final float STEP = 0.01F;

    public final SinglePageFullScreenActivity activity;

    public ZoomButtonTask(SinglePageFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SinglePageFullScreenActivity activity = this.activity;
        PreviewZoomLayout layout = activity.zoomLayout;
        if (layout == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        layout.setZoomAnimationDuration(1);
        float zoom = layout.getCurrentZoom();
        boolean atLimit;
        if (activity.pressedViewId == R.id.btnCanvasZoomIn) {
            float next = Math.min(zoom + STEP, layout.getMaxZoom());
            layout.setScale(next);
            atLimit = next >= layout.getMaxZoom();
        } else if (activity.pressedViewId == R.id.btnCanvasZoomOut) {
            float next = Math.max(zoom - STEP, activity.getMinZoomOrDefault());
            layout.setScale(next);
            atLimit = next <= activity.getMinZoomOrDefault();
        } else {
            return;
        }
        float current = layout.getCurrentZoom();
        if (activity.zoomInButton != null) {
            activity.zoomInButton.setImageAlpha(current >= layout.getMaxZoom() ? 128 : 255);
        }
        if (activity.zoomOutButton != null) {
            activity.zoomOutButton.setImageAlpha(current <= activity.getMinZoomOrDefault() ? 128 : 255);
        }
        Handler handler = activity.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            if (!atLimit) {
                handler.postDelayed(this, 0L);
            }
        }
    }
}
