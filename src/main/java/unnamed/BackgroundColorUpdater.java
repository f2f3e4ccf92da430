/*
 * Animator listener that, on each frame, sets the menu background to the fixed red, green and
 * blue, with the animator's current integer value as alpha.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.ui.view.fab.FloatingActionMenu;

/**
 * Applies the animated alpha value to the menu background colour.
 */
public final class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {
	public final int mode;
	public final FloatingActionMenu menu;
	public final int red;
	public final int green;
	public final int blue;

	public BackgroundColorUpdater(FloatingActionMenu menu, int red, int green, int blue, int mode) {
		super();
		this.mode = mode;
		this.menu = menu;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		// The animator must produce Integer values, such as one built with ValueAnimator.ofInt;
		// Color.argb expects alpha from 0 to 255.
		int alpha = ((Integer) animator.getAnimatedValue()).intValue();
		int fabColor = Color.argb(alpha, red, green, blue);
		menu.setBackgroundColor(fabColor);
	}
}
