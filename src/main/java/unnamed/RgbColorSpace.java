/*
 * A single shared RGB colour space whose components helper starts from three zeroed values.
 */
package unnamed;

public final class RgbColorSpace extends BaseColorSpace {
    public static final RgbColorSpace INSTANCE = new RgbColorSpace();
    public final CustomTabsLauncher components = new CustomTabsLauncher(new float[]{0, 0, 0}, this);
}
