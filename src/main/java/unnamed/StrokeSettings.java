package unnamed;

/**
 * The image stroke (border) settings the editor shares while it is open: on or off, size, and
 * the colour, gradient or texture picked (color 9999 = no colour picked yet) with its opacity.
 */
public final class StrokeSettings {
    public static boolean enabled = false;
    public static int size = 15;
    public static Integer color = 9999;
    public static GradientColor gradient = null;
    public static String texture = "";
    public static Integer opacity = 100;

    private StrokeSettings() {
    }
}
