/*
 * Callbacks for the start, end and cancel of a view animation.
 */
package unnamed;

import android.view.View;

public interface ViewAnimationListener {
    void onAnimationStart(View child);

    void onAnimationEnd();

    void onAnimationCancel();
}
