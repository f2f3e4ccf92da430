package unnamed;

/**
 * The editor's shared static state. It is the same state holder as {@link ViewDefaults}: every
 * field that class declares is read and written here through inheritance, so both names see one
 * value. The fields below are the ones only this name's callers use.
 */
public abstract class EditorConstants extends ViewDefaults {

    /**
     * Selection the page-background pattern list takes after a pick from its rows: no row, so its
     * current-pattern cell (the picked texture, put there by the refresh the pick runs) shows with
     * its edit icon.
     */
    public static final int NONE_SELECTED = AppConstants2.defaultSelection;
    /** Underline state applied when a link on a text sticker is updated. */
    public static final boolean UNDERLINE_STYLE = true;

    // Text style toolbar: alignment 1..4 (left, center, right, justify), case 1..3.
    public static int alignment = 1;
    public static int caseMode = 0;
    /** Alignment picked last for new text. */
    public static int colorPos = 1;

    // Background image state of the card editor.
    public static String backgroundTintColor = "";
    public static int backgroundTintOpacity = 100;
    public static String bgBlendValue = "";
    public static boolean isBgBlendApplied = false;
    public static String blendName = "";
    public static int blendOpacity = 50;
    public static int blurProgress = 0;
    public static String filterName = "";
    public static int filterProgress = 50;
    public static int filterIntensity = 50;
    public static Integer customFilterId = -1;
    public static int customFilterIntensity = 50;
    public static int customFilterValue = 50;
    public static Integer selectedFilterId = -1;
    public static int imageScale = 1;
    public static String texture = "";
    public static int textureType = 3;
    public static String overlayColor = "";
    public static int overlayOpacity = 100;
    public static int defaultBackground = 0;

    // Adjustments.
    public static float brightnessValue = 50.0f;
    public static float highlightValue = 50.0f;

    // Text field state.
    public static String currentValueText = "";
    public static String currentSuffixText = "";

    // Stickers and shapes.
    public static int shapeColor1 = -16777216;
    public static int shapeColor2 = -16777216;
    public static int shapeFillItem = 0;
}
