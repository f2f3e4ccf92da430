package unnamed;

public abstract class SwitchMapHolder {

  /**
   * Maps each LifecycleState ordinal to a fixed case number 1 to 4. Unlisted ordinals stay 0.
   */
  public static final int[] $SwitchMap$unnamed$LifecycleState = new int[LifecycleState.values().length];

  static {
    try {
      // The catch keeps class loading working if a constant is missing at runtime.
      $SwitchMap$unnamed$LifecycleState[LifecycleState.RESUMED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$LifecycleState[LifecycleState.STARTED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$LifecycleState[LifecycleState.CREATED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$LifecycleState[LifecycleState.INITIALIZED.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
