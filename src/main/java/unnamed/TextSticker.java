/*
 * Renders an editable text sticker onto a Canvas and turns its state into TextJson records.
 * Setters store the style state in fields and in the textPaint and bgPaint objects: fill mode,
 * gradients, textures, shadow, stroke, named effects, blur mask, blend mode, curve and
 * auto-alignment. resizeText must then rebuild the StaticLayout from textPaint, because flat
 * drawing paints only that layout. draw applies the sticker matrix, fills the background, tilts
 * the canvas in 3D, then either paints the layout or draws the text along a circle of radius
 * curve_radius. getWidth and getHeight are measured again from the current text and paint on every
 * call, and four exporters copy the fields into a fresh TextJson.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlurMaskFilter;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import com.bg.socialcardmaker.R;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import java.io.IOException;
import java.io.InputStream;
import android.graphics.SweepGradient;
import android.graphics.DashPathEffect;
import android.graphics.PathDashPathEffect;
import android.graphics.RadialGradient;
import android.os.Build;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Builds on Sticker, whose inherited accessors (getMatrix, getCurrentAngle, getXrotate,
 * getYrotate, flip state, index, id, blend filter and bullet symbol) supply the transform and
 * identity. This class adds the text state and both drawing pipelines.
 */
public class TextSticker extends Sticker {
    /**
     * Stroke kinds stored in STROKE_TYPE. Both drawTextEffect overloads switch on 1 solid, 2
     * dashed, 3 dotted and 4 triangle stamps. Any other code draws no outline, even while
     * isStrokeEnable is true.
     */
    public static final int STROKE_LINE = 1;
    public static final int STROKE_DASH = 2;
    public static final int STROKE_DOT = 3;
    public static final int STROKE_TRIANGLE = 4;
    /**
     * Case styles accepted by setTextStyle, which copies them into CURRANT_TEXT_STYLE. Within this
     * class the value is stored and exported but no case transform is applied during drawing.
     */
    public static final int TEXT_STYLE_UPPERCASE = 1;
    public static final int TEXT_STYLE_LOWERCASE = 2;
    public static final int TEXT_STYLE_TITLECASE = 3;
    /**
     * Blur kinds for applyMaskFilter and maskType. The JSON writers turn 1, 2 and 3 into the
     * normal, inner and outer flags of MaskData, and 0 means no mask is written.
     */
    public static final int NORMAL_BLUR = 1;
    public static final int INNER_BLUR = 2;
    public static final int OUTER_BLUR = 3;

    /**
     * Limits for the *_new nudge methods: splice offsets stay within ±STOP_SPLICE, echo within
     * ±STOP_ECHO and glitch within ±STOP_GLITCH. Each check runs before a step of 1, so a splice
     * offset starting at 8 moves 9, 10 … 15 and then stops. These fields are static and mutable,
     * so they are shared by every sticker.
     */
    public static int STOP_SPLICE = 15;

    public static int STOP_ECHO = 15;
    public static int STOP_GLITCH = 8;
    /**
     * Dot and dash lengths in units of TEXT_OFFSET px of text size, converted as maxTextSizePixels
     * * value / 60 before pxToDp. At 120 px text a dash of DASH_SIZE becomes 8 and a gap of
     * DASH_GAP becomes 18.
     */
    public static float DOT_SIZE = 0.1f;
    public static float DOT_GAP = 8.0f;
    public static float DASH_SIZE = 4.0f;
    public static float DASH_GAP = 9.0f;
    /**
     * Divisor applied to the user's stroke size. The stroke width becomes maxTextSizePixels *
     * (mStrokeSize / 2.5) / 60, so the default 7.69 at 60 px text gives about 3.07 px before
     * pxToDp.
     */
    public static float STROKE_OFFSET = 2.5f;

    /**
     * Reference text size of 60 px used as the denominator for the stroke and dash sizes. The
     * shadow and effect code writes the same 60 literally, so every size-relative offset scales as
     * value * maxTextSizePixels / 60.
     */
    public static float TEXT_OFFSET = 60.0F;

    /**
     * Static, so all stickers share one value. Each constructor overwrites it with the current
     * display density, but only when AppUtils2.isContextAlive accepts the activity.
     */
    public static float density;

    /**
     * Starting offsets for the splice, echo and glitch copies, in the same 60-px units as the
     * plain shadow. The constructor copies them into per-instance fields, so changing these
     * statics affects only stickers created afterwards.
     */
    public static float DEFAULT_TEXT_SPLICE_SHADOW = 8.0F;
    public static float DEFAULT_TEXT_ECHO_SHADOW = 8.0F;
    public static float DEFAULT_TEXT_ECHO_SHADOW_DIFF = 1.0F;
    public static float DEFAULT_TEXT_GLITCH_X_SHADOW = -5.0F;
    public static float DEFAULT_TEXT_GLITCH_Y_SHADOW = 0.0F;
    /**
     * Step sizes that each incX_new, decX_new, incY_new or decY_new call adds to or subtracts from
     * the active effect's offset.
     */
    public static float DIFF_TEXT_EFFECT_SPLICE_SHADOW = 1f;
    public static float DEFAULT_TEXT_GLITCH_SHADOW_DIFF = 1.0F;
    /**
     * Activity given to the constructor, used for resources, assets and the pxToDp helpers. The
     * field is typed Context, so the WindowManager lookup happens only in the constructor, on the
     * Activity parameter.
     */
    private final Context context;
    /**
     * Main paint. It holds the font, size, flags, letter spacing and blend mode, and staticLayout
     * is built from it. drawTextEffect(Canvas) restyles it in place for each pass and leaves it
     * set up for the final layout draw in draw.
     */
    private final TextPaint textPaint;
    /**
     * Font identifier stored by both setTypeface overloads. setItalicText changes the typeface
     * only when this is non-empty.
     */
    private String mFontPath;
    private final Rect realBounds;

    //text color text size font..
    private final Rect textRect;

    //selects the texture scale in getBitmapShader
    private int mAlignment;

    /**
     * Base typeface kept apart from textPaint's current typeface, so setItalicText and
     * setTypeface(int, …) can derive italic or normal variants from it.
     */
    private Typeface textTypeface;
    /**
     * Size in dp as passed to setMaxTextSize. It is exported as the JSON size, and showSticker
     * reuses it to restore the paint after hideSticker set the size to 0.
     */
    private float textSize;
    /**
     * Built only by resizeText and null until then. Flat drawing, measureTextHeight and
     * measureTextWidth3 read it. Several passes of drawTextEffect(Canvas) call it directly, so
     * resizeText must have run before draw whenever a legacy shadow, effect or stroke is active.
     */
    private StaticLayout staticLayout;
    /**
     * Layout alignment handed to StaticLayout in resizeText. setTextAlign(int) maps its codes onto
     * this field and starts every call from ALIGN_NORMAL.
     */
    private Layout.Alignment alignment;
    /**
     * Text that is laid out and drawn. It may carry bullets added by setBullet_, or
     * zero-width-space markers that the curved paths put in place of line breaks. originalText
     * keeps the user's text for export.
     */
    private String text;

    //paint for the background rect..
    private final Rect textBackground;

    private TextPaint oldTextPaint;
    /**
     * Fallback drawable whose intrinsic size stands in for the text size when the text is null or
     * empty. It defaults to a transparent sticker background resource.
     */
    private Drawable drawable;
    private float minTextSizePixels;
    /**
     * Current text size in px, set by setMaxTextSize, setMaxTextSizeOld and
     * setStickerWidthAndHeight. Every shadow, effect and stroke size is scaled from it. It starts
     * at 128 dp converted to px.
     */
    private float maxTextSizePixels;
    /**
     * Paint for curved drawing. Both curved paths replace it with a fresh copy of textPaint on
     * every draw, so its settings do not carry from one frame to the next. The shader left on it
     * by the path overload of drawTextEffect shows only in the caller's final drawTextOnPath.
     */
    private TextPaint newTextPaint;
    /**
     * Set by setJustifyAlign, or by setTextAlign(4). When true, resizeText builds the layout with
     * inter-word justification.
     */
    private boolean isJustified = false;
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isStrike = false;
    /**
     * Passed to StaticLayout as extra px per line. setLineSpacing stores 1 + sAdd here, so sAdd 4
     * gives 5 px and sAdd 0 still gives 1 px.
     */
    private float lineSpacingExtra = 0.0f;
    private float lineSpacingMultiplier = 1.0f;

    /**
     * Padding in px around measured text. measureTextWidth3 adds it once to the summed glyph
     * widths, measureTextHeight adds it when no layout exists, and the curved segment size adds it
     * twice on each axis.
     */
    private int borderPd = 10;

    /**
     * Spacing values as the user entered them, kept for export. The paint itself gets
     * mLetterSpacingAdd * 0.02 em, so 10 becomes 0.2 em.
     */
    private float mLineSpacingAdd = 0.0f;
    private float mLetterSpacingAdd = 0.0f;
    /**
     * Sticker opacity as a percentage from 0 to 100. It becomes a paint alpha through * 255 / 100,
     * so 50 gives 127. Through the "x < mOpacity" comparisons it also caps the shadow, stroke and
     * effect opacities.
     */
    private float mOpacity = 100.0f;
    /**
     * Legacy shadow amount from 0 to 100 set by setOldShadow. When the full shadow is off but this
     * is non-zero, drawing uses a black shadow with radius progress/10 and offset progress/20; for
     * example, 40 gives radius 4 and offset 2.
     */
    private float mShadowProgress = 0.0f;
    /**
     * Copy of the last alignment code passed to setTextAlign(int), returned by getAlign.
     */
    private int mAlign = 2;
    private boolean isCapsOn = false;
    private boolean isShadowEnable = false;
    private boolean isStrokeEnable = false;

    /**
     * -2 marks "no solid text color". The JSON writers skip it or write a substitute, and
     * setGradient and setTexture reset it to -2 except for Neon, whose glow needs a real color.
     */
    private int mTextColor = -2;

    private boolean isUnderline = false;
    /**
     * Stays 0 until setTextStyle receives 1, 2 or 3; any other value leaves it unchanged.
     */
    public int CURRANT_TEXT_STYLE = 0;
    private int mTypeFacePos;
    /**
     * Text gradient colors, non-null only while a gradient fill is active; setTextColor and
     * setTexture clear it. Both gradient paths pass it straight to the Android gradient
     * constructors, which require at least two colors.
     */
    private int[] textGradientColorList;
    /**
     * Boxed Integer that stays null until setGradient runs. getTextGradientLinerHorizontal unboxes
     * it, and the default linear fallback compares it with 1, so both rely on a gradient having
     * been set.
     */
    private Integer isTextGradientLinerHorizontal;
    private String originalText;
    /**
     * Signed curve amount in degrees. Positive values bend clockwise (type 1), negative values
     * counter-clockwise (type 2), and zero selects type 3. Several setters replay setTextCurve
     * with this value after font metrics change, so curve_radius follows the new width.
     */
    private float mTextCurve = 0.0f;

    /*If CURRANT_TEXT_TYPE is 0 it gives normal text view
     * if CURRANT_TEXT_TYPE is 1 it gives clockwise view
     * if CURRANT_TEXT_TYPE is 2 it gives anticlockwise view
     * */
    private int CURRANT_TEXT_TYPE = 0;

    /**
     * Paint for the rectangle drawn behind the text in draw. It starts transparent and is
     * reconfigured by onChangeTextBG, setBgImg, setBgOpacity, setAlpha and setTextBlend.
     */
    private final Paint bgPaint;
    private boolean isLinkAdded;
    private StickerLink linkJson;
    /**
     * Width limit used by measureTextWidth3. While it is non-zero and the measured width comes
     * within 100 px of it, the width is clamped to CURRENT_WIDTH - 100 and an auto-alignment
     * percentage is derived. Otherwise it is reset to 0, and no other method in this class raises
     * it again.
     */
    private float CURRENT_WIDTH = ViewDefaults.translateY;

    /**
     * Mode number that is exported to JSON. getWidth sets it to 2 while auto-alignment is active,
     * measureTextWidth3 sets 2 when it clamps, and setBullet_ replays the curve when it is 1.
     */
    private int currentType = 3;

    /**
     * Single-line advance of the text, from which setTextCurve derives curve_radius = text_width /
     * angle in radians.
     */
    private float text_width = 0.0F;
    private float curve_radius = 0f;
    /**
     * Curved bounding box, computed by both curved draw paths and by setSegmentHeightWidth.
     * getHeight returns sagment_height for curved types, while getWidth measures the text again
     * instead of reading sagment_width.
     */
    private double sagment_height = 0;
    private double sagment_width = 0;
    /**
     * Reusable Rect filled by getTextBounds in the curved paths, so no bounds object is allocated
     * per frame.
     */
    private Rect boundsForTextSize = new Rect();
    /**
     * Base size for applyMaskFilter's blur radius (orgFontSize / 10). It stays 0 until
     * setOrgFontSize is called.
     */
    private float orgFontSize;
    /**
     * 0 linear, 1 radial and 2 sweep in both drawTextEffect overloads; any other value leaves the
     * fill without a shader.
     */
    private int gradientType;
    /**
     * Pixels removed from the natural width by auto-alignment, equal to (width / 100) * percent. A
     * 400 px line at 25 percent stores 100 here, and measureTextWidth then returns 300.
     */
    private float mTextProgress = 0;
    /**
     * Auto-alignment percentage from 0 to 100, exported and replayed by setters that change text
     * width.
     */
    private float autoAlignmentProgress = 0.0f;
    /**
     * Natural width and reduced width computed by measureTextWidth; they are kept between calls,
     * so empty text reuses the previous natural width.
     */
    private int initialTextWidth = 0;
    private int newTextWidth = 0;

    /**
     * maximum progress
     *
     * Auto-alignment input is read as a percentage of the text width.
     */
    private float MAX_PROGRESS = 100.0F;

    /**
     * Cached width of the widest line. measureTextWidth, getActualTextWidth and
     * setTextAutoAlignment refresh it as a side effect for multi-line text.
     */
    private float MAX_MULTILINE_TX_WIDTH = 0f;

    /**
     * shadow customization
     */
    private float DEFAULT_TEXT_SHADOW = 5f;

    //TextShadow
    private float mShadowDx = 5;
    /**
     * Together with mShadowDx and mShadowRadius, these are in 60-px units. Drawing multiplies them
     * by maxTextSizePixels / 60, so dx 5 at 120 px text becomes 10 before pxToDp. Both offsets
     * start at DEFAULT_TEXT_SHADOW (5).
     */
    private float mShadowDy = 5;

    /**
     * Shadow opacity as a percentage. It goes through applyOpacity, and the lower of it and
     * mOpacity is used.
     */
    private int mShadowOpacity = 50;
    private float mShadowRadius = 0.0f;
    /**
     * Shadow color for the full shadow. The legacy progress shadow always draws in black whatever
     * this holds.
     */
    private int mShadowColor = Color.BLACK;

    /**
     * text effect
     */
    public float mShadowDxSplice = DEFAULT_TEXT_SPLICE_SHADOW;
    /**
     * Offsets of the splice copy, public and mutable. The nudge methods move them in steps of 1,
     * setShadowSplice sets them directly, and the exporters write them when textEffectType is
     * Splice.
     */
    public float mShadowDySplice = DEFAULT_TEXT_SPLICE_SHADOW;

    /**
     * Echo draws two copies in mTextEffectColor, one at this offset and one at twice this offset.
     */
    public float mShadowDxEcho = DEFAULT_TEXT_ECHO_SHADOW;
    public float mShadowDyEcho = DEFAULT_TEXT_ECHO_SHADOW;

    /**
     * Glitch offsets. The first copy is drawn at (+dx, +dy) in mGlitchColorOne and the second at
     * (-dx, -dy) in mGlitchColorTwo. With dx -5 the copies sit left and right of the text by equal
     * amounts.
     */
    public float mShadowDxGlitch = DEFAULT_TEXT_GLITCH_X_SHADOW;
    public float mShadowDyGlitch = DEFAULT_TEXT_GLITCH_Y_SHADOW;

    /**
     * **************text effect code start here**************
     *
     * text effect
     */
    private int mTextEffectColor = Color.BLACK;

    /**
     * Colors of the two glitch copies, exported as hex strings in every TextEffect.
     */
    private int mGlitchColorOne = ViewDefaults.gradientStartColor;
    private int mGlitchColorTwo = ViewDefaults.gradientEndColor;

    /**
     * ***************Text Stroke code start here*************
     */
    private String mTextureImage = "";

    private float mXAngle;
    private float mYAngle;

    /**
     * gradient
     *
     * -1 marks the angle and radius as unset. The gradient code checks for exactly -1.
     */
    private float gradientAngle = -1;

    /**
     * Free-gradient marker that is only carried through to the exported GradientColor.
     */
    private int isGradientFree = 1;
    /**
     * Percentage of the shorter box side used as the radial radius. -1 selects the automatic
     * radius instead.
     */
    private float gradientRadius = -1;
    /**
     * Background texture path or asset name. setBgImage also writes its path here, and clears
     * bgImage.
     */
    private String bgTextureImage = "";
    private String bgImage = "";

         // it is calculating according text stroke size
    private int mBgColor = -2;

    /**
     * Same encoding as gradientType (0 linear, 1 radial, 2 sweep), applied to the background by
     * onChangeTextBG.
     */
    private int bgGradientType;
    private int[] bgGradientColorList;
    /**
     * Primitive int defaulting to 0, so an unset background gradient falls to the vertical linear
     * case.
     */
    private int isBgGradientLinerHorizontal;
    /**
     * -1 selects the fixed horizontal or vertical background gradient, and any other value goes
     * through getLinerShaderByAngle.
     */
    private float bgGradientAngle = -1;
    private float bgGradientRadius = -1;
    private int isBgGradientFree = 1;

    /**
     * Outline color. Dashed, dotted and solid strokes apply opacity to it through applyOpacity,
     * and the triangle stroke builds an ARGB from its channels.
     */
    private int mStrokeColor = Color.BLACK;

    /**
     * Stroke opacity as a percentage (default 100). It is capped by mOpacity for dashed, dotted
     * and solid strokes, but the triangle stroke converts it directly.
     */
    private int mStrokeAlpha = 100;

    /**
     * Current stroke kind, public and mutable. The setStroke* methods and setStrokeStyle write it.
     */
    public int STROKE_TYPE = 1;

    /**
     * User stroke size. Dashed, dotted and solid strokes scale it by text size. The triangle
     * stroke uses it unscaled as the triangle's edge length and spacing in px.
     */
    private float mStrokeSize = 7.69f;
    private int ROTATION_TYPE;

                 // it is original select by user
    private float strokeSizeByTextSize = 0.0f;

    /**
     * Alpha from 0 to 255 derived in setAlpha as opacity * 255 / 100.
     */
    private int mBgAlpha = 255;
    /**
     * Alpha of mBgColor expressed as a percentage, computed in onChangeTextBG for the comparison
     * with mOpacity.
     */
    private int newTextBgAlpha;

    //Text Shader
    private int SHADER_TYPE = 2;

    /**
     * Background fill mode for onChangeTextBG: 1 solid, 2 gradient, 3 texture. 0 matches no case,
     * so bgPaint keeps its color and gets no shader.
     */
    private int BG_SHADER_TYPE = 0;

    /**
     * Active blur kind (0 none, 1 normal, 2 inner, 3 outer), set by applyMaskFilter and cleared by
     * removeMaskFilter.
     */
    private int maskType = 0;

    /**
     * Shared by every shader factory in this class; each one resets it before building its
     * transform.
     */
    private Matrix shaderMatrix = new Matrix();
    /**
     * Created lazily by applyCameraRotation and reused on every draw to turn the X and Y tilt into
     * a matrix.
     */
    private Camera camera;
    private Matrix cameraMatrix;
    /**
     * Texture scale code from 1 to 5, mapping to 0.7, 0.9, 1.1, 1.3 and 1.6 in getBitmapShader.
     * Other codes leave the texture unscaled.
     */
    private int textureType = 3;
    /**
     * Same scale codes, applied by getTextBgBitmapShader to the background texture.
     */
    private int bgTextureType = 3;
    /**
     * Percentage with two uses. Lift uses it as its glow opacity, and 0 skips Lift. For solid
     * fills, Neon blends the text color toward a fixed overlay color by this amount.
     */
    private int textEffectIntensity = ViewDefaults.defaultAlpha;
    /**
     * Exported with the effect. setShadowSplice writes its opacity argument here.
     */
    private int textEffectThickness = ViewDefaults.defaultSaturation;
    /**
     * Effect name, matched as exact strings: Lift, Hollow, Splice, Echo, Glitch, Neon or None.
     * Drawing and export call equals on it and switch on it, so it must never be null.
     */
    private String textEffectType = ViewDefaults.emptyLabel;
    /**
     * Flag with a getter and a setter; the exporters write true for updatedTextSize regardless of
     * this value.
     */
    private boolean isUpdatedTextSize = false;

    //brand item flags..
    /**
     * advance profile data
     */
    private boolean brand_company_name = false;

    /**
     * This flag and the other brand_* flags mark which brand-profile item the sticker holds. They
     * are copied into every exported TextJson and play no part in drawing.
     */
    private boolean brand_slogan = false;
    private boolean brand_website = false;
    private boolean brand_email = false;
    private boolean brand_phone = false;
    private boolean brand_address = false;
    private boolean brand_contact_person = false;
    private boolean brand_header_font = false;
    private boolean brand_subHeader_font = false;
    private boolean brand_body_font = false;

    /**
     * Delegates with a null drawable, which selects the transparent background resource.
     */
    public TextSticker(Activity context) {
        this(context, null);
    }

    /**
     * Resets every field to the same defaults as its initializer and then builds the paints. Order
     * matters: realBounds, textRect and textBackground call getWidth and getHeight. With text
     * still null, those fall back to the drawable's intrinsic size plus 0 stroke. The drawable
     * must therefore be assigned first.
     */
    public TextSticker(Activity context, Drawable drawable) {
        super();
        isGradientFree = 1;
        isBgGradientFree = 1;
        SHADER_TYPE = 2;
        BG_SHADER_TYPE = 0;
        STROKE_TYPE = STROKE_LINE;
        isStrokeEnable = false;
        maskType = 0;
        isShadowEnable = false;
        this.shaderMatrix = new Matrix();
        textureType = 3;
        bgTextureType = 3;
        textEffectIntensity = ViewDefaults.defaultAlpha;
        textEffectThickness = ViewDefaults.defaultSaturation;
        textEffectType = ViewDefaults.emptyLabel;
        isUpdatedTextSize = false;
        this.brand_company_name = false;
        this.brand_slogan = false;
        this.brand_website = false;
        this.brand_email = false;
        this.brand_phone = false;
        this.brand_address = false;
        this.brand_contact_person = false;
        this.brand_header_font = false;
        this.brand_subHeader_font = false;
        this.brand_body_font = false;

        this.isJustified = false;
        this.isBold = false;
        this.isItalic = false;
        this.isStrike = false;

        this.lineSpacingMultiplier = 1;
        this.lineSpacingExtra = 0;

        this.borderPd = 10;
        this.mLineSpacingAdd = 0;
        this.mLetterSpacingAdd = 0;
        this.mOpacity = 100;
        this.mShadowProgress = 0;
        this.isCapsOn = false;
        this.mAlign = 2;
        this.mTextColor = -2;
        this.isUnderline = false;
        this.CURRANT_TEXT_STYLE = 0;

        this.mTextCurve = 0;

        this.CURRANT_TEXT_TYPE = 0;
        this.CURRENT_WIDTH = ViewDefaults.translateY;
        this.currentType = 3;
        this.text_width = 0;
        this.curve_radius = 0;
        this.sagment_height = 0;
        this.sagment_width = 0;
        this.boundsForTextSize = new Rect();
        this.mTextProgress = 0;
        this.autoAlignmentProgress = 0;


        this.initialTextWidth = 0;
        this.newTextWidth = 0;


        this.MAX_PROGRESS = 100;
        this.MAX_MULTILINE_TX_WIDTH = 0;

        this.DEFAULT_TEXT_SHADOW = 5.0F;

        this.mShadowDx = DEFAULT_TEXT_SHADOW;
        this.mShadowDy = DEFAULT_TEXT_SHADOW;


        this.mShadowOpacity = 50;
        this.mShadowRadius = 0;
        this.mShadowColor = Color.BLACK;

        this.mShadowDxSplice = DEFAULT_TEXT_SPLICE_SHADOW;
        this.mShadowDySplice = DEFAULT_TEXT_SPLICE_SHADOW;
        this.mShadowDxEcho = DEFAULT_TEXT_ECHO_SHADOW;
        this.mShadowDyEcho = DEFAULT_TEXT_ECHO_SHADOW;
        this.mShadowDxGlitch = DEFAULT_TEXT_GLITCH_X_SHADOW;
        this.mShadowDyGlitch = DEFAULT_TEXT_GLITCH_Y_SHADOW;
        this.mTextEffectColor = Color.BLACK;


        this.mGlitchColorOne = ViewDefaults.gradientStartColor;
        this.mGlitchColorTwo = ViewDefaults.gradientEndColor;
        this.mTextureImage = "";
        this.mXAngle = 0.0f;
        this.mYAngle = 0.0f;
        this.gradientAngle = -1.0f;
        this.gradientRadius = -1.0f;


        this.mBgColor = -2;

        this.bgTextureImage = "";
        this.bgImage = "";
        this.bgGradientAngle = -1.0f;
        this.bgGradientRadius = -1.0f;

        this.mStrokeColor = Color.BLACK;
        this.mStrokeAlpha = 100;
        this.mStrokeSize = 7.69f;
        this.strokeSizeByTextSize = 0;
        this.mBgAlpha = 255;

        this.context = context;
        this.drawable = drawable;
        // Without a supplied drawable, the transparent resource is loaded so that the size
        // fallbacks always have a drawable to measure.
        if (drawable == null) {
            this.drawable =
                    ResourceCompat.getDrawable(
                            context, R.drawable.sticker_transparent_background);
        }
        // textPaint must exist before getWidth and getHeight run a few lines below.
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);

        oldTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

        realBounds = new Rect(0, 0, getWidth(), getHeight());
        textRect = new Rect(0, 0, getWidth(), getHeight());
        textBackground = new Rect(0, 0, getWidth(), getHeight());

        // Both limits are converted from dp with the current display metrics. At density 2, 6 dp
        // becomes 12 px and 128 dp becomes 256 px.
        minTextSizePixels =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());

        maxTextSizePixels =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 128, context.getResources().getDisplayMetrics());
        alignment = Layout.Alignment.ALIGN_CENTER;
        // Initial curved-drawing paint copied from textPaint. The curved paths replace it with a
        // new copy on each draw.
        newTextPaint =
                new TextPaint(textPaint);
        newTextPaint.setAntiAlias(true);

        // Background paint starts fully transparent, so nothing shows behind the text until a
        // background setter runs.
        bgPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.TRANSPARENT);
        bgPaint.setAntiAlias(true);

        // The density is read only for a live activity; otherwise the static field keeps the value
        // from an earlier sticker.
        if (AppUtils2.isContextAlive(context)) {
            DisplayMetrics metrics = new DisplayMetrics();

            context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;
        }

    }

    /**
     * Maps the stored blend names to BlendMode. Normal and any unknown name both give SRC.
     * Matching is case-sensitive, and a null name throws because a string switch dereferences it.
     */
    public static BlendMode parseBlendMode(String blendMode) {
        switch (blendMode) {
            case "Normal":
                return BlendMode.SRC;
            case "Multiply":
                return BlendMode.MULTIPLY;
            case "Screen":
                return BlendMode.SCREEN;
            case "Color":
                return BlendMode.COLOR;
            case "Darken":
                return BlendMode.DARKEN;
            case "Lighten":
                return BlendMode.LIGHTEN;
            case "Overlay":
                return BlendMode.OVERLAY;
            case "Hardlight":
                return BlendMode.HARD_LIGHT;
            case "Softlight":
                return BlendMode.SOFT_LIGHT;
            case "Exclusion":
                return BlendMode.EXCLUSION;
            case "Difference":
                return BlendMode.DIFFERENCE;
            default:
                return BlendMode.SRC;
        }
    }

    /**
     * Returns the color with its alpha lowered to opacity percent, but never above the color's own
     * alpha. For a color with alpha 204 (80 percent), opacity 50 gives round(50 * 2.55) = 128,
     * while opacity 90 keeps round(80 * 2.55) = 204.
     */
    public static int applyOpacity(float opacity, int color) {

        int orgOpacityValue = (int) (Color.alpha(color) / 2.55);
        int preOpacity = (int) (orgOpacityValue < opacity ? Math.round(orgOpacityValue * 2.55) : Math.round(opacity * 2.55));

        return Color.argb(preOpacity, Color.red(color), Color.green(color), Color.blue(color));

    }

    /**
     * Returns false for null, so callers can pass getText() without checking it.
     */
    public static boolean hasNewLine(String text) {
        if (text != null) {
            return text.contains("\n");
        } else return false;

    }

    /**
     * Lowercases everything, then title-cases the first non-whitespace character after each run of
     * whitespace. "hELLO  wORLD" becomes "Hello  World". A leading symbol counts as the word
     * start, so "(abc" stays "(abc". Null input returns null.
     */
    public static String toTitleCase(String givenString) {
        if (givenString == null) return null;
        StringBuilder builder = new StringBuilder(givenString.toLowerCase());
        boolean capitalize = true;
        for (int i = 0, n = builder.length(); i < n; i++) {
            char c = builder.charAt(i);
            if (capitalize) {
                if (!Character.isWhitespace(c)) {
                    // Found the first letter of the word, capitalize it
                    builder.setCharAt(i, Character.toTitleCase(c));
                    capitalize = false;
                }
            } else if (Character.isWhitespace(c)) {
                // We are now on the lookout for the first letter of the next word
                capitalize = true;
            } else {
                builder.setCharAt(i, Character.toLowerCase(c));
            }
        }
        return builder.toString();

    }

    /**
     * Tilts the canvas in 3D by the sticker's X and Y rotation. The Camera matrix pivots on the
     * origin, so it is pre-translated by minus the centre and post-translated back. For a 200 ×
     * 100 sticker that puts the pivot at 100, 50.
     */
    public final void applyCameraRotation(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // The Camera and its matrix are allocated once per sticker and then reused on every draw.
        if (this.camera == null) {
            this.camera = new Camera();
        }

        if (cameraMatrix == null) cameraMatrix = new Matrix();

        // save and restore keep the Camera's own rotation from piling up across frames. The canvas
        // change made by concat is not undone here; it lasts until draw's restore.
        camera.save();
        cameraMatrix.reset();
        final float xRotation = getXrotate();
        final float yRotation = getYrotate();
        camera.rotateX(xRotation);
        camera.rotateY(yRotation);
        camera.getMatrix(cameraMatrix);
        // rotate around the sticker's center
        cameraMatrix.preTranslate(-cx, -cy);
        cameraMatrix.postTranslate(cx, cy);
        canvas.concat(cameraMatrix);
        camera.restore();

    }

    /**
     * Flat drawing path for type 3, which setTextCurve(0) and setTextAutoAlignment select. Because
     * a curved draw may have left markers in the text, it checks for them and rebuilds the layout
     * with resizeText before drawing.
     */
    public final void drawText(Canvas canvas) {

        int offset = textRect.left;
        // zero-width space markers are turned back into line breaks
        if (text != null && getText() != null && text.contains("\u200B ")) {
            text = getText().replace("\u200B ", "\n");
            setText(text);
            resizeText();
        }


        // Paints the final fill prepared by drawTextEffect(Canvas) on textPaint.
        if (staticLayout != null)
            staticLayout.draw(canvas);

        // Restores the save made in draw; the type 3 branch in draw relies on this and does not
        // restore again.
        canvas.restore();

    }

    /**
     * Adds a marker in front of each non-empty line: Arabic numbers, capital or lowercase letters,
     * upper or lower Roman numerals, or a fixed symbol. Counters advance only on non-empty lines,
     * so "a\n\nb" with "1." becomes "1. a", a blank line, then "2. b". With no bullet set, or if
     * anything throws, the input comes back unchanged.
     */
    public String addBulletsNo(String text) {
        try {
            if (getSymbolBullet() == null) {
                return text;
            }
            if (getSymbolBullet().isEmpty()) {
                return text;
            }

            String newText = text;
            // split drops trailing empty strings, so line breaks at the very end of the text are
            // not carried into the result.
            String[] lines = newText.split("\n");
            SpannableStringBuilder sp = new SpannableStringBuilder();

            // Letter counters. alphabet_capital starts at code 65 and is cast to char, giving A,
            // B, C. alphabet_hex_small starts at 10, and Character.forDigit(n, 16) turns 10 to 15
            // into a to f.
            int alphabet_capital = 65;
            int alphabet_hex_small = 10;
            // Shared counter for Arabic and Roman numbering, starting at 1.
            int num = 1;


            for (int i = 0; i < lines.length; ++i) {
                String line = lines[i];

                // The bullet string is mapped to a filter number for every line. Each numbering
                // style has its own case, and every symbol bullet shares one case that prints the
                // symbol itself.
                int filter = -1;
                switch (getSymbolBullet()) {
                    case "1.":
                        filter = 0;
                        break;
                    case "1)":
                        filter = 1;
                        break;
                    case "A.":
                        filter = 2;
                        break;
                    case "A)":
                        filter = 3;
                        break;
                    case "a.":
                        filter = 4;
                        break;
                    case "a)":
                        filter = 5;
                        break;
                    case "I.":
                        filter = 6;
                        break;
                    case "I)":
                        filter = 7;
                        break;
                    case "i.":
                        filter = 8;
                        break;
                    case "i)":
                        filter = 9;
                        break;
                    case "•":
                        filter = 10;
                        break;
                    case "◦":
                        filter = 11;
                        break;
                    case "❖":
                        filter = 12;
                        break;
                    case "▪":
                        filter = 13;
                        break;
                    case "*":
                        filter = 14;
                        break;
                    case "❏":
                        filter = 15;
                        break;
                    case "➠":
                        filter = 16;
                        break;
                    case "»":
                        filter = 17;
                        break;
                    case "-":
                        filter = 18;
                        break;
                    case "➣":
                        filter = 19;
                        break;
                    case "✓":
                        filter = 20;
                        break;
                    case "✦":
                        filter = 21;
                        break;
                    case "➝":
                        filter = 22;
                        break;
                }
                switch (filter) {
                    case 0:
                        // The first line gets no leading break and later lines get one before the
                        // marker, so the lines are rejoined with single breaks. An empty line adds
                        // only a break and uses no number.
                        if (i == 0) {
                            if (!line.isEmpty()) {
                                sp.append(num + ". " + line);
                                num++;
                            } else sp.append("\n");
                        } else {
                            if (!line.isEmpty()) {
                                sp.append("\n" + num + ". " + line);
                                num++;
                            } else sp.append("\n");
                        }


                        break;
                    case 1:
                        if (i == 0) {
                            if (!line.isEmpty()) {
                                sp.append(num + ") " + line);
                                num++;
                            } else sp.append("\n");
                        } else {
                            if (!line.isEmpty()) {
                                sp.append("\n" + num + ") " + line);
                                num++;
                            } else sp.append("\n");
                        }

                        break;
                    // The capital-letter counter advances like num, so three items become A., B.
                    // and C.
                    case 2:
                        if (i == 0) {
                            if (!line.isEmpty()) {
                                sp.append(Character.toString((char) alphabet_capital) + ". " + line);
                                alphabet_capital++;
                            } else sp.append("\n");
                        } else {
                            if (!line.isEmpty()) {
                                sp.append("\n" + Character.toString((char) alphabet_capital) + ". " + line);
                                alphabet_capital++;
                            } else sp.append("\n");
                        }


                        break;
                    case 3:
                        if (i == 0) {
                            if (!line.isEmpty()) {
                                sp.append(Character.toString((char) alphabet_capital) + ") " + line);
                                alphabet_capital++;
                            } else sp.append("\n");
                        } else {
                            if (!line.isEmpty()) {
                                sp.append("\n" + Character.toString((char) alphabet_capital) + ") " + line);
                                alphabet_capital++;
                            } else sp.append("\n");
                        }

                        break;
                    // forDigit in base 16 turns the counter value 10 into 'a', 11 into 'b', and so
                    // on.
                    case 4:
                        if (i == 0) {
                            if (!line.isEmpty()) {
                                sp.append(Character.forDigit(alphabet_hex_small, 16) + ". " + line);
                                alphabet_hex_small++;
                            } else sp.append("\n");
                        } else {
                            if (!line.isEmpty()) {
                                sp.append("\n" + Character.forDigit(alphabet_hex_small, 16) + ". " + line);
                                alphabet_hex_small++;
                            } else sp.append("\n");
                        }


                        break;
                    case 5:
                        if (i == 0) {
                            if (!line.isEmpty()) {
                                sp.append(Character.forDigit(alphabet_hex_small, 16) + ") " + line);
                                alphabet_hex_small++;
                            } else sp.append("\n");
                        } else {
                            if (!line.isEmpty()) {
                                sp.append("\n" + Character.forDigit(alphabet_hex_small, 16) + ") " + line);
                                alphabet_hex_small++;
                            } else sp.append("\n");
                        }

                        break;
                    // Roman numerals come from BulletNumbering and use the same num counter as
                    // Arabic numbering.
                    case 6:
                        if (i == 0) {
                            if (!line.isEmpty()) {
                                sp.append(BulletNumbering.toUpperRoman(num) + ". " + line);
                                num++;
                            } else sp.append("\n");
                        } else {
                            if (!line.isEmpty()) {
                                sp.append("\n" + BulletNumbering.toUpperRoman(num) + ". " + line);
                                num++;
                            } else sp.append("\n");
                        }


                        break;
                    case 7:
                        if (i == 0) {
                            if (!line.isEmpty()) {
                                sp.append(BulletNumbering.toUpperRoman(num) + ") " + line);
                                num++;
                            } else sp.append("\n");
                        } else {
                            if (!line.isEmpty()) {
                                sp.append("\n" + BulletNumbering.toUpperRoman(num) + ") " + line);
                                num++;
                            } else sp.append("\n");
                        }


                        break;
                    case 8:
                        if (i == 0) {
                            if (!line.isEmpty()) {
                                sp.append(BulletNumbering.toLowerRoman(num) + ". " + line);
                                num++;
                            } else sp.append("\n");
                        } else {
                            if (!line.isEmpty()) {
                                sp.append("\n" + BulletNumbering.toLowerRoman(num) + ". " + line);
                                num++;
                            } else sp.append("\n");
                        }


                        break;
                    case 9:
                        if (i == 0) {
                            if (!line.isEmpty()) {
                                sp.append(BulletNumbering.toLowerRoman(num) + ") " + line);
                                num++;
                            } else sp.append("\n");
                        } else {
                            if (!line.isEmpty()) {
                                sp.append("\n" + BulletNumbering.toLowerRoman(num) + ") " + line);
                                num++;
                            } else sp.append("\n");
                        }


                        break;
                    // Symbol bullets print the symbol and a space with no counter, so every
                    // non-empty line gets the same marker.
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                        if (i == 0) {
                            if (!line.isEmpty()) {
                                sp.append(getSymbolBullet() + " " + line);
                            } else sp.append("\n");
                        } else {
                            if (!line.isEmpty()) {
                                sp.append("\n" + getSymbolBullet() + " " + line);
                            } else sp.append("\n");
                        }


                        break;
                    default:
                        break;
                }
            }

            return sp.toString();


        } catch (Exception e) {
            // Any failure, such as null text reaching split, falls through to returning the input
            // as given.
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Replaces textPaint's mask filter with a blur in normal, inner or outer mode, or clears it
     * for other types while still storing the type. The radius comes from orgFontSize, so
     * setOrgFontSize should run first.
     */
    public TextSticker applyMaskFilter(int type) {
        maskType = type;
        // Radius is a tenth of the original font size, so a 40-unit font gives a blur radius of 4.
        float blurValue = getOrgFontSize() / 10;
        BlurMaskFilter blurFilter;
        // Clearing first means an unknown type leaves no stale blur behind.
        textPaint.setMaskFilter(null);

        switch (maskType) {
            case NORMAL_BLUR:
                blurFilter =
                        new BlurMaskFilter(blurValue, BlurMaskFilter.Blur.NORMAL);
                textPaint.setMaskFilter(blurFilter);
                break;
            case INNER_BLUR:
                blurFilter =
                        new BlurMaskFilter(blurValue, BlurMaskFilter.Blur.INNER);
                textPaint.setMaskFilter(blurFilter);
                break;
            case OUTER_BLUR:
                blurFilter =
                        new BlurMaskFilter(blurValue, BlurMaskFilter.Blur.OUTER);
                textPaint.setMaskFilter(blurFilter);
                break;
            default:
        }


        return this;
    }

    /*
     * {@link Sticker} implementation that draws text.
     */
    //draw ccw curved text to canvas, rotated by 270..
    public final void drawTextCurvedCcw(final Canvas canvas) {
        // Draws the text counter-clockwise on a circle. The text bounds give the arc it covers,
        // and the segment size that getHeight reports is refreshed here. The canvas is then
        // shifted and rotated by 270 degrees about the centre, and the effects and final fill are
        // drawn on the path. The canvas restore that pairs with draw's save happens at the end
        // only when text is non-null.
        final PointF centerPoint = getCenterPoint();

        Path path = new Path();
        newTextPaint = new TextPaint(textPaint);

        if (hasNewLine(getText()) && getText().contains("\n")) {//if text is muliple line then remove line breaks..
            setText(getText().replace("\n", "\u200B "));
        }
        //draw text with semi angle..
        textPaint.getTextBounds(text.toString(), 0, text.length(), boundsForTextSize);
        //calculate width to text angle..
        double mInitialAngleAdjustment = Math.round(360 * boundsForTextSize.width()) / (curve_radius * 2 * Math.PI);//get text_angle..
        // Half the arc angle in radians. Its cosine gives the arc depth curve_radius * (1 - cos),
        // and its sine the half chord curve_radius * sin. The arc angle just above is 360 * width
        // / circumference. Since setTextCurve chose curve_radius = width / radians, it comes out
        // close to |mTextCurve| degrees; for example, curve 90 gives about 90 and a half angle of
        // π/4.
        double _radians = Math.toRadians(mInitialAngleAdjustment) / 2;// convert text_angle to radians..
        double mInitialTextDrawingSx = Math.cos(_radians);//calculate cosine of text_angle..
        double mInitialTextDrawingSy = Math.sin(_radians);//calculate sin of text_angle..
        double extra_height_on_y_axis = 0;

        //define extra height for angles above 180..
        double mExtraPixcelYRequired = (boundsForTextSize.height() / 180.0);
        // Past a half circle the text wraps below the centre, so height grows by textHeight/180 px
        // per extra degree. At 270 degrees with 40 px text, 20 px is added.
        if (mInitialAngleAdjustment > 180) {
            extra_height_on_y_axis = (mInitialAngleAdjustment - 180) * mExtraPixcelYRequired;
        }
        // calculate height of text to render on circle..
        sagment_height = boundsForTextSize.height() + borderPd + extra_height_on_y_axis + borderPd + Math.round(strokeSizeByTextSize);

        // Adds the arc depth below its chord. Radius 100 with a 180-degree arc (cos 0) adds 100
        // px, and a 60-degree arc adds 100 * (1 - cos 30°), about 13.4.
        sagment_height = sagment_height + curve_radius * (1.0 - mInitialTextDrawingSx);

        // text sagment width, calculated differently for angles above 180..
        double mExtraPixcelXRequired = (boundsForTextSize.height() / 180.0) * 2;// twice the extra height..
        // Up to 180 degrees the base width grows by 2 * textHeight / 180 px per degree, so 90
        // degrees of 40 px text gives 40. Beyond 180 it is fixed at twice the text height.
        double mInitialAngleAdjustment2 = mInitialAngleAdjustment <= 180 ? (mInitialAngleAdjustment * mExtraPixcelXRequired) : boundsForTextSize.height() * 2;
        // The chord 2 * r * sin(half angle) is added below that. From a half circle on, the
        // diameter plus Math.sin(π/2), which is 1, is added instead.
        mInitialAngleAdjustment2 += borderPd * 2;// include border on both side.

        //similarly add side for angles above 180..
        if (mInitialAngleAdjustment < 180)
            mInitialAngleAdjustment2 += curve_radius * 2 * mInitialTextDrawingSy;
        else
            mInitialAngleAdjustment2 += curve_radius * 2 + Math.sin(Math.toRadians(180) / 2);

        sagment_width = mInitialAngleAdjustment2;

        //rotation origin..
        final float tempCenterX = centerPoint.x;
        // The circle is centred on the sticker's centre point, and the canvas rotation pivots on
        // the same point.
        final float tempCenterY = centerPoint.y;

        float dx = 0;
        float dy = 0;
        double dif = curve_radius * (1.0 - mInitialTextDrawingSx);
        // Vertical shift of the circle. With a centre y of 0 it is built from the segment height
        // and half the arc depth; otherwise it is radius minus centre y plus the text height. This
        // path translates by -dy, upward.
        if (centerPoint.y == 0) {
            dy = curve_radius - (float) sagment_height / 2 + boundsForTextSize.height() - (float) dif / 2;
        } else {
            dy = curve_radius - centerPoint.y + boundsForTextSize.height();
        }

        canvas.translate(dx, -dy);//set default translation of canvas on circle side..
        // The rotation pivots on the circle's own centre, so it changes where along the circle the
        // path begins, not where the circle sits.
        canvas.rotate(270, tempCenterX, tempCenterY);

        // Counter-clockwise tracing paired with the 270-degree rotation is what separates this
        // path from the clockwise one, which uses CW and 90.
        path.addCircle(centerPoint.x, centerPoint.y, curve_radius, Path.Direction.CCW);
        // Centre alignment positions the run relative to hOffset 0 on the path instead of starting
        // the glyphs there.
        newTextPaint.setTextAlign(Paint.Align.CENTER);
        if (text != null) {
            // Paints the shadow, effect, stroke and fill passes on newTextPaint along the same
            // path, and leaves the gradient or texture shader set on it. The drawTextOnPath just
            // below then paints with that shader. The vertical offset is half the text height in
            // both calls.
            drawTextEffect(canvas, path, boundsForTextSize.height() / 2f);
            canvas.drawTextOnPath(text.toString(), path, 0, boundsForTextSize.height() / 2f, newTextPaint);
            //restores the state saved in draw()..
            canvas.restore();
        }
    }

    //draw cw curved text to canvas, rotated by 90..
    public final void drawTextCurvedCw(final Canvas canvas) {
        // Clockwise counterpart of drawTextCurvedCcw with the same segment math. It differs in
        // forcing FILL on the fresh paint copy, translating down by radius - centre y + text
        // height, rotating by 90, tracing the circle clockwise and drawing with no vertical
        // offset.
        final PointF centerPoint = getCenterPoint();
        Path path = new Path();
        newTextPaint = new TextPaint(textPaint);
        // FILL is set here before the effect passes copy their settings onto the same paint
        // object.
        newTextPaint.setStyle(Paint.Style.FILL);
        if (hasNewLine(getText()) && getText().contains("\n")) {//if text is muliple line then remove line breaks..
            setText(getText().replace("\n", "\u200B "));
        }
        //draw text with semi angle..
        textPaint.getTextBounds(text.toString(), 0, text.length(), boundsForTextSize);
        //calculate width to text angle..
        double mInitialAngleAdjustment = Math.round(360 * boundsForTextSize.width()) / (curve_radius * 2 * Math.PI);//get text_angle..
        double _radians = Math.toRadians(mInitialAngleAdjustment) / 2;// convert text_angle to radians..
        double mInitialTextDrawingSx = Math.cos(_radians);//calculate cosine of text_angle..
        double mInitialTextDrawingSy = Math.sin(_radians);//calculate sin of text_angle..
        double extra_height_on_y_axis = 0;

        //define extra height for angles above 180..
        double mExtraPixcelYRequired = (boundsForTextSize.height() / 180.0);
        if (mInitialAngleAdjustment > 180) {
            extra_height_on_y_axis = (mInitialAngleAdjustment - 180) * mExtraPixcelYRequired;
        }
        // calculate height of text to render on circle..
        sagment_height = boundsForTextSize.height() + borderPd + extra_height_on_y_axis + borderPd + Math.round(strokeSizeByTextSize);

        // Same arc-depth term as the counter-clockwise path, so both directions report the same
        // getHeight for the same text and radius.
        sagment_height = sagment_height + curve_radius * (1.0 - mInitialTextDrawingSx);

        // text sagment width, calculated differently for angles above 180..
        double mExtraPixcelXRequired = (boundsForTextSize.height() / 180.0) * 2;// twice the extra height..
        double mInitialAngleAdjustment2 = mInitialAngleAdjustment <= 180 ? (mInitialAngleAdjustment * mExtraPixcelXRequired) : boundsForTextSize.height() * 2;
        mInitialAngleAdjustment2 += borderPd * 2;// include border on both side.

        //similarly add side for angles above 180..
        if (mInitialAngleAdjustment < 180)
            mInitialAngleAdjustment2 += curve_radius * 2 * mInitialTextDrawingSy;
        else
            mInitialAngleAdjustment2 += curve_radius * 2 + Math.sin(Math.toRadians(180) / 2);

        sagment_width = mInitialAngleAdjustment2;

        //rotation origin..
        final float tempCenterX = centerPoint.x;
        final float tempCenterY = centerPoint.y;

        float dx = 0;
        float dy = 0;
        // Single shift formula here; this path has no special case for a centre y of 0.
        dy = curve_radius - centerPoint.y + boundsForTextSize.height();
        // Positive dy moves the canvas down, the opposite of the counter-clockwise path's -dy.
        canvas.translate(dx, dy);//set default translation of canvas on circle side..

        // A 90-degree turn about the circle centre moves the start of the clockwise path without
        // moving the circle.
        canvas.rotate(90, tempCenterX, tempCenterY);

        path.addCircle(centerPoint.x, centerPoint.y, curve_radius, Path.Direction.CW);
        newTextPaint.setTextAlign(Paint.Align.CENTER);
        if (text != null) {
            // Effects run with a vertical offset of 0, matching the final draw below.
            drawTextEffect(canvas, path, 0);
            canvas.drawTextOnPath(text.toString(), path, 0, 0, newTextPaint);
            //restores the state saved in draw()..
            canvas.restore();
        }
    }

    /*set gradient shader to text..*/
    public Shader getCurveLinerShaderByAngle(float angle, int[] colors) {
        shaderMatrix.reset();
        // Vertical gradient across one text height that mirrors beyond it, so with 40 px text the
        // colors reverse every 40 px before the rotation. Colors come from textGradientColorList,
        // and the rotation pivots on the origin.
        Shader shader = new LinearGradient(0, 0, 0, newTextPaint.getTextSize(), textGradientColorList, null, Shader.TileMode.MIRROR);
        shaderMatrix.setRotate(angle);
        shader.setLocalMatrix(shaderMatrix);
        return shader;
    }

    public boolean getBrand_address() {
        return brand_address;
    }

    public boolean getBrand_company_name() {
        return brand_company_name;
    }

    public boolean getBrand_contact_person() {
        return brand_contact_person;
    }

    public boolean getBrand_email() {
        return brand_email;
    }

    public boolean getBrand_phone() {
        return brand_phone;
    }

    public boolean getBrand_slogan() {
        return brand_slogan;
    }

    public boolean getBrand_website() {
        return brand_website;
    }

    public Integer getCurrentType() {
        return currentType;
    }

    //text decrement in y direction..
    public TextSticker decX() {
        // Steps the plain shadow by DEFAULT_TEXT_SHADOW (5). Flat text moves dx left. For curved
        // text the axis and sign are swapped, in line with the 90- and 270-degree canvas rotations
        // of the curved paths: type 2 lowers dy and type 1 raises it.
        if (CURRANT_TEXT_TYPE == 2) {
            mShadowDy = mShadowDy - DEFAULT_TEXT_SHADOW;
        } else if (CURRANT_TEXT_TYPE == 1) {
            mShadowDy = mShadowDy + DEFAULT_TEXT_SHADOW;
        } else {
            mShadowDx = mShadowDx - DEFAULT_TEXT_SHADOW;
        }
        return this;
    }

    //decrease y coordinate in x direction..
    public TextSticker decX_new() {
        // Same axis mapping as decX, applied to the active effect's offset: Echo, Glitch, or
        // Splice for any other name. Each step is 1 and happens only inside the limit, so flat
        // splice dx goes 8, 7 … -15 and then stops.
        if (CURRANT_TEXT_TYPE == 2) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDyEcho > -STOP_ECHO)
                    mShadowDyEcho = mShadowDyEcho - DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDyGlitch > -STOP_GLITCH)
                    mShadowDyGlitch = mShadowDyGlitch - DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDySplice > -STOP_SPLICE)
                    mShadowDySplice = mShadowDySplice - DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else if (CURRANT_TEXT_TYPE == 1) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDyEcho < STOP_ECHO)
                    mShadowDyEcho = mShadowDyEcho + DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDyGlitch < STOP_GLITCH)
                    mShadowDyGlitch = mShadowDyGlitch + DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDySplice < STOP_SPLICE)
                    mShadowDySplice = mShadowDySplice + DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDxEcho > -STOP_ECHO)
                    mShadowDxEcho = mShadowDxEcho - DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDxGlitch > -STOP_GLITCH)
                    mShadowDxGlitch = mShadowDxGlitch - DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDxSplice > -STOP_SPLICE)
                    mShadowDxSplice = mShadowDxSplice - DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        }
        return this;
    }

    //decrease text in x coordinate..
    public TextSticker decY() {
        // Vertical counterpart of decX. Flat text moves dy up by 5, type 1 moves dx left and type
        // 2 moves dx right.
        if (CURRANT_TEXT_TYPE == 2) {
            mShadowDx = mShadowDx + DEFAULT_TEXT_SHADOW;
        } else if (CURRANT_TEXT_TYPE == 1) {
            mShadowDx = mShadowDx - DEFAULT_TEXT_SHADOW;
        } else {
            mShadowDy = mShadowDy - DEFAULT_TEXT_SHADOW;
        }
        return this;
    }

    /**
     * Vertical counterpart of decX_new with the same limits. Type 2 raises dx, type 1 lowers dx
     * and flat text lowers dy of the active effect.
     */
    public TextSticker decY_new() {
        if (CURRANT_TEXT_TYPE == 2) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDxEcho < STOP_ECHO)
                    mShadowDxEcho = mShadowDxEcho + DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDxGlitch < STOP_GLITCH)
                    mShadowDxGlitch = mShadowDxGlitch + DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDxSplice < STOP_SPLICE)
                    mShadowDxSplice = mShadowDxSplice + DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else if (CURRANT_TEXT_TYPE == 1) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDxEcho > -STOP_ECHO)
                    mShadowDxEcho = mShadowDxEcho - DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDxGlitch > -STOP_GLITCH)
                    mShadowDxGlitch = mShadowDxGlitch - DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDxSplice > -STOP_SPLICE)
                    mShadowDxSplice = mShadowDxSplice - DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDyEcho > -STOP_ECHO)
                    mShadowDyEcho = mShadowDyEcho - DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDyGlitch > -STOP_GLITCH)
                    mShadowDyGlitch = mShadowDyGlitch - DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDySplice > -STOP_SPLICE)
                    mShadowDySplice = mShadowDySplice - DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        }
        return this;
    }

    @Override
    public void draw(final Canvas canvas) {
        try {
            // Draw order: save, sticker matrix, background rectangle, camera tilt, then text. Each
            // branch below must end with exactly one restore to balance this save.
            canvas.save();
            // The sticker's own matrix places, scales and rotates everything drawn after it in
            // sticker-local coordinates.
            canvas.concat(getMatrix());
            int width = getWidth();
            int height = getHeight();

            // Background bounds follow the current measured size every frame, so text or stroke
            // changes resize the box here without updateTextBGBound.
            textBackground.set(0, 0, width, height);
            // Drawn before applyCameraRotation, so the background takes the sticker matrix but not
            // the 3D tilt.
            canvas.drawRect(textBackground, bgPaint);

            applyCameraRotation(canvas);

            switch (CURRANT_TEXT_TYPE) {

                // Normal text...
                case 0:
                    // Draws every extra pass through the layout and leaves textPaint set up for
                    // the main fill. The layout draw that follows paints that fill.
                    drawTextEffect(canvas);
                    int offsetX = textRect.left;

                    if (staticLayout != null) {
                        staticLayout.draw(canvas);
                    }

                    // Balances the save at the start of draw for the plain flat branch.
                    canvas.restore();
                    break;
                // Curved branches restore the canvas inside their own methods.
                case 1:
                    drawTextCurvedCw(canvas);
                    break;
                case 2:
                    drawTextCurvedCcw(canvas);
                    break;
                // Type 3 is restored inside drawText after any marker clean-up.
                case 3:
                    drawTextEffect(canvas);
                    drawText(canvas);
                    break;
                // Unknown types are drawn like type 0.
                default:
                    drawTextEffect(canvas);
                    offsetX = textRect.left;

                    if (staticLayout != null) {
                        staticLayout.draw(canvas);
                    }
                    canvas.restore();
                    break;
            }
        } catch (Throwable t) {
            // Any Throwable is printed and swallowed, so a failing pass leaves the frame partly
            // drawn instead of stopping the caller.
            t.printStackTrace();
        }
    }

    /**
     * Width of auto-aligned text: the natural width (rounded advance, or the widest line) minus
     * mTextProgress. The result is used only while it stays above half the text's bound height,
     * which is the minimum. With natural 400, progress 100 and bound height 60 it returns 300;
     * progress 390 would leave 10, below 30, so it returns 30. It also zeroes mTextCurve.
     */
    public final int measureTextWidth() {
        mTextCurve = 0;
        // Subpixel positioning is switched on for this paint from here on, which also affects
        // later measurements and drawing.
        textPaint.setSubpixelText(true);
        Rect boundsForText = new Rect();
        final String text = getText();
        int txHgt = 0;
        // Null or empty text skips measuring, so initialTextWidth keeps its previous value and the
        // minimum becomes 0.
        if (text != null && !getText().isEmpty()) {
            textPaint.getTextBounds(getText(), 0, getText().length(), boundsForText);
            txHgt = boundsForText.height() / 2;

            // Single-line text is measured by advance; multi-line text uses the widest line and
            // refreshes the cache at the same time.
            if (!hasNewLine(getText()))
                initialTextWidth = (int) Math.abs(Math.round(textPaint.measureText(getText())));
            else
                initialTextWidth = (int) (MAX_MULTILINE_TX_WIDTH = measureMaxLineWidth());
        }

        newTextWidth = Math.round(initialTextWidth - mTextProgress);

        // Three cases: a positive progress that leaves enough width returns the reduced width,
        // zero progress returns the natural width, and otherwise the half-height minimum is
        // returned.
        return (mTextProgress > 0 && newTextWidth <= initialTextWidth && newTextWidth > txHgt) ? newTextWidth : ((mTextProgress == 0) ? initialTextWidth : txHgt);
    }

    /**
     * Decodes a bitmap from the app's assets. It returns null when the asset cannot be opened or
     * decoded, and the stream is closed in finally either way.
     */
    public final Bitmap loadAssetBitmap(String _fileLoc) {
        InputStream istream = null;
        Bitmap bitmap = null;
        try {
            try {
                istream = context.getAssets().open(_fileLoc);
                bitmap = BitmapFactory.decodeStream(istream);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } finally {
            if (istream != null) {
                try {
                    istream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public float getActualTextWidth() {
        final String text = getText();
        // Natural width with no auto-alignment reduction: the widest line for multi-line text
        // (refreshing the cache) or the rounded advance, and 0 for null or empty text.
        return (text != null && !getText().isEmpty()) ? (hasNewLine(getText()) ? (MAX_MULTILINE_TX_WIDTH = measureMaxLineWidth()) : (float) Math.abs(Math.round(textPaint.measureText(getText())))) : 0;
    }

    public int getAlign() {
        return mAlign;
    }

    public int getAlignment() {
        return mAlignment;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getBgTextureImage() {
        return bgTextureImage;
    }

    /**
     * Returns null when the path cannot be read, since exceptions are printed rather than thrown.
     * A null path also ends here, because contains throws inside the try.
     */
    public Bitmap getBitmap(String filePath) {
        Bitmap bitmap = null;
        try {
            // A file URI that points into android_asset (the textures of texture.json) is read
            // through the asset loader, as the editor reads such stickers.
            if (filePath.contains("android_asset")) {
                bitmap = FileUtils.loadBitmapFromAssets(context, filePath);
            } else {
                bitmap = BitmapFactory.decodeFile(filePath.replace("file://", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //repeating texture shader from a file or an asset, scaled by textureType..
    public Shader getBitmapShader(String filePath) {
        Bitmap bitmap = null;
        if (filePath.startsWith("file://")) bitmap = getBitmap(filePath);
        else bitmap = loadAssetBitmap(filePath);

        Shader shader = null;
        if (bitmap != null) {
            shaderMatrix.reset();
            // Scale codes 1 to 5 resize each tile, so at code 5 a 100 px texture repeats every 160
            // px. Other codes keep the identity matrix.
            switch (textureType) {
                case 1:
                    shaderMatrix.postScale(0.7f, 0.7f);
                    break;
                case 2:
                    shaderMatrix.postScale(0.9f, 0.9f);
                    break;
                case 3:
                    shaderMatrix.postScale(1.1f, 1.1f);
                    break;
                case 4:
                    shaderMatrix.postScale(1.3f, 1.3f);
                    break;
                case 5:
                    shaderMatrix.postScale(1.6f, 1.6f);
                    break;
            }
            // REPEAT on both axes tiles the texture across text of any size.
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            shader.setLocalMatrix(shaderMatrix);
        }

        return shader;
    }

    public String getOriginalText() {
        return originalText;
    }

    public float getOrgFontSize() {
        return orgFontSize;
    }

    public Typeface getTextTypeFace() {
        return textTypeface;
    }

    public float getMinTextSizePixels(){
        return minTextSizePixels;
    }

    public Boolean getUnderline() {
        return this.isUnderline;
    }

    public int getTypefacePos() {
        return mTypeFacePos;
    }

    public String getFontPath() {
        return mFontPath;
    }

    public float getTextAutoAlignment () {
        return autoAlignmentProgress;
    }

    public int getTextStyle() {
        return this.CURRANT_TEXT_STYLE;
    }

    public float getTextCurve() {
        return mTextCurve;
    }

    public float getLineSpacing() {
        return mLineSpacingAdd;
    }

    public float getLetterSpacing() {
        return mLetterSpacingAdd;
    }

    public float getOpacity() {
        return mOpacity;
    }

    public float getShadowProgress() {
        return mShadowProgress;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getShadowDx() {
        return mShadowDx;
    }

    public float getShadowDy() {
        return mShadowDy;
    }

    public float getShadowOpacity() {
        return mShadowOpacity;
    }

    public float getShadowRadius() {
        return mShadowRadius;
    }

    public int getShadowColor() {
        return mShadowColor;
    }

    public float getTextEffectShadowDxSplice () {
        return mShadowDxSplice;
    }

    public float getTextEffectShadowDySplice () {
        return mShadowDySplice;
    }

    public int getTextEffectColor() {
        return mTextEffectColor;
    }

    public int getTextEffectColorOne() {
        return mGlitchColorOne;
    }

    public int getTextEffectColorTwo() {
         return mGlitchColorTwo;
     }

    public int getTextEffectIntensity() {
        return textEffectIntensity;
    }

    public int getTextEffectThickness() {
        return textEffectThickness;
    }

    public String getTextEffectType() {
        return textEffectType;
    }

    public int getTextTextureType() {
        return textureType;
    }

    public String getTextTexture() {
        return mTextureImage;
    }

    public Integer getStrokeColor() {
        return mStrokeColor;
    }

    public Integer getStrokeOpcity() {
        return mStrokeAlpha;
    }

    public Integer getStrokeType() {
        return STROKE_TYPE;
    }

    /**
     * Truncates toward zero, so the default 7.69 is reported as 7.
     */
    public Integer getStrokeOriginalSize() {
        return (int) mStrokeSize;
    }

    /**
     * Unboxes the Integer field, so it throws while no text gradient has been set.
     */
    public int getTextGradientLinerHorizontal() {
        return isTextGradientLinerHorizontal;
    }

    public int getTextBgGradientLinerHorizontal() {
        return isBgGradientLinerHorizontal;
    }

    public float getTextBgGradientRadius() {
        return bgGradientRadius;
    }

    public int getTextBgGradientType() {
        return bgGradientType;
    }

    public int[] getTextBgGradientColor() {
        return bgGradientColorList;
    }

    public float getTextBgGradientAngle() {
        return bgGradientAngle;
    }

    /**
     * Background twin of getBitmapShader, scaled by bgTextureType instead of textureType.
     */
    public Shader getTextBgBitmapShader(String path) {
        Bitmap bitmap;
        if (path.startsWith("file://")) {
            bitmap = getBitmap(path);
        } else {
            bitmap = loadAssetBitmap(path);
        }
        Shader bitmapShader = null;
        if (bitmap != null) {
            shaderMatrix.reset();
            // scale the texture according to the selected texture size
            switch (bgTextureType) {
                case 1:
                    shaderMatrix.postScale(0.7f, 0.7f);
                    break;
                case 2:
                    shaderMatrix.postScale(0.9f, 0.9f);
                    break;
                case 3:
                    shaderMatrix.postScale(1.1f, 1.1f);
                    break;
                case 4:
                    shaderMatrix.postScale(1.3f, 1.3f);
                    break;
                case 5:
                    shaderMatrix.postScale(1.6f, 1.6f);
                    break;
            }
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            bitmapShader.setLocalMatrix(shaderMatrix);
        }
        return bitmapShader;
    }

    /**
     * Sweep centred on the origin rather than the sticker centre, rotated by angle about the
     * origin.
     */
    public Shader getCurveSweepShaderByAngle(float angle , int[] colorsList){
        shaderMatrix.reset();
        SweepGradient sweepGradient = new SweepGradient(0, 0, colorsList, null);
        shaderMatrix.postRotate(angle);
        sweepGradient.setLocalMatrix(shaderMatrix);
        return sweepGradient;
    }

    /**
     * Sweep centred on the middle of the box and rotated about it. With the unset angle -1 it is
     * turned by one degree.
     */
    public Shader getSweepShaderByAngle(float angle , int[] colorsList){
        shaderMatrix.reset();
        // The centre is computed with integer division, so a 101 px width centres at 50.
        SweepGradient sweepGradient = new SweepGradient(getWidth()/2, getHeight()/2, colorsList, null);
        shaderMatrix.postRotate(angle, getWidth()/2, getHeight()/2);
        sweepGradient.setLocalMatrix(shaderMatrix);
        return sweepGradient;
    }

    /**
     * Returns null unless at least two colors are given. Multiples of 45 up to 315 use fixed
     * endpoints across the box: 0 runs left to right, 90 top to bottom, 180 right to left, 270
     * bottom to top, and the diagonals join opposite corners. Endpoints are read from getWidth and
     * getHeight at call time.
     */
    public Shader getLinerShaderByAngle(float angle , int[] colorsList){
        Shader linerGradient = null;
        if(colorsList != null && colorsList.length>1) {
            shaderMatrix.reset();
            // Exact float equality selects the fixed cases, so 44.9 falls through to the rotated
            // diagonal.
            if (angle == 0.0F) {
                linerGradient = new LinearGradient(0, 0, getWidth(), 0 , colorsList, null,
                        Shader.TileMode.CLAMP);

            } else if (angle == 45.0F) {
                linerGradient = new LinearGradient(0, 0, getWidth(), getHeight() , colorsList, null,
                        Shader.TileMode.CLAMP);

            } else if (angle == 90.0F) {
                linerGradient = new LinearGradient(0, 0, 0, getHeight(), colorsList, null,
                        Shader.TileMode.CLAMP);

            } else if (angle == 135.0F) {
                linerGradient = new LinearGradient(getWidth(), 0, 0, getHeight() , colorsList, null,
                        Shader.TileMode.CLAMP);

            } else if (angle == 180.0F) {
                linerGradient = new LinearGradient(getWidth(), 0, 0, 0, colorsList, null,
                        Shader.TileMode.CLAMP);

            } else if (angle == 225.0F) {
                linerGradient = new LinearGradient(getWidth(), getHeight(), 0, 0 , colorsList, null,
                        Shader.TileMode.CLAMP);

            } else if (angle == 270.0F) {
                linerGradient = new LinearGradient(0, getHeight(), 0, 0 , colorsList, null,
                        Shader.TileMode.CLAMP);

            } else if (angle == 315.0F) {

                linerGradient = new LinearGradient(0, getHeight(), getWidth(), 0 , colorsList, null,
                        Shader.TileMode.CLAMP);
            } else {

                // Any other angle rotates the top-left to bottom-right diagonal by that angle
                // about the box centre; 30, for example, turns that diagonal by 30 degrees.
                linerGradient = new LinearGradient(0, 0, getWidth(), getHeight(), colorsList, null,
                        Shader.TileMode.CLAMP);
                shaderMatrix.postRotate(angle, getWidth()/2, getHeight()/2);
                linerGradient.setLocalMatrix(shaderMatrix);
            }
        }

        return linerGradient;
    }

    public int[] getTextGradientColor() {
        return this.textGradientColorList;
    }

    public int getTextGradientType() {
        return this.gradientType;
    }

    public float getTextGradientRadius() {
        return gradientRadius;
    }

    public float getTextGradientAngle() {
        return gradientAngle;
    }

    // Scales the bitmap to half its size; the requested dimensions are not used.
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        // The new bitmap is half the source in each dimension, so a 400 × 300 source gives 200 ×
        // 150.
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        Bitmap   resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        // The source bitmap is recycled, so callers must not use bm after this returns.
        bm.recycle();
        return resizedBitmap;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public StickerLink getStickerLink() {
        return linkJson;
    }

    @Override
    public TextPaint getTextPaint() {
        return textPaint;
    }

    /**
     * Snapshot for re-editing. It copies the text, style, colors, gradients, textures, shadow,
     * stroke, effect, mask, flags, matrix values, brand markers and link into a new TextJson.
     * Solid text and background colors are written only when they are not -2, and gradients and
     * textures only when present.
     */
    public TextJson getEditedTextSticker () {

        TextJson textJson = new TextJson();

        // Includes the sticker id; toTextJson and the other exporters leave it out.
        textJson.setId(getId());
        textJson.setText(originalText);
        textJson.setSize(getTextSize());
        textJson.setStickerIndex(getIndex());
        textJson.setTextAlign(getAlignment());
        textJson.setFontName(getFontPath());
        textJson.setOpacity((int) getOpacity());
        textJson.setShadowColor(AppUtils2.toHexColor(getShadowColor()));
        textJson.setShadowDistance(getShadowProgress());
        textJson.setLine_spacing(getLineSpacing());
        textJson.setLatter_spacing(getLetterSpacing());

        textJson.setUnderline(getUnderline());
        textJson.setTextStyle(getTextStyle());


        // A NaN z angle is exported as 0. The x and y tilts are zeroed on the same test of the z
        // angle, not on their own values.
        double angle = getCurrentAngle();
        textJson.setAngle(!Double.isNaN(angle) ? angle : 0);

        double xAngle = (double) getXrotate();
        textJson.setxAngle(Double.isNaN(angle) ? 0 : xAngle);

        double yAngle = (double) getYrotate();
        textJson.setyAngle(!Double.isNaN(angle) ? yAngle : 0);

        //set text color
        if (getTextColor() != -2) {
            textJson.setColor(AppUtils2.toHexColor(getTextColor()));
        }


        //set gradient
        if (textGradientColorList != null && textGradientColorList.length > 0) {

            // Colors are written as strings together with type, orientation, radius, angle and
            // free flag, so the gradient can be rebuilt exactly.
            GradientColor gradientColor = new GradientColor();
            gradientColor.setColorList(AppUtils2.colorArrayToStrings(textGradientColorList));
            gradientColor.setGradientType(gradientType);
            gradientColor.setLinerHorizontal(isTextGradientLinerHorizontal);
            gradientColor.setGradientRadius(gradientRadius);
            gradientColor.setAngle(gradientAngle);
            gradientColor.setIsFree(isGradientFree);

            textJson.setTextOBGradientColor(gradientColor);
        }


        //set texture
        if (mTextureImage != null && !mTextureImage.isEmpty()) {
            // The scale code travels with the texture path, so the tile size survives a reload.
            textJson.setTextureImage(mTextureImage);
            textJson.setTextureValue(textureType);
        }


        //set textBg color
        if (mBgColor != -2) {
            // -2 means no solid background, so nothing is written in that case.
            textJson.setBgColor(AppUtils2.toHexColor(mBgColor));
        }


        //set gradient
        if (bgGradientColorList != null) {

            // The background gradient is written whenever its array exists, even if it is empty.
            GradientColor gradientColor = new GradientColor();
            gradientColor.setColorList(AppUtils2.colorArrayToStrings(bgGradientColorList));
            gradientColor.setGradientType(bgGradientType);
            gradientColor.setLinerHorizontal(isBgGradientLinerHorizontal);
            gradientColor.setGradientRadius(bgGradientRadius);
            gradientColor.setAngle(bgGradientAngle);
            gradientColor.setIsFree(isBgGradientFree);

            textJson.setTextBgOBGradientColor(gradientColor);
        }

        //set background image
        if (bgImage != null && !bgImage.isEmpty()) {
            textJson.setBgImage(bgImage);
        }


        //set texture
        if (bgTextureImage != null && !bgTextureImage.isEmpty()) {
            textJson.setBgTextureImage(bgTextureImage);
            textJson.setBgTextureValue(bgTextureType);
        }

        // Booleans are exported as 1 or 0.
        if (isShadowEnable) {
            textJson.setShadowEnable(1);
        } else {
            textJson.setShadowEnable(0);
        }

        // Shadow values are written in their 60-px units, not in drawn pixels.
        textJson.setShadowWidth(mShadowDx);
        textJson.setShadowHeight(mShadowDy);
        textJson.setShadowRadius((double) mShadowRadius);
        textJson.setShadowOpacity(mShadowOpacity);
        textJson.setShadowColor(AppUtils2.toHexColor(mShadowColor));


        // The stroke color and opacity are always written here, whatever stroke kind is active.
        TextStroke textStroke = new TextStroke();
        if (isStrokeEnable ) {
            textStroke.setIsStrokeEnable( 1 );
        }
        else {
            textStroke.setIsStrokeEnable( 0 );
        }

        textStroke.setStrokeColor( AppUtils2.toHexColor(mStrokeColor) );
        textStroke.setStrokeOpacity( mStrokeAlpha );

        // Each stroke kind sets its own flag to 1.
        switch (STROKE_TYPE) {
            case 1:
                textStroke.setStrokeLine( 1 );
                break;
            case 2:
                textStroke.setStrokeDash( 1 );
                break;
            case 3:
                textStroke.setStrokeDots( 1 );
                break;
        }

        textStroke.setStrokeWidth( mStrokeSize );
        textJson.setTextStroke( textStroke );


        TextEffect textEffect = new TextEffect();

        textEffect.setTextEffectType(textEffectType);
        textEffect.setTextEffectIntensity(textEffectIntensity);
        textEffect.setTextEffectThickness(textEffectThickness);
        textEffect.setTextEffectColor(AppUtils2.toHexColor(mTextEffectColor));
        textEffect.setGlitchColorOne(AppUtils2.toHexColor(mGlitchColorOne));
        textEffect.setGlitchColorTwo(AppUtils2.toHexColor(mGlitchColorTwo));

        // Only the offset pair of the active effect is written; for other effects no direction is
        // set.
        if (textEffectType.equals("Splice")) {
            textEffect.setTextEffectDirectionX(mShadowDxSplice);
            textEffect.setTextEffectDirectionY(mShadowDySplice);
        }else if (textEffectType.equals("Echo")) {
            textEffect.setTextEffectDirectionX(mShadowDxEcho);
            textEffect.setTextEffectDirectionY(mShadowDyEcho);
        }else if (textEffectType.equals("Glitch")) {
            textEffect.setTextEffectDirectionX(mShadowDxGlitch);
            textEffect.setTextEffectDirectionY(mShadowDyGlitch);
        }
        textJson.setTextEffect (textEffect);


        // maskType 0 means no blur, so no MaskData is attached.
        if (maskType != 0) {

            MaskData maskData = new MaskData ();
            maskData.setIsMaskEnable( 1 );

            switch (maskType) {
                case 1:
                    maskData.setIsNormal( 1 );
                    break;
                case 2:
                    maskData.setIsInner( 1 );
                    break;
                case 3:
                    maskData.setIsOuter( 1 );
                    break;
            }

            textJson.setTextMask( maskData );

        }

        // Flip state comes from the inherited sticker state.
        textJson.setFlipHorizontal(isFlippedHorizontally());
        textJson.setFlipVertical(isFlippedVertically());

        if (isBold) textJson.setIsTextBold(1);
        else textJson.setIsTextBold(0);

        if (isItalic) textJson.setIsTextItalic(1);
        else textJson.setIsTextItalic(0);

        if (isStrike) textJson.setIsTextStrike(1);
        else textJson.setIsTextStrike(0);

        textJson.setCurve(getTextCurve());
        textJson.setAutoAlignment(getTextAutoAlignment());
        textJson.setCurrentType(getCurrentType());
        textJson.setMaskImage(getMaskImage());
        textJson.setBlendFilter(getStickerBlendFilter());
        textJson.setBullet(getSymbolBullet());

        textJson.setUpdatedTextSize(true);

        // Start color and start font come from the inherited sticker state and are written only
        // when non-empty.
        if (getTextColorStart()!=null && !getTextColorStart().isEmpty()) {
            textJson.setStartTextColor(AppUtils2.normalizeColorCode(getTextColorStart()));
        }
        if (getTextStartFontPath()!=null && !getTextStartFontPath().isEmpty()) {
            textJson.setStartFontPath(getTextStartFontPath());
        }


        textJson.setReEdited(true);
        textJson.setStickerVisible(isStickerVisible());

        textJson.setStickerLock(isStickerLock());

        // The nine matrix values, in Matrix.getValues order, preserve position, scale and
        // rotation.
        float[] v = new float[9];
        getMatrix().getValues(v);
        textJson.setValues(v);
        textJson.setBrand_company_name(getBrand_company_name());
        textJson.setBrand_slogan(getBrand_slogan());
        textJson.setBrand_website(getBrand_website());
        textJson.setBrand_email(getBrand_email());
        textJson.setBrand_phone(getBrand_phone());
        textJson.setBrand_address(getBrand_address());
        textJson.setBrand_contact_person(getBrand_contact_person());

        textJson.setBrand_header_font(isBrand_header_font());
        textJson.setBrand_subHeader_font(isBrand_subHeader_font());
        textJson.setBrand_body_font(isBrand_body_font());

        // The link flag and link object travel with the text record.
        textJson.setLinkAdded(isStickerLinkAdded());
        textJson.setLinkJson(getStickerLink());
        return textJson;

    }

    /**
     * Width for curved text: the whole text measured as one line with breaks turned into spaces,
     * so "ab\ncd" is measured as "ab cd". Null or empty text falls back to the drawable's
     * intrinsic width.
     */
    public final int measureTextWidth2() {
        if (text != null && text.length() > 0) {
            if (!hasNewLine(getText())) {
                return Math.round(textPaint.measureText(getText()));

            } else {
                // measure the text as a single line
                String singleLine = String.copyValueOf(getText().toCharArray());
                singleLine = singleLine.replace("\n", " ");
                int width = Math.round(textPaint.measureText(singleLine));
                return width;
            }
        }
        // Reached for null or empty text, so a drawable must be present at that point.
        return drawable.getIntrinsicWidth();
    }

    /**
     * Width is measured afresh on every call. Flat types add the last stroke width twice, once for
     * each side. Curved types return the single-line width with no stroke allowance.
     */
    @Override
    public int getWidth() {
        switch (CURRANT_TEXT_TYPE) {
            case 0:
                // Auto-aligned flat text uses the reduced width and, as a side effect, sets
                // currentType to 2.
                if (getTextAutoAlignment()>0.0f) {
                    int equalPostion = ViewDefaults.selectedPosition;
                    setCurrentType(2);
                    return (measureTextWidth() + Math.round(strokeSizeByTextSize * 2));
                } else {
                    // Without auto-alignment, measureTextWidth3 applies the layout width and the
                    // CURRENT_WIDTH check.
                    return (measureTextWidth3() + Math.round(strokeSizeByTextSize * 2));
                }
            case 1:
                return measureTextWidth2();
            case 2:
                return measureTextWidth2();
            // Type 3 always uses the auto-alignment width, whose reduction is 0 unless a
            // percentage was set.
            case 3:
                return (measureTextWidth() + Math.round(strokeSizeByTextSize * 2));
        }
        // Unknown types are measured like flat text.
        return (measureTextWidth3() + Math.round(strokeSizeByTextSize * 2));
    }

    @Override
    public int getHeight() {
        // Flat types add the stroke width once to the text height.
        switch (CURRANT_TEXT_TYPE) {
            case 0:
                return (measureTextHeight() + Math.round(strokeSizeByTextSize));
            // Curved types report the segment height from the last curved draw or
            // setSegmentHeightWidth, with the drawable height for empty text.
            case 1:
                if (text != null && text.length() > 0) {
                    return (int) sagment_height;
                }
                return drawable.getIntrinsicHeight();
            case 2:
                if (text != null && text.length() > 0) {
                    return (int) sagment_height;
                }
                return drawable.getIntrinsicHeight();
            case 3:
                return (measureTextHeight() + Math.round(strokeSizeByTextSize));

        }
        return (measureTextHeight() + Math.round(strokeSizeByTextSize));
    }

    public int getTextHeightPixels(CharSequence text, int w, float textSize) {
        // Wraps the text at width w with normal alignment and the current line spacing and
        // padding, then adds borderPd to the layout height.
        StaticLayout mTLayout = new StaticLayout(text, textPaint, w, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        return mTLayout.getHeight() + borderPd;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Hides the text by setting its size to 0. showSticker restores the size from textSize through
     * setMaxTextSize.
     */
    public TextSticker hideSticker(){
        textPaint.setTextSize(0);
        return this;
    }

    // width of the longest line
    public final float measureMaxLineWidth() {
        // Each line's advance is rounded, and empty lines measure 0. Trailing breaks add no lines
        // because split drops trailing empty strings.
        String text = getText();
        if (text == null || text.isEmpty()) {
            return 0;
        } else {
            String[] lines = text.split("\n");
            float maxLineWidth = 0;
            for (String line : lines) {
                float lineWidth = Math.abs(Math.round(textPaint.measureText(line)));
                if (lineWidth > maxLineWidth) {
                    maxLineWidth = lineWidth;
                }
            }
            return maxLineWidth;
        }
    }

    /**
     * Opposite of decX: flat text moves dx right by 5, type 2 raises dy and type 1 lowers dy.
     */
    public TextSticker incX() {
        if (CURRANT_TEXT_TYPE == 2) {
            mShadowDy += DEFAULT_TEXT_SHADOW;
        } else if (CURRANT_TEXT_TYPE == 1) {
            mShadowDy -= DEFAULT_TEXT_SHADOW;
        } else {
            mShadowDx += DEFAULT_TEXT_SHADOW;
        }
        return this;
    }

    /**
     * Opposite of decX_new with the same limits and the same effect-name choice: Echo, Glitch, or
     * Splice for any other name.
     */
    public TextSticker incX_new() {
        if (CURRANT_TEXT_TYPE == 2) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDyEcho < STOP_ECHO)
                    mShadowDyEcho += DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDyGlitch < STOP_GLITCH)
                    mShadowDyGlitch += DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDySplice < STOP_SPLICE)
                    mShadowDySplice += DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else if (CURRANT_TEXT_TYPE == 1) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDyEcho > -STOP_ECHO)
                    mShadowDyEcho -= DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDyGlitch > -STOP_GLITCH)
                    mShadowDyGlitch -= DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDySplice > -STOP_SPLICE)
                    mShadowDySplice -= DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDxEcho < STOP_ECHO)
                    mShadowDxEcho += DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDxGlitch < STOP_GLITCH)
                    mShadowDxGlitch += DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDxSplice < STOP_SPLICE)
                    mShadowDxSplice += DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        }
        return this;
    }

    /**
     * Opposite of decY: flat text moves dy down by 5, type 2 lowers dx and type 1 raises dx.
     */
    public TextSticker incY() {
        if (CURRANT_TEXT_TYPE == 2) {
            mShadowDx -= DEFAULT_TEXT_SHADOW;
        } else if (CURRANT_TEXT_TYPE == 1) {
            mShadowDx += DEFAULT_TEXT_SHADOW;
        } else {
            mShadowDy += DEFAULT_TEXT_SHADOW;
        }
        return this;
    }

    /**
     * Opposite of decY_new with the same limits and effect-name choice.
     */
    public TextSticker incY_new() {
        if (CURRANT_TEXT_TYPE == 2) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDxEcho > -STOP_ECHO)
                    mShadowDxEcho -= DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDxGlitch > -STOP_GLITCH)
                    mShadowDxGlitch -= DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDxSplice > -STOP_SPLICE)
                    mShadowDxSplice -= DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else if (CURRANT_TEXT_TYPE == 1) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDxEcho < STOP_ECHO)
                    mShadowDxEcho += DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDxGlitch < STOP_GLITCH)
                    mShadowDxGlitch += DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDxSplice < STOP_SPLICE)
                    mShadowDxSplice += DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDyEcho < STOP_ECHO)
                    mShadowDyEcho += DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDyGlitch < STOP_GLITCH)
                    mShadowDyGlitch += DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDySplice < STOP_SPLICE)
                    mShadowDySplice += DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        }
        return this;
    }

    public boolean isUpdatedTextSize() {
        return isUpdatedTextSize;
    }

    public boolean isJustified() {
        return isJustified;
    }

    public boolean isCapsOn() {
        return isCapsOn;
    }

    @Override
    public Boolean isStickerLinkAdded() {
        return isLinkAdded;
    }

    /**
     * With a layout this returns its height. Without one it uses a single line of font metrics
     * (bottom - top + leading) plus borderPd: top -45, bottom 12, leading 0 and padding 10 give
     * 67. Empty text uses the drawable's height.
     */
    public final int measureTextHeight() {
        int height;
        if (text != null && text.length() > 0) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            height = (int) (fm.bottom - fm.top + fm.leading);
            // The measured width is not kept; this call has no effect on the result.
            textPaint.measureText(text);

            Layout layout = staticLayout;
            // A built layout wins over the metrics estimate, so multi-line text reports its full
            // laid-out height.
            if (layout != null) return layout.getHeight();
            else height += borderPd;
        } else {
            height = drawable.getIntrinsicHeight();
        }

        return height;
    }

    /**
     * Width of flat text. With a layout it is the widest line; otherwise it is the per-character
     * widths, each rounded after adding 0.5, plus borderPd. The result then goes through the
     * CURRENT_WIDTH check, which may clamp it and derive autoAlignmentProgress.
     */
    public final int measureTextWidth3() {
        int width;
        if (text != null && text.length() > 0) {
            Rect bounds = new Rect();
            int count = text.length();
            float[] widths = new float[count];

            // Returns one width per char of the string, so count widths are filled.
            int textWidth = textPaint.getTextWidths(text, 0, count, widths);
            textPaint.getTextBounds(text, 0, text.length(), bounds);

            bounds.height();
            bounds.width();

            if (staticLayout != null)
                width = (int) measureMaxLineWidth();
            else {
                int sum = 0;
                for (int i = 0; i < textWidth; i++) {
                    // Adding 0.5 before rounding means 10.2 counts as 11 and 10.0 also counts as
                    // 11.
                    sum += Math.round((widths[i] + 0.5f));
                }
                width = borderPd + sum;
            }

            float actualWidth = getActualTextWidth();

            // Clamping happens only when a limit is set, the text reaches within 100 px of it, and
            // the sticker is in type 1 or 2 or animation is flagged. Limit 580 with natural width
            // 800 clamps to 480, which is 480 / 8 = 60 percent.
            if (CURRENT_WIDTH != 0f && width >= CURRENT_WIDTH - 100f && getCurrentType() != null && (getCurrentType() == 2 || getCurrentType() == 1 || ViewDefaults.isAnimated)) {
                setCurrentType(2);
                width = (int) (CURRENT_WIDTH - 100f);
                float autoAlignmentOneProgress = width / (actualWidth / 100f);

                // Rotations below -45 or from 135 up keep that percentage; other rotations store
                // its complement, so 60 becomes 40.
                if (getCurrentAngle() < -45 || getCurrentAngle() >= 135) {
                    autoAlignmentProgress = Math.round(autoAlignmentOneProgress);
                } else {
                    autoAlignmentProgress = Math.round(100 - autoAlignmentOneProgress);
                }
                // The stored percentage is kept within 0 to 100.
                if (autoAlignmentProgress < 0) {
                    autoAlignmentProgress = 0;
                } else if (autoAlignmentProgress > 100f) {
                    autoAlignmentProgress = 100f;
                }

            } else {
                // Outside those conditions the limit is cleared and the shared animation flag is
                // reset, so later calls skip clamping.
                CURRENT_WIDTH = 0f;
                autoAlignmentProgress = 0f;
                ViewDefaults.isAnimated = false;
            }

        } else {
            // Null or empty text uses the drawable's width, so a drawable must be present.
            width = drawable.getIntrinsicWidth();
        }
        return width;
    }

    @Override
    public Boolean isShadowEnable() {
        return isShadowEnable;
    }

    public boolean isBoldText() {
        return isBold;
    }

    public boolean isItalicText() {
        return isItalic;
    }

    public boolean isStrikeText() {
        return isStrike;
    }

    public Boolean isStrokeEnable() {
        return isStrokeEnable;
    }

    public boolean isBrand_header_font() {
        return brand_header_font;
    }

    public boolean isBrand_subHeader_font() {
        return brand_subHeader_font;
    }

    public boolean isBrand_body_font() {
        return brand_body_font;
    }

    /**
     * Curved-text version of the effect pipeline, drawing on newTextPaint along path.
     * mTextStartPointX is passed as the vertical offset of every drawTextOnPath. Passes run in
     * order: shadow, named effect, stroke, fill. Each pass reconfigures the shared paint, so later
     * passes inherit any setting they do not reset, such as color.
     */
    public final void drawTextEffect(Canvas canvas, Path path, float mTextStartPointX) {
        if (isShadowEnable) {
            float originalTextSizePixels = this.maxTextSizePixels;
            // Shadow geometry scales with text size as value * maxTextSizePixels / 60 before
            // AppUtils.pxToDp. At 120 px, dx 5 becomes 10.
            float dxValue = (mShadowDx * originalTextSizePixels) / 60.0F;
            float dyValue = (mShadowDy * originalTextSizePixels) / 60.0F;
            float radiusValue = (originalTextSizePixels * mShadowRadius) / 60.0F;
            float scaledDx = AppUtils.pxToDp(context, dxValue);
            float scaledDy = AppUtils.pxToDp(context, dyValue);
            float scaledRadius = AppUtils.pxToDp(context, radiusValue);
            // Radius 0 would remove the shadow layer in Android's Paint, so it is raised to 0.1 to
            // keep a sharp shadow.
            scaledRadius = scaledRadius == 0 ? 0.1F : scaledRadius;
            // The shadow uses the lower of its own opacity and the sticker opacity: shadow 50 with
            // sticker 80 uses 50, and with sticker 30 uses 30.
            if (mShadowOpacity < mOpacity) {
                this.newTextPaint.setShader(null);
                this.newTextPaint.setShadowLayer(scaledRadius,
                        scaledDx,
                        scaledDy,
                        applyOpacity(mShadowOpacity, this.mShadowColor));

                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);

            } else {
                this.newTextPaint.setShader(null);
                this.newTextPaint.setShadowLayer(scaledRadius,
                        scaledDx,
                        scaledDy,
                        applyOpacity(mOpacity, this.mShadowColor));

                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);
            }
        } else {
            // Legacy shadow from setOldShadow, drawn in black as radius progress/10 and offset
            // progress/20.
            if (mShadowProgress != 0) {
                this.newTextPaint.setShader(null);
                this.newTextPaint.setStyle(Paint.Style.FILL);
                float progress = mShadowProgress * .01f;
                this.newTextPaint.setShadowLayer(progress * 10, progress * 5,
                        progress * 5, Color.BLACK);

                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);

            } else {
                // A zero radius removes any shadow layer left on the paint copy.
                this.newTextPaint.setShadowLayer(0, 0, 0, Color.BLACK);

            }
        }
        // Named-effect pass. The copies are drawn as shadow layers of radius 0.01, so each appears
        // as a hard-edged duplicate offset by dx and dy.
        this.newTextPaint.setShader(null);
        switch (getTextEffectType()) {
            case "Lift":
                if (textEffectIntensity != 0) {
                    float originalTextSizePX = maxTextSizePixels;
                    // Blur radius is 65/60 of the text size before pxToDp, so 120 px text gives
                    // 130.
                    float maskRadiusValue = (originalTextSizePX * 65) / 60.0F;
                    float scaledMaskRadius = AppUtils.pxToDp(context, maskRadiusValue);
                    BlurMaskFilter mBlur = new BlurMaskFilter(scaledMaskRadius, BlurMaskFilter.Blur.NORMAL);
                    this.newTextPaint.setStyle(Paint.Style.FILL);
                    // The lift glow uses a fixed resource color at the lower of
                    // textEffectIntensity and mOpacity.
                    if (textEffectIntensity < mOpacity) {
                        this.newTextPaint.setColor(applyOpacity(textEffectIntensity, context.getResources().getColor(R.color.color_lift)));
                    } else {
                        this.newTextPaint.setColor(applyOpacity(mOpacity, context.getResources().getColor(R.color.color_lift)));
                    }

                    this.newTextPaint.setMaskFilter(mBlur);
                    canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);
                }
                break;
            case "Hollow":
                // These flags persist on the sticker. The stroke block below in this same call
                // already sees stroke on, and the exporters record stroke on and shadow off.
                setShadowEnable(false);
                setStrokeEnable(true);
                break;
            case "Splice":
                // Splice offsets are scaled like the plain shadow, in 60-px units.
                float originalTextSizePixels = maxTextSizePixels;
                float dxValue = (mShadowDxSplice * originalTextSizePixels) / 60.0F;
                float dyValue = (originalTextSizePixels * mShadowDySplice) / 60.0F;
                float scaledDx = AppUtils.pxToDp(context, dxValue);
                float scaledDy = AppUtils.pxToDp(context, dyValue);
                // Like Hollow, Splice turns stroke on and shadow off for good.
                setShadowEnable(false);
                setStrokeEnable(true);
                // A transparent fill leaves only its offset copy in mTextEffectColor visible. The
                // stroke pass later draws the outline at the original position.
                this.newTextPaint.setColor(Color.TRANSPARENT);
                this.newTextPaint.setStyle(Paint.Style.FILL);
                // The copy's opacity is the lower of a preset ViewDefaults value and the sticker
                // opacity.
                if (ViewDefaults.spliceShadowOpacity < mOpacity) {
                    this.newTextPaint.setShadowLayer(0.01f,
                            scaledDx,
                            scaledDy,
                            applyOpacity(ViewDefaults.spliceShadowOpacity, mTextEffectColor));
                } else {

                    this.newTextPaint.setShadowLayer(0.01f,
                            scaledDx,
                            scaledDy,
                            applyOpacity(mOpacity, mTextEffectColor));

                }

                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);
                break;
            case "Echo":
                // Echo draws twice: the first copy at the offset with the first preset opacity,
                // the second at twice the offset with the second.
                originalTextSizePixels = maxTextSizePixels;
                dxValue = (mShadowDxEcho * originalTextSizePixels) / 60.0F;
                dyValue = (originalTextSizePixels * mShadowDyEcho) / 60.0F;
                scaledDx = AppUtils.pxToDp(context, dxValue);
                scaledDy = AppUtils.pxToDp(context, dyValue);
                this.newTextPaint.setStyle(Paint.Style.FILL);
                if (ViewDefaults.echoShadowOpacityFirst < mOpacity) {
                    this.newTextPaint.setShadowLayer(0.01f,
                            scaledDx,
                            scaledDy,
                            applyOpacity(ViewDefaults.echoShadowOpacityFirst, mTextEffectColor));
                } else {

                    this.newTextPaint.setShadowLayer(0.01f,
                            scaledDx,
                            scaledDy,
                            applyOpacity(mOpacity, mTextEffectColor));

                }

                // The text's own color is still on the paint, so each echo pass also paints the
                // text itself over its copy.
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);
                this.newTextPaint.setStyle(Paint.Style.FILL);
                if (ViewDefaults.echoShadowOpacitySecond < mOpacity) {
                    this.newTextPaint.setShadowLayer(0.01f,
                            2 * scaledDx,
                            (2 * scaledDy),
                            applyOpacity(ViewDefaults.echoShadowOpacitySecond, mTextEffectColor));
                } else {

                    this.newTextPaint.setShadowLayer(0.01f,
                            2 * scaledDx,
                            (2 * scaledDy),
                            applyOpacity(mOpacity, mTextEffectColor));
                }
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);
                break;
            case "Glitch":
                // Glitch uses the sticker opacity directly for both colors, with no preset cap.
                float originalTextSizePXGlitch = maxTextSizePixels;
                float glitchDxValue = (mShadowDxGlitch * originalTextSizePXGlitch) / 60.0F;
                float glitchDyValue = (originalTextSizePXGlitch * mShadowDyGlitch) / 60.0F;
                float scaledGlixtchDx = AppUtils.pxToDp(context, glitchDxValue);
                float scaledGlixtchDy = AppUtils.pxToDp(context, glitchDyValue);
                this.newTextPaint.setStyle(Paint.Style.FILL);
                this.newTextPaint.setShadowLayer(0.01f,
                        scaledGlixtchDx,
                        scaledGlixtchDy,
                        applyOpacity(mOpacity, mGlitchColorOne));
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);
                this.newTextPaint.setStyle(Paint.Style.FILL);
                // Mirrored offset in the second color puts the two copies on opposite sides of the
                // text.
                this.newTextPaint.setShadowLayer(0.01f,
                        (-scaledGlixtchDx),
                        (-scaledGlixtchDy),
                        applyOpacity(mOpacity, mGlitchColorTwo));
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);
                break;
            case "Neon":
                // Both Neon passes fill in the text color with a centred glow, so mTextColor must
                // hold a real color rather than -2.
                this.newTextPaint.setStyle(Paint.Style.FILL);
                this.newTextPaint.setColor(applyOpacity(mOpacity, mTextColor));
                // The wide glow radius is (size / 2.5) * 100 / 60, so 120 px text gives 80. The
                // narrow one below is 5/60 of the size, or 10.
                float radiusValueNeonOut = ((maxTextSizePixels / 2.5f) * 100) / 60.0F;
                float scaledRadiusNeon = AppUtils.pxToDp(context, radiusValueNeonOut);
                this.newTextPaint.setShadowLayer(scaledRadiusNeon, 0, 0, applyOpacity(mOpacity, mTextColor));
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);
                this.newTextPaint.setStyle(Paint.Style.FILL);
                this.newTextPaint.setColor(applyOpacity(mOpacity, mTextColor));
                float radiusValueNeon = (maxTextSizePixels * 5) / 60.0F;
                scaledRadiusNeon = AppUtils.pxToDp(context, radiusValueNeon);
                this.newTextPaint.setShadowLayer(scaledRadiusNeon, 0, 0, applyOpacity(mOpacity, mTextColor));
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);
                break;
            case "None":

                break;
        }
        // Drops the Lift blur so it does not soften the stroke and fill passes.
        this.newTextPaint.setMaskFilter(null);
        // The stroke width is recomputed from the text size on every draw and cached in
        // strokeSizeByTextSize, which getWidth and getHeight add to the box.
        if (isStrokeEnable) {
            // 1: solid, 2: dashed, 3: dotted, 4: triangle path stroke
            switch (STROKE_TYPE) {
                // Dashed: square caps and miter joins, with the color at the lower of stroke and
                // sticker opacity.
                case 2:
                    this.newTextPaint.clearShadowLayer();
                    this.newTextPaint.setStyle(Paint.Style.STROKE);
                    this.newTextPaint.setStrokeCap(Paint.Cap.SQUARE);
                    this.newTextPaint.setStrokeJoin(Paint.Join.MITER);
                    if (mStrokeAlpha < mOpacity) {
                        this.newTextPaint.setColor(applyOpacity(mStrokeAlpha, mStrokeColor));
                    } else {
                        this.newTextPaint.setColor(applyOpacity(mOpacity, mStrokeColor));
                    }

                    // Width is (mStrokeSize / 2.5) * size / 60, so the default 7.69 at 120 px
                    // gives about 6.15 before pxToDp.
                    float radiusValueSheen = (mStrokeSize / STROKE_OFFSET);
                    float scaledSheenValue = (maxTextSizePixels * radiusValueSheen) / TEXT_OFFSET;
                    strokeSizeByTextSize = AppUtils.pxToDp(context, scaledSheenValue);

                    // Dash lengths scale with the text size: at 120 px, 8 on and 18 off before
                    // pxToDp.
                    float dashSpacing = (maxTextSizePixels * DASH_SIZE) / TEXT_OFFSET;
                    float scaledDashSpacing = AppUtils.pxToDp(context, dashSpacing);
                    float dashSize = (maxTextSizePixels * DASH_GAP) / TEXT_OFFSET;
                    float scaledDashSize = AppUtils.pxToDp(context, dashSize);
                    this.newTextPaint.setPathEffect(new DashPathEffect(new float[]{scaledDashSpacing, scaledDashSize}, 0));
                    // Size 0 keeps the cached width but draws no dashed outline.
                    if (mStrokeSize != 0) {
                        this.newTextPaint.setStrokeWidth(strokeSizeByTextSize);
                        canvas.drawTextOnPath(getText() != null ? getText().toString() : "", path, 0, mTextStartPointX, this.newTextPaint);
                    }
                    break;
                // Dotted: round caps on very short dashes draw near-circular dots the width of the
                // stroke.
                case 3:
                    this.newTextPaint.clearShadowLayer();
                    this.newTextPaint.setStyle(Paint.Style.STROKE);
                    this.newTextPaint.setStrokeCap(Paint.Cap.ROUND);
                    this.newTextPaint.setStrokeJoin(Paint.Join.ROUND);
                    if (mStrokeAlpha < mOpacity) {
                        this.newTextPaint.setColor(applyOpacity(mStrokeAlpha, mStrokeColor));
                    } else {
                        this.newTextPaint.setColor(applyOpacity(mOpacity, mStrokeColor));
                    }

                    float radiusValueSheenDots = mStrokeSize / STROKE_OFFSET;
                    float scaledSheenValueDots = ((maxTextSizePixels * radiusValueSheenDots) / TEXT_OFFSET);
                    strokeSizeByTextSize = AppUtils.pxToDp(context, scaledSheenValueDots);

                    // A dot is 0.1/60 of the text size long, and dots are 8/60 of the size apart,
                    // so at 120 px that is 0.2 and 16 before pxToDp.
                    float dotSize = (maxTextSizePixels * DOT_SIZE) / TEXT_OFFSET;
                    float scaledDotSize = AppUtils.pxToDp(context, dotSize);
                    float dotSpacing = (maxTextSizePixels * DOT_GAP) / TEXT_OFFSET;
                    float scaledDotSpacing = AppUtils.pxToDp(context, dotSpacing);
                    this.newTextPaint.setPathEffect(new DashPathEffect(new float[]{scaledDotSize, scaledDotSpacing}, 0));
                    if (mStrokeSize != 0) {
                        this.newTextPaint.setStrokeWidth(strokeSizeByTextSize);
                        canvas.drawTextOnPath(getText() != null ? getText().toString() : "", path, 0, mTextStartPointX, this.newTextPaint);
                    }
                    break;
                // Triangle stamps: a triangle with side mStrokeSize is placed every mStrokeSize px
                // along each glyph outline and turned to follow it. Neither its size nor its color
                // is scaled by text size or capped by mOpacity.
                case 4:
                    this.newTextPaint.clearShadowLayer();
                    this.newTextPaint.setStyle(Paint.Style.STROKE);
                    // The triangle points at (-s/2, -s/2), (s/2, -s/2) and (0, s/2) around the
                    // stamp origin.
                    Path dashPath = new Path();
                    dashPath.moveTo(-(mStrokeSize / 2), -(mStrokeSize / 2));
                    dashPath.lineTo(mStrokeSize / 2, -(mStrokeSize / 2));
                    dashPath.lineTo(0, mStrokeSize / 2);
                    dashPath.close();
                    this.newTextPaint.setPathEffect(new PathDashPathEffect(dashPath,
                            mStrokeSize,
                            0,
                            PathDashPathEffect.Style.ROTATE));
                    // The alpha here is mStrokeAlpha scaled from 0–100 to a 0–255 channel value,
                    // not through applyOpacity.
                    this.newTextPaint.setARGB((int) Math.round(mStrokeAlpha * 2.55), Color.red(mStrokeColor), Color.green(mStrokeColor), Color.blue(mStrokeColor));
                    this.newTextPaint.setShader(null);
                    canvas.drawTextOnPath(getText() != null ? getText().toString() : "", path, 0, mTextStartPointX, this.newTextPaint);
                    break;
                // Solid: miter joins and no path effect, which removes any dash or dot left from
                // an earlier pass.
                case 1:
                    this.newTextPaint.clearShadowLayer();
                    this.newTextPaint.setStyle(Paint.Style.STROKE);
                    this.newTextPaint.setStrokeJoin(Paint.Join.MITER);
                    this.newTextPaint.setPathEffect(null);
                    if (mStrokeAlpha < mOpacity) {
                        this.newTextPaint.setColor(applyOpacity(mStrokeAlpha, mStrokeColor));
                    } else {
                        this.newTextPaint.setColor(applyOpacity(mOpacity, mStrokeColor));
                    }
                    float strokeSizeNumber = mStrokeSize / STROKE_OFFSET;
                    // The product is truncated to an int before the division by 60, so 120 × 3.076
                    // = 369.1 becomes 369, then 6.15.
                    float currentStrokeSize = (int) (maxTextSizePixels * strokeSizeNumber) / TEXT_OFFSET;
                    strokeSizeByTextSize = AppUtils.pxToDp(context, currentStrokeSize);
                    // A size of 0 skips the solid outline.
                    if (strokeSizeNumber != 0) {
                        this.newTextPaint.setStrokeWidth(strokeSizeByTextSize);
                        canvas.drawTextOnPath(getText() != null ? getText().toString() : "", path, 0, mTextStartPointX, this.newTextPaint);
                    }
                    break;
            }
        }
        this.newTextPaint.setShader(null);

        // Final fill: 0 solid color, 1 gradient, 2 texture. Each case draws once here, and the
        // chosen shader is set on the paint afterwards for the caller's last draw.
        Shader shader = null;
        switch (SHADER_TYPE) {
            case 0:

                this.newTextPaint.setStyle(Paint.Style.FILL);
                // Only Neon uses this blend toward a fixed overlay color, by textEffectIntensity
                // percent.
                int blendedColor = ColorHelper.blendColors(mTextColor, Color.parseColor("#FFFFF7"), (float) textEffectIntensity / 100);
                int A = 0, R = 0, G = 0, B = 0;
                int opacity = 0;
                if (getTextEffectType().equals("Neon")) {
                    A = Color.alpha(blendedColor);
                    R = Color.red(blendedColor);
                    G = Color.green(blendedColor);
                    B = Color.blue(blendedColor);
                    opacity = (int) (A / 2.55);
                    this.newTextPaint.setARGB(A, R, G, B);
                } else {
                    A = Color.alpha(mTextColor);
                    R = Color.red(mTextColor);
                    G = Color.green(mTextColor);
                    B = Color.blue(mTextColor);
                    opacity = (int) (A / 2.55);
                    this.newTextPaint.setARGB(A, R, G, B);
                }

                // Sticker opacity replaces the color's alpha only when lower: alpha 255 (100
                // percent) with sticker 40 gives 102.
                if (mOpacity < opacity) {
                    this.newTextPaint.setAlpha((int) (mOpacity * 255 / 100));
                }
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);

                break;
            case 1:
                this.newTextPaint.clearShadowLayer();
                // Hollow and Splice keep the gradient or texture on the outline only, by stroking
                // instead of filling.
                if (getTextEffectType().equals("Hollow") || getTextEffectType().equals("Splice")) {
                    this.newTextPaint.setStyle(Paint.Style.STROKE);
                    this.newTextPaint.setStrokeJoin(Paint.Join.MITER);
                } else {
                    this.newTextPaint.setStyle(Paint.Style.FILL);
                }
                switch (gradientType) {
                    case 0:

                        // An angle other than -1 goes through getLinerShaderByAngle; -1 chooses
                        // the fixed horizontal or vertical gradient.
                        if (gradientAngle != -1) {
                            shader = getLinerShaderByAngle(gradientAngle, textGradientColorList);
                        } else {
                            if (isTextGradientLinerHorizontal == 1) {
                                shader = new LinearGradient(0, 0, getWidth(), 0, textGradientColorList, null, Shader.TileMode.CLAMP);
                            } else {
                                shader = new LinearGradient(0, 0, 0, getHeight(), textGradientColorList, null, Shader.TileMode.CLAMP);
                            }
                        }

                        break;
                    case 1:
                        if (gradientRadius != -1) {

                            // Radius is gradientRadius percent of the shorter side, so a 300 × 100
                            // box at 80 gives 80 px.
                            float centerXFloat = getWidth() / 2;
                            float centerYFloat = getHeight() / 2;
                            float radiusCalculation = (getWidth() > getHeight() ?
                                    (getHeight()) :
                                    (getWidth()));

                            float widthValue = (radiusCalculation * gradientRadius) / 100.0F;
                            shader = new RadialGradient(centerXFloat,
                                    centerYFloat,
                                    widthValue,
                                    textGradientColorList,
                                    null,
                                    Shader.TileMode.CLAMP);

                        } else {
                            // Without a set radius, a box more than three times wider than tall
                            // uses (width - height) / 2; otherwise it uses half the shorter side.
                            // A 400 × 100 box gives 150, and 200 × 100 gives 50.
                            float centerXFloat = getWidth() / 2;
                            float centerYFloat = getHeight() / 2;
                            int radiusCalculation = getWidth() > getHeight() ?
                                    (getWidth() / getHeight() > 3 ?
                                            (getWidth() - getHeight()) : (getHeight())) :
                                    (getWidth());

                            shader = new RadialGradient(centerXFloat,
                                    centerYFloat,
                                    radiusCalculation / 2,
                                    textGradientColorList,
                                    null,
                                    Shader.TileMode.CLAMP);
                        }
                        break;
                    case 2:

                        // Sweep gradients reuse gradientAngle as their rotation.
                        shader = getSweepShaderByAngle(gradientAngle, textGradientColorList);
                        break;
                }
                // The gradient is drawn at the sticker opacity.
                this.newTextPaint.setAlpha((int) (mOpacity * 255 / 100));
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);

                break;
            case 2:

                // With an empty texture name the shader stays null and the paint keeps its current
                // color.
                if (mTextureImage != null && !mTextureImage.isEmpty()) {

                    this.newTextPaint.clearShadowLayer();
                    if (getTextEffectType().equals("Hollow") || getTextEffectType().equals("Splice")) {
                        this.newTextPaint.setStyle(Paint.Style.STROKE);
                        this.newTextPaint.setStrokeJoin(Paint.Join.MITER);
                    } else {

                        this.newTextPaint.setStyle(Paint.Style.FILL);
                    }
                    shader = getBitmapShader(mTextureImage);
                }

                this.newTextPaint.setAlpha((int) (mOpacity * 255 / 100));
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);
                break;
        }
        // Set after the drawing above, so it takes effect in the caller's final drawTextOnPath.
        this.newTextPaint.setShader(shader);

    }

    /**
     * Flat-text version of the same pipeline. It works on textPaint and draws through
     * staticLayout, in the order shadow, named effect, stroke, then fill setup. It does not draw
     * the fill itself: it leaves textPaint with the fill style, color or alpha and shader, and the
     * caller's layout draw paints it. The layout was built from textPaint, so these changes alter
     * its look but not its line breaks.
     */
    public final void drawTextEffect(Canvas canvas) {
        if (isShadowEnable) {
            // Same 60-px scaling as the curved pipeline, converted here by DisplayUtils.pxToDp.
            float dx = DisplayUtils.pxToDp(context, mShadowDx * maxTextSizePixels / 60f);
            float dy = DisplayUtils.pxToDp(context, mShadowDy * maxTextSizePixels / 60f);
            float radius = DisplayUtils.pxToDp(context, mShadowRadius * maxTextSizePixels / 60f);
            // A radius of 0 would remove the shadow layer, so 0.1 keeps a hard shadow.
            if (radius == 0f)
                radius = 0.1f;
            // The shadow uses the lower of its own opacity and the sticker opacity.
            if (mShadowOpacity < mOpacity) {
                textPaint.setShader(null);
                textPaint.setShadowLayer(radius, dx, dy, applyOpacity(mShadowOpacity, mShadowColor));
                if (staticLayout != null)
                    staticLayout.draw(canvas);
            } else {
                textPaint.setShader(null);
                textPaint.setShadowLayer(radius, dx, dy, applyOpacity(mOpacity, mShadowColor));
                if (staticLayout != null)
                    staticLayout.draw(canvas);
            }
        } else if (mShadowProgress != 0) {
            // Legacy black shadow: progress 40 gives radius 4 and offsets of 2.
            float opacity = mShadowProgress * .01f;
            textPaint.setShader(null);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setShadowLayer(10 * opacity, 5f * opacity, 5f * opacity, 0xFF000000);
            staticLayout.draw(canvas);
        } else {
            // A zero radius clears the shadow layer, so later passes start without one.
            textPaint.setShadowLayer(0, 0, 0, 0xFF000000);
        }

        textPaint.setShader(null);
        String textEffect = getTextEffectType();
        // Named effects as in the curved pipeline. Unknown names and None fall to default and draw
        // nothing extra.
        switch (textEffect) {
            case "Lift":
                if (textEffectIntensity != 0) {
                    // Blur radius is 65/60 of the text size, so 120 px gives 130 before
                    // conversion.
                    float radiusPx = 65f * maxTextSizePixels / 60f;
                    radiusPx = DisplayUtils.pxToDp(context, radiusPx);
                    BlurMaskFilter mFilter = new BlurMaskFilter(radiusPx, BlurMaskFilter.Blur.NORMAL);
                    textPaint.setStyle(Paint.Style.FILL);
                    if (textEffectIntensity < mOpacity) {
                        textPaint.setColor(applyOpacity(textEffectIntensity, context.getResources().getColor(R.color.color_lift)));
                    } else {
                        textPaint.setColor(applyOpacity(mOpacity, context.getResources().getColor(R.color.color_lift)));
                    }
                    textPaint.setMaskFilter(mFilter);
                    staticLayout.draw(canvas);
                }
                break;
            case "Echo":
                float dxEcho = mShadowDxEcho * maxTextSizePixels / 60f;
                float dyEcho = mShadowDyEcho * maxTextSizePixels / 60f;
                float dxEchoPx = DisplayUtils.pxToDp(context, dxEcho);
                float dyEchoPx = DisplayUtils.pxToDp(context, dyEcho);

                textPaint.setStyle(Paint.Style.FILL);

                // Near and far echo copies use ViewDefaults.defaultHeight and defaultWidth as
                // their opacity percentages, each capped by mOpacity.
                if (ViewDefaults.defaultHeight < mOpacity) {
                    textPaint.setShadowLayer(0.01f, dxEchoPx, dyEchoPx, applyOpacity(ViewDefaults.defaultHeight, mTextEffectColor));
                } else
                    textPaint.setShadowLayer(0.01f, dxEchoPx, dyEchoPx, applyOpacity(mOpacity, mTextEffectColor));

                staticLayout.draw(canvas);

                textPaint.setStyle(Paint.Style.FILL);

                if (ViewDefaults.defaultWidth < mOpacity)
                    textPaint.setShadowLayer(0.01f, dxEchoPx * 2, dyEchoPx * 2, applyOpacity(ViewDefaults.defaultWidth, mTextEffectColor));
                else
                    textPaint.setShadowLayer(0.01f, dxEchoPx * 2, dyEchoPx * 2, applyOpacity(mOpacity, mTextEffectColor));

                staticLayout.draw(canvas);

                break;
            case "Splice":
                float dxSplice = mShadowDxSplice * maxTextSizePixels / 60f;
                float dySplice = mShadowDySplice * maxTextSizePixels / 60f;
                float dxSplicePx = DisplayUtils.pxToDp(context, dxSplice);
                float dySplicePx = DisplayUtils.pxToDp(context, dySplice);
                // Splice turns stroke on and shadow off on the sticker itself, so the outline
                // below is drawn and the setting is exported.
                setShadowEnable(false);
                setStrokeEnable(true);
                textPaint.setColor(Color.TRANSPARENT);
                textPaint.setStyle(Paint.Style.FILL);

                // The splice copy's opacity is the lower of ViewDefaults.maxStep and the sticker
                // opacity.
                if (ViewDefaults.maxStep < mOpacity)
                    textPaint.setShadowLayer(0.01f, dxSplicePx, dySplicePx, applyOpacity(ViewDefaults.maxStep, mTextEffectColor));
                else
                    textPaint.setShadowLayer(0.01f, dxSplicePx, dySplicePx, applyOpacity(mOpacity, mTextEffectColor));

                staticLayout.draw(canvas);
                break;
            // Hollow only changes the flags; the stroke pass below draws its outline.
            case "Hollow":
                setShadowEnable(false);
                setStrokeEnable(true);
                break;

            case "Glitch":
                float dxGlitch = mShadowDxGlitch * maxTextSizePixels / 60f;
                float dyGlitch = mShadowDyGlitch * maxTextSizePixels / 60f;
                float dxGlitchPx = DisplayUtils.pxToDp(context, dxGlitch);
                float dyGlitchPx = DisplayUtils.pxToDp(context, dyGlitch);
                textPaint.setStyle(Paint.Style.FILL);
                // The two glitch copies go on opposite sides of the text, one in each glitch
                // color.
                textPaint.setShadowLayer(0.01f, dxGlitchPx, dyGlitchPx, applyOpacity(mOpacity, mGlitchColorOne));
                staticLayout.draw(canvas);

                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setShadowLayer(0.01f, -dxGlitchPx, -dyGlitchPx, applyOpacity(mOpacity, mGlitchColorTwo));
                staticLayout.draw(canvas);
                break;
            case "Neon":
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(applyOpacity(mOpacity, mTextColor));

                // The wide glow radius is (size / 2.5) * 100 / 60, so 120 px gives 80; the narrow
                // one below is 5/60 of the size.
                float neonDefaultRadiusPx = maxTextSizePixels / (2.5f) * 100f / 60f;
                neonDefaultRadiusPx = DisplayUtils.pxToDp(context, neonDefaultRadiusPx);
                textPaint.setShadowLayer(neonDefaultRadiusPx, 0.0f, 0.0f, applyOpacity(mOpacity, mTextColor));
                staticLayout.draw(canvas);

                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(applyOpacity(mOpacity, mTextColor));

                float neonDefaultRadiusLowerPx = 5f * maxTextSizePixels / 60f;
                neonDefaultRadiusLowerPx = DisplayUtils.pxToDp(context, neonDefaultRadiusLowerPx);
                textPaint.setShadowLayer(neonDefaultRadiusLowerPx, 0.0f, 0.0f, applyOpacity(mOpacity, mTextColor));
                staticLayout.draw(canvas);
                break;
            default:
                break;
        }

        // Clearing mask filter, shader and shadow layer keeps blur and offset copies out of the
        // stroke and fill passes.
        textPaint.setMaskFilter(null);
        textPaint.setShader(null);
        textPaint.clearShadowLayer();

        // Outline pass. Each kind stores its computed width in strokeSizeByTextSize for getWidth
        // and getHeight, except the triangle kind.
        if (isStrokeEnable) {
            switch (STROKE_TYPE) {
                case 3:
                    // dotted outline
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeCap(Paint.Cap.ROUND);
                    textPaint.setStrokeJoin(Paint.Join.ROUND);
                    if (mStrokeAlpha < mOpacity)
                        textPaint.setColor(applyOpacity(mStrokeAlpha, mStrokeColor));
                    else
                        textPaint.setColor(applyOpacity(mOpacity, mStrokeColor));
                    // Dot stroke width: (mStrokeSize / 2.5) * size / 60, so the default at 120 px
                    // is about 6.15 before conversion.
                    float dot = (this.mStrokeSize / STROKE_OFFSET);
                    dot = this.maxTextSizePixels * dot;
                    dot = DisplayUtils.pxToDp(context, dot / TEXT_OFFSET);
                    strokeSizeByTextSize = dot;
                    // Dot length and spacing scale with text size, so at 120 px they are 0.2 and
                    // 16 before conversion.
                    float dot_size = maxTextSizePixels * DOT_SIZE;
                    dot_size = DisplayUtils.pxToDp(context, dot_size / TEXT_OFFSET);
                    float dot_gap = maxTextSizePixels * DOT_GAP;
                    dot_gap = DisplayUtils.pxToDp(context, dot_gap / TEXT_OFFSET);
                    textPaint.setPathEffect(new DashPathEffect(new float[]{dot_size, dot_gap}, 0));
                    // A zero stroke size skips the dotted outline but keeps the cached width.
                    if (mStrokeSize / STROKE_OFFSET != 0f) {
                        textPaint.setStrokeWidth(strokeSizeByTextSize);
                        staticLayout.draw(canvas);
                    }
                    break;
                case 2:
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeCap(Paint.Cap.SQUARE);
                    textPaint.setStrokeJoin(Paint.Join.MITER);
                    if (mStrokeAlpha < mOpacity)
                        textPaint.setColor(applyOpacity(mStrokeAlpha, mStrokeColor));
                    else
                        textPaint.setColor(applyOpacity(mOpacity, mStrokeColor));
                    // Dash width uses the same formula as the dotted stroke.
                    float dash = (this.mStrokeSize / STROKE_OFFSET);
                    dash = this.maxTextSizePixels * dash;
                    dash = DisplayUtils.pxToDp(context, dash / TEXT_OFFSET);
                    strokeSizeByTextSize = dash;
                    float dash_size = maxTextSizePixels * DASH_SIZE;
                    dash_size = DisplayUtils.pxToDp(context, dash_size / TEXT_OFFSET);
                    float dash_gap = maxTextSizePixels * DASH_GAP;
                    dash_gap = DisplayUtils.pxToDp(context, dash_gap / TEXT_OFFSET);
                    // A phase equal to the gap shifts the start of the pattern along each contour.
                    textPaint.setPathEffect(new DashPathEffect(new float[]{dash_size, dash_gap}, dash_gap));
                    if (mStrokeSize / STROKE_OFFSET != 0f) {
                        textPaint.setStrokeWidth(strokeSizeByTextSize);
                        staticLayout.draw(canvas);
                    }

                    break;
                case 4:
                    // The triangle outline uses unscaled px sizes and the raw stroke opacity.
                    textPaint.clearShadowLayer();
                    textPaint.setStyle(Paint.Style.STROKE);
                    int red = Color.red(mStrokeColor);
                    int green = Color.green(mStrokeColor);
                    int blue = Color.blue(mStrokeColor);
                    float parallelLogoSize = mStrokeSize;

                    // An anonymous Path whose initializer block builds the triangle stamp.
                    textPaint.setPathEffect(new PathDashPathEffect(new Path() {
                        {
                            moveTo(-parallelLogoSize / 2, -parallelLogoSize / 2);
                            lineTo(parallelLogoSize / 2, -parallelLogoSize / 2);
                            lineTo(0, parallelLogoSize / 2);
                            close();
                        }
                    }, parallelLogoSize, 0, PathDashPathEffect.Style.ROTATE));

                    // Alpha is mStrokeAlpha * 2.55 rounded, so 100 gives 255 and 50 gives 128. No
                    // cap by sticker opacity applies.
                    textPaint.setARGB((int) Math.round(mStrokeAlpha * 2.55), red, green, blue);
                    textPaint.setShader(null);
                    staticLayout.draw(canvas);
                    break;
                case 1:
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeJoin(Paint.Join.MITER);
                    textPaint.setPathEffect(null);
                    if (mStrokeAlpha < mOpacity)
                        textPaint.setColor(applyOpacity(mStrokeAlpha, mStrokeColor));
                    else
                        textPaint.setColor(applyOpacity(mOpacity, mStrokeColor));
                    float factor = (this.mStrokeSize / STROKE_OFFSET);
                    // Truncation to an int drops the fraction before the division by 60, so 369.1
                    // becomes 369, then 6.15.
                    float size = (int) (this.maxTextSizePixels * factor);
                    strokeSizeByTextSize = DisplayUtils.pxToDp(context, (size / TEXT_OFFSET));
                    // A zero stroke size skips the solid outline.
                    if (mStrokeSize / STROKE_OFFSET != 0f) {
                        textPaint.setStrokeWidth(strokeSizeByTextSize);
                        staticLayout.draw(canvas);
                    }
                    break;
            }
        }
        // Fill setup only: nothing is drawn after this point, and the caller's layout draw paints
        // with the resulting paint.
        textPaint.setShader(null);

        Shader shader = null;
        switch (SHADER_TYPE) {
            case 2:
                // An empty texture leaves the shader null and the current color in place, with
                // only the alpha updated.
                if (mTextureImage != null && !mTextureImage.isEmpty()) {
                    textPaint.clearShadowLayer();
                    if (getTextEffectType().equals("Hollow") || getTextEffectType().equals("Splice")) {
                        textPaint.setStyle(Paint.Style.STROKE);
                        textPaint.setStrokeJoin(Paint.Join.MITER);
                    } else
                        textPaint.setStyle(Paint.Style.FILL);
                    shader = getBitmapShader(mTextureImage);
                }
                // Maps opacity 0-100 to alpha 0-255. Example: 100 gives 255, and 50 gives 127.
                textPaint.setAlpha((int) (mOpacity * 255 / 100));
                break;
            // Gradient fill. Hollow and Splice stroke the gradient instead of filling with it.
            case 1:
                textPaint.clearShadowLayer();
                int mOverLayColor;
                if (getTextEffectType().equals("Hollow") || getTextEffectType().equals("Splice")) {
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeJoin(Paint.Join.MITER);
                } else {
                    textPaint.setStyle(Paint.Style.FILL);

                }

                switch (gradientType) {
                    case 0:
                        // An angle other than -1 goes through getLinerShaderByAngle; -1 chooses
                        // horizontal or vertical according to the stored flag.
                        if (gradientAngle != -1) {
                            shader = getLinerShaderByAngle(gradientAngle, textGradientColorList);
                        } else {
                            if (isTextGradientLinerHorizontal == 1) {
                                shader = new LinearGradient(0, 0, getWidth(), 0, textGradientColorList, null, Shader.TileMode.CLAMP);
                            } else {
                                shader = new LinearGradient(0, 0, 0, getHeight(), textGradientColorList, null, Shader.TileMode.CLAMP);
                            }
                        }
                        break;
                    case 1:
                        if (gradientRadius != -1) {
                            int radx = (getWidth() / 2);
                            int rady = (getHeight() / 2);
                            int baseRad;
                            if (getWidth() > getHeight())
                                baseRad = getHeight();
                            else
                                baseRad = getWidth();
                            // Radius is gradientRadius percent of the shorter side, so 80 on a 300
                            // × 100 box gives 80 px.
                            float rad = (baseRad * gradientRadius) / 100;
                            shader = new RadialGradient(radx, rady, rad, textGradientColorList, null, Shader.TileMode.CLAMP);
                        } else {
                            int radx = (getWidth() / 2);
                            int rady = (getHeight() / 2);
                            int baseRad;
                            if (getWidth() > getHeight()) {
                                // Automatic radius: a box more than three times wider than tall
                                // uses (width - height) / 2, otherwise half the shorter side.
                                if (getWidth() / getHeight() > 3) {
                                    baseRad = getWidth() - getHeight();
                                } else
                                    baseRad = getHeight();
                            } else
                                baseRad = getWidth();
                            float rad = (baseRad) / 2;
                            shader = new RadialGradient(radx, rady, rad, textGradientColorList, null, Shader.TileMode.CLAMP);
                        }
                        break;
                    case 2:
                        shader = getSweepShaderByAngle(gradientAngle, textGradientColorList);
                        break;
                }

                // The gradient is drawn at the sticker opacity.
                textPaint.setAlpha((int) (mOpacity * 255 / 100));

                break;
            // Solid fill with FILL style, which undoes the STROKE style left by any outline pass.
            case 0:
                textPaint.setStyle(Paint.Style.FILL);
                mOverLayColor = Color.parseColor("#FFFFF7");

                // The ColorMixer result is used only for Neon; other effects take the channels of
                // mTextColor as they are.
                int blendedColor = ColorMixer.blendColors(mTextColor, mOverLayColor, textEffectIntensity / 100f);

                int a, r, g, b;
                int mColor;

                if (getTextEffectType().equals("Neon")) {
                    a = Color.alpha(blendedColor);
                    r = Color.red(blendedColor);
                    g = Color.green(blendedColor);
                    b = Color.blue(blendedColor);
                    mColor = (int) (a / 2.55);
                    textPaint.setARGB(a, r, g, b);
                } else {
                    a = Color.alpha(mTextColor);
                    r = Color.red(mTextColor);
                    g = Color.green(mTextColor);
                    b = Color.blue(mTextColor);
                    mColor = (int) (a / 2.55);
                    textPaint.setARGB(a, r, g, b);
                }


                // Sticker opacity replaces the color's alpha only when lower.
                if (mOpacity < mColor) {
                    textPaint.setAlpha((int) (mOpacity * 255 / 100));
                }

                break;
        }
        // The shader stays null for solid fills, which clears any texture or gradient from an
        // earlier frame.
        textPaint.setShader(shader);
    }

    /**
     * Rebuilds bgPaint from the background mode. setBgColor, setTextBgGradient, and setBgImage or
     * setBgTexture with a non-empty path call it after updating their fields. Gradient endpoints
     * are read from getWidth and getHeight here, so after a size change this must run again to
     * match.
     */
    public void onChangeTextBG() {

        // Starting from no shader means a mode change never leaves the previous texture or
        // gradient in place.
        bgPaint.setShader(null);
        Shader shader = null;


        switch (BG_SHADER_TYPE) {
            // Solid: the color keeps its own alpha unless the sticker opacity is lower. Alpha 128
            // (50 percent) at sticker 30 becomes 76.
            case 1:
                int baseColor = mBgColor;
                int alpha = Color.alpha(baseColor);
                int red = Color.red(baseColor);
                int blue = Color.blue(baseColor);
                int green = Color.green(baseColor);
                newTextBgAlpha = (int) (alpha / 2.55);
                bgPaint.setStyle(Paint.Style.FILL);
                bgPaint.setARGB(alpha, red, green, blue);
                if (mOpacity < newTextBgAlpha) {
                    bgPaint.setAlpha((int) (mOpacity * 255 / 100));//255 is max val
                }

                break;
            case 2:
                bgPaint.setStyle(Paint.Style.FILL);
                // White base color under the shader, so the paint alpha set below scales the
                // gradient colors.
                bgPaint.setColor(Color.WHITE);

                // Background gradients use the same angle, orientation and radius rules as the
                // text gradients, with the bg* fields.
                if (bgGradientType == 0) {
                    if (bgGradientAngle != -1) {
                        shader = getLinerShaderByAngle(bgGradientAngle, bgGradientColorList);
                    } else {
                        if (isBgGradientLinerHorizontal == 1) {
                            shader = new LinearGradient(0, 0, getWidth(), 0, bgGradientColorList, null, Shader.TileMode.CLAMP);
                        } else {
                            shader = new LinearGradient(0, 0, 0, getHeight(), bgGradientColorList, null, Shader.TileMode.CLAMP);
                        }
                    }
                } else if (bgGradientType == 1) {
                    if (bgGradientRadius != -1) {
                        // Radius is bgGradientRadius percent of the shorter side.
                        shader = new RadialGradient(getWidth() / 2, getHeight() / 2, ((getWidth() > getHeight()) ? getHeight() : getWidth()) * bgGradientRadius / 100, bgGradientColorList, null, Shader.TileMode.CLAMP);
                    } else {
                        // Automatic radius: (width - height) / 2 for boxes more than three times
                        // wider than tall, otherwise half the shorter side.
                        shader = new RadialGradient(getWidth() / 2, getHeight() / 2, ((getWidth() > getHeight()) ? ((getWidth() / getHeight() > 3) ? (getWidth() - getHeight()) : getHeight()) : getWidth()) / 2, bgGradientColorList, null, Shader.TileMode.CLAMP);

                    }
                } else if (bgGradientType == 2) {
                    shader = getSweepShaderByAngle(bgGradientAngle, bgGradientColorList);
                }
                bgPaint.setAlpha((int) (mOpacity * 255 / 100));//255 is max val

                break;
            // Texture mode. With an empty path the shader stays null and only the alpha is
            // updated.
            case 3:
                if (bgTextureImage != null && !bgTextureImage.isEmpty()) {
                    bgPaint.setStyle(Paint.Style.FILL);
                    bgPaint.setColor(Color.WHITE);
                    // Bitmap filtering smooths the texture when it is scaled.
                    bgPaint.setFilterBitmap(true);
                    bgPaint.setAntiAlias(true);
                    shader = getTextBgBitmapShader(bgTextureImage);

                }
                bgPaint.setAlpha((int) (mOpacity * 255 / 100));//255 is max val
                break;
        }

        // A null shader here clears any background shader set earlier.
        bgPaint.setShader(shader);
    }

    @Override
    public void release() {
        super.release();
        // After release, empty text cannot be measured until setDrawable supplies a new drawable,
        // because the size fallbacks read it.
        if (drawable != null) {
            drawable = null;
        }
    }

    /**
     * Clears the blur and records that no mask is active, so the exporters attach no MaskData.
     */
    public void removeMaskFilter() {
        maskType = 0;
        textPaint.setMaskFilter(null);
    }

    /**
     * Rebuilds staticLayout from the current text and textPaint at width getWidth(). Call it after
     * any change to text, font, size, spacing or alignment, because flat drawing paints only this
     * layout. The text size itself is left as it is.
     */
    public TextSticker resizeText() {

        // textRect sets only whether a layout is built; the layout's width comes from getWidth().
        final int availableHeightPixels = textRect.height();

        final int availableWidthPixels = textRect.width();

        // Safety check
        // (Do not resize if the view does not have dimensions or if predefined text size
        // is <= 0)
        String text = getText();
        // Nothing is built while textRect has no area, so the sticker must be sized first through
        // setDrawable or setStickerWidthAndHeight.
        if (text == null || text.length() <= 0 || availableHeightPixels <= 0
                || availableWidthPixels <= 0 || maxTextSizePixels <= 0) {
            return this;
        }

        // On API 35 and later, justified text uses a Builder without padding and with the simple
        // break strategy (0), while other text uses the StaticLayout constructor with padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            if (isJustified) {
                staticLayout = StaticLayout.Builder.obtain(getText(), 0, getText().length(), textPaint, getWidth())
                        .setAlignment(alignment)
                        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                        .setIncludePad(false)
                        .setBreakStrategy(0)
                        .setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD)
                        .build();
            } else {
                // Include-padding true adds the font's extra top and bottom space to the layout
                // height.
                staticLayout = new StaticLayout(getText(), textPaint, getWidth(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);
            }
        } else {
            // Before API 35 one Builder is used. Justification replaces the alignment call there,
            // so justified text keeps the Builder's default ALIGN_NORMAL.
            StaticLayout.Builder builder =
                    StaticLayout.Builder.obtain(getText(), 0, getText().length(), textPaint, getWidth());

            if (isJustified) {
                builder.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            } else {
                builder.setAlignment(alignment);
            }

            builder.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
            // Padding is included on this branch for both justified and non-justified text.
            builder.setIncludePad(true);
            StaticLayout staticLayout = builder.build();
            this.staticLayout = staticLayout;

        }


        return this;
    }

    /**
     * Stores the caps flag for the getter; this method changes nothing on the paint.
     */
    public void setAllCaps(boolean isAllCaps) {
        isCapsOn = isAllCaps;
    }

    /**
     * Stores opacity as a percentage and applies it to both paints. Integer math turns 60 into
     * alpha 153.
     */
    @Override
    public TextSticker setAlpha(int opacity) {
        mOpacity = opacity;
        textPaint.setAlpha(opacity * 255 / 100);//255 is max val
        // A fully transparent background stays at alpha 0, so raising the opacity cannot make it
        // appear.
        if (bgPaint.getColor() != Color.TRANSPARENT) {
            bgPaint.setAlpha(opacity * 255 / 100);//255 is max val
        } else {
            bgPaint.setAlpha(0);
        }
        mBgAlpha = opacity * 255 / 100;
        return this;
    }

    /**
     * Switches the background to solid mode, clears texture and gradient state, and rebuilds
     * bgPaint at once.
     */
    public TextSticker setBgColor(int bgColor) {
        this.BG_SHADER_TYPE = 1;
        this.mBgColor = bgColor;
        this.bgTextureImage = "";
        bgGradientColorList = null;
        onChangeTextBG();
        return this;
    }

    public TextSticker setBgImage(String imagePath) {

        // Puts the path into bgTextureImage (texture mode), keeps the previous bgTextureType
        // scale, and clears bgImage. A null or empty path switches the mode without rebuilding the
        // paint.
        this.BG_SHADER_TYPE = 3;
        if (imagePath != null && !imagePath.isEmpty()) {
            mBgColor = -2;
            bgGradientColorList = null;
            bgTextureImage = imagePath;
            bgImage = "";
            onChangeTextBG();

        }
        return this;
    }

    public TextSticker setBgImg(Bitmap b) {

        bgPaint.setColor(Color.WHITE);
        // Sets a clamped bitmap shader directly, without changing BG_SHADER_TYPE; the next
        // onChangeTextBG call replaces it.
        bgPaint.setShader(new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        return this;
    }

    /*-- BG opacity */
    public TextSticker setBgOpacity(int bgOpacity) {
        // Takes a raw alpha from 0 to 255, unlike the percentage used by setAlpha.
        bgPaint.setAlpha(bgOpacity);
        return this;
    }

    /**
     * Switches the background to a texture with its own scale code and rebuilds bgPaint. An empty
     * name only switches the mode.
     */
    public TextSticker setBgTexture(String textureName, int textureType) {
        BG_SHADER_TYPE = 3;
        if (textureName != null && !textureName.isEmpty()) {
            bgTextureImage = textureName;
            bgTextureType = textureType;
            mBgColor = -2;
            bgGradientColorList = null;
            bgImage = "";
            onChangeTextBG();
        }
        return this;
    }

    /**
     * Bold is simulated with the fake-bold paint flag rather than a bold typeface.
     */
    public TextSticker setBoldText(boolean bold) {
        isBold = bold;
        if (bold) {
            textPaint.setFlags(textPaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        } else if ((textPaint.getFlags() & Paint.FAKE_BOLD_TEXT_FLAG) == Paint.FAKE_BOLD_TEXT_FLAG) {
            // XOR runs only when the flag is set, so repeated false calls leave the other flags
            // untouched.
            textPaint.setFlags(textPaint.getFlags() ^ Paint.FAKE_BOLD_TEXT_FLAG);
        }
        return this;
    }

    /**
     * Changes measured width and height from the next measurement on.
     */
    public void setBorderPd(int borderPd) {
        this.borderPd = borderPd;
    }

    public void setBrand_address(boolean brand_address) {
        this.brand_address = brand_address;
    }

    public void setBrand_body_font(boolean brand_body_font) {
        this.brand_body_font = brand_body_font;
    }

    public void setBrand_company_name(boolean brand_company_name) {
        this.brand_company_name = brand_company_name;
    }

    public void setBrand_contact_person(boolean brand_contact_person) {
        this.brand_contact_person = brand_contact_person;
    }

    public void setBrand_email(boolean brand_email) {
        this.brand_email = brand_email;
    }

    public void setBrand_header_font(boolean brand_header_font) {
        this.brand_header_font = brand_header_font;
    }

    public void setBrand_phone(boolean brand_phone) {
        this.brand_phone = brand_phone;
    }

    public void setBrand_slogan(boolean brand_slogan) {
        this.brand_slogan = brand_slogan;
    }

    public void setBrand_subHeader_font(boolean brand_subHeader_font) {
        this.brand_subHeader_font = brand_subHeader_font;
    }

    public void setBrand_website(boolean brand_website) {
        this.brand_website = brand_website;
    }

    /**
     * Rebuilds the displayed text from originalText with bullets. It needs a built layout, a
     * bullet symbol and originalText, and returns early otherwise. It does not rebuild the layout,
     * so resizeText must follow.
     */
    public void setBullet_() {
        if (staticLayout == null || getSymbolBullet() == null || getSymbolBullet().isEmpty() || getOriginalText() == null)
            return;
        String text = getOriginalText();
        setText(addBulletsNo(text));

        int currentType = this.currentType;
        int selectedSymbol = EditorConstants.selectedPosition;
        // When currentType is 1 the curve is replayed, so curve_radius follows the new, longer
        // text.
        if (currentType == 1) {
            setTextCurve(mTextCurve);
        }
    }

    /**
     * Boxed parameter stored into an int field, so a null argument throws when unboxed.
     */
    public TextSticker setCurrentType(Integer current_type) {

        currentType = current_type;

        return this;
    }

    @Override
    public Sticker setDrawable(Drawable drawable, float newW, float newH) {
        this.drawable = drawable;
        // Sizes textRect explicitly, truncating to int. A non-zero size lets resizeText build the
        // layout.
        textRect.set(0, 0, (int) newW, (int) newH);
        return this;
    }

    @Override
   public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Sizes textRect from the measured width and height; with empty text these come from the
        // new drawable.
        textRect.set(0, 0, getWidth(), getHeight());
        return this;
    }

    /**
     * Switches the text fill to gradient mode and clears the texture. The array is stored by
     * reference, so later changes to it show up on the next draw.
     */
    public TextSticker setGradient(int[] gColorList, int gType, int isGradientLinerHorizontal, float angle, float radius, int freeGradient) {
        this.SHADER_TYPE = 1;
        textGradientColorList = gColorList;
        gradientType = gType;
        gradientAngle = angle;
        gradientRadius = radius;
        isTextGradientLinerHorizontal = isGradientLinerHorizontal;
        isGradientFree = freeGradient;
        // Neon takes the first gradient color as its glow color; other effects reset the solid
        // color to -2.
        if (getTextEffectType().equals("Neon")) {
            if (gColorList != null && gColorList.length > 0)
                mTextColor = textGradientColorList[0];
        } else {
            mTextColor = -2;
        }
        mTextureImage = "";

        return this;
    }

    @Override
    public TextSticker setISStickerLinkAdded(boolean linkAdded) {
        isLinkAdded = linkAdded;
        return this;
    }

    /**
     * Italic is applied only when a font path is set, by creating an italic or normal variant of
     * the base typeface. Without a font path only the flag is recorded.
     */
    public TextSticker setItalicText(boolean italic) {
        isItalic = italic;

        if (mFontPath != null && !mFontPath.isEmpty()) {
            if (italic) {
                textPaint.setTypeface(Typeface.create(textTypeface, Typeface.ITALIC));

            } else {
                textPaint.setTypeface(Typeface.create(textTypeface, Typeface.NORMAL));
            }
        }
        return this;
    }

    /**
     * Takes effect on the next resizeText; mAlignment is not changed.
     */
    public void setJustifyAlign(boolean justifyAlign) {
        isJustified = justifyAlign;
    }

    public TextSticker setLetterSpacing(float space) {
        // Paint letter spacing is in ems, so the user value is scaled by 0.02: 10 gives 0.2 em.
        textPaint.setLetterSpacing(space * 0.02f);
        mLetterSpacingAdd = space;

        // Wider or narrower text changes the curve radius and the auto-alignment pixels, so
        // whichever is active is replayed. A non-zero curve wins when both are set.
        if (autoAlignmentProgress > 0.0f && mTextCurve == 0.0f) {
            setTextAutoAlignment(autoAlignmentProgress);
        } else if (mTextCurve != 0.0f) {
            setTextCurve(mTextCurve);
        }
        return this;
    }

    /**
     * Stores spacing for the next resizeText; the multiplier is used as given and the extra
     * becomes 1 + sAdd px.
     */
    public TextSticker setLineSpacing(float sAdd, float sMul) {
        lineSpacingMultiplier = sMul;
        lineSpacingExtra = 1.0f + sAdd * 1.0f;
        mLineSpacingAdd = sAdd;
        return this;
    }

    public TextSticker setMaxTextSize(float textSize) {
        this.textSize = textSize;
        // Converts dp to px and rounds, so 20 dp at density 2.625 gives 52.5, then 53 px.
        float targetTextSizePixels = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, context.getResources().getDisplayMetrics()));
        textPaint.setTextSize(targetTextSizePixels);
        // Reading the size back from the paint keeps the field equal to what the paint actually
        // uses.
        maxTextSizePixels = textPaint.getTextSize();
        // Replays the curve or auto-alignment because the size changed the text width.
        if (autoAlignmentProgress > 0.0f && mTextCurve == 0.0f) {
           setTextAutoAlignment(autoAlignmentProgress);
        } else if (mTextCurve != 0.0f) {
            setTextCurve(mTextCurve);
        }
        return this;
    }

    /**
     * Resizes the text box to width x height (px): the text size scales by the width ratio, since a
     * text's size follows its font size, and the layout is rebuilt in the new box.
     */
    public TextSticker setStickerWidthAndHeight(float width, float height) {
        // Scales the text size by the ratio of new to old width: 200 to 300 px multiplies a 40 px
        // size to 60. The ratio is skipped when either width is 0.
        int oldWidth = getWidth();
        if (oldWidth > 0 && width > 0) {
            float scale = width / oldWidth;
            textPaint.setTextSize(textPaint.getTextSize() * scale);
            maxTextSizePixels = textPaint.getTextSize();
        }
        // Negative sizes are clamped to 0, which leaves resizeText unable to build a layout.
        textRect.set(0, 0, Math.max(0, (int) width), Math.max(0, (int) height));
        resizeText();
        return this;
    }

    /**
     * Redraws the text with its X/Y (3D) rotation after a change of size: the camera tilt is
     * computed about the current centre in draw, so the layout is rebuilt and the box refitted.
     */
    public void draw3DRotation() {
        // Resizes textRect to the current measured box and rebuilds the layout, so the tilt in
        // draw pivots on the new centre.
        textRect.set(0, 0, getWidth(), getHeight());
        resizeText();
    }

    /**
     * Takes a size in px directly. It does not update textSize or replay the curve or
     * auto-alignment.
     */
    public TextSticker setMaxTextSizeOld(float targetTextSizePixels) {
        textPaint.setTextSize(targetTextSizePixels);
        maxTextSizePixels = textPaint.getTextSize();
        return this;
    }

    /**
     * Stored for the getter only; no method in this class limits the size with it.
     */
    public TextSticker setMinTextSize(float minTextSizePixels) {
        this.minTextSizePixels = minTextSizePixels;
        return this;
    }

    /**
     * A non-zero progress enables a black shadow at offset 5, 5 with radius progress/10, so 40
     * gives 4. A progress of 0 changes nothing and leaves an existing shadow on.
     */
    public TextSticker setOldShadow(float progress, int color) {

        if (progress != 0) {
            float pr = (float) progress * 0.01f;
            float shadowRadius = (pr * 10);

            try {
                mShadowProgress = progress;
                mShadowColor = Color.BLACK;
                isShadowEnable = true;
                mShadowDx = 5;
                mShadowDy = 5;
                mShadowRadius = shadowRadius;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return this;
    }

    /**
     * Must be set before applyMaskFilter for the blur radius to be non-zero.
     */
    public void setOrgFontSize(float orgFontSize) {
        this.orgFontSize = orgFontSize;
    }

    /**
     * Text used by the exporters and by setBullet_ as the source for bullets.
     */
    public TextSticker setOriginalText(String orgText) {
        originalText = orgText;

        return this;
    }

    /**
     * Recomputes the curved segment size without drawing, using the same formulas as the curved
     * paths, so getHeight is current before the first draw. It does nothing for flat types and
     * needs non-null text.
     */
    public void setSegmentHeightWidth() {
        if (CURRANT_TEXT_TYPE == 1 || CURRANT_TEXT_TYPE == 2) {
            textPaint.getTextBounds(text, 0, text.length(), boundsForTextSize);

            // arc angle in degrees covered by the text on the curve
            double pr = (Math.round(boundsForTextSize.width() * 360) / (2 * curve_radius * Math.PI));
            // Half the arc angle in radians, giving the arc depth through the cosine and the half
            // chord through the sine.
            double rad = Math.toRadians(pr) / 2;
            double cos = Math.cos(rad);
            double mNaN = Math.sin(rad);

            double textHeight = boundsForTextSize.height();
            // Each degree past 180 adds textHeight / 180 px, so 270 degrees with 40 px text adds
            // 20.
            double extraH = (pr > 180) ? (pr - 180) * (textHeight / 180) : 0.0;

            double borderContentH = boundsForTextSize.height() + borderPd + extraH + borderPd;

            borderContentH += Math.round(strokeSizeByTextSize);

            // Arc depth r * (1 - cos) is added to the padded text height.
            sagment_height = borderContentH + (curve_radius * (1 - cos));
            // Base width grows by 2 * textHeight / 180 per degree up to 180 degrees and is twice
            // the text height beyond that.
            double v = (pr <= 180) ? (textHeight / 180) * 2 * pr : boundsForTextSize.height() * 2;
            if (pr < 180) {
                sagment_width = (v + (2 * borderPd)) + (2 * curve_radius * mNaN);
            } else {
                // From 180 degrees on, the diameter plus sin(π/2), which is 1, is added.
                double deg = Math.toRadians(180);
                double v1 = (Math.sin(deg / 2));

                sagment_width = (v + (2 * borderPd)) + (curve_radius * 2 + v1);
            }

        }
    }

    /**
     * Sets a full custom shadow and zeroes the legacy progress. It does not turn the shadow on;
     * setShadowEnable controls that.
     */
    public TextSticker setShadow(float dx, float dy, double radius, int color, int mShadowOpacity1) {

        try {
            mShadowColor = color;
            mShadowProgress = 0.f;
            // Shadow opacity as a percentage, later capped by the sticker opacity.
            mShadowOpacity = mShadowOpacity1;
            mShadowDx = dx;
            mShadowDy = dy;
            mShadowRadius = (float) radius;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return this;
    }

    /**
     * Radius in the same 60-px units as the offsets.
     */
    public void setShadowBlur(float progress) {
        try {
            mShadowRadius = progress;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public TextSticker setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;

        return this;
    }

    /**
     * Sets echo offsets and color directly, ignoring the nudge limits.
     */
    public TextSticker setShadowEcho(float dx,float dy,int color){

        try {
            mShadowDxEcho = dx;
            mShadowDyEcho = dy;
            mTextEffectColor = color;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return this;
    }

    @Override
    public void setShadowEnable(boolean shadowEnable) {
        isShadowEnable = shadowEnable;
    }

    /**
     * Sets glitch offsets and colors directly, ignoring the nudge limits.
     */
    public TextSticker setShadowGlitch(float dx,float dy,int colorOne,int colorTwo){
        try {
            mShadowDxGlitch = dx;
            mShadowDyGlitch = dy;
            mGlitchColorOne = colorOne;
            mGlitchColorTwo = colorTwo;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return this;
    }

    public void setShadowOpacity(int Opacity) {
        mShadowOpacity = Opacity;

    }

    // A text sticker: its styling, stroke, gradient, blend, curve and alignment settings, and the
// conversion to a saved text JSON.
    public TextSticker setShadowSplice(float DX, float DY, int color,int opacity) {
        // Sets splice offsets and color directly. The opacity argument is stored as
        // textEffectThickness, and drawing uses a preset ViewDefaults opacity for the copy.
        try {
            mShadowDxSplice = DX;
            mShadowDySplice = DY;
            mTextEffectColor = color;
            textEffectThickness = opacity;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Percentage used by Lift and by the Neon color blend; 0 disables Lift.
     */
    public void setTextEffectIntensity(int textEffectIntensity) {
        this.textEffectIntensity = textEffectIntensity;
    }

    public void setTextEffectThickness(int value) {
        this.textEffectThickness = value;
    }

    /**
     * The name must match the effect strings exactly and must not be null.
     */
    public void setTextEffectType(String effectType) {
        this.textEffectType = effectType;
    }

    public void setTextEffectColor(int color) {
        this.mTextEffectColor = color;
    }

    public void setTextEffectColorOne(int color) {
        this.mGlitchColorOne = color;
    }

    public void setTextEffectColorTwo(int color) {
        this.mGlitchColorTwo = color;
    }

    @Override
    public TextSticker setStickerLink(StickerLink stickerLink) {
        this.linkJson = stickerLink;
        return this;

    }

    /**
     * Replaces the typeface outright, dropping any italic variant. It does not replay the curve or
     * auto-alignment.
     */
    public TextSticker setTypeface(String fontName, Typeface typeface) {
        textTypeface = typeface;
        textPaint.setTypeface(textTypeface);
        mFontPath = fontName;
        return this;
    }

    /**
     * Underline is a paint flag, so it follows the text in layout and curved drawing.
     */
    public TextSticker setUnderline(boolean isUnderline) {
        textPaint.setUnderlineText(isUnderline);
        this.isUnderline = isUnderline;
        return this;
    }

    public TextSticker setStrikeText(boolean isStrike) {
        this.isStrike = isStrike;
        if (isStrike) {
            textPaint.setFlags(textPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // 16 is the value of STRIKE_THRU_TEXT_FLAG, so this confirms the flag is set before
            // XOR removes it.
            if ((textPaint.getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == 16)
                textPaint.setFlags(textPaint.getFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return this;
    }

    /**
     * Only stores the string. resizeText, and for curves setTextCurve, must follow before the
     * change is laid out and measured.
     */
    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Keeps italic when the current paint typeface is italic, then replays the curve or
     * auto-alignment, since a new font changes widths.
     */
    public TextSticker setTypeface(int typeFacePos, String fontPath, Typeface typeface) {

        textTypeface = typeface;
        if (textPaint.getTypeface() != null && textPaint.getTypeface().isItalic()) {
            textPaint.setTypeface(Typeface.create(textTypeface, Typeface.ITALIC));
        } else {
            textPaint.setTypeface(typeface);
        }

        mTypeFacePos = typeFacePos;
        mFontPath = fontPath;
        if (autoAlignmentProgress > 0 && mTextCurve == 0) {
            setTextAutoAlignment(autoAlignmentProgress);
        } else if (mTextCurve != 0) {
            setTextCurve(mTextCurve);
        }

        return this;
    }

    /**
     * Sets only the layout alignment; mAlignment and justification are left as they are.
     */
    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public void setTextAlign(int alignment) {
        try {
            // Every call first clears justification and returns to ALIGN_NORMAL, so codes other
            // than 2, 3 and 4, such as 1, give normal alignment. The change shows after
            // resizeText.
            isJustified = false;
            this.mAlignment = alignment;
            this.alignment = Layout.Alignment.ALIGN_NORMAL;
            mAlign = mAlignment;
            // 2 = center, 3 = right, 4 = justified
            if (mAlignment == 2) {
                this.alignment = Layout.Alignment.ALIGN_CENTER;
            } else if (mAlignment == 3) {
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else if (mAlignment == 4) {
                isJustified = true;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the background to gradient mode, clears solid color and textures, and rebuilds
     * bgPaint. The array is stored by reference.
     */
    public TextSticker setTextBgGradient(int[] colorList, int gradientType, int isLinerHorizontal, float gradientAngle, float gradientRadius, int isGradientFree) {
        BG_SHADER_TYPE = 2;
        this.bgGradientType = gradientType;
        this.bgGradientColorList = colorList;
        this.isBgGradientLinerHorizontal = isLinerHorizontal;
        this.bgGradientRadius = gradientRadius;
        this.bgGradientAngle = gradientAngle;
        this.isBgGradientFree = isGradientFree;
        mBgColor = -2;
        bgTextureImage = "";
        bgImage = "";
        onChangeTextBG();
        return this;
    }

    /**
     * Chooses the drawing type from the sign and derives curve_radius so the single-line advance
     * spans |textCurve| degrees: radius = width / radians. 300 px of text at 90 gives 300 / 1.5708
     * ≈ 191 px, and at 180 about 95.5. Zero selects type 3 and keeps the old radius. A non-zero
     * curve needs non-null text.
     */
    public TextSticker setTextCurve(float textCurve) {

        this.mTextCurve = textCurve;

        if (textCurve > 0) {
            CURRANT_TEXT_TYPE = 1;
        } else if (textCurve < 0) {

            CURRANT_TEXT_TYPE = 2;
            textCurve = Math.abs(textCurve);
        } else {
            CURRANT_TEXT_TYPE = 3;
        }
        // Converts the unsigned curve to radians, so 90 becomes about 1.5708.
        float angle = (float) (textCurve * (Math.PI / 180));

        if (angle != 0.0f) {
            // Multi-line text is measured as one line with breaks turned into spaces, matching
            // measureTextWidth2.
            if (!hasNewLine(getText())) {
                text_width = Math.round(textPaint.measureText(getText()));
            } else {
                String singleLine = getText();
                singleLine = String.copyValueOf(singleLine.toCharArray());
                singleLine = singleLine.replace("\n", " ");
                text_width = Math.round(textPaint.measureText(singleLine));
            }
            curve_radius = text_width / angle;
        }
        return this;
    }

    /**
     * Only 1, 2 and 3 are accepted; any other value leaves the style unchanged.
     */
    public void setTextStyle(int style) {
        switch (style) {
            case 1:
                CURRANT_TEXT_STYLE = 1;
                break;
            case 2:
                CURRANT_TEXT_STYLE = 2;
                break;
            case 3:
                CURRANT_TEXT_STYLE = 3;
                break;
        }
    }

    /**
     * Switches to solid fill and clears the texture and gradient, so exports write this color
     * alone.
     */
    public TextSticker setTextColor(int textColor) {
        SHADER_TYPE = 0;
        mTextColor = textColor;
        mTextureImage = "";
        textGradientColorList = null;
        return this;
    }

    /**
     * Turns a percentage into pixels removed from the natural width, kept in mTextProgress for
     * measureTextWidth; 25 on a 400 px line gives 100. It always forces type 3, so a curve stops
     * drawing. For empty text nothing else changes.
     */
    public TextSticker setTextAutoAlignment(float textProgress) {

        CURRANT_TEXT_TYPE = 3;
        if (getText() != null && !getText().isEmpty()) {
            float alignProgress = 0;
            if (hasNewLine(getText())) {
                alignProgress = measureMaxLineWidth();
                MAX_MULTILINE_TX_WIDTH = alignProgress;
            } else {
                alignProgress = Math.abs(Math.round(textPaint.measureText(getText())));
            }
            // Width per percent times the percentage: 400 / 100 * 25 = 100.
            float progress = (alignProgress / MAX_PROGRESS) * (float) textProgress;
            // Zero or negative input stores 0 pixels but still records the percentage as given.
            if (textProgress > 0) {

                this.mTextProgress = progress;
            } else {
                this.mTextProgress = 0.0f;
            }

            this.autoAlignmentProgress = textProgress;
        }

        return this;
    }

    public TextSticker setStrokeOpacity(int opacity) {
        this.mStrokeAlpha = opacity;
        return this;
    }

    public TextSticker setStrokeLine(int line) {
        this.STROKE_TYPE = 1;
        return this;
    }

    public TextSticker setStrokeDash(int dash) {
        this.STROKE_TYPE = 2;
        return this;
    }

    public TextSticker setStrokeDot(int dot) {
        this.STROKE_TYPE = 3;
        return this;
    }

    public TextSticker setStrokeTriangle(int triangle) {
        this.STROKE_TYPE = 4;
        return this;
    }

    public void setStrokeEnable(boolean isStrokeEnable) {

        this.isStrokeEnable = isStrokeEnable;

    }

    public TextSticker setStrokeColor(int color) {

        this.mStrokeColor = color;
        return this;
    }

    /**
     * Accepts any code; values outside 1 to 4 draw no outline while isStrokeEnable stays true.
     */
    public TextSticker setStrokeStyle(int style) {
        this.STROKE_TYPE = style;
        return this;
    }

    /**
     * Stored as given. Drawing scales it by text size, except for the triangle stroke.
     */
    public TextSticker setStrokeSize(float progress) {
        this.mStrokeSize = progress;
        return this;
    }

    /**
     * Switches to texture fill for a non-empty name, keeping its scale code and clearing the
     * gradient. An empty or null name changes nothing.
     */
    public TextSticker setTexture(String texture, int textureType) {
        if (texture != null && !texture.isEmpty()) {

            SHADER_TYPE = 2;
            this.mTextureImage = texture;
            this.textureType = textureType;
            // Neon takes the texture's dominant color as its glow color; other effects reset the
            // solid color to -2.
            if (getTextEffectType().equals("Neon") && mTextureImage != null && !mTextureImage.isEmpty()) {
                String filePath = mTextureImage;
                mTextColor = AppUtils2.getDominantColor(context, filePath);
            } else {
                mTextColor = -2;
            }
            textGradientColorList = null;

        }
        return this;
    }

    /**
     * Applies the sticker's blend filter name to both paints. On API 29 and later BlendMode is
     * used, with Normal going through CompatHelper. Earlier versions use PorterDuff xfermodes,
     * where only Screen, Overlay, Multiply, Lighten and Darken have equivalents and other names
     * fall back to SRC. A null or empty filter clears the xfermode.
     */
    public void setTextBlend() {
        if (textPaint != null) {
            if (getStickerBlendFilter() != null && !getStickerBlendFilter().isEmpty()) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (getStickerBlendFilter().equals("Normal")) {
                        CompatHelper.resetTextBlendMode(textPaint);
                    } else {
                        textPaint.setBlendMode(parseBlendMode(getStickerBlendFilter()));
                    }

                } else {
                    if (getStickerBlendFilter().equals("Normal")) {
                        textPaint.setXfermode(null);
                    } else {
                        PorterDuff.Mode pmode = PorterDuff.Mode.SRC;
                        switch (getStickerBlendFilter()) {
                            case "Normal":
                                pmode = PorterDuff.Mode.SRC;
                                break;
                            case "Screen":
                                pmode = PorterDuff.Mode.SCREEN;
                                break;
                            case "Overlay":
                                pmode = PorterDuff.Mode.OVERLAY;
                                break;
                            case "Multiply":
                                pmode = PorterDuff.Mode.MULTIPLY;
                                break;
                            case "Lighten":
                                pmode = PorterDuff.Mode.LIGHTEN;
                                break;
                            case "Darken":
                                pmode = PorterDuff.Mode.DARKEN;
                                break;
                            default:
                                pmode = PorterDuff.Mode.SRC;
                                break;
                        }
                        textPaint.setXfermode(new PorterDuffXfermode(pmode));
                    }
                }
            } else {
                textPaint.setXfermode(null);
            }

        }
        // Background paint gets the same blend handling, so text and background blend alike.
        if (bgPaint != null) {
            if (getStickerBlendFilter() != null && !getStickerBlendFilter().isEmpty()) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (getStickerBlendFilter().equals("Normal")) {
                        CompatHelper.resetBlendMode(bgPaint);
                    } else
                        bgPaint.setBlendMode(parseBlendMode(getStickerBlendFilter()));

                } else {

                    if (getStickerBlendFilter().equals("Normal")) {
                        bgPaint.setXfermode(null);
                    } else {
                        PorterDuff.Mode pmode = PorterDuff.Mode.SRC;
                        switch (getStickerBlendFilter()) {
                            case "Normal":
                                pmode = PorterDuff.Mode.SRC;
                                break;
                            case "Screen":
                                pmode = PorterDuff.Mode.SCREEN;
                                break;
                            case "Overlay":
                                pmode = PorterDuff.Mode.OVERLAY;
                                break;
                            case "Multiply":
                                pmode = PorterDuff.Mode.MULTIPLY;
                                break;
                            case "Lighten":
                                pmode = PorterDuff.Mode.LIGHTEN;
                                break;
                            case "Darken":
                                pmode = PorterDuff.Mode.DARKEN;
                                break;
                            default:
                                pmode = PorterDuff.Mode.SRC;
                                break;
                        }
                        bgPaint.setXfermode(new PorterDuffXfermode(pmode));
                    }

                }
            } else {
                bgPaint.setXfermode(null);
            }
        }
    }

    /**
     * Replays whichever width-dependent mode is active, with the curve winning when non-zero.
     */
    public TextSticker setTextWithAutoAlignMent() {
        if (autoAlignmentProgress > 0 && mTextCurve == 0) {
            setTextAutoAlignment(autoAlignmentProgress);
        } else if (mTextCurve != 0) {
            setTextCurve(mTextCurve);
        }
        return this;
    }

    public TextSticker setUpdatedTextSize(boolean updatedTextSize) {
        isUpdatedTextSize =updatedTextSize;
        return this;
    }

    /**
     * Puts a fixed black-to-green mirrored gradient over one sticker height straight on textPaint.
     * The next drawTextEffect(Canvas) replaces textPaint's shader.
     */
    public TextSticker setTexture() {
        Shader shader = new LinearGradient(0, 0, 0, getHeight(), Color.BLACK, Color.GREEN, Shader.TileMode.MIRROR);
        textPaint.setShader(shader);
        return this;
    }

    /**
     * Restores the paint size from the stored dp size after hideSticker and replays the curve or
     * auto-alignment.
     */
    public TextSticker showSticker() {
        setMaxTextSize(getTextSize());
        return this;
    }

    /**
     * Builds a TextJson that takes geometry, text, size, opacity, spacing and curve from this
     * sticker. Font, color, style, texture, background, shadow, stroke, bold, italic, strike and
     * mask come from oldTextJson, whose stroke must be non-null. Gradients are copied with colors,
     * type and orientation only, without angle, radius or free flag.
     */
    public TextJson toTextEffectJson(TextJson oldTextJson) {
        TextJson textJson = new TextJson();
        textJson.setText(originalText);
        textJson.setSize(getTextSize());
        textJson.setStickerIndex(getIndex());
        textJson.setTextAlign(getAlignment());
        textJson.setFontName(oldTextJson.getFontName());
        textJson.setOpacity((int) getOpacity());
        double angle = getCurrentAngle();
        textJson.setAngle(!Double.isNaN(angle) ? angle : 0);
        double xAngle = getXrotate();
        textJson.setxAngle(!Double.isNaN(angle) ? xAngle : 0);
        double yAngle = getYrotate();
        textJson.setyAngle(!Double.isNaN(angle) ? yAngle : 0);
        textJson.setLine_spacing(getLineSpacing());
        textJson.setLatter_spacing(getLetterSpacing());
        textJson.setShadowColor(AppUtils2.toHexColor(getShadowColor()));
        // Shadow distance is written as 0 here.
        textJson.setShadowDistance(0f);
        textJson.setUnderline(getUnderline());
        textJson.setTextStyle(oldTextJson.getTextStyle());
        textJson.setColor(oldTextJson.getColor());

        if (oldTextJson.getTextOBGradientColor() != null && oldTextJson.getTextOBGradientColor().getColorList() != null &&
                oldTextJson.getTextOBGradientColor().getColorList().length > 0) {
            GradientColor newTextGradient = new GradientColor();
            newTextGradient.setColorList(oldTextJson.getTextOBGradientColor().getColorList());
            newTextGradient.setGradientType(oldTextJson.getTextOBGradientColor().getGradientType());
            newTextGradient.setLinerHorizontal(oldTextJson.getTextOBGradientColor().isLinerHorizontal());
            textJson.setTextOBGradientColor(newTextGradient);
        }

        // The texture path comes from the old record, but the scale code is this sticker's current
        // one.
        textJson.setTextureImage(oldTextJson.getTextureImage());
        textJson.setTextureValue(textureType);
        textJson.setBgColor(oldTextJson.getBgColor());

        // The background gradient needs a non-null color list once the gradient object exists.
        if (oldTextJson.getTextBgOBGradientColor() != null && oldTextJson.getTextBgOBGradientColor().getColorList().length > 0) {
            GradientColor newTextBGGradient = new GradientColor();
            newTextBGGradient.setColorList(oldTextJson.getTextBgOBGradientColor().getColorList());
            newTextBGGradient.setGradientType(oldTextJson.getTextBgOBGradientColor().getGradientType());
            newTextBGGradient.setLinerHorizontal(oldTextJson.getTextBgOBGradientColor().isLinerHorizontal());
            textJson.setTextBgOBGradientColor(newTextBGGradient);
        }

        textJson.setBgImage(oldTextJson.getBgImage());
        textJson.setBgTextureImage(oldTextJson.getBgTextureImage());
        textJson.setBgTextureValue(bgTextureType);
        textJson.setShadowEnable(oldTextJson.isShadowEnable());
        textJson.setShadowWidth(oldTextJson.getShadowWidth());
        textJson.setShadowHeight(oldTextJson.getShadowHeight());
        textJson.setShadowRadius(oldTextJson.getShadowRadius());
        textJson.setShadowOpacity(oldTextJson.getShadowOpacity());
        textJson.setShadowColor(oldTextJson.getShadowColor());

        TextStroke textStroke = new TextStroke();
        textStroke.setIsStrokeEnable(oldTextJson.getTextStroke().getIsStrokeEnable());
        textStroke.setStrokeColor(oldTextJson.getTextStroke().getStrokeColor());
        textStroke.setStrokeDash(oldTextJson.getTextStroke().getStrokeDash());
        textStroke.setStrokeDots(oldTextJson.getTextStroke().getStrokeDots());
        textStroke.setStrokeLine(oldTextJson.getTextStroke().getStrokeLine());
        textStroke.setStrokeTriangle(oldTextJson.getTextStroke().getStrokeTriangle());
        textStroke.setStrokeWidth(oldTextJson.getTextStroke().getStrokeWidth());
        textStroke.setStrokeOpacity(oldTextJson.getTextStroke().getStrokeOpacity());
        textJson.setTextStroke(textStroke);

        textJson.setIsTextBold(oldTextJson.getIsTextBold());
        textJson.setIsTextItalic(oldTextJson.getIsTextItalic());
        textJson.setIsTextStrike(oldTextJson.getIsTextStrike());
        textJson.setTextMask(oldTextJson.getTextMask());
        // Curve, auto-alignment, type, mask image, blend, flip and bullet always come from the
        // live sticker.
        textJson.setCurve(getTextCurve());
        textJson.setAutoAlignment(getTextAutoAlignment());
        textJson.setCurrentType(getCurrentType());
        textJson.setMaskImage(getMaskImage());
        textJson.setBlendFilter(getStickerBlendFilter());
        textJson.setFlipHorizontal(isFlippedHorizontally());
        textJson.setFlipVertical(isFlippedVertically());
        textJson.setBullet(getSymbolBullet());
        textJson.setUpdatedTextSize(true);

        if (getTextColorStart() != null && !getTextColorStart().isEmpty()) {
            textJson.setStartTextColor(AppUtils2.normalizeColorCode(getTextColorStart()));
        }

        if (getTextStartFontPath() != null && !getTextStartFontPath().isEmpty()) {
            textJson.setStartFontPath(getTextStartFontPath());
        }

        textJson.setStickerVisible(isStickerVisible());
        textJson.setStickerLock(isStickerLock());
        textJson.setReEdited(true);
        // Matrix values come from the live sticker, so position and rotation follow the current
        // editing state.
        float[] matrixValues = new float[9];
        getMatrix().getValues(matrixValues);
        textJson.setValues(matrixValues);

        //set brand values
        textJson.setBrand_company_name(getBrand_company_name());
        textJson.setBrand_slogan(getBrand_slogan());
        textJson.setBrand_website(getBrand_website());
        textJson.setBrand_email(getBrand_email());
        textJson.setBrand_phone(getBrand_phone());
        textJson.setBrand_address(getBrand_address());
        textJson.setBrand_contact_person(getBrand_contact_person());
        textJson.setBrand_header_font(isBrand_header_font());
        textJson.setBrand_subHeader_font(isBrand_subHeader_font());
        textJson.setBrand_body_font(isBrand_body_font());

        textJson.setLinkAdded(isStickerLinkAdded());
        textJson.setLinkJson(getStickerLink());

        return textJson;
    }

    /**
     * Exports the current state with the given text instead of originalText. A missing solid color
     * is written as toHexColor(-1). The background gradient needs a non-empty list, the triangle
     * stroke has its own flag, and the stroke color is written only while the shared shapeName is
     * None.
     */
    public TextJson toTextJson(String text) {
        TextJson textJson = new TextJson();

        textJson.setText(text);
        textJson.setSize(getTextSize());
        textJson.setStickerIndex(getIndex());
        textJson.setTextAlign(getAlignment());
        textJson.setFontName(getFontPath());
        textJson.setOpacity((int)getOpacity());

        textJson.setShadowColor(AppUtils2.toHexColor(getShadowColor()));

        textJson.setLine_spacing(getLineSpacing());
        textJson.setLatter_spacing(getLetterSpacing());
        textJson.setStickerVisible(isStickerVisible());
        textJson.setStickerLock(isStickerLock());
        textJson.setShadowDistance(getShadowProgress());
        textJson.setUnderline(getUnderline());
        textJson.setTextStyle(getTextStyle());
        double angle = getCurrentAngle();
        textJson.setAngle(!Double.isNaN(angle) ? angle : 0);
        double xRotate = getXrotate();
        textJson.setxAngle(Double.isNaN(angle) ? 0 : xRotate);
        double yRotate = getYrotate();
        textJson.setyAngle(!Double.isNaN(angle) ? yRotate : 0);

        // With no solid color, -1 is passed to toHexColor so the record always carries a color
        // string.
        if (getTextColor() != -2) {
            textJson.setColor(AppUtils2.toHexColor(getTextColor()));
        } else {
            textJson.setColor(AppUtils2.toHexColor(-1));
        }

        if (textGradientColorList != null && textGradientColorList.length > 0) {
            GradientColor textOBGradientColor = new GradientColor();
            textOBGradientColor.setColorList(AppUtils2.colorArrayToStrings(textGradientColorList));
            textOBGradientColor.setGradientType(gradientType);
            textOBGradientColor.setLinerHorizontal(isTextGradientLinerHorizontal);
            textOBGradientColor.setGradientRadius(gradientRadius);
            textOBGradientColor.setAngle(gradientAngle);
            textOBGradientColor.setIsFree(isGradientFree);
            textJson.setTextOBGradientColor(textOBGradientColor);
        }

        if (mTextureImage != null && !mTextureImage.isEmpty()) {
            textJson.setTextureImage(mTextureImage);
            textJson.setTextureValue(textureType);
        }

        // -2 means no solid background, so nothing is written.
        if (mBgColor != -2) {
            textJson.setBgColor(AppUtils2.toHexColor(mBgColor));
        }

        if (bgGradientColorList != null && bgGradientColorList.length > 0) {
            GradientColor bgOBGradientColor = new GradientColor();
            bgOBGradientColor.setColorList(AppUtils2.colorArrayToStrings(bgGradientColorList));
            bgOBGradientColor.setGradientType(bgGradientType);
            bgOBGradientColor.setLinerHorizontal(isBgGradientLinerHorizontal);
            bgOBGradientColor.setGradientRadius(bgGradientRadius);
            bgOBGradientColor.setAngle(bgGradientAngle);
            bgOBGradientColor.setIsFree(isBgGradientFree);
            textJson.setTextBgOBGradientColor(bgOBGradientColor);
        }

        if (bgImage != null && !bgImage.isEmpty()) {
            textJson.setBgImage(bgImage);
        }

        if (bgTextureImage != null && !bgTextureImage.isEmpty()) {
            textJson.setBgTextureImage(bgTextureImage);
            textJson.setBgTextureValue(bgTextureType);
        }

        if (isShadowEnable) {
            textJson.setShadowEnable(1);
        } else {
            textJson.setShadowEnable(0);
        }

        // Shadow values are written in 60-px units.
        textJson.setShadowWidth(mShadowDx);
        textJson.setShadowHeight(mShadowDy);
        textJson.setShadowRadius((double) mShadowRadius);
        textJson.setShadowOpacity(mShadowOpacity);
        textJson.setShadowColor(AppUtils2.toHexColor(mShadowColor));

        TextStroke textStroke = new TextStroke();

        if (isStrokeEnable) {
            textStroke.setIsStrokeEnable(1);
        } else {
            textStroke.setIsStrokeEnable(0);
        }

        // the stroke color is only written while the shared selection is "None"
        String shapeName = ViewDefaults.shapeName;
        if (shapeName != null && shapeName.equals("None")) {
            textStroke.setStrokeColor(AppUtils2.toHexColor(mStrokeColor));
        }

        textStroke.setStrokeOpacity(mStrokeAlpha);

        // All four stroke kinds set their matching flag.
        switch (STROKE_TYPE) {
            case 1:
                textStroke.setStrokeLine(1);
                break;
            case 2:
                textStroke.setStrokeDash(1);
                break;
            case 3:
                textStroke.setStrokeDots(1);
                break;
            case 4:
                textStroke.setStrokeTriangle(1);
                break;
        }
        textStroke.setStrokeWidth(mStrokeSize);
        textJson.setTextStroke(textStroke);

        TextEffect textEffect = new TextEffect();

        textEffect.setTextEffectType(textEffectType);
        textEffect.setTextEffectIntensity(textEffectIntensity);
        textEffect.setTextEffectThickness(textEffectThickness);

        // Only the active effect's offset pair is written.
        if(textEffectType.equals("Splice")){
            textEffect.setTextEffectDirectionX(mShadowDxSplice);
            textEffect.setTextEffectDirectionY(mShadowDySplice);
        }else if(textEffectType.equals("Echo")){
            textEffect.setTextEffectDirectionX(mShadowDxEcho);
            textEffect.setTextEffectDirectionY(mShadowDyEcho);

        }else if(textEffectType.equals("Glitch")){

            textEffect.setTextEffectDirectionX(mShadowDxGlitch);
            textEffect.setTextEffectDirectionY(mShadowDyGlitch);
        }

        textEffect.setTextEffectColor(AppUtils2.toHexColor(mTextEffectColor));
        textEffect.setGlitchColorOne(AppUtils2.toHexColor(mGlitchColorOne));
        textEffect.setGlitchColorTwo(AppUtils2.toHexColor(mGlitchColorTwo));

        textJson.setTextEffect(textEffect);

        // maskType 0 attaches no MaskData.
        if (maskType != 0) {
            MaskData maskData = new MaskData();
            maskData.setIsMaskEnable(1);
            switch (maskType) {
                case 1:
                    maskData.setIsNormal(1);
                    break;
                case 2:
                    maskData.setIsInner(1);
                    break;
                case 3:
                    maskData.setIsOuter(1);
                    break;
            }
            textJson.setTextMask(maskData);
        }

        textJson.setFlipHorizontal(isFlippedHorizontally());
        textJson.setFlipVertical(isFlippedVertically());

        if (isBold) {
            textJson.setIsTextBold(1);
        } else {
            textJson.setIsTextBold(0);
        }

        if (isItalic) {
            textJson.setIsTextItalic(1);
        } else {
            textJson.setIsTextItalic(0);
        }

        if (isStrike) {
            textJson.setIsTextStrike(1);
        } else {
            textJson.setIsTextStrike(0);
        }

        textJson.setCurve(getTextCurve());
        textJson.setAutoAlignment(getTextAutoAlignment());
        textJson.setCurrentType(getCurrentType());
        textJson.setMaskImage(getMaskImage());
        textJson.setBlendFilter(getStickerBlendFilter());
        textJson.setBullet(getSymbolBullet());
        // Every exporter marks the size as already updated.
        textJson.setUpdatedTextSize(true);

        if(getTextColorStart() != null && !getTextColorStart().isEmpty()) {
            textJson.setStartTextColor(AppUtils2.normalizeColorCode(getTextColorStart()));
        }

        if(getTextStartFontPath() != null && !getTextStartFontPath().isEmpty()) {
            textJson.setStartFontPath(getTextStartFontPath());
        }
        textJson.setBrand_company_name(getBrand_company_name());
        textJson.setBrand_slogan(getBrand_slogan());
        textJson.setBrand_website(getBrand_website());
        textJson.setBrand_email(getBrand_email());
        textJson.setBrand_phone(getBrand_phone());
        textJson.setBrand_address(getBrand_address());
        textJson.setBrand_contact_person(getBrand_contact_person());
        textJson.setBrand_header_font(isBrand_header_font());
        textJson.setBrand_subHeader_font(isBrand_subHeader_font());
        textJson.setBrand_body_font(isBrand_body_font());
        textJson.setLinkAdded(isStickerLinkAdded());
        textJson.setLinkJson(getStickerLink());
        return textJson;
    }

    /**
     * Exports the current style but takes shadow and stroke from the given textJson, whose stroke
     * must be non-null. Both text and background gradients are written with colors, type, radius,
     * angle and orientation, without the free flag.
     */
    public TextJson toTextShadowEffectJson(TextJson textJson) {
        TextJson tempTextJson = new TextJson();

        tempTextJson.setText(originalText);
        tempTextJson.setSize(getTextSize());
        tempTextJson.setStickerIndex(getIndex());
        tempTextJson.setTextAlign(getAlignment());
        tempTextJson.setFontName(getFontPath());
        tempTextJson.setOpacity((int) getOpacity());

        double angle = getCurrentAngle();
        tempTextJson.setAngle(!Double.isNaN(angle) ? angle : 0);
        double xRotate = getXrotate();
        tempTextJson.setxAngle(Double.isNaN(angle) ? 0 : xRotate);
        double yRotate = getYrotate();
        tempTextJson.setyAngle(!Double.isNaN(angle) ? yRotate : 0);

        tempTextJson.setLine_spacing(getLineSpacing());
        tempTextJson.setLatter_spacing(getLetterSpacing());
        tempTextJson.setShadowDistance(0f);
        tempTextJson.setUnderline(getUnderline());
        tempTextJson.setTextStyle(getTextStyle());

        // With no solid color, -1 goes through toHexColor; a result equal to
        // AppConstants3.DEFAULT_COLOR_CODE is then replaced by ViewDefaults.shadowDefaultColor.
        if (getTextColor() != -2) {
            tempTextJson.setColor(AppUtils2.toHexColor(getTextColor()));
        } else {
            tempTextJson.setColor(AppUtils2.toHexColor(-1));
        }
        if(tempTextJson.getColor().equals(AppConstants3.DEFAULT_COLOR_CODE)) {
            tempTextJson.setColor(AppUtils2.toHexColor(ViewDefaults.shadowDefaultColor));
        }

        // The gradient is written whenever the array exists, even if it is empty.
        if (getTextGradientColor() != null) {
            GradientColor textOBGradientColor = new GradientColor();
            textOBGradientColor.setColorList(AppUtils2.colorArrayToStrings(getTextGradientColor()));
            textOBGradientColor.setGradientType(getTextGradientType());
            textOBGradientColor.setGradientRadius(getTextGradientRadius());
            textOBGradientColor.setAngle(getTextGradientAngle());
            textOBGradientColor.setLinerHorizontal(getTextGradientLinerHorizontal());
            tempTextJson.setTextOBGradientColor(textOBGradientColor);
        }

        // The texture strings start as "" and are never set to null in this class, so isEmpty can
        // be called without a null check.
        if (!getTextTexture().isEmpty()) {
            tempTextJson.setTextureImage(getTextTexture());
            tempTextJson.setTextureValue(textureType);
        }

        if (mBgColor != -2) {
            tempTextJson.setBgColor(AppUtils2.toHexColor(mBgColor));
        }

        if (getTextBgGradientColor() != null && getTextBgGradientColor().length > 0) {
            GradientColor textBgOBGradientColor = new GradientColor();
            textBgOBGradientColor.setColorList(AppUtils2.colorArrayToStrings(getTextBgGradientColor()));
            textBgOBGradientColor.setGradientType(getTextBgGradientType());
            textBgOBGradientColor.setGradientRadius(getTextBgGradientRadius());
            textBgOBGradientColor.setAngle(getTextBgGradientAngle());
            textBgOBGradientColor.setLinerHorizontal(getTextBgGradientLinerHorizontal());
            tempTextJson.setTextBgOBGradientColor(textBgOBGradientColor);
        }

        if (!getBgImage().isEmpty()) {
            tempTextJson.setBgImage(getBgImage());
        }

        if (!getBgTextureImage().isEmpty()) {
            tempTextJson.setBgTextureImage(getBgTextureImage());
            tempTextJson.setBgTextureValue(bgTextureType);
        }

        if(getTextColorStart() != null && !getTextColorStart().isEmpty()) {
            tempTextJson.setStartTextColor(AppUtils2.normalizeColorCode(getTextColorStart()));
        }

        if(getTextStartFontPath() != null && !getTextStartFontPath().isEmpty()) {
            tempTextJson.setStartFontPath(getTextStartFontPath());
        }

        // Shadow settings are copied from the passed record, not from this sticker.
        tempTextJson.setShadowEnable(textJson.isShadowEnable());
        tempTextJson.setShadowWidth(textJson.getShadowWidth());
        tempTextJson.setShadowHeight(textJson.getShadowHeight());
        tempTextJson.setShadowRadius(textJson.getShadowRadius());
        tempTextJson.setShadowOpacity(textJson.getShadowOpacity());

        tempTextJson.setShadowColor(textJson.getShadowColor());

        TextStroke textStroke = new TextStroke();
        textStroke.setIsStrokeEnable(textJson.getTextStroke().getIsStrokeEnable());
        textStroke.setStrokeColor(textJson.getTextStroke().getStrokeColor());
        textStroke.setStrokeDash(textJson.getTextStroke().getStrokeDash());
        textStroke.setStrokeDots(textJson.getTextStroke().getStrokeDots());
        textStroke.setStrokeLine(textJson.getTextStroke().getStrokeLine());
        textStroke.setStrokeTriangle(textJson.getTextStroke().getStrokeTriangle());
        textStroke.setStrokeWidth(textJson.getTextStroke().getStrokeWidth());
        textStroke.setStrokeOpacity(textJson.getTextStroke().getStrokeOpacity());
        tempTextJson.setTextStroke(textStroke);

        // Bold, italic and strike come from this sticker as 1 or 0.
        tempTextJson.setIsTextBold(isBold ? 1 : 0);
        tempTextJson.setIsTextItalic(isItalic ? 1 : 0);
        tempTextJson.setIsTextStrike(isStrike ? 1 : 0);

        if (maskType != 0) {
            MaskData maskData = new MaskData();
            maskData.setIsMaskEnable(1);
            switch (maskType) {
                case 1:
                    maskData.setIsNormal(1);
                    break;
                case 2:
                    maskData.setIsInner(1);
                    break;
                case 3:
                    maskData.setIsOuter(1);
                    break;
            }
            tempTextJson.setTextMask(maskData);
        }
        tempTextJson.setCurve(getTextCurve());
        tempTextJson.setAutoAlignment(getTextAutoAlignment());
        tempTextJson.setCurrentType(getCurrentType());
        tempTextJson.setMaskImage(getMaskImage());
        tempTextJson.setBlendFilter(getStickerBlendFilter());

        tempTextJson.setFlipHorizontal(isFlippedHorizontally());
        tempTextJson.setFlipVertical(isFlippedVertically());
        tempTextJson.setBullet(getSymbolBullet());
        tempTextJson.setUpdatedTextSize(true);
        tempTextJson.setStickerVisible(isStickerVisible());
        tempTextJson.setStickerLock(isStickerLock());
        tempTextJson.setReEdited(true);
        float[] MatrixValues = new float[9];
        getMatrix().getValues(MatrixValues);
        tempTextJson.setValues(MatrixValues);
        tempTextJson.setBrand_company_name(getBrand_company_name());
        tempTextJson.setBrand_slogan(getBrand_slogan());
        tempTextJson.setBrand_website(getBrand_website());
        tempTextJson.setBrand_email(getBrand_email());
        tempTextJson.setBrand_phone(getBrand_phone());
        tempTextJson.setBrand_address(getBrand_address());
        tempTextJson.setBrand_contact_person(getBrand_contact_person());
        tempTextJson.setBrand_header_font(isBrand_header_font());
        tempTextJson.setBrand_subHeader_font(isBrand_subHeader_font());
        tempTextJson.setBrand_body_font(isBrand_body_font());
        tempTextJson.setLinkAdded(isStickerLinkAdded());
        tempTextJson.setLinkJson(getStickerLink());

        return tempTextJson;
    }

    /**
     * Resizes the background rectangle to the current measured size; draw also does this at the
     * start of every frame.
     */
    public TextSticker updateTextBGBound() {
        textBackground.set(0, 0, getWidth(), getHeight());
        return this;
    }
}
