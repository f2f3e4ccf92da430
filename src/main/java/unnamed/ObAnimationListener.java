package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;

/**
 * Chains the background remover's "scanning" animation while the image is processed:
 * {@code kind} 0, the scan line has swept the image: the red layer rises; 1, the red layer is up:
 * it goes down again; 2, the red layer is down: it hides and the scan line sweeps again. The loop
 * stops once the screen hides the scan line (processing finished or cancelled).
 */
public final class ObAnimationListener implements Animation.AnimationListener {

    public final ObBgRemoverMainActivityTab activity;
    public final int kind;

    public ObAnimationListener(ObBgRemoverMainActivityTab activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ObBgRemoverMainActivityTab a = activity;
        if (!AppUtils2.isActivityAlive(a) || a.lineView == null || a.lineView.getVisibility() != View.VISIBLE) {
            return;
        }
        View redLayer = a.redTransparentBackground;
        switch (kind) {
            case 0:
                if (redLayer != null && a.redLayerUpwardAnimation != null) {
                    redLayer.setVisibility(View.VISIBLE);
                    redLayer.startAnimation(a.redLayerUpwardAnimation);
                } else if (a.lineAnimation != null) {
                    a.lineView.startAnimation(a.lineAnimation);
                }
                break;
            case 1:
                if (redLayer != null && a.redLayerDownwardAnimation != null) {
                    redLayer.startAnimation(a.redLayerDownwardAnimation);
                }
                break;
            default:
                if (redLayer != null) {
                    redLayer.setVisibility(View.GONE);
                }
                if (a.lineAnimation != null) {
                    a.lineView.startAnimation(a.lineAnimation);
                }
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
