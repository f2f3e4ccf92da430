package unnamed;

/**
 * Colours last picked in the editor's colour rows, kept so the next panel opens on the same pick.
 * Effect name and colour are kept in TextEffectState.
 */
public final class GlobalState {

    private GlobalState() {
    }

    /** Last colour picked for a text sticker's background row. */
    public static int chooseDefaultBackgroundColor;

    /** Last colour picked for text. */
    public static int chooseTextColor;

    /** Last first colour picked for the glitch effect. */
    public static int chooseGlitchColor;

    /** Last second (start) colour picked for the glitch effect. */
    public static int chooseDefaultStartColor;
}
