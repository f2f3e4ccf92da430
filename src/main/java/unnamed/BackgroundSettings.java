package unnamed;

/**
 * The canvas background colour last picked in the editor, kept for the whole editing session.
 */
public final class BackgroundSettings {
    /** The colour as an ARGB int. */
    public static int backgroundColor;
    /** True once a colour has been picked. */
    public static boolean isBackgroundColorSet;

    private BackgroundSettings() {
    }
}
