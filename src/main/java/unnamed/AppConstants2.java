package unnamed;

/**
 * Shared constants of the colour, gradient and texture pickers, plus two server addresses.
 *
 * <p>Colour lists hold real colours and a few negative selection codes: -11 is the "none" row,
 * -13 and -12 the two special rows (picker, custom), and -2..-5 are codes the adapters spell out.
 * The codes below are the remaining ones; none of them is a colour a palette uses. Gradient lists
 * mark their special rows the same way, through the gradient type.
 */
public final class AppConstants2 {
    private AppConstants2() {
    }

    /** Gradient type of the "none" row in a gradient list. */
    public static final int TYPE_NONE_ROW = -11;
    /** Gradient type of the first special row (opens the picker). */
    public static final int TYPE_PICKER_ROW = -13;
    /** Gradient type of the second special row (the custom gradient). */
    public static final int TYPE_CUSTOM_ROW = -12;

    /** Selection code: nothing chosen ("none"). */
    public static final Integer noneIndex = -6;
    public static final Integer noneColorIndex = noneIndex;
    public static final Integer SELECTION_NONE = noneIndex;
    /** Selection code: the default colour. */
    public static final Integer defaultIndex = -7;
    public static final Integer defaultColor = defaultIndex;
    public static final Integer defaultColorId = defaultIndex;
    /** Selection code: the colour chosen with the picker / another custom value. */
    public static final Integer otherIndex = -8;
    public static final Integer customColorIndex = otherIndex;
    public static final Integer SELECTION_SPECIAL = otherIndex;
    /** Selection code: a colour picked from the image. */
    public static final Integer pickedColorIndex = -9;
    /** No row selected (an adapter position of -1, as indexOf gives when absent). */
    public static final int clearedIndex = -1;
    public static final int defaultSelection = -1;
    /**
     * The text pattern lists' "no pattern" selection (TextureOptionsFragment3, TextureOptionsFragment):
     * the none sentinel, so the current-pattern cell and its edit icon hide while the text has no pattern.
     */
    public static final int DEFAULT_VALUE = -6;
    public static final int defaultSize = DEFAULT_VALUE;
    public static final int defaultTextureId = -1;

    /** The gradient a new selection starts from: linear, left to right, black to white. */
    public static final GradientColor defaultGradient = gradient(0, "#000000", "#FFFFFF");
    public static final GradientColor DEFAULT_COLOR = defaultGradient;
    public static final GradientColor gradient = defaultGradient;
    public static final GradientColor gradientColor = defaultGradient;
    public static final GradientColor fallbackColor = defaultGradient;
    public static final GradientColor emptyGradient = defaultGradient;
    /** Marker rows of gradient lists. */
    public static final GradientColor noneGradient = gradient(TYPE_NONE_ROW, "#FFFFFF", "#FFFFFF");
    public static final GradientColor NONE_GRADIENT = noneGradient;
    public static final GradientColor pickerGradient = gradient(TYPE_PICKER_ROW, "#FFFFFF", "#FFFFFF");
    public static final GradientColor PRESET_FIRST = pickerGradient;
    public static final GradientColor addGradient = pickerGradient;
    public static final GradientColor customGradient = gradient(TYPE_CUSTOM_ROW, "#FFFFFF", "#FFFFFF");
    public static final GradientColor PRESET_SECOND = customGradient;

    /** Most images one post may carry (a carousel). */
    public static final int MAX_MULTIPLE_IMAGE = 10;
    /** Request timeout in milliseconds. */
    public static final int SOCKET_TIMEOUT = 60000;

    public static final String URL_POST_CATEGORY_ALL_BLOGS = ServerConfig.baseUrl() + "/api/post-category-all-blogs";
    public static final String URL_GET_FREE_TRIAL_USER = ServerConfig.baseUrl() + "/api/public/api/doLoginForGuest";

    private static GradientColor gradient(int type, String startColor, String endColor) {
        GradientColor g = new GradientColor();
        g.setGradientType(type);
        g.setAngle(0.0f);
        g.setGradientRadius(100.0f);
        g.setIsFree(1);
        g.setColorList(new String[]{startColor, endColor});
        return g;
    }
}
