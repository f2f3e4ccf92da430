package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.ui.activity.SearchResultActivityTab;

/**
 * Listener of view animations, reacting when one ends; {@code kind} picks the screen.
 * 2: the search screen's tag strip has slid in, so its tag list (kept invisible while the strip
 * moved) is shown again.
 * Other kinds (0: the post calendar's subscribe panel sliding in) need nothing when it ends.
 */
public class AnimationEndListener implements Animation.AnimationListener {

    public final Object target;
    public final int kind;

    public AnimationEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (kind == 2) {
            SearchResultActivityTab activity = (SearchResultActivityTab) target;
            if (AppUtils2.isActivityAlive(activity) && activity.userTagRecyclerView != null) {
                activity.userTagRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
