/*
 * Walks a view tree to deliver the four stages of a window-insets animation (prepare, start,
 * progress and end) to callbacks stored as view tags. Each dispatch method finds the view's
 * callback, calls it, and then recurses into ViewGroup children in index order. A callback whose
 * dispatch mode is 0 limits how far the walk goes down. For progress, each callback's returned
 * insets are what its descendants receive. The static interpolators are shared constants for such
 * animations.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.List;

public final class InsetsAnimationDispatcher extends InsetsAnimationImpl {
  /**
   * The first control point has y 1.1, above the end value 1, so the curve goes slightly past 1
   * before settling.
   */
  public static final PathInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR =
      new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);

  public static final InsetsInterpolator INSETS_INTERPOLATOR = new InsetsInterpolator();

  public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.5f);

  public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(1.5f);

  public InsetsAnimationDispatcher(int typeMask, Interpolator interpolator, long durationMillis) {
    super(typeMask, interpolator, durationMillis);
  }

  public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets windowInsets) {
    // When an apply-window-insets listener tag is set, the insets are returned unchanged and the
    // view's own onApplyWindowInsets is not called.
    return (view.getTag(CoreViewIds.tag_on_apply_window_listener) == null ?
            view.onApplyWindowInsets(windowInsets) : windowInsets);
  }

  public static InsetsAnimationCallback getCallback(final View view) {
    final Object tag = view.getTag(CoreViewIds.tag_window_insets_animation_callback);
    // Only a tag holding an InsetsCallbackHolder counts. Any other tag value, or no tag, gives
    // null.
    if (tag instanceof InsetsCallbackHolder) {
      return ((InsetsCallbackHolder) tag).callback;
    }
    return null;
  }

  // Once a callback asks to stop dispatching, its children are still visited but not prepared.
  public static void dispatchOnPrepare(final View view, final InsetsAnimation animation,
      final WindowInsetsState insets, boolean stopDispatch) {
    final InsetsAnimationCallback callback = getCallback(view);
    if (callback != null) {
      // The insets are stored on every callback found, even when its onPrepare is skipped.
      callback.mDispachedInsets = insets;
      if (!stopDispatch) {
        callback.onPrepare(animation);
        // A mode of 0 is what sets the stop flag. The flag is passed down by value, so siblings of
        // this view still get onPrepare.
        stopDispatch = callback.getDispatchMode() == 0;
      }
    }
    if (view instanceof ViewGroup) {
      final ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); ++i) {
        dispatchOnPrepare(viewGroup.getChildAt(i), animation, insets, stopDispatch);
      }
    }
  }

  public static void dispatchOnStart(final View view, final InsetsAnimation animation, final AnimationBounds animationBounds) {
    final InsetsAnimationCallback callback = getCallback(view);
    if (callback != null) {
      callback.onStart(animation, animationBounds);
      // Unlike prepare, start returns here and does not visit the children at all.
      if (callback.getDispatchMode() == 0) {
        return;
      }
    }
    if (view instanceof ViewGroup) {
      final ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); ++i) {
        dispatchOnStart(viewGroup.getChildAt(i), animation, animationBounds);
      }
    }
  }

  public static void dispatchOnProgress(final View view, final WindowInsetsState insets, final List list) {
    final InsetsAnimationCallback callback = getCallback(view);
    WindowInsetsState onProgress = insets;
    if (callback != null) {
      // The callback's return value replaces the insets only for this view's subtree, while
      // siblings get the original insets.
      onProgress = callback.onProgress(insets, list);
      if (callback.getDispatchMode() == 0) {
        return;
      }
    }
    if (view instanceof ViewGroup) {
      final ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); ++i) {
        dispatchOnProgress(viewGroup.getChildAt(i), onProgress, list);
      }
    }
  }

  public static void dispatchOnEnd(final View view, final InsetsAnimation animation) {
    final InsetsAnimationCallback callback = getCallback(view);
    if (callback != null) {
      // End follows the same mode-0 stop rule as start and progress.
      callback.onEnd(animation);
      if (callback.getDispatchMode() == 0) {
        return;
      }
    }
    if (view instanceof ViewGroup) {
      final ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); ++i) {
        dispatchOnEnd(viewGroup.getChildAt(i), animation);
      }
    }
  }
}
