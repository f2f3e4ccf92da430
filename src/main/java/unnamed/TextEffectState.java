package unnamed;

/**
 * The text effect last picked in the editor: its name and colour, shared with the effect panels.
 */
public final class TextEffectState {

    private TextEffectState() {
    }

    /** Name of the last picked effect (e.g. "Neon"); null before the first pick. */
    public static String effectName;

    /** Colour of the last picked effect as an ARGB int. */
    public static int effectColor;
}
