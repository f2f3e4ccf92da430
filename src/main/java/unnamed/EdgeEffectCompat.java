/*
 * Wrappers for EdgeEffect calls that fall back when the newer platform API throws. They use the
 * plain constructor, report a distance of zero, or use the older onPull, which reports zero
 * consumed.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

 public abstract class EdgeEffectCompat {

   public static EdgeEffect createEdgeEffect(Context context, AttributeSet attrs) {
      EdgeEffect edgeEffect;
      try {
         edgeEffect = new EdgeEffect(context, attrs);
      } catch (Throwable e) {
         // Fallback that drops the attributes when the two-argument constructor is not available.
         edgeEffect = new EdgeEffect(context);
      }

      return edgeEffect;
   }

   public static float getEdgeDistance(EdgeEffect edgeEffect) {
      float distance;
      try {
         distance = edgeEffect.getDistance();
      } catch (Throwable e) {
         // Zero is returned when the distance cannot be queried.
         distance = 0.0F;
      }

      return distance;
   }

   public static float pullEdgeDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
      float consumed;
      try {
         consumed = edgeEffect.onPullDistance(deltaDistance, displacement);
      } catch (Throwable e) {
         // The pull is still applied through the older call, but the consumed amount is unknown
         // and is reported as zero.
         edgeEffect.onPull(deltaDistance, displacement);
         consumed = 0.0F;
      }

      return consumed;
   }
}
