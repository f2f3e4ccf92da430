package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the bounce that brings in the text editor's bullet panel. The panel is made visible
 * before the animation starts and stays so, so no animation event needs handling here.
 */
public final class BulletPanelAnimatorListener extends AnimatorListenerAdapter {
}
