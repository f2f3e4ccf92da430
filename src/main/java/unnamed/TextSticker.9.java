package unnamed;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * Text sticker that keeps its styling in fields and writes it out as a TextJson, either as a full
 * snapshot (toTextJson) or as a copy for a shadow effect (toTextShadowEffectJson).
 */
public class TextSticker extends Sticker {

    private boolean isBold = false, isItalic = false, isStrike = false;
    private String originalText;
    private final Rect textBackground;

    private int gradientType;
    private Integer isTextGradientLinerHorizontal;
    private int[] textGradientColorList;
    private int[] bgGradientColorList;

    private float mShadowDx = 5f;
    private float mShadowDy = 5f;
    private int mShadowOpacity = 50;
    private float mShadowRadius = 0f;
    private int mShadowColor = Color.BLACK;

    public float mShadowDxSplice = DEFAULT_TEXT_SPLICE_SHADOW, mShadowDySplice = DEFAULT_TEXT_SPLICE_SHADOW;

    public float mShadowDxEcho = DEFAULT_TEXT_ECHO_SHADOW, mShadowDyEcho = DEFAULT_TEXT_ECHO_SHADOW;
    public float mShadowDxGlitch= DEFAULT_TEXT_GLITCH_X_SHADOW ;
    public float mShadowDyGlitch= DEFAULT_TEXT_GLITCH_Y_SHADOW;

    /**
     * text effect
     */
    private int mTextEffectColor = Color.BLACK;
    private int mGlitchColorOne = ViewDefaults.gradientStartColor;
    private int mGlitchColorTwo = ViewDefaults.gradientEndColor;

    private String mTextureImage = "";
    private int mStrokeColor = Color.BLACK;
    private int mStrokeAlpha = 100;
    private float mStrokeSize = 7.69f;

    private float gradientAngle = -1;
    private float gradientRadius = -1;
    private int isGradientFree = 1;
    /**
     * -2 is the "no background color" value; both serializers leave bgColor unset while it holds
     * -2.
     */
    private int mBgColor = -2;
    private String bgTextureImage = "";
    private String bgImage = "";
    private int isBgGradientFree = 1;
    /**
     * 1 = solid line, 2 = dash, 3 = dots; any other value writes none of the three stroke style
     * flags.
     */
    public int STROKE_TYPE = 1;

    private boolean isStrokeEnable = false;
    /**
     * 0 means no mask; 1, 2 and 3 pick normal, inner and outer. Another non-zero value writes an
     * enabled mask with no kind flag set.
     */
    private int maskType = 0;
    private boolean isShadowEnable = false;
    private int textureType = 3;
    private int bgTextureType = 3;

    private float bgGradientAngle = -1, bgGradientRadius = -1;
    private int bgGradientType;
    private int isBgGradientLinerHorizontal;

    private int textEffectIntensity = ViewDefaults.defaultAlpha;
    private int textEffectThickness = ViewDefaults.defaultSaturation;
    private String textEffectType = ViewDefaults.emptyLabel;

    /**
     * Builds a TextJson from the given text and this sticker's state. Optional parts (gradients,
     * textures, background image, mask) are only written when set, so absent keys mean "not used".
     */
    public TextJson toTextJson(String str) {
        TextJson textJson = new TextJson();

        textJson.setText(str);
        textJson.setSize(getTextSize());
        textJson.setStickerIndex(getIndex());
        textJson.setTextAlign(getAlignment());
        textJson.setFontName(getFontPath());
        textJson.setOpacity((int)getOpacity());

        // The shadow color is written again from mShadowColor below, and that later value is the
        // one kept.
        textJson.setShadowColor(AppUtils2.toHexColor(getShadowColor()));

        textJson.setLine_spacing(getLineSpacing());
        textJson.setLatter_spacing(getLetterSpacing());
        textJson.setStickerVisible(isStickerVisible());
        textJson.setStickerLock(isStickerLock());
        textJson.setShadowDistance(getShadowProgress());
        textJson.setUnderline(getUnderline());
        textJson.setTextStyle(getTextStyle());
        // A NaN current angle writes 0 for the angle and for both the x and y angles.
        double angle = getCurrentAngle();
        textJson.setAngle(!Double.isNaN(angle) ? angle : 0);
        double xRotate = getXrotate();
        textJson.setxAngle(Double.isNaN(angle) ? 0 : xRotate);
        double yRotate = getYrotate();
        textJson.setyAngle(!Double.isNaN(angle) ? yRotate : 0);

        // -2 means "no text color". It falls back to -1, which as an ARGB int is opaque white
        // (0xFFFFFFFF).
        if (getTextColor() != -2) {
            textJson.setColor(AppUtils2.toHexColor(getTextColor()));
        } else {
            textJson.setColor(AppUtils2.toHexColor(-1));
        }

        // A null or empty gradient list writes no gradient, so only the flat color is stored.
        if (textGradientColorList != null && textGradientColorList.length > 0) {
            GradientColor textOBGradientColor = new GradientColor();
            textOBGradientColor.setColorList(AppUtils2.toColorStrings(textGradientColorList));
            textOBGradientColor.setGradientType(gradientType);
            textOBGradientColor.setLinerHorizontal(isTextGradientLinerHorizontal);
            textOBGradientColor.setGradientRadius(gradientRadius);
            textOBGradientColor.setAngle(gradientAngle);
            textOBGradientColor.setIsFree(isGradientFree);
            textJson.setTextOBGradientColor(textOBGradientColor);
        }

        // The texture value is only written together with a non-empty texture image.
        if (mTextureImage != null && !mTextureImage.isEmpty()) {
            textJson.setTextureImage(mTextureImage);
            textJson.setTextureValue(textureType);
        }

        if (mBgColor != -2) {
            textJson.setBgColor(AppUtils2.toHexColor(mBgColor));
        }

        if (bgGradientColorList != null && bgGradientColorList.length > 0) {
            GradientColor bgOBGradientColor = new GradientColor();
            bgOBGradientColor.setColorList(AppUtils2.toColorStrings(bgGradientColorList));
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

        // Booleans are stored as 0/1 ints here and in the bold/italic/strike flags below.
        if (isShadowEnable) {
            textJson.setShadowEnable(1);
        } else {
            textJson.setShadowEnable(0);
        }

        textJson.setShadowWidth(mShadowDx);
        textJson.setShadowHeight(mShadowDy);
        textJson.setShadowRadius(mShadowRadius);
        textJson.setShadowOpacity(mShadowOpacity);
        textJson.setShadowColor(AppUtils2.toHexColor(mShadowColor));

        // A TextStroke is always attached, even when stroke is disabled. toTextShadowEffectJson
        // depends on this.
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
        }
        textStroke.setStrokeWidth(mStrokeSize);
        textJson.setTextStroke(textStroke);

        TextEffect textEffect = new TextEffect();

        textEffect.setTextEffectType(textEffectType);
        textEffect.setTextEffectIntensity(textEffectIntensity);
        textEffect.setTextEffectThickness(textEffectThickness);

        // Only Splice, Echo and Glitch have a direction. For any other effect type the X/Y
        // direction is left unset.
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

        // With maskType 0 no MaskData is attached at all, rather than a disabled one.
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
        textJson.setUpdatedTextSize(true);

        // A null or empty start color or start font path leaves the matching field unset.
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
     * Builds a second TextJson from this sticker for the shadow effect. Shadow and stroke settings
     * are copied from textJson, not from this sticker's fields. textJson must be non-null and
     * carry a TextStroke; one built by toTextJson always does.
     */
    public TextJson toTextShadowEffectJson(TextJson textJson) {
        TextJson tempTextJson = new TextJson();

        // The text comes from originalText, not from a caller-supplied string as in toTextJson.
        tempTextJson.setText(originalText);
        tempTextJson.setSize(getTextSize());
        tempTextJson.setStickerIndex(getIndex());
        tempTextJson.setTextAlign(getAlignment());
        tempTextJson.setFontName(getFontPath());
        tempTextJson.setOpacity((int) getOpacity());

        // As in toTextJson, a NaN current angle zeroes all three angles.
        double angle = getCurrentAngle();
        tempTextJson.setAngle(!Double.isNaN(angle) ? angle : 0);
        double xRotate = getXrotate();
        tempTextJson.setxAngle(Double.isNaN(angle) ? 0 : xRotate);
        double yRotate = getYrotate();
        tempTextJson.setyAngle(!Double.isNaN(angle) ? yRotate : 0);

        tempTextJson.setLine_spacing(getLineSpacing());
        tempTextJson.setLatter_spacing(getLetterSpacing());
        // The copy's shadow distance is always 0, whatever this sticker's shadow progress is.
        tempTextJson.setShadowDistance(0);
        tempTextJson.setUnderline(getUnderline());
        tempTextJson.setTextStyle(getTextStyle());

        if (getTextColor() != -2) {
            tempTextJson.setColor(AppUtils2.toHexColor(getTextColor()));
        } else {
            tempTextJson.setColor(AppUtils2.toHexColor(-1));
        }
        // If the color equals the default color code, it is swapped for the shadow default color.
        // This only matches if toHexColor produces the same string format as DEFAULT_COLOR_CODE.
        if(tempTextJson.getColor().equals(AppConstants3.DEFAULT_COLOR_CODE)) {
            tempTextJson.setColor(AppUtils2.toHexColor(ViewDefaults.shadowDefaultColor));
        }

        // Unlike toTextJson, an empty (non-null) text gradient list still writes a gradient here.
        if (getTextGradientColor() != null) {
            GradientColor textOBGradientColor = new GradientColor();
            textOBGradientColor.setColorList(AppUtils2.toColorStrings(getTextGradientColor()));
            textOBGradientColor.setGradientType(getTextGradientType());
            textOBGradientColor.setGradientRadius(getTextGradientRadius());
            textOBGradientColor.setAngle(getTextGradientAngle());
            textOBGradientColor.setLinerHorizontal(getTextGradientLinerHorizontal());
            tempTextJson.setTextOBGradientColor(textOBGradientColor);
        }

        if (!getTextTexture().isEmpty()) {
            tempTextJson.setTextureImage(getTextTexture());
            tempTextJson.setTextureValue(textureType);
        }

        if (mBgColor != -2) {
            tempTextJson.setBgColor(AppUtils2.toHexColor(mBgColor));
        }

        if (getTextBgGradientColor() != null && getTextBgGradientColor().length > 0) {
            GradientColor textBgOBGradientColor = new GradientColor();
            textBgOBGradientColor.setColorList(AppUtils2.toColorStrings(getTextBgGradientColor()));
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

        // Shadow values are taken as-is from the argument, so they match whatever that TextJson
        // holds.
        tempTextJson.setShadowEnable(textJson.isShadowEnable());
        tempTextJson.setShadowWidth(textJson.getShadowWidth());
        tempTextJson.setShadowHeight(textJson.getShadowHeight());
        tempTextJson.setShadowRadius(textJson.getShadowRadius());
        tempTextJson.setShadowOpacity(textJson.getShadowOpacity());

        tempTextJson.setShadowColor(textJson.getShadowColor());

        // A fresh TextStroke is filled field by field instead of sharing the argument's instance.
        // Later changes to one JSON's stroke do not show in the other.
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
        // The copy is marked re-edited and carries the current transform, so it can be placed
        // where this sticker is.
        tempTextJson.setReEdited(true);
        // Matrix.getValues fills a 3x3 matrix in row-major order, so the array needs at least 9
        // slots.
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
     * Resets the background rect to the sticker's own size at origin (0, 0), e.g. 0,0 to 200,80
     * for a 200x80 sticker. The rect is final and is updated in place. Returns this so calls can
     * be chained.
     */
    public TextSticker updateTextBGBound() {
        textBackground.set(0, 0, getWidth(), getHeight());
        return this;
    }

}
