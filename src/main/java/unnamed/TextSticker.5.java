package unnamed;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.text.TextPaint;

import com.bg.socialcardmaker.R;

public class TextSticker extends Sticker {
    public static float STROKE_OFFSET = 2.5f;
    public static float DOT_SIZE = 0.1f;
    /**
     * Reference text size in px. Stroke, dash and dot sizes are defined for text of this size and
     * scale linearly from it.
     */
    public static float TEXT_OFFSET = 60;
    public static float DASH_SIZE = 4.0f;
    public static float DASH_GAP = 9.0f;
    public static float DOT_GAP = 8.0f;
    public float mShadowDxSplice = DEFAULT_TEXT_SPLICE_SHADOW;
    public float mShadowDySplice = DEFAULT_TEXT_SPLICE_SHADOW;
    public float mShadowDxEcho = DEFAULT_TEXT_ECHO_SHADOW;
    public float mShadowDyEcho = DEFAULT_TEXT_ECHO_SHADOW;
    public float mShadowDxGlitch = DEFAULT_TEXT_GLITCH_X_SHADOW;
    public float mShadowDyGlitch = DEFAULT_TEXT_GLITCH_Y_SHADOW;
    private final Context context;
    private TextPaint newTextPaint;
    private float mOpacity = 100;
    private float mShadowProgress = 0;
    private int mTextColor = -2;
    private float mShadowDx = 5;
    private float mShadowDy = 5;
    private int mShadowOpacity = 50;
    private float mShadowRadius = 0;
    private int mShadowColor = Color.BLACK;
    private int mTextEffectColor = Color.BLACK;
    private int mGlitchColorOne = ViewDefaults.glitchColorOne;
    private int mGlitchColorTwo = ViewDefaults.glitchColorTwo;
    private String mTextureImage = "";
    public int STROKE_TYPE = 1;
    private int mStrokeColor = Color.BLACK;
    private int mStrokeAlpha = 100;
    private float mStrokeSize = 7.69f;
    private float strokeSizeByTextSize = (float) 0;
    private float maxTextSizePixels;
    private int textGradientColorList[];
    /**
     * -1 marks the angle and radius as unset. The gradient code checks for exactly -1.
     */
    private float gradientAngle = -1.0f;
    private float gradientRadius = -1.0f;
    private int SHADER_TYPE = 2;
    private int gradientType;
    private Integer isTextGradientLinerHorizontal;
    private boolean isStrokeEnable = false;
    private boolean isShadowEnable = false;
    private int textEffectIntensity = ViewDefaults.textEffectIntensity;

    /**
     * Draws every layer of the sticker's text along the path in a fixed order: shadow, effect,
     * stroke, then fill. All layers share one newTextPaint, so each stage must reset the shadow,
     * mask, style and shader it does not want; reordering stages changes which leftover state the
     * next one inherits. A null text draws as an empty string.
     */
    public final void drawTextEffect(Canvas canvas, Path path, float mTextStartPointX) {
        if (isShadowEnable) {
            float originalTextSizePixels = this.maxTextSizePixels;
            // Offsets are defined for 60 px text and scale linearly with maxTextSizePixels. For
            // example, mShadowDx 5 at 120 px text gives 10 px before pxToDp.
            float dxValue = (mShadowDx * originalTextSizePixels) / 60.0F;
            float dyValue = (mShadowDy * originalTextSizePixels) / 60.0F;
            float radiusValue = (originalTextSizePixels * mShadowRadius) / 60.0F;
            float scaledDx = AppUtils.pxToDp(context, dxValue);
            float scaledDy = AppUtils.pxToDp(context, dyValue);
            float scaledRadius = AppUtils.pxToDp(context, radiusValue);
            // setShadowLayer with radius 0 removes the shadow entirely, so a zero radius is raised
            // to 0.1 to keep a hard-edged shadow.
            scaledRadius = scaledRadius == 0 ? 0.1F : scaledRadius;
            // Uses the smaller of the shadow opacity and the sticker opacity, so the shadow is
            // never more opaque than the sticker itself.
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
            // Fallback shadow when the explicit shadow is off. Progress 50 gives 0.5, which means
            // radius 5 and offsets 2.5 in black.
            if (mShadowProgress != 0) {
                this.newTextPaint.setShader(null);
                this.newTextPaint.setStyle(Paint.Style.FILL);
                float progress = mShadowProgress * .01f;
                this.newTextPaint.setShadowLayer(progress * 10, progress * 5,
                        progress * 5, Color.BLACK);

                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);

            } else {
                // Clears any shadow left from an earlier draw so it does not carry into the effect
                // and fill passes.
                this.newTextPaint.setShadowLayer(0, 0, 0, Color.BLACK);

            }
        }
        // Effect passes draw in plain colors, so any gradient or texture shader from the previous
        // draw is dropped here.
        this.newTextPaint.setShader(null);
        switch (getTextEffectType()) {
            case "Lift":
                if (textEffectIntensity != 0) {
                    float originalTextSizePX = maxTextSizePixels;
                    // Blur radius is 65/60 of the text size. At 60 px text that is 65 px before
                    // pxToDp.
                    float maskRadiusValue = (originalTextSizePX * 65) / 60.0F;
                    float scaledMaskRadius = AppUtils.pxToDp(context, maskRadiusValue);
                    BlurMaskFilter mBlur = new BlurMaskFilter(scaledMaskRadius, BlurMaskFilter.Blur.NORMAL);
                    this.newTextPaint.setStyle(Paint.Style.FILL);
                    // Uses the lower of the effect intensity and the sticker opacity as the
                    // layer's opacity percentage.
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
                // Hollow draws nothing itself. It turns shadow off and stroke on before the stroke
                // check below, leaving only an outline.
                setShadowEnable(false);
                setStrokeEnable(true);
                break;
            case "Splice":
                float originalTextSizePixels = maxTextSizePixels;
                float dxValue = (mShadowDxSplice * originalTextSizePixels) / 60.0F;
                float dyValue = (originalTextSizePixels * mShadowDySplice) / 60.0F;
                float scaledDx = AppUtils.pxToDp(context, dxValue);
                float scaledDy = AppUtils.pxToDp(context, dyValue);
                setShadowEnable(false);
                setStrokeEnable(true);
                // The glyphs are transparent, so only the offset shadow copy shows. The 0.01
                // radius keeps the layer present but sharp.
                this.newTextPaint.setColor(Color.TRANSPARENT);
                this.newTextPaint.setStyle(Paint.Style.FILL);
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
                // Echo draws two offset copies, the second at twice the first offset. Each copy
                // has its own opacity cap.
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
                // Glitch draws two copies shifted in opposite directions, one in each glitch
                // color.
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
                this.newTextPaint.setShadowLayer(0.01f,
                        (-scaledGlixtchDx),
                        (-scaledGlixtchDy),
                        applyOpacity(mOpacity, mGlitchColorTwo));
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);
                break;
            case "Neon":
                this.newTextPaint.setStyle(Paint.Style.FILL);
                this.newTextPaint.setColor(applyOpacity(mOpacity, mTextColor));
                // Neon uses two passes on the same glyphs: a wide glow, then a tight glow. At 60
                // px text the outer radius is 60/2.5*100/60 = 40 and the inner is 60*5/60 = 5,
                // before pxToDp.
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
        // Removes the Lift blur so it does not soften the stroke and fill passes.
        this.newTextPaint.setMaskFilter(null);
        if (isStrokeEnable) {
            // 1: solid, 2: dashed, 3: dotted, 4: triangle path stroke
            switch (STROKE_TYPE) {
                case 2:
                    // The shadow is cleared before each stroke type so the outline casts no
                    // shadow.
                    this.newTextPaint.clearShadowLayer();
                    this.newTextPaint.setStyle(Paint.Style.STROKE);
                    this.newTextPaint.setStrokeCap(Paint.Cap.SQUARE);
                    this.newTextPaint.setStrokeJoin(Paint.Join.MITER);
                    if (mStrokeAlpha < mOpacity) {
                        this.newTextPaint.setColor(applyOpacity(mStrokeAlpha, mStrokeColor));
                    } else {
                        this.newTextPaint.setColor(applyOpacity(mOpacity, mStrokeColor));
                    }

                    // Stroke width is mStrokeSize/2.5, scaled from 60 px text. The default 7.69 at
                    // 60 px gives about 3.08 before pxToDp.
                    float radiusValueSheen = (mStrokeSize / STROKE_OFFSET);
                    float scaledSheenValue = (maxTextSizePixels * radiusValueSheen) / TEXT_OFFSET;
                    strokeSizeByTextSize = AppUtils.pxToDp(context, scaledSheenValue);

                    float dashSpacing = (maxTextSizePixels * DASH_SIZE) / TEXT_OFFSET;
                    float scaledDashSpacing = AppUtils.pxToDp(context, dashSpacing);
                    float dashSize = (maxTextSizePixels * DASH_GAP) / TEXT_OFFSET;
                    float scaledDashSize = AppUtils.pxToDp(context, dashSize);
                    // DashPathEffect takes on/off lengths. Dashes are DASH_SIZE long and gaps
                    // DASH_GAP long, both scaled by text size. At 60 px that means 4 on and 9 off.
                    this.newTextPaint.setPathEffect(new DashPathEffect(new float[]{scaledDashSpacing, scaledDashSize}, 0));
                    if (mStrokeSize != 0) {
                        this.newTextPaint.setStrokeWidth(strokeSizeByTextSize);
                        canvas.drawTextOnPath(getText() != null ? getText().toString() : "", path, 0, mTextStartPointX, this.newTextPaint);
                    }
                    break;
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

                    // The "on" length is almost zero. With a ROUND cap, each one is drawn as a
                    // round dot whose diameter is the stroke width.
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
                case 4:
                    this.newTextPaint.clearShadowLayer();
                    this.newTextPaint.setStyle(Paint.Style.STROKE);
                    Path dashPath = new Path();
                    // A triangle mStrokeSize wide is stamped every mStrokeSize px along the glyph
                    // outlines and rotated to follow them. Unlike the other types, it is not
                    // scaled by text size.
                    dashPath.moveTo(-(mStrokeSize / 2), -(mStrokeSize / 2));
                    dashPath.lineTo(mStrokeSize / 2, -(mStrokeSize / 2));
                    dashPath.lineTo(0, mStrokeSize / 2);
                    dashPath.close();
                    this.newTextPaint.setPathEffect(new PathDashPathEffect(dashPath,
                            mStrokeSize,
                            0,
                            PathDashPathEffect.Style.ROTATE));
                    // The alpha here is mStrokeAlpha taken directly as a 0–255 channel value, not
                    // through applyOpacity.
                    this.newTextPaint.setARGB(mStrokeAlpha, Color.red(mStrokeColor), Color.green(mStrokeColor), Color.blue(mStrokeColor));
                    this.newTextPaint.setShader(null);
                    canvas.drawTextOnPath(getText() != null ? getText().toString() : "", path, 0, mTextStartPointX, this.newTextPaint);
                    break;
                case 1:
                    this.newTextPaint.clearShadowLayer();
                    this.newTextPaint.setStyle(Paint.Style.STROKE);
                    this.newTextPaint.setStrokeJoin(Paint.Join.MITER);
                    // Clears any dash or stamp effect left from a previous stroke type.
                    this.newTextPaint.setPathEffect(null);
                    if (mStrokeAlpha < mOpacity) {
                        this.newTextPaint.setColor(applyOpacity(mStrokeAlpha, mStrokeColor));
                    } else {
                        this.newTextPaint.setColor(applyOpacity(mOpacity, mStrokeColor));
                    }
                    float strokeSizeNumber = mStrokeSize / STROKE_OFFSET;
                    // The product is truncated to a whole number before dividing. At 60 px text
                    // with the default size, 184.56 becomes 184, giving 184/60 ≈ 3.067.
                    float currentStrokeSize = (int) (maxTextSizePixels * strokeSizeNumber) / TEXT_OFFSET;
                    strokeSizeByTextSize = AppUtils.pxToDp(context, currentStrokeSize);
                    // A zero size skips the draw, because a zero stroke width would still draw a
                    // hairline.
                    if (strokeSizeNumber != 0) {
                        this.newTextPaint.setStrokeWidth(strokeSizeByTextSize);
                        canvas.drawTextOnPath(getText() != null ? getText().toString() : "", path, 0, mTextStartPointX, this.newTextPaint);
                    }
                    break;
            }
        }
        this.newTextPaint.setShader(null);

        Shader shader = null;
        switch (SHADER_TYPE) {
            case 0:

                this.newTextPaint.setStyle(Paint.Style.FILL);
                // Neon text is blended toward near-white by the effect intensity, giving a bright
                // core over the glow.
                int blendedColor = ColorHelper.blendColors(mTextColor, Color.parseColor("#FFFFF7"), (float) textEffectIntensity / 100);
                int A = 0, R = 0, G = 0, B = 0;
                int opacity = 0;
                if (getTextEffectType().equals("Neon")) {
                    A = Color.alpha(blendedColor);
                    R = Color.red(blendedColor);
                    G = Color.green(blendedColor);
                    B = Color.blue(blendedColor);
                    // Converts the 0–255 alpha to a 0–100 percentage so it can be compared with
                    // mOpacity. Alpha 255 gives 100.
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

                if (mOpacity < opacity) {
                    // Sticker opacity caps the text alpha. mOpacity 40 gives alpha 102.
                    this.newTextPaint.setAlpha((int) (mOpacity * 2.55));
                }
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);

                break;
            case 1:
                this.newTextPaint.clearShadowLayer();
                // Hollow and Splice keep their outline look even with a gradient or texture, so
                // the fill pass is drawn as a stroke.
                if (getTextEffectType().equals("Hollow") || getTextEffectType().equals("Splice")) {
                    this.newTextPaint.setStyle(Paint.Style.STROKE);
                    this.newTextPaint.setStrokeJoin(Paint.Join.MITER);
                } else {
                    this.newTextPaint.setStyle(Paint.Style.FILL);
                }
                switch (gradientType) {
                    case 0:

                        // An angle of -1 means no angle was set, so the gradient falls back to
                        // running across the full width or height.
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

                            float centerXFloat = getWidth() / 2;
                            float centerYFloat = getHeight() / 2;
                            float radiusCalculation = (getWidth() > getHeight() ?
                                    (getHeight()) :
                                    (getWidth()));

                            // The radius is gradientRadius percent of the shorter side. A 200×100
                            // sticker at 50 gives 50.
                            float widthValue = (radiusCalculation * gradientRadius) / 100.0F;
                            shader = new RadialGradient(centerXFloat,
                                    centerYFloat,
                                    widthValue,
                                    textGradientColorList,
                                    null,
                                    Shader.TileMode.CLAMP);

                        } else {
                            float centerXFloat = getWidth() / 2;
                            float centerYFloat = getHeight() / 2;
                            // With no radius set, very wide stickers (width/height above 3) use
                            // (width − height)/2; others use half the shorter side. For 400×100
                            // the radius is 150.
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

                        shader = getSweepShaderByAngle(gradientAngle, textGradientColorList);
                        break;
                }
                // Gradient and texture fills take their alpha only from mOpacity, scaled from
                // 0–100 to 0–255.
                this.newTextPaint.setAlpha((int) (mOpacity * 2.55));
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);

                break;
            case 2:

                // A texture is used only when its name is non-null and non-empty; otherwise the
                // shader stays null.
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

                this.newTextPaint.setAlpha((int) (mOpacity * 2.55));
                canvas.drawTextOnPath(getText() != null ? getText() : "", path, 0, mTextStartPointX, this.newTextPaint);
                break;
        }
        this.newTextPaint.setShader(shader);

    }
}
