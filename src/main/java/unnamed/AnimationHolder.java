package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;

/**
 * One-shot layout listener: it waits for the first layout pass of a view and then does the work
 * that needs real sizes. kind 5: the shape-crop screen loads its shape image, sized to the laid-out
 * editor area. kind 6: the drawing view centres its brush cursor. kind 9: the single-plan free-trial
 * screen, once its separator is laid out, starts the scroll that brings the separator into view.
 * The listener removes itself after the first call.
 */
public final class AnimationHolder implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    /** Same object as target, for callers that read it under this name. */
    public final Object owner;
    public final int kind;

    public AnimationHolder(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 5: {
                ObCShapeMainActivityTab activity = (ObCShapeMainActivityTab) target;
                if (activity.backImage != null) {
                    activity.backImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.loadShapeImage();
                }
                return;
            }
            case 6: {
                DrawingView view = (DrawingView) target;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                view.cursorX = view.getWidth() / 2.0f;
                view.cursorY = view.getHeight() / 2.0f;
                view.invalidate();
                return;
            }
            case 9: {
                FreeTrialSinglePlanFragment fragment = (FreeTrialSinglePlanFragment) target;
                if (fragment.separatorView != null) {
                    fragment.separatorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (AppUtils2.isActivityAlive(fragment.activity) && fragment.isAdded() && fragment.scrollView != null) {
                    fragment.scrollView.post(new TaskRunnable3(this, 0));
                }
                return;
            }
            default:
                if (target instanceof View) {
                    ((View) target).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
        }
    }
}
