/*
 * Maps each Timepoint.TYPE constant by ordinal to a case number: SECOND to 1, MINUTE to 2, HOUR to
 * 3, and any other constant to 0. NoSuchFieldError is caught per entry, so a constant missing at
 * runtime leaves the other entries filled.
 */
package unnamed;

import com.wdullaer.materialdatetimepicker.time.Timepoint;

public abstract class TimeUnitSwitchMap {
  public static final int[] $SwitchMap$unnamed$TimeUnitKind = new int[Timepoint.TYPE.values().length];

  static {
    try {
      $SwitchMap$unnamed$TimeUnitKind[Timepoint.TYPE.SECOND.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$TimeUnitKind[Timepoint.TYPE.MINUTE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$TimeUnitKind[Timepoint.TYPE.HOUR.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
