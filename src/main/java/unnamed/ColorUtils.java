package unnamed;

/**
 * Colour arithmetic on ARGB ints.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour with its alpha replaced (0-255). */
    public static int withAlpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.max(0, Math.min(255, alpha)));
    }

    /**
     * Moves the colour toward another by the ratio (0 keeps it, 1 gives the other); toward white
     * (-1) it lightens, toward black it darkens.
     */
    public static int adjustBrightness(int color, int toward, float ratio) {
        return androidx.core.graphics.ColorUtils.blendARGB(color, toward, Math.max(0f, Math.min(1f, ratio)));
    }
}
