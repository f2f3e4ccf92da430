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

public class TextSticker extends Sticker {
    public static final int STROKE_LINE = 1;
    public static final int STROKE_DASH = 2;
    public static final int STROKE_DOT = 3;
    public static final int STROKE_TRIANGLE = 4;
    public static final int TEXT_STYLE_UPPERCASE = 1;
    public static final int TEXT_STYLE_LOWERCASE = 2;
    public static final int TEXT_STYLE_TITLECASE = 3;
    public static final int NORMAL_BLUR = 1;
    public static final int INNER_BLUR = 2;
    public static final int OUTER_BLUR = 3;
    /**
     * These tuning values are static and mutable, so a change made through one sticker applies to
     * every sticker.
     */
    public static int STOP_SPLICE = 15;
    public static int STOP_ECHO = 15;
    public static int STOP_GLITCH = 8;
    public static float DOT_SIZE = 0.1F;
    public static float DOT_GAP = 8.0F;
    public static float DASH_SIZE = 4.0F;
    public static float DASH_GAP = 9.0F;
    public static float STROKE_OFFSET = 2.5F;
    public static float TEXT_OFFSET = 60.0F;
    /**
     * Shared by every TextSticker; each constructor with a live activity overwrites it.
     */
    public static float density;
    public static float DEFAULT_TEXT_SPLICE_SHADOW = 8.0F;
    public static float DEFAULT_TEXT_ECHO_SHADOW = 8.0F;
    public static float DEFAULT_TEXT_ECHO_SHADOW_DIFF = 1.0F;
    public static float DEFAULT_TEXT_GLITCH_X_SHADOW = -5.0F;
    public static float DEFAULT_TEXT_GLITCH_Y_SHADOW = 0.0F;
    public static float DIFF_TEXT_EFFECT_SPLICE_SHADOW = 1.0F;
    public static float DEFAULT_TEXT_GLITCH_SHADOW_DIFF = 1.0F;

    private final Context context;
    private final TextPaint textPaint;
    private String mFontPath;
    private final Rect realBounds;
    private final Rect textRect;
    private int mAlignment;
    private Typeface textTypeface;
    private float textSize;
    private StaticLayout staticLayout;
    private Layout.Alignment alignment;
    private String text;
    private final Rect textBackground;
    private TextPaint oldTextPaint;
    private Drawable drawable;
    private float minTextSizePixels;
    private float maxTextSizePixels;
    private TextPaint newTextPaint;
    private boolean isJustified;
    private boolean isBold;
    private boolean isItalic;
    private boolean isStrike;
    private float lineSpacingExtra;
    private float lineSpacingMultiplier;
    private int borderPd = 10;
    private float mLineSpacingAdd = 0.0F;
    private float mLetterSpacingAdd = 0.0F;
    private float mOpacity = 100.0F;
    private float mShadowProgress = 0.0F;
    private int mAlign;
    private boolean isCapsOn;
    private boolean isShadowEnable;
    private boolean isStrokeEnable;
    private int mTextColor;
    private boolean isUnderline;
    public int CURRANT_TEXT_STYLE = 0;
    private int mTypeFacePos;
    private int[] textGradientColorList;
    private Integer isTextGradientLinerHorizontal;
    private String originalText;

    private float mTextCurve;

    private int CURRANT_TEXT_TYPE;

    private final Paint bgPaint;
    private boolean isLinkAdded;
    private StickerLink linkJson;
    private float CURRENT_WIDTH;
    private int currentType;
    private float text_width;
    private float curve_radius;
    private double sagment_height;
    private double sagment_width;
    private Rect boundsForTextSize;
    private float orgFontSize;
    private int gradientType;

    private float mTextProgress;
    private float autoAlignmentProgress;

    private int initialTextWidth;
    private int newTextWidth;

    /**
     * maximum progress
     */
    private float MAX_PROGRESS;
    private float MAX_MULTILINE_TX_WIDTH;

    /**
     * shadow customization
     */


    private float DEFAULT_TEXT_SHADOW;

    private float mShadowDx, mShadowDy;


    private int mShadowOpacity;
    private float mShadowRadius;
    private int mShadowColor;

    /**
     * text effect
     */
    public float mShadowDxSplice, mShadowDySplice;
    public float mShadowDxEcho, mShadowDyEcho;
    public float mShadowDxGlitch, mShadowDyGlitch;
    private int mTextEffectColor;

    private int mGlitchColorOne;
    private int mGlitchColorTwo;


    private String mTextureImage;
    private float mXAngle;
    private float mYAngle;


    /**
     * gradient
     */
    private float gradientAngle;
    private int isGradientFree;
    private float gradientRadius;

    private String bgTextureImage;
    private String bgImage;
    private int mBgColor;

    private int bgGradientType;
    private int[] bgGradientColorList;
    private int isBgGradientLinerHorizontal;
    private float bgGradientAngle;
    private float bgGradientRadius;
    private int isBgGradientFree;


    private int mStrokeColor;
    private int mStrokeAlpha;
    public int STROKE_TYPE;
    private float mStrokeSize;

    private int ROTATION_TYPE;
    private float strokeSizeByTextSize;
    private int mBgAlpha;
    private int newTextBgAlpha;
    private int SHADER_TYPE;
    private int BG_SHADER_TYPE;

    private int maskType;
    private Matrix shaderMatrix;

    private Camera camera;
    private Matrix cameraMatrix;
    private int textureType;
    private int bgTextureType;
    private int textEffectIntensity;
    private int textEffectThickness;
    private String textEffectType;


    private boolean isUpdatedTextSize;


    /**
     * advance profile data
     */

    private boolean brand_company_name;
    private boolean brand_slogan;
    private boolean brand_website;
    private boolean brand_email;
    private boolean brand_phone;
    private boolean brand_address;
    private boolean brand_contact_person;
    private boolean brand_header_font;
    private boolean brand_subHeader_font;
    private boolean brand_body_font;


    /**
     * Same as passing a null drawable, which gives the transparent sticker background.
     */
    public TextSticker(Activity context) {
        this(context, null);
    }

    /**
     * A null drawable is replaced with the transparent sticker background.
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
        this.CURRENT_WIDTH = ViewDefaults.defaultWidth;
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

        // Must be set before the shadow offsets below, which copy it; if it were moved after them,
        // both offsets would start at 0.
        this.DEFAULT_TEXT_SHADOW = 5.0F;

        this.mShadowDx = DEFAULT_TEXT_SHADOW;
        this.mShadowDy = DEFAULT_TEXT_SHADOW;


        this.mShadowOpacity = 50;
        this.mShadowRadius = 0;
        this.mShadowColor = Color.BLACK;

        // Effect offsets are copied from the static defaults at construction, so changing those
        // defaults later only affects stickers created afterwards.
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
        if (drawable == null) {
            this.drawable =
                    ResourceCompat.getDrawable(
                            context, R.drawable.sticker_transparent_background);
        }
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);

        oldTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

        // All three rects take the size reported at construction time.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        textRect = new Rect(0, 0, getWidth(), getHeight());
        textBackground = new Rect(0, 0, getWidth(), getHeight());

        // Text size is bounded to 6..128 dp converted to pixels; at density 2.0 that is 12 px to
        // 256 px.
        minTextSizePixels =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());

        maxTextSizePixels =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 128, context.getResources().getDisplayMetrics());
        alignment = Layout.Alignment.ALIGN_CENTER;
        // Copies textPaint's settings as they are now; later changes to textPaint do not carry
        // over to this paint.
        newTextPaint =
                new TextPaint(textPaint);
        newTextPaint.setAntiAlias(true);

        bgPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.TRANSPARENT);
        bgPaint.setAntiAlias(true);

        // density is static and shared by all stickers. When the activity is no longer alive it
        // keeps its previous value, which is 0 until the first live construction.
        if (AppUtils2.isContextAlive(context)) {
            DisplayMetrics metrics = new DisplayMetrics();

            context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;
        }

    }

    /**
     * Names are matched exactly and case-sensitively; "Normal" and any unknown name both map to
     * SRC. A null name throws NullPointerException from the string switch.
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
     * Opacity is on a 0..100 scale; the red, green and blue channels are passed through unchanged.
     */
    public static int applyOpacity(float opacity, int color) {

        // Converts the color's alpha from 0..255 to a percentage, then keeps the lower of that and
        // the requested opacity, so this can only lower the alpha, never raise it. For an opaque
        // color and opacity 40, round(40 * 2.55) gives alpha 102.
        int orgOpacityValue = (int) (Color.alpha(color) / 2.55);
        int preOpacity = (int) (orgOpacityValue < opacity ? Math.round(orgOpacityValue * 2.55) : Math.round(opacity * 2.55));

        return Color.argb(preOpacity, Color.red(color), Color.green(color), Color.blue(color));

    }

    /**
     * Null text counts as having no line break.
     */
    public static boolean hasNewLine(String text) {
        if (text != null) {
            return text.contains("\n");
        } else return false;

    }

    /**
     * Lowercases the whole string first, then title-cases the first non-whitespace character after
     * each whitespace run. Null gives null. Any non-letter that starts a word takes the capital
     * slot, so "(hello world" gives "(hello World".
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
     * Tilts the canvas in 3D by the sticker's X and Y rotation angles, about the sticker's center.
     */
    public final void applyCameraRotation(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        if (this.camera == null) {
            this.camera = new Camera();
        }

        if (cameraMatrix == null) cameraMatrix = new Matrix();

        // save and restore bracket the rotations so the camera returns to its unrotated state for
        // the next call. The Camera and Matrix are created once and reused on every call.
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
        // concat changes the canvas matrix itself, so the caller must save and later restore the
        // canvas to undo the tilt.
        canvas.concat(cameraMatrix);
        camera.restore();

    }


    /**
     * Draws the current layout, first turning zero-width-space markers back into line breaks, then
     * restores the canvas.
     */
    public final void drawText(Canvas canvas) {

        int offset = textRect.left;
        // zero-width space markers are turned back into line breaks
        if (text != null && getText() != null && text.contains("\u200B ")) {
            text = getText().replace("\u200B ", "\n");
            // The text is stored and re-measured before drawing so that the layout drawn below
            // already holds the restored line breaks.
            setText(text);
            resizeText();
        }


        // Nothing is drawn until a layout exists, but the restore below still runs.
        if (staticLayout != null)
            staticLayout.draw(canvas);

        // Pops a canvas state that must have been saved before this method runs. Canvas throws
        // when restores outnumber saves, so every call here needs a matching save.
        canvas.restore();

    }

    /**
     * Prefixes each non-empty line with the bullet named by getSymbolBullet(). Numbers, letters
     * and Roman numerals count only non-empty lines, so "a\n\nb" with "1." gives "1. a\n\n2. b".
     * With no symbol set, or an empty one, the text comes back as it is.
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
            // String.split drops trailing empty strings, so line breaks at the end of the text are
            // not kept in the result: "a\n" with "1." gives "1. a".
            String[] lines = newText.split("\n");
            SpannableStringBuilder sp = new SpannableStringBuilder();

            // 65 is 'A' in ASCII; each lettered item moves on to the next character code.
            int alphabet_capital = 65;
            // Character.forDigit(10, 16) is 'a', so lowercase lettered items start at 'a', then
            // 'b', and so on.
            int alphabet_hex_small = 10;
            // Shared by the Arabic and Roman styles; only one style runs per call, so the count
            // always starts at 1.
            int num = 1;


            for (int i = 0; i < lines.length; ++i) {
                String line = lines[i];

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
                    // Symbol bullets carry no counter; the symbol itself plus a space is the
                    // prefix on every line.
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
            // Any exception, including a NullPointerException from a null text, falls through to
            // returning the input unchanged.
            e.printStackTrace();
        }
        return text;
    }


    public TextSticker applyMaskFilter(int type) {
        maskType = type;
        // The blur radius is a tenth of the original font size, e.g. 40 gives a radius of 4.
        float blurValue = getOrgFontSize() / 10;
        BlurMaskFilter blurFilter;
        // Clearing first means type 0, or any type not listed below, leaves the text with no blur,
        // while maskType still records the given value.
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

}
