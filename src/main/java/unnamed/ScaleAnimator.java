/*
 * Builds the integer PropertyValuesHolder that animates a size between baseSize and baseSize times
 * scaleFactor, in either direction.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;

public final class ScaleAnimator extends BaseValueAnimation {
   @Override
   public final PropertyValuesHolder createScaleHolder(boolean rev) {
      PropertyValuesHolder holder;
      if (rev) {
         int to = this.baseSize;
         // Reverse swaps the ends and uses a different property name: baseSize 100 with
         // scaleFactor 1.25 runs from 125 to 100. The cast truncates, so a factor of 0.333 gives
         // 33.
         int from = (int)((float)to * this.scaleFactor);
         holder = PropertyValuesHolder.ofInt("ANIMATION_SCALE_REVERSE", new int[]{from, to});
      } else {
         int from = this.baseSize;
         int to = (int)((float)from * this.scaleFactor);
         holder = PropertyValuesHolder.ofInt("ANIMATION_SCALE", new int[]{from, to});
      }

      IntEvaluator evaluator = new IntEvaluator();
      holder.setEvaluator(evaluator);
      return holder;
   }

   public ScaleAnimator(TypedHolder typedHolder) {
      super(typedHolder);
   }
}
