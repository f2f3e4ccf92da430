/*
 * Sets DEFAULT_FLAG to zero and, when the class loads, builds a prefixed log tag and checks that
 * it is non-null.
 */
package unnamed;

public abstract class BatteryNotLowConstants {
   public static final int DEFAULT_FLAG;

   static {
      DEFAULT_FLAG = 0;
      String tag = Logger5.tagWithPrefix("BatteryNotLowTracker");
      Preconditions2.checkExpressionNotNull(tag, "tagWithPrefix(\"BatteryNotLowTracker\")");
   }
}
