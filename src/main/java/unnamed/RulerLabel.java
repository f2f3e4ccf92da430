package unnamed;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * The text label shown beside a menu button of a FloatingActionMenu. The menu keeps it in the
 * button's tag (R.id.fab_label); when animated it fades in and out with the button.
 */
public class RulerLabel extends TextView {
    public boolean animated = true;
    public Animation showAnimation;
    public Animation hideAnimation;

    public RulerLabel(Context context) {
        super(context);
        showAnimation = new AlphaAnimation(0f, 1f);
        showAnimation.setDuration(200);
        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(200);
    }
}
