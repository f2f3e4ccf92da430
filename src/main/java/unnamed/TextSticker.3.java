package unnamed;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker  {

    private float textSize;
    private Typeface textTypeface;

    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isStrike = false;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    private Drawable drawable;

    private StickerLink linkJson;
    private final TextPaint textPaint;
    private int borderPd = 10;

    private String text;

    public String getOriginalText() {
        return originalText;
    }

    private String originalText;

    private float mLineSpacingAdd = 0.0f;
    private float mLetterSpacingAdd = 0.0f;
    private float mOpacity = 100.0f;
    private float mShadowProgress = 0.0f;
    /**
     * -2 means no text color chosen and is checked before saving.
     */
    private int mTextColor = -2;
    private String mFontPath;
    private int mTypeFacePos;
    private boolean isUnderline = false;
    public int CURRANT_TEXT_STYLE = 0;
    private float mTextCurve = 0.0f;
    private int CURRANT_TEXT_TYPE = 0;
    private double sagment_height = 0.0;
    private float autoAlignmentProgress = 0.0f;

    private float mShadowDx = 5.0f;
    private float mShadowDy = 5.0f;
    private int mShadowOpacity = 50;
    private float mShadowRadius = 0.0f;
    private int mShadowColor = Color.BLACK;

    public float mShadowDxSplice = DEFAULT_TEXT_SPLICE_SHADOW;
    public float mShadowDySplice = DEFAULT_TEXT_SPLICE_SHADOW;
    public float mShadowDxEcho = DEFAULT_TEXT_ECHO_SHADOW;
    public float mShadowDyEcho = DEFAULT_TEXT_ECHO_SHADOW;
    public float mShadowDxGlitch = DEFAULT_TEXT_GLITCH_X_SHADOW;
    public float mShadowDyGlitch = DEFAULT_TEXT_GLITCH_Y_SHADOW;
    private int mTextEffectColor = Color.BLACK;
    private int mGlitchColorOne = ViewDefaults.gradientStartColor;
    private int mGlitchColorTwo= ViewDefaults.gradientEndColor;
    private int[] textGradientColorList;
    private int gradientType;
    private float gradientRadius = -1;
    private float gradientAngle = -1;
    private int isGradientFree = 1;
    private Integer isTextGradientLinerHorizontal;
    private String mTextureImage = "";
    private int mStrokeColor = Color.BLACK;
    private int mStrokeAlpha = 100;
    private float mStrokeSize = 7.69f;                 // it is original select by user
    private float strokeSizeByTextSize = 0.0f;         // it is calculating according text stroke size
    /**
     * -2 means no background color chosen and is checked before saving.
     */
    private int mBgColor = -2;
    private String bgTextureImage = "";
    private String bgImage = "";
    private int[] bgGradientColorList;
    private int bgGradientType;
    private float bgGradientRadius = -1;
    private float bgGradientAngle = -1;
    private int isBgGradientFree = 1;
    private int isBgGradientLinerHorizontal;
    public int STROKE_TYPE = 1;
    private boolean isStrokeEnable = false;
    private int maskType = 0;
    private boolean isShadowEnable = false;
    private Matrix shaderMatrix = new Matrix();
    private int textureType = 3;
    private int bgTextureType = 3;
    private int textEffectIntensity =  ViewDefaults.defaultAlpha;
    private int textEffectThickness  = ViewDefaults.defaultSaturation;
    private String textEffectType = ViewDefaults.emptyLabel;

    public float getOrgFontSize() {
        return orgFontSize;
    }

    private float orgFontSize;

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
    public Integer getStrokeOriginalSize() {
        // Truncates, so the default 7.69 returns 7.
        return (int) mStrokeSize;
    }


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

    public Shader getTextBgBitmapShader(String path) {
        Bitmap bitmap;
        if (path.startsWith("file://")) {
            bitmap = getBitmap(path);
        } else {
            bitmap = getAssetBitmap(path);
        }
        Shader bitmapShader = null;
        if (bitmap != null) {
            // Texture sizes 1 to 5 scale the tile from 0.7 to 1.6, and any other value keeps it
            // unscaled. The default size 3 gives 1.1.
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
            // REPEAT on both axes tiles the texture across any sticker size.
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            bitmapShader.setLocalMatrix(shaderMatrix);
        }
        return bitmapShader;
    }

    /**
     * Centred on and rotated about the origin, unlike getSweepShaderByAngle, which uses the
     * sticker centre.
     */
    public Shader getCurveSweepShaderByAngle(float angle , int[] colorsList){
        // shaderMatrix is shared by all shader getters. Each one resets it first so an earlier
        // scale or rotation does not carry over.
        shaderMatrix.reset();
        SweepGradient sweepGradient = new SweepGradient(0, 0, colorsList, null);
        shaderMatrix.postRotate(angle);
        sweepGradient.setLocalMatrix(shaderMatrix);
        return sweepGradient;
    }

    public Shader getSweepShaderByAngle(float angle , int[] colorsList){
        shaderMatrix.reset();
        // Integer halves: a width of 101 puts the centre at 50.
        SweepGradient sweepGradient = new SweepGradient(getWidth()/2, getHeight()/2, colorsList, null);
        shaderMatrix.postRotate(angle, getWidth()/2, getHeight()/2);
        sweepGradient.setLocalMatrix(shaderMatrix);
        return sweepGradient;
    }
    public Shader getLinerShaderByAngle(float angle , int[] colorsList){
        Shader linerGradient = null;
        // Returns null for a null or one-color list, so callers must handle a null shader.
        if(colorsList != null && colorsList.length>1) {
            shaderMatrix.reset();
            // The eight listed angles map to fixed edge or corner endpoints with an identity
            // matrix: 0 runs left to right, 90 top to bottom, 180 right to left.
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

                linerGradient = new LinearGradient(0, 0, getWidth(), getHeight(), colorsList, null,
                        Shader.TileMode.CLAMP);
                // Angles other than the eight exact values start from the top-left to bottom-right
                // diagonal and rotate it by angle about the centre. The result is that diagonal
                // turned further, not a horizontal gradient turned by angle. Exact float
                // comparison means 45.5 takes this path.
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

    private float minTextSizePixels;


    // Scales the bitmap to half its size; the requested dimensions are not used.
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        Bitmap   resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        // The caller's bitmap is recycled here, so only the returned bitmap may be used
        // afterwards.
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

    public TextJson getEditedTextSticker () {

        TextJson textJson = new TextJson();

        textJson.setId(getId());
        // The stored originalText is saved, not the displayed text.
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


        double angle = getCurrentAngle();
        // A NaN rotation is saved as 0 so the record stays numeric.
        textJson.setAngle(!Double.isNaN(angle) ? angle : 0);

        double xAngle = (double) getXrotate();
        textJson.setxAngle(Double.isNaN(angle) ? 0 : xAngle);

        double yAngle = (double) getYrotate();
        textJson.setyAngle(!Double.isNaN(angle) ? yAngle : 0);

        //set text color
        if (getTextColor() != -2) {
            // -2 marks that no solid text color was chosen, and then no color is written.
            textJson.setColor(AppUtils2.toHexColor(getTextColor()));
        }


        //set gradient
        if (textGradientColorList != null && textGradientColorList.length > 0) {

            // The text gradient is written only for a non-empty list, while the background
            // gradient below needs only a non-null one.
            GradientColor gradientColor = new GradientColor();
            gradientColor.setColorList(AppUtils2.toColorList(textGradientColorList));
            gradientColor.setGradientType(gradientType);
            gradientColor.setLinerHorizontal(isTextGradientLinerHorizontal);
            gradientColor.setGradientRadius(gradientRadius);
            gradientColor.setAngle(gradientAngle);
            gradientColor.setIsFree(isGradientFree);

            textJson.setTextOBGradientColor(gradientColor);
        }


        //set texture
        if (mTextureImage != null && !mTextureImage.isEmpty()) {
            // The texture size is written only alongside an image path.
            textJson.setTextureImage(mTextureImage);
            textJson.setTextureValue(textureType);
        }


        //set textBg color
        if (mBgColor != -2) {
            // As with text color, -2 means no background color and nothing is written.
            textJson.setBgColor(AppUtils2.toHexColor(mBgColor));
        }


        //set gradient
        if (bgGradientColorList != null) {

            GradientColor gradientColor = new GradientColor();
            gradientColor.setColorList(AppUtils2.toColorList(bgGradientColorList));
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

        if (isShadowEnable) {
            textJson.setShadowEnable(1);
        } else {
            textJson.setShadowEnable(0);
        }

        textJson.setShadowWidth(mShadowDx);
        textJson.setShadowHeight(mShadowDy);
        textJson.setShadowRadius((double) mShadowRadius);
        textJson.setShadowOpacity(mShadowOpacity);
        textJson.setShadowColor(AppUtils2.toHexColor(mShadowColor));


        TextStroke textStroke = new TextStroke();
        if (isStrokeEnable ) {
            textStroke.setIsStrokeEnable( 1 );
        }
        else {
            textStroke.setIsStrokeEnable( 0 );
        }

        textStroke.setStrokeColor( AppUtils2.toHexColor(mStrokeColor) );
        textStroke.setStrokeOpacity( mStrokeAlpha );

        // Only one of line, dash or dots is flagged. A stroke type outside 1 to 3 flags none.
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

        // The size the user selected is saved, not strokeSizeByTextSize, which depends on the text
        // size.
        textStroke.setStrokeWidth( mStrokeSize );
        textJson.setTextStroke( textStroke );


        TextEffect textEffect = new TextEffect();

        textEffect.setTextEffectType(textEffectType);
        textEffect.setTextEffectIntensity(textEffectIntensity);
        textEffect.setTextEffectThickness(textEffectThickness);
        textEffect.setTextEffectColor(AppUtils2.toHexColor(mTextEffectColor));
        textEffect.setGlitchColorOne(AppUtils2.toHexColor(mGlitchColorOne));
        textEffect.setGlitchColorTwo(AppUtils2.toHexColor(mGlitchColorTwo));

        // textEffectType must not be null here. Direction offsets are saved only for Splice, Echo
        // and Glitch.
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


        // Mask type 0 leaves the mask out. Types 1 to 3 select normal, inner or outer, and other
        // values enable the mask with no mode.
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

        if (getTextColorStart()!=null && !getTextColorStart().isEmpty()) {
            textJson.setStartTextColor(AppUtils2.normalizeColorCode(getTextColorStart()));
        }
        if (getTextStartFontPath()!=null && !getTextStartFontPath().isEmpty()) {
            textJson.setStartFontPath(getTextStartFontPath());
        }


        textJson.setReEdited(true);
        textJson.setStickerVisible(isStickerVisible());

        textJson.setStickerLock(isStickerLock());

        // The full 3x3 transform is saved as nine floats in Matrix.getValues order.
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

        textJson.setLinkAdded(isStickerLinkAdded());
        textJson.setLinkJson(getStickerLink());
        return textJson;

    }

    public final int measureTextWidth2() {
        if (text != null && text.length() > 0) {
            if (!hasNewLine(getText())) {
                return Math.round(textPaint.measureText(getText()));

            } else {
                // measure the text as a single line
                String str = String.copyValueOf(getText().toCharArray());
                // Lines are joined with spaces, so the result is the width of the whole text on
                // one line, wider than any single line.
                str = str.replace("\n", " ");
                int width = Math.round(textPaint.measureText(str));
                return width;
            }
        }
        return drawable.getIntrinsicWidth();
    }


    @Override
    public int getWidth() {
        switch (CURRANT_TEXT_TYPE) {
            case 0:
                if (getTextAutoAlignment()>0.0f) {
                    int equalPostion = ViewDefaults.selectedPosition;
                    // With auto alignment above zero, measuring the width also switches the
                    // sticker's current type to 2, so this getter changes state as a side effect.
                    setCurrentType(2);
                    // Stroke is added on both sides for width but only once for height. For
                    // strokeSizeByTextSize 3.4 the width grows by round(6.8) = 7 and the height by
                    // 3.
                    return (measureTextWidth() + Math.round(strokeSizeByTextSize * 2));
                } else {
                    return (measureTextWidth3() + Math.round(strokeSizeByTextSize * 2));
                }
            case 1:
                return measureTextWidth2();
            case 2:
                return measureTextWidth2();
            case 3:
                return (measureTextWidth() + Math.round(strokeSizeByTextSize * 2));
        }
        // Types outside 0 to 3 measure like case 0 without auto alignment.
        return (measureTextWidth3() + Math.round(strokeSizeByTextSize * 2));
    }

    @Override
    public int getHeight() {
        switch (CURRANT_TEXT_TYPE) {
            case 0:
                return (measureTextHeight() + Math.round(strokeSizeByTextSize));
            case 1:
                if (text != null && text.length() > 0) {
                    // Segment types report the stored sagment_height truncated to int, so 41.9
                    // becomes 41.
                    return (int) sagment_height;
                }
                // With empty or null text the size comes from the drawable, which must then be
                // set.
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
        // Wraps at w using the current paint and line spacing. The returned height includes
        // borderPd padding, 10 px by default.
        StaticLayout mTLayout = new StaticLayout(text, textPaint, w, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        return mTLayout.getHeight() + borderPd;
    }


    public float getTextSize() {
        return textSize;
    }

}
