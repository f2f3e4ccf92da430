package unnamed;

/**
 * Mixes two ARGB colours channel by channel.
 */
public final class ColorMixer {
    private ColorMixer() {
    }

    /** base moved towards overlay by ratio (0 = base, 1 = overlay), alpha included. */
    public static int blendColors(int base, int overlay, float ratio) {
        float r = Math.max(0f, Math.min(1f, ratio));
        float inverse = 1f - r;
        int a = Math.round(((base >>> 24) & 0xff) * inverse + ((overlay >>> 24) & 0xff) * r);
        int red = Math.round(((base >> 16) & 0xff) * inverse + ((overlay >> 16) & 0xff) * r);
        int green = Math.round(((base >> 8) & 0xff) * inverse + ((overlay >> 8) & 0xff) * r);
        int blue = Math.round((base & 0xff) * inverse + (overlay & 0xff) * r);
        return (a << 24) | (red << 16) | (green << 8) | blue;
    }

    /** Same as blendColors: color mixed with other by ratio. */
    public static int blend(int color, int other, float ratio) {
        return blendColors(color, other, ratio);
    }
}
