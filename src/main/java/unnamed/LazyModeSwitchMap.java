/*
 * Maps each LazyThreadSafetyMode ordinal to case number 1, 2 or 3, and leaves 0 for any constant
 * not listed.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

// Switch indices for the LazyMode constants.
public abstract class LazyModeSwitchMap {
   public static final int[] $SwitchMap$unnamed$LazyMode;

   static {
      int[] modes = new int[LazyThreadSafetyMode.values().length];
      // Each assignment is guarded so that a constant missing at runtime leaves its slot at 0
      // instead of failing class initialization.
      try {
         modes[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         modes[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         modes[LazyThreadSafetyMode.NONE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$LazyMode = modes;
   }
}
