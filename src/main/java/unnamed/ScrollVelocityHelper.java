package unnamed;

import androidx.core.widget.NestedScrollView;

/**
 * Sets frame content velocity where the runtime has the method; otherwise does nothing.
 */
public abstract class ScrollVelocityHelper {
  public static void setScrollVelocity(NestedScrollView scrollView, float velocity) {
    try {
      scrollView.setFrameContentVelocity(velocity);

    } catch (LinkageError linkageError) {
      // ignored when the method is missing at runtime
    }
  }

}
