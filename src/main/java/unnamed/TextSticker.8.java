package unnamed;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;

// A text sticker: its styling, stroke, gradient, blend, curve and alignment settings, and the
// conversion to a saved text JSON.
public class TextSticker extends Sticker {

    public float mShadowDxSplice = DEFAULT_TEXT_SPLICE_SHADOW;
    public float mShadowDySplice = DEFAULT_TEXT_SPLICE_SHADOW;

    private String text;
    private String originalText;
    private StickerLink linkJson;
    private int mTypeFacePos;
    private String mFontPath;
    private Typeface textTypeface;
    private final TextPaint textPaint;
    private final Paint bgPaint;
    private final Context context;
    private Layout.Alignment alignment;
    private boolean isJustified = false;
    private boolean isItalic = false;
    private boolean isStrike = false;
    private int mAlign = 2;
    private int mAlignment;
    private int mTextColor = -2;
    private boolean isUnderline = false;
    public int CURRANT_TEXT_STYLE = 0;
    private float mTextCurve = 0.0F;
    private int CURRANT_TEXT_TYPE = 0;
    private float text_width = 0.0F;
    private float curve_radius = 0.0F;
    private float mTextProgress = 0.0F;
    private float autoAlignmentProgress = 0.0F;
    /**
     * Auto-alignment input is read as a percentage of the text width.
     */
    private float MAX_PROGRESS = 100.0F;
    private float MAX_MULTILINE_TX_WIDTH = 0.0F;

    /*****************text effect code start here***************/
    private int mTextEffectColor = -16777216;
    private int mGlitchColorOne = ViewDefaults.gradientStartColor;
    private int mGlitchColorTwo = ViewDefaults.gradientEndColor;
    /******************Text Stroke code start here**************/
    private String mTextureImage = "";
    /**
     * Opaque black.
     */
    private int mStrokeColor = -16777216;
    private int mStrokeAlpha = 100;
    private float mStrokeSize = 7.69F;
    private int mBgColor = -2;
    private String bgTextureImage = "";

    private String bgImage = "";
    private float bgGradientAngle = -1.0F;
    private float bgGradientRadius = -1.0F;
    private int isBgGradientFree = 1;
    //Text Shader
    private int SHADER_TYPE = 2;
    private int BG_SHADER_TYPE = 0;
    public int STROKE_TYPE = 1;
    private boolean isStrokeEnable = false;
    private int textureType = 3;
    private int bgTextureType = 3;
    private int isBgGradientLinerHorizontal;
    private int[] bgGradientColorList;
    private int bgGradientType;
    private int[] textGradientColorList;
    private int textEffectIntensity = ViewDefaults.defaultAlpha;
    private int textEffectThickness = ViewDefaults.defaultSaturation;
    private String textEffectType = ViewDefaults.emptyLabel;
    private boolean isUpdatedTextSize = false;

    /**
     * The opacity argument is stored as the text effect thickness.
     */
    public TextSticker setShadowSplice(float DX, float DY, int color,int opacity) {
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

    public void setTextEffectIntensity(int textEffectIntensity) {
        this.textEffectIntensity = textEffectIntensity;
    }

    public void setTextEffectThickness(int value) {
        this.textEffectThickness = value;
    }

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

    public TextSticker setTypeface(String fontName, Typeface typeface) {
        textTypeface = typeface;
        textPaint.setTypeface(textTypeface);
        mFontPath = fontName;
        return this;
    }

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
            // Clears the strike flag only when it is set (16 is the flag's value). XOR would turn
            // it back on if it were already clear.
            if ((textPaint.getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == 16)
                textPaint.setFlags(textPaint.getFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setTypeface(int typeFacePos, String fontPath, Typeface typeface) {

        textTypeface = typeface;
        // A new font keeps italic: if the current paint typeface is italic, the new one is wrapped
        // in an italic style before use.
        if (textPaint.getTypeface() != null && textPaint.getTypeface().isItalic()) {
            textPaint.setTypeface(Typeface.create(textTypeface, Typeface.ITALIC));
        } else {
            textPaint.setTypeface(typeface);
        }

        mTypeFacePos = typeFacePos;
        mFontPath = fontPath;
        // Curve and auto alignment both depend on the measured text width, so they are recomputed
        // for the new font. A non-zero curve takes priority over auto alignment.
        if (autoAlignmentProgress > 0 && mTextCurve == 0) {
            setTextAutoAlignment(autoAlignmentProgress);
        } else if (mTextCurve != 0) {
            setTextCurve(mTextCurve);
        }

        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public void setTextAlign(int alignment) {
        try {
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

    public TextSticker setTextBgGradient(int[] colorList, int gradientType, int isLinerHorizontal, float gradientAngle, float gradientRadius, int isGradientFree) {
        // A gradient background replaces the solid colour, texture and image, which are reset to
        // their starting values so only the gradient is active when onChangeTextBG rebuilds the
        // background.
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
     * The sign of the curve picks the type: positive gives 1, negative gives 2 (its magnitude is
     * used from here on), and zero gives 3. The curve is in degrees.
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
        float angle = (float) (textCurve * (Math.PI / 180));

        // When the curve is zero, nothing is measured, so text_width and curve_radius keep their
        // earlier values and there is no division by zero.
        if (angle != 0.0f) {
            if (!hasNewLine(getText())) {
                text_width = Math.round(textPaint.measureText(getText()));
            } else {
                // Multi-line text is measured as one line, with newlines turned into spaces, so
                // the whole text is bent along a single arc.
                String str = getText();
                str = String.copyValueOf(str.toCharArray());
                str = str.replace("\n", " ");
                text_width = Math.round(textPaint.measureText(str));
            }
            // The radius is chosen so the arc length equals the text width. For example, a width
            // of 314 and a curve of 180 degrees (pi radians) give a radius of about 100.
            curve_radius = text_width / angle;
        }
        return this;
    }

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

    public TextSticker setTextColor(int textColor) {
        // A solid colour replaces any texture or gradient on the text.
        SHADER_TYPE = 0;
        mTextColor = textColor;
        mTextureImage = "";
        textGradientColorList = null;
        return this;
    }

    /**
     * The type is set to 3 even when the text is null or empty. In that case the progress and the
     * stored setting keep their old values.
     */
    public TextSticker setTextAutoAlignment(float textProgress) {

        CURRANT_TEXT_TYPE = 3;
        if (getText() != null && !getText().isEmpty()) {
            float alignProgress = 0;
            if (hasNewLine(getText())) {
                // Multi-line text uses its widest line, and that width is cached in
                // MAX_MULTILINE_TX_WIDTH.
                alignProgress = measureMaxLineWidth();
                MAX_MULTILINE_TX_WIDTH = alignProgress;
            } else {
                alignProgress = Math.abs(Math.round(textPaint.measureText(getText())));
            }
            // The progress is a percentage of the width. For example, a width of 400 and a
            // progress of 25 give 400 / 100 * 25 = 100. Zero or negative input stores 0.
            float progress = (alignProgress / MAX_PROGRESS) * (float) textProgress;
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
     * Stroke style codes are 1 line, 2 dash, 3 dot and 4 triangle, the same values the setters
     * above use.
     */
    public TextSticker setStrokeStyle(int style) {
        this.STROKE_TYPE = style;
        return this;
    }

    public TextSticker setStrokeSize(float progress) {
        this.mStrokeSize = progress;
        return this;
    }

    public TextSticker setTexture(String texture, int textureType) {
        // A null or empty texture is ignored, so the current text fill stays unchanged.
        if (texture != null && !texture.isEmpty()) {

            SHADER_TYPE = 2;
            this.mTextureImage = texture;
            this.textureType = textureType;
            // With the Neon effect, the text colour becomes the texture's dominant colour.
            // Otherwise it is reset to -2, its starting value.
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
     * Applies the sticker's blend filter to both the text and background paints. From API 29 a
     * BlendMode is used. Below that, a PorterDuff mode is used, limited to the names in the
     * switch, and any other name becomes SRC. "Normal" resets the blend.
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
                // With no filter set, only the Xfermode is cleared, whatever the API level.
                textPaint.setXfermode(null);
            }

        }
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
     * Call this after the text or its size changes, since the curve radius and auto-alignment
     * offset are derived from the measured width.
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

    public TextSticker setTexture() {
        // A vertical black-to-green gradient over the sticker height. It mirrors beyond that
        // range.
        Shader shader = new LinearGradient(0, 0, 0, getHeight(), Color.BLACK, Color.GREEN, Shader.TileMode.MIRROR);
        textPaint.setShader(shader);
        return this;
    }

    public TextSticker showSticker() {
        // Records the current size as the maximum text size.
        setMaxTextSize(getTextSize());
        return this;
    }

    /**
     * Geometry, spacing, curve, blend, flip, matrix, brand and link values come from this sticker.
     * Font, colours, textures, shadow, stroke and bold, italic and strike come from oldTextJson.
     * oldTextJson must be non-null and must have a text stroke.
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
        // A NaN rotation is saved as 0.
        textJson.setAngle(!Double.isNaN(angle) ? angle : 0);
        double xAngle = getXrotate();
        textJson.setxAngle(!Double.isNaN(angle) ? xAngle : 0);
        double yAngle = getYrotate();
        textJson.setyAngle(!Double.isNaN(angle) ? yAngle : 0);
        textJson.setLine_spacing(getLineSpacing());
        textJson.setLatter_spacing(getLetterSpacing());
        textJson.setShadowColor(AppUtils2.toHexColor(getShadowColor()));
        textJson.setShadowDistance(0);
        textJson.setUnderline(getUnderline());
        textJson.setTextStyle(oldTextJson.getTextStyle());
        textJson.setColor(oldTextJson.getColor());

        if (oldTextJson.getTextOBGradientColor() != null && oldTextJson.getTextOBGradientColor().getColorList() != null &&
                oldTextJson.getTextOBGradientColor().getColorList().length > 0) {
            // A new GradientColor is built and filled from the old one's fields, so the returned
            // JSON does not hold the old GradientColor object itself.
            GradientColor newTextGradient = new GradientColor();
            newTextGradient.setColorList(oldTextJson.getTextOBGradientColor().getColorList());
            newTextGradient.setGradientType(oldTextJson.getTextOBGradientColor().getGradientType());
            newTextGradient.setLinerHorizontal(oldTextJson.getTextOBGradientColor().isLinerHorizontal());
            textJson.setTextOBGradientColor(newTextGradient);
        }

        textJson.setTextureImage(oldTextJson.getTextureImage());
        textJson.setTextureValue(textureType);
        textJson.setBgColor(oldTextJson.getBgColor());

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
        // This replaces the shadow colour set from getShadowColor() above, so the saved value is
        // the old JSON's.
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
        textJson.setCurve(getTextCurve());
        textJson.setAutoAlignment(getTextAutoAlignment());
        textJson.setCurrentType(getCurrentType());
        textJson.setMaskImage(getMaskImage());
        textJson.setBlendFilter(getStickerBlendFilter());
        textJson.setFlipHorizontal(isFlippedHorizontally());
        textJson.setFlipVertical(isFlippedVertically());
        textJson.setBullet(getSymbolBullet());
        // Saved JSON is always marked as having an updated text size and as re-edited.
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
        // The sticker matrix is 3x3, stored as 9 row-major values.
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
}
