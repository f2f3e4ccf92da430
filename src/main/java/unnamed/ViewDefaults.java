/*
 * Holds editor settings as public static fields on an abstract class with no methods and no
 * instance members, so all readers and writers share a single copy per class loader. Most fields
 * are mutable and keep Java's defaults (0, 0.0f, false, null) unless given an initializer. The
 * final fields are fixed constants, and several mutable fields start with the same values so they
 * can change while the constants stay put. Static initializers run once, in textual order, when
 * the class is first used, which includes the Color.parseColor calls.
 */
package unnamed;

import android.graphics.Color;

/**
 * Shared static default values and mutable state.
 */

public abstract class ViewDefaults {
    /**
     * Fields without an initializer start at 0, 0.0f, false or null; boxed Integer fields such as
     * defaultTextType start null, not 0, so unboxing one before it is assigned throws
     * NullPointerException.
     */
    public static int anchorOffset;
    public static int baseValue;
    public static int currentCanvasNo;
    public static int defaultOpacity = 100;
    public static String defaultShapeName;
    public static float defaultTextAlignment;
    public static float defaultTextCurve;
    public static Integer defaultTextType;
    public static int defaultValue;
    public static boolean disableMoveDown;
    public static boolean disableMoveToBottom;
    public static boolean disableMoveToTop;
    public static boolean disableMoveUp;
    public static boolean drawOutline;
    public static float echoShadowOpacityFirst;
    public static float echoShadowOpacitySecond;
    public static String fontUrl;
    public static boolean isBrandKitUsed;
    public static String pendingGradientExtra;
    public static String presetColor;
    public static int scaleType;
    public static int selectedColor;
    public static int selectedFamilyIndex;
    public static int selectedFontIndex;
    public static int selectedStickerId;
    public static int selectedStickerIndex;
    public static int shadowBlur;
    public static int shadowDefaultColor;
    public static String shapeName;
    public static float spliceShadowOpacity;
    public static int stickerType;
    public static float textSize;

    public static int defaultSize;
    /**
     * GradientColor and StickerLink fields all start null until some caller assigns them.
     */
    public static GradientColor primarySettings;
    public static GradientColor secondarySettings;
    /**
     * selectedPosition and hoverPosition start at -1, which no zero-based index equals, so a
     * comparison against a real position finds no match until one is set.
     */
    public static int selectedPosition = -1;
    public static int hoverPosition = -1;
    public static boolean enabled = true;
    public static String label = "";
    /**
     * Starts at -2, the same value currentAnchorIndex starts with, distinct from the -1 used by
     * the position fields.
     */
    public static int anchorIndex = -2;
    public static float maxSize = 100.0f;
    public static float minSize;
    public static float stepSize;
    public static float radius = 20.0f;
    public static String titleText = "";
    public static int startIndex = -1;
    public static int endIndex = -1;
    public static String prefixText = "";
    public static String suffixText = "";
    public static GradientColor strokeStyle;
    public static int sweepCount;
    public static GradientColor fillStyle;
    public static int progressValue = 50;
    public static String nameText = "";
    public static boolean isActive;
    public static int opacityPercent = 50;
    public static String fontName = "";
    public static int lineWidth = 1;
    public static String valueText = "";
    public static int tickCount = 3;
    /**
     * Autoboxing the -1 literal makes this Integer non-null from the start, unlike the boxed
     * fields that have no initializer.
     */
    public static Integer defaultColorIndex = -1;
    public static int brightness = 50;
    public static float hueDegrees = 360.0f;
    public static float hueRange = 360.0f;
    public static float angleRange = 360.0f;
    public static String colorName = "";
    public static float saturationMax = 100.0f;
    public static float saturationValue = 50.0f;
    public static String formatText = "";
    public static int contrast = 50;
    public static boolean isLocked = false;
    public static String modeText = "";
    public static int shadeLevel = 50;
    public static float redLevel = 50.0f;
    public static float greenLevel = 50.0f;
    public static float blueLevel = 50.0f;
    public static float alphaLevel = 50.0f;
    public static float hueShift = 50.0f;
    public static float lightShift = 50.0f;
    public static float opacityMax = 100.0f;
    public static float offsetX = 0.0f;
    public static float offsetY = 0.0f;
    public static String blendMode = "Normal";
    public static float rotation = 360.0f;
    public static String tagText = "";
    public static float dashLength = 12.5f;
    public static String groupText = "";
    public static int gradientLevel = 50;
    public static boolean isVisible = false;
    public static int cornerSides = 3;
    public static float translateX = 0.0f;
    public static float translateY = 0.0f;
    public static boolean isAnimated = false;
    public static float scaleFactor = 0.0f;
    public static String stretchMode = "Normal";
    public static float letterSpacing = 7.69f;
    /**
     * -16777216 is 0xFF000000 as a signed int, which Android's Color packs as opaque black;
     * defaultColor, fillColor and outlineColor start with the same value.
     */
    public static int shadowColor = -16777216;
    public static int transparency = 100;
    /** Opacity (0..100) of the text being edited: set when it is selected or changed, and by its opacity tab. */
    public static float currentOpacity = 100.0f;
    public static boolean isShadowEnabled = false;
    public static int paddingLeft = 0;
    public static int paddingTop = 0;
    public static int paddingRight = 0;
    public static String hintText = "";
    public static Integer noColorIndex = -1;
    public static String captionText = "";
    public static int currentStep = 0;
    public static int lineSpacing = 2;
    public static boolean isHighlighted = false;
    public static boolean isSelected = false;
    public static boolean isPressed = false;
    public static boolean isExpanded = false;
    public static boolean isChecked = false;
    public static boolean isFocused = false;
    public static boolean isDragging = false;
    public static boolean isRounded = false;
    public static boolean isStriped = false;
    public static boolean isDashed = false;
    public static boolean isGlowing = false;
    public static boolean isBold = false;
    public static boolean isItalic = false;
    public static boolean isUnderlined = false;
    public static int ringCount = 3;
    public static int ringSegments = 3;
    public static float skewX = 0.0f;
    public static float skewY = 0.0f;
    public static float skewZ = 0.0f;
    public static String subtitleText = "";
    public static float maxProgress = 100.0f;
    public static float sweepAngle = 360.0f;
    /**
     * Color.parseColor runs once during class initialization and turns a six-digit #RRGGBB string
     * into an ARGB int with alpha 0xFF.
     */
    public static int accentColor = Color.parseColor("#03A9F4");
    public static int baseColor = Color.parseColor("#494F56");
    public static int tickInterval = 10;
    public static int dayCount = 7;
    public static int gridSpacing = 10;
    public static int scrollX = 0;
    public static int scrollY = 0;
    /**
     * Final fields with literal initializers, such as this one and defaultAlpha, are compile-time
     * constants that Java inlines into classes using them; the parseColor constants below are not,
     * since they are computed at initialization.
     */
    public static final String emptyLabel = "None";
    public static final int defaultAlpha = 50;
    public static final int defaultSaturation = 50;
    public static final float defaultStroke = 8.0f;
    public static final int defaultColor = -16777216;
    public static final int gradientStartColor = Color.parseColor("#00FFFF");
    public static final int gradientEndColor = Color.parseColor("#FF00FF");
    public static final int minStep = 1;
    public static final int maxStep = 99;
    public static final int defaultHeight = 50;
    public static final int defaultWidth = 30;
    /**
     * Starts equal to emptyLabel but, unlike it, can be reassigned; alpha and saturation likewise
     * mirror defaultAlpha and defaultSaturation.
     */
    public static String selectedLabel = "None";
    public static int alpha = 50;
    public static int saturation = 50;
    public static int fillColor = -16777216;
    public static int outlineColor = -16777216;
    /**
     * Static fields initialize in textual order, so this copy sees the parsed gradientStartColor
     * only because that constant is declared above; reassigning startColor later leaves the
     * constant unchanged.
     */
    public static int startColor = gradientStartColor;
    public static int endColor = gradientEndColor;
    /**
     * cornerRadius and borderWidth start at 8.0f, the same as defaultStroke, but are not tied to
     * it.
     */
    public static float cornerRadius = 8.0f;
    public static float borderWidth = 8.0f;
    public static float arcAngle = 180.0f;
    public static int currentAnchorIndex = -2;
    public static float offsetTop = 0.0f;
    public static float offsetLeft = 0.0f;
    public static float offsetBottom = 0.0f;
    public static float offsetRight = 0.0f;
    public static float outerMargin = 0.0f;
    /**
     * All three listener slots start null, so any call through one before assignment throws
     * NullPointerException.
     */
    public static StickerLink primaryListener = null;
    public static StickerLink secondaryListener = null;
    public static StickerLink tertiaryListener = null;
    /** Bullet of the text sticker being edited (TextEditFragment). */
    public static String iconName = "";
    /** Text style code of the text sticker being edited (TextEditFragment). */
    public static int lineCount;
    /** Highlights value of the image sticker being edited (StickerEditFragment2). */
    public static float highlightsLevel;
    public static final String urlPrefix = "https://";
    public static final float thumbSize = 50.0f;
    /**
     * Mutable twin of the final thumbSize, both starting at 50.0f; trackPadding likewise mirrors
     * thumbPadding at 10.0f.
     */
    public static float trackSize = 50.0f;
    public static final float thumbPadding = 10.0f;
    public static float trackPadding = 10.0f;
    public static final String defaultHexColor = "#000000";
    /**
     * Starts as the same text as defaultHexColor; assigning it never changes the constant.
     */
    public static String currentHexColor = "#000000";
    public static final int maxAlphaLevel = 100;
    public static int maxLevel = 100;
    public static boolean isInitialized = false;
    /**
     * lastIndex, lastPosition and fallbackColorIndex are boxed -1 values, non-null from the start.
     */
    public static Integer lastIndex = -1;
    public static Integer lastPosition = -1;
    public static Integer fallbackColorIndex = -1;
    /**
     * sampleSize, scaleDivisor and sampleCount start at 1, not 0, so they are non-zero until
     * something assigns them.
     */
    public static int sampleSize = 1;
    public static int scaleDivisor = 1;
    public static int sampleCount = 1;
    public static int maxPoints = 2;
    public static int pointStyle = 1;
    public static String pendingText = "";
    public static int zoomLevel = 1;
    /** Last values the editor's rotate, grid and size tools applied (EditorFragment). */
    public static Integer shadowMaxRadius;
    /**
     * These rotation and size floats start at 0.0f, unlike textAngle and stickerAngle further
     * down, which start at 360.0f.
     */
    public static float textStickerRotation;
    public static float stickerRotationX;
    public static float stickerRotationY;
    public static float stickerRotation;
    public static float gridStickerRotation;
    public static int columnCount;
    public static int verticalSpacing;
    public static int horizontalSpacing;
    public static float imageWidth;
    public static float imageHeight;
    public static float stickerWidth;
    public static float stickerHeight;
    public static String selectedIconName;

    // Editor panel state: CardEditorFragment.applyStickerData copies the selected layer's values
    // here (background, text, logo/image, frame and pictogram) for the option panels to read.
    public static String backgroundImage;
    public static int backgroundBlur;
    public static String backgroundFilterName;
    public static int backgroundFilterIntensity;
    public static String backgroundBlendName;
    public static int backgroundBlendOpacity;
    public static int backgroundImageScale;
    public static String backgroundTexture;
    public static int backgroundTextureType;
    public static String backgroundColor;
    /**
     * Starts null like the other uninitialized Integer fields, so unboxing it before a value is
     * copied in throws.
     */
    public static Integer backgroundCustomFilterId;
    public static int backgroundCustomFilterIntensity;
    public static GradientColor backgroundGradientColor;
    public static String placeholder;

    public static int textStyle;
    /**
     * Non-zero starting values in this group (textAlign 2, textAngle 360.0f, textColor -2, texture
     * values 1 and 3, textCurrentType 3) are what readers see before any layer's values are copied
     * in.
     */
    public static int textAlign = 2;
    public static boolean textBold;
    public static boolean textItalic;
    public static boolean textUnderline;
    public static float textAngle = 360.0f;
    public static int textColor = -2;
    public static GradientColor textGradientColor;
    public static int textBgColor;
    public static GradientColor textBgGradientColor;
    /**
     * The two texture image strings start empty, while textBullet, textBlendFilter and
     * textShadowColor start null, so an emptiness check and a null check are not interchangeable
     * here.
     */
    public static String textBgTextureImage = "";
    public static int textBgTextureValue = 1;
    public static String textTextureImage = "";
    public static int textTextureValue = 3;
    public static float textCurve;
    public static float textLineSpacing;
    public static float textAutoAlignment;
    public static int textCurrentType = 3;
    public static String textBullet;
    public static String textBlendFilter;
    public static StickerLink textLinkJson;
    public static boolean textShadowEnabled;
    public static String textShadowColor;
    public static float textShadowRadius;
    public static float textShadowOpacity;
    public static String shadowColorHex;
    public static boolean textStrokeEnabled;
    public static int textStrokeColor;
    public static float textStrokeWidth;
    public static int textStrokeOpacity;
    public static int textStrokeDash;
    public static int textStrokeDots;
    public static int textStrokeLine;
    public static String textEffectType;
    public static int textEffectColor;
    public static int textEffectIntensity;
    public static int textEffectThickness;
    public static float defaultEffectDirection;
    public static float textEffectDirectionX;
    public static float textEffectDirectionY;
    public static int glitchColorOne;
    public static int glitchColorTwo;
    /**
     * Boxed and uninitialized, so it reads as null rather than 0 until assigned.
     */
    public static Integer scrollDelta;

    /**
     * stickerColor, stickerImage and stickerFilterName start empty while stickerShadowColor and
     * stickerStrokeColor start null; code reading them has to handle both cases.
     */
    public static String stickerColor = "";
    public static GradientColor pendingBorderInfoNullable;
    public static String stickerImage = "";
    /**
     * stickerOpacity and stickerAlpha both start at 100.0f, matching currentOpacity, while the
     * three sticker angles start at 360.0f.
     */
    public static float stickerOpacity = 100.0f;
    public static float stickerAlpha = 100.0f;
    public static float stickerAngle = 360.0f;
    public static float stickerXAngle = 360.0f;
    public static float stickerYAngle = 360.0f;
    public static float stickerBlurValue;
    /**
     * Starts as "Normal", the same text blendMode and stretchMode start with.
     */
    public static String stickerBlendFilter = "Normal";
    public static String stickerFilterName = "";
    public static int stickerFilterValue;
    public static float stickerBrightness;
    public static float stickerContrast;
    public static float stickerExposure;
    public static float stickerSaturation;
    public static float stickerWarmth;
    public static float stickerSharpness;
    /**
     * A separate field from highlightsLevel above; writing one does not update the other.
     */
    public static float highlights;
    public static float stickerVignette;
    public static StickerLink stickerLinkJson;
    public static boolean stickerShadowEnabled;
    public static String stickerShadowColor;
    public static float stickerShadowRadius;
    public static int stickerShadowOpacity;
    public static boolean stickerStrokeEnabled;
    public static String stickerStrokeColor;
    public static float stickerStrokeWidth;
    public static int stickerStrokeOpacity;
    public static float stickerStrokeGlow;
    /**
     * These default stroke fields have no initializer, so they hold null or zero until set, not
     * copies of the current stroke values.
     */
    public static String defaultStickerStrokeColor;
    public static float defaultStickerStrokeWidth;
    public static int defaultStickerStrokeOpacity;
    public static float defaultStickerStrokeGlow;
    /**
     * Starts at -2, the same starting value as textColor, rather than 0.
     */
    public static int frameColor = -2;
    /**
     * Starts at 180.0f, half the 360.0f that the other angle fields in this class start with.
     */
    public static float frameImageAngle = 180.0f;

    public static float pictogramAngle = 360.0f;
    public static int pictogramColor1;
    public static int pictogramColor2;
    /**
     * No constraint ties the pictogram counts together: the fill count starts at 7, below the
     * total of 10, but any value can be assigned to any of them.
     */
    public static int pictogramColumnCount = 10;
    public static int pictogramTotalItem = 10;
    public static int pictogramFillItemCount = 7;
    public static int pictogramHorizontalSpacing;
    public static int pictogramVerticalSpacing;
    public static String pictogramIconImage = "";
    /**
     * Starts at 100.0f like stickerOpacity; pictogramIconImage above starts empty rather than
     * null.
     */
    public static float pictogramOpacity = 100.0f;
}
