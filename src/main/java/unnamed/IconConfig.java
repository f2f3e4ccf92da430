/*
 * Keeps one lazily created, mutable settings object for the icon picker in a static field; callers
 * read and change its public fields directly, as DispatchRunnable2 does when it reads clickFrom
 * for search events.
 */
package unnamed;

import android.graphics.Color;

public final class IconConfig {

    public static IconConfig iconConfig;

    public int maxSelection;
    public int fillColor;
    public int strokeColor;
    public DimensionUnit unit;
    public boolean isShadowEnabled;
    public boolean isBorderEnabled;
    public boolean isAnimated;
    public boolean isLoggingEnabled;
    public String clickFrom;
    public PictogramIconFragment host;
    /** Tint icons with strokeColor, allow selecting, purchase state and whether pro icons are checked. */
    public boolean iconTintEnabled;
    public boolean selectionEnabled;
    public boolean isPurchased;
    public boolean premiumCheckEnabled;

    public static IconConfig getInstance() {
        // Defaults are applied only on first creation; host and the four flags below it are not
        // set here, so they start as null and false.
        if (iconConfig == null) {
            IconConfig config = new IconConfig();
            config.maxSelection = 100;
            config.fillColor = Color.BLACK;
            config.strokeColor = Color.BLACK;
            config.unit = DimensionUnit.DP;
            config.isShadowEnabled = false;
            config.isBorderEnabled = false;
            config.isAnimated = false;
            config.isLoggingEnabled = false;
            config.clickFrom = "";
            iconConfig = config;
        }
        return iconConfig;
    }
}
