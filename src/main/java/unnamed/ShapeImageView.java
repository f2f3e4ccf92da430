/*
 * ImageView that passes its own animation start and end callbacks to an optional
 * AnimationListener. When its background is a ShapeDrawable, setting a background colour recolours
 * that shape's paint instead of replacing the background.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class ShapeImageView extends ImageView {
    public int backgroundColorValue;
    public Animation.AnimationListener animationListener;

    public ShapeImageView(Context context) {

        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        // The field is read into a local, and the listener receives the animation currently set on
        // this view.
        final Animation.AnimationListener animationListener = this.animationListener;
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        final Animation.AnimationListener animationListener = this.animationListener;
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void setBackgroundColor(final int backgroundColor) {
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(backgroundColor);
            this.backgroundColorValue = backgroundColor;
        }
    }
}
