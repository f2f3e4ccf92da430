/*
 * Holds lookup tables that turn enum ordinals into small case numbers for switches.
 * Lifecycle.State RESUMED, STARTED, CREATED and INITIALIZED map to 1 through 4. Alignment
 * LEFT_ALIGN, RIGHT_ALIGN and CENTER map to 1 through 3. Unlisted constants such as DESTROYED stay
 * 0. Each store catches NoSuchFieldError, so a constant missing at runtime leaves its slot at 0
 * instead of failing class setup.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class SwitchMapHolder {

  public static final int[] $SwitchMap$unnamed$LifecycleState = new int[Lifecycle.State.values().length];

  static {
    try {
      $SwitchMap$unnamed$LifecycleState[Lifecycle.State.RESUMED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$LifecycleState[Lifecycle.State.STARTED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$LifecycleState[Lifecycle.State.CREATED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$LifecycleState[Lifecycle.State.INITIALIZED.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }

    public static final int[] $SwitchMap$unnamed$Alignment = new int[Alignment.values().length];

    static {
        try {
            $SwitchMap$unnamed$Alignment[Alignment.LEFT_ALIGN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Alignment[Alignment.RIGHT_ALIGN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Alignment[Alignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
