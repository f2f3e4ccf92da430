/*
 * Sets, once at class load, whether the device reports Amazon as its manufacturer and its model is
 * AFTM or AFTB.
 */
package unnamed;

import android.os.Build;

public abstract class DeviceTypes implements DeviceProperties {
  public static final boolean isAmazonFireTv = ("Amazon".equals(Build.MANUFACTURER))
    && (("AFTM".equals(Build.MODEL)) || ("AFTB".equals(Build.MODEL)));
}
