package unnamed;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {

    private final Context context;
    private final Rect textRect;
    private final Paint bgPaint;
    private final TextPaint textPaint;
    private Drawable drawable;
    /**
     * Both echo offsets start at DEFAULT_TEXT_ECHO_SHADOW through the chained assignment.
     */
    public float mShadowDxEcho, mShadowDyEcho = mShadowDxEcho = DEFAULT_TEXT_ECHO_SHADOW;
    public float mShadowDxGlitch = DEFAULT_TEXT_GLITCH_X_SHADOW, mShadowDyGlitch = DEFAULT_TEXT_GLITCH_Y_SHADOW;
    private Typeface textTypeface;
    private boolean isLinkAdded;
    private boolean brand_company_name, brand_slogan, brand_website, brand_email, brand_phone, brand_address, brand_contact_person;
    private boolean brand_header_font, brand_subHeader_font, brand_body_font;
    private float textSize;
    private float orgFontSize;
    private String text, mFontPath, originalText;
    private int[] bgGradientColorList, textGradientColorList;
    private int gradientType;
    private Integer isTextGradientLinerHorizontal;
    private int bgGradientType;
    private int newTextBgAlpha;
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isJustified = false;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private Layout.Alignment alignment;
    private int borderPd = 10;
    private float mLineSpacingAdd = 0.0f;
    private float mLetterSpacingAdd = 0.0f;
    private float mOpacity = 100;
    private float mShadowProgress = 0.f;
    private boolean isCapsOn = false;
    private int mTextColor = -2;
    private float mTextCurve = 0.0f;

    private int CURRANT_TEXT_TYPE = 0, currentType = 3;
    private float curve_radius = 0.0f;
    private double sagment_height = 0.0D, sagment_width = 0.0D;


    private Rect boundsForTextSize = new Rect();

    private StaticLayout staticLayout;
    private float autoAlignmentProgress = 0.0f;

    //TextShadow
    private float mShadowDx = 5;
    private float mShadowDy = 5;
    private int mShadowOpacity = 50;
    private float mShadowRadius = 0.0f;
    private int mShadowColor = Color.BLACK;

    private int mTextEffectColor = Color.BLACK;
    private int mGlitchColorOne = EditorConstants.gradientStartColor;
    private int mGlitchColorTwo = EditorConstants.gradientEndColor;

    private String mTextureImage = "";

    private float strokeSizeByTextSize = 0;
    private float minTextSizePixels;
    private float maxTextSizePixels;


    private int mBgAlpha = 255;
    private float gradientAngle = -1;
    private float gradientRadius = -1;
    private int isGradientFree = 1;
    private int isBgGradientLinerHorizontal;
    private int mBgColor = -2;
    private String bgTextureImage = "";
    private String bgImage = "";
    private float bgGradientAngle = -1;
    private float bgGradientRadius = -1;
    private int SHADER_TYPE = 2, BG_SHADER_TYPE = 0;
    private int maskType = 0;
    private boolean isShadowEnable = false;
    private int bgTextureType = 3;


    public void onChangeTextBG() {

        bgPaint.setShader(null);
        Shader shader = null;


        switch (BG_SHADER_TYPE) {
            case 1:
                int baseColor = mBgColor;
                int alpha = Color.alpha(baseColor);
                int red = Color.red(baseColor);
                int blue = Color.blue(baseColor);
                int green = Color.green(baseColor);
                // Converts the color's 0-255 alpha to the 0-100 scale of mOpacity. For example,
                // alpha 128 gives 50.
                newTextBgAlpha = (int) (alpha / 2.55);
                bgPaint.setStyle(Paint.Style.FILL);
                bgPaint.setARGB(alpha, red, green, blue);
                // The lower of the two wins. The sticker opacity only replaces the color's alpha
                // when it is the more transparent one.
                if (mOpacity < newTextBgAlpha) {
                    // Maps 0-100 to 0-255, so 100 gives 255 and 50 gives 127.
                    bgPaint.setAlpha((int) (mOpacity * 2.55));//255 is max val
                }

                break;
            case 2:
                bgPaint.setStyle(Paint.Style.FILL);
                // Opaque white base, so the alpha set below is the only thing that fades the
                // shader.
                bgPaint.setColor(Color.WHITE);

                if (bgGradientType == 0) {
                    // An angle of -1 means no angle is set, and the gradient falls back to plain
                    // horizontal or vertical.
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
                        // Radius is a percentage of the shorter side. For example, 400x200 with
                        // bgGradientRadius 50 gives 100 px.
                        shader = new RadialGradient(getWidth() / 2, getHeight() / 2, ((getWidth() > getHeight()) ? getHeight() : getWidth()) * bgGradientRadius / 100, bgGradientColorList, null, Shader.TileMode.CLAMP);
                    } else {
                        // Default radius is half of a chosen side. Portrait or square uses the
                        // width. Landscape uses the height, unless the integer ratio width/height
                        // exceeds 3, in which case it uses width - height. For example, 800x100
                        // gives 350, and 600x200 (ratio 3) gives 100.
                        shader = new RadialGradient(getWidth() / 2, getHeight() / 2, ((getWidth() > getHeight()) ? ((getWidth() / getHeight() > 3) ? (getWidth() - getHeight()) : getHeight()) : getWidth()) / 2, bgGradientColorList, null, Shader.TileMode.CLAMP);

                    }
                } else if (bgGradientType == 2) {
                    shader = getSweepShaderByAngle(bgGradientAngle, bgGradientColorList);
                }
                // Gradients always take their alpha from mOpacity, with no minimum against a color
                // alpha.
                bgPaint.setAlpha((int) (mOpacity * 2.55));//255 is max val

                break;
            case 3:
                // With no texture name the shader stays null and only the alpha changes.
                if (bgTextureImage != null && !bgTextureImage.isEmpty()) {
                    bgPaint.setStyle(Paint.Style.FILL);
                    bgPaint.setColor(Color.WHITE);
                    bgPaint.setFilterBitmap(true);
                    bgPaint.setAntiAlias(true);
                    shader = getTextBgBitmapShader(bgTextureImage);

                }
                bgPaint.setAlpha((int) (mOpacity * 2.55));//255 is max val
                break;
        }

        bgPaint.setShader(shader);
    }

    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }


    public void removeMaskFilter() {
        maskType = 0;
        textPaint.setMaskFilter(null);
    }

    /**
     * Rebuilds staticLayout at the paint's current text size. minTextSizePixels is not read here.
     * On an empty text or a zero-sized rect the previous layout is kept.
     */
    public TextSticker resizeText() {

        final int availableHeightPixels = textRect.height();

        final int availableWidthPixels = textRect.width();

        // Safety check
        // (Do not resize if the view does not have dimensions or if predefined text size
        // is <= 0)
        String text = getText();
        if (text == null || text.length() <= 0 || availableHeightPixels <= 0
                || availableWidthPixels <= 0 || maxTextSizePixels <= 0) {
            return this;
        }

        // On API 35 and up, the justified path drops font padding and uses the simple break
        // strategy, and the plain path keeps padding. Below API 35, justification replaces
        // alignment rather than combining with it.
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
                // The constructor takes multiplier then extra, the reverse of
                // Builder.setLineSpacing.
                staticLayout = new StaticLayout(getText(), textPaint, getWidth(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);
            }
        } else {
            StaticLayout.Builder builder =
                    StaticLayout.Builder.obtain(getText(), 0, getText().length(), textPaint, getWidth());

            if (isJustified) {
                builder.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            } else {
                builder.setAlignment(alignment);
            }

            builder.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
            builder.setIncludePad(true);
            StaticLayout staticLayout = builder.build();
            this.staticLayout = staticLayout;

        }


        return this;
    }

    public void setAllCaps(boolean isAllCaps) {
        isCapsOn = isAllCaps;
    }


    @Override
    public TextSticker setAlpha(int opacity) {
        mOpacity = opacity;
        textPaint.setAlpha((int) (opacity * 2.55));//255 is max val
        // A fully transparent background stays at alpha 0, so raising opacity does not make it
        // appear.
        if (bgPaint.getColor() != Color.TRANSPARENT) {
            bgPaint.setAlpha((int) (opacity * 2.55));//255 is max val
        } else {
            bgPaint.setAlpha(0);
        }
        // Kept on the 0-255 scale, while mOpacity stays on 0-100.
        mBgAlpha = (int) (opacity * 2.55);
        return this;
    }

    public TextSticker setBgColor(int bgColor) {
        this.BG_SHADER_TYPE = 1;
        this.mBgColor = bgColor;
        this.bgTextureImage = "";
        bgGradientColorList = null;
        onChangeTextBG();
        return this;
    }

    public TextSticker setBgImage(String imagePath) {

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
        // Bypasses BG_SHADER_TYPE, so any later onChangeTextBG replaces this shader. CLAMP repeats
        // edge pixels beyond the bitmap.
        bgPaint.setShader(new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        return this;
    }

    /*-- BG opacity */
    public TextSticker setBgOpacity(int bgOpacity) {
        // Takes 0-255 directly. The next onChangeTextBG overwrites it.
        bgPaint.setAlpha(bgOpacity);
        return this;
    }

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

    public TextSticker setBoldText(boolean bold) {
        isBold = bold;
        if (bold) {
            textPaint.setFlags(textPaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        } else if ((textPaint.getFlags() & Paint.FAKE_BOLD_TEXT_FLAG) == Paint.FAKE_BOLD_TEXT_FLAG) {
            // XOR runs only once the flag is known to be set, so it clears the flag and never
            // toggles it on.
            textPaint.setFlags(textPaint.getFlags() ^ Paint.FAKE_BOLD_TEXT_FLAG);
        }
        return this;
    }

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

    public void setBullet_() {
        if (staticLayout == null || getSymbolBullet() == null || getSymbolBullet().isEmpty() || getOriginalText() == null)
            return;
        // Rebuilds from the original text each time, so bullets are not added twice. It needs a
        // built layout first.
        String text = getOriginalText();
        setText(addBulletsNo(text));

        int currentType = this.currentType;
        int selectedSymbol = EditorConstants.selectedPosition;
        // A curved text is re-curved after its text changes.
        if (currentType == 1) {
            setTextCurve(mTextCurve);
        }
    }

    public TextSticker setCurrentType(Integer current_type) {

        currentType = current_type;

        return this;
    }

    @Override
    public Sticker setDrawable(Drawable drawable, float newW, float newH) {
        this.drawable = drawable;
        // Sizes are truncated to whole pixels.
        textRect.set(0, 0, (int) newW, (int) newH);
        return this;
    }

    @Override
   public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        textRect.set(0, 0, getWidth(), getHeight());
        return this;
    }

    public TextSticker setGradient(int[] gColorList, int gType, int isGradientLinerHorizontal, float angle, float radius, int freeGradient) {
        this.SHADER_TYPE = 1;
        textGradientColorList = gColorList;
        gradientType = gType;
        gradientAngle = angle;
        gradientRadius = radius;
        isTextGradientLinerHorizontal = isGradientLinerHorizontal;
        isGradientFree = freeGradient;
        // Only the Neon effect takes the first gradient color as its solid text color.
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

    public TextSticker setItalicText(boolean italic) {
        isItalic = italic;

        // Italic is applied only with a custom font. Otherwise only the flag is stored. Bold is
        // unaffected because it uses the fake-bold paint flag.
        if (mFontPath != null && !mFontPath.isEmpty()) {
            if (italic) {
                textPaint.setTypeface(Typeface.create(textTypeface, Typeface.ITALIC));

            } else {
                textPaint.setTypeface(Typeface.create(textTypeface, Typeface.NORMAL));
            }
        }
        return this;
    }

    public void setJustifyAlign(boolean justifyAlign) {
        isJustified = justifyAlign;
    }

    public TextSticker setLetterSpacing(float space) {
        // Paint letter spacing is in ems. For example, 10 becomes 0.2 em.
        textPaint.setLetterSpacing(space * 0.02f);
        mLetterSpacingAdd = space;

        // A curve takes precedence over auto alignment, and the active one is recomputed with the
        // new spacing.
        if (autoAlignmentProgress > 0.0f && mTextCurve == 0.0f) {
            setTextAutoAlignment(autoAlignmentProgress);
        } else if (mTextCurve != 0.0f) {
            setTextCurve(mTextCurve);
        }
        return this;
    }

    public TextSticker setLineSpacing(float sAdd, float sMul) {
        lineSpacingMultiplier = sMul;
        // The extra spacing is always one pixel more than sAdd. For example, sAdd 4 gives 5.
        lineSpacingExtra = 1.0f + sAdd * 1.0f;
        mLineSpacingAdd = sAdd;
        return this;
    }

    public TextSticker setMaxTextSize(float textSize) {
        this.textSize = textSize;
        // Converts dp to whole pixels. For example, 20 dp at density 2.0 gives 40 px.
        // maxTextSizePixels is read back from the paint.
        float targetTextSizePixels = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, context.getResources().getDisplayMetrics()));
        textPaint.setTextSize(targetTextSizePixels);
        maxTextSizePixels = textPaint.getTextSize();
        if (autoAlignmentProgress > 0.0f && mTextCurve == 0.0f) {
           setTextAutoAlignment(autoAlignmentProgress);
        } else if (mTextCurve != 0.0f) {
            setTextCurve(mTextCurve);
        }
        return this;
    }

    /**
     * Takes pixels directly and triggers no relayout.
     */
    public TextSticker setMaxTextSizeOld(float targetTextSizePixels) {
        textPaint.setTextSize(targetTextSizePixels);
        maxTextSizePixels = textPaint.getTextSize();
        return this;
    }

    public TextSticker setMinTextSize(float minTextSizePixels) {
        this.minTextSizePixels = minTextSizePixels;
        return this;
    }

    public TextSticker setOldShadow(float progress, int color) {

        if (progress != 0) {
            // Maps progress 0-100 to radius 0-10, so 50 gives 5. A progress of 0 leaves the shadow
            // untouched. Offsets and color are reset to 5, 5 and black, whatever color is passed.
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

    public void setOrgFontSize(float orgFontSize) {
        this.orgFontSize = orgFontSize;
    }

    public TextSticker setOriginalText(String orgText) {
        originalText = orgText;

        return this;
    }

    public void setSegmentHeightWidth() {
        // Runs only for curve types 1 and 2, and then needs text to be non-null.
        if (CURRANT_TEXT_TYPE == 1 || CURRANT_TEXT_TYPE == 2) {
            textPaint.getTextBounds(text, 0, text.length(), boundsForTextSize);

            // arc angle in degrees covered by the text on the curve
            double pr = (Math.round(boundsForTextSize.width() * 360) / (2 * curve_radius * Math.PI));
            // Half the arc angle in radians. The sagitta r(1 - cos) and the half-chord r·sin below
            // are both taken at this angle.
            double rad = Math.toRadians(pr) / 2;
            double cos = Math.cos(rad);
            double mNaN = Math.sin(rad);

            double textHeight = boundsForTextSize.height();
            // Past 180 degrees the segment grows taller. For example, 270 degrees with a 40 px
            // text height adds 90 * 40 / 180 = 20 px.
            double extraH = (pr > 180) ? (pr - 180) * (textHeight / 180) : 0.0;

            double borderContentH = boundsForTextSize.height() + borderPd + extraH + borderPd;

            borderContentH += Math.round(strokeSizeByTextSize);

            // Segment height is the padded content height plus the sagitta. At 180 degrees with r
            // = 100 the sagitta is 100.
            sagment_height = borderContentH + (curve_radius * (1 - cos));
            // The text-height term grows linearly up to 180 degrees and equals 2 * textHeight from
            // there on. Both forms give the same value at exactly 180.
            double v = (pr <= 180) ? (textHeight / 180) * 2 * pr : boundsForTextSize.height() * 2;
            // Below 180 degrees the width is the chord 2r·sin(θ/2). From 180 degrees on, the full
            // diameter 2r plus sin(90°) = 1 is used instead.
            if (pr < 180) {
                sagment_width = (v + (2 * borderPd)) + (2 * curve_radius * mNaN);
            } else {
                double deg = Math.toRadians(180);
                double v1 = (Math.sin(deg / 2));

                sagment_width = (v + (2 * borderPd)) + (curve_radius * 2 + v1);
            }

        }
    }

    public TextSticker setShadow(float dx, float dy, double radius, int color, int mShadowOpacity1) {

        try {
            mShadowColor = color;
            // Clears the progress-based value so this explicit shadow is the one used. The enable
            // flag is not changed.
            mShadowProgress = 0.f;
            mShadowOpacity = mShadowOpacity1;
            mShadowDx = dx;
            mShadowDy = dy;
            mShadowRadius = (float) radius;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return this;
    }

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
}
