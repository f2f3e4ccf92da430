package unnamed;

import android.graphics.Typeface;

/**
 * Controls how the system bars draw over a window: light (dark icons) or dark status and
 * navigation bars. One implementation per API range (35+, 30+, older). Also keeps the icon font
 * of the icon picker once it has been loaded.
 */
public abstract class InsetsController {
    /** The Material Design icon font, loaded on first use. */
    public static Typeface iconTypeface;

    /** Light status bar: dark icons on a light background. */
    public abstract void setLightStatusBars(boolean light);

    /** Light navigation bar: dark icons on a light background. */
    public abstract void setLightNavigationBars(boolean light);
}
