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
import android.text.StaticLayout;
import android.text.TextPaint;

import com.bg.socialcardmaker.R;

/**
 * Draws a text sticker's decorations through one shared TextPaint. Offsets, radii and stroke sizes
 * are set for 60 px text and scaled by maxTextSizePixels / 60, so they grow with the text.
 */
public class TextSticker extends Sticker {
    public static float DOT_SIZE = 0.1f;
    public static float DASH_GAP = 9.0f;
    public static float DASH_SIZE = 4.0f;
    public static float DOT_GAP = 8.0f;
    public static float STROKE_OFFSET = 2.5f;
    public static float TEXT_OFFSET = 60.0f;
    private final TextPaint textPaint;
    private final Context context;
    private float mOpacity = 100.0f;
    private float mShadowProgress = 0.0f;
    private float maxTextSizePixels;
    private int mTextColor = 0xFFFFFFFE;
    private float mShadowDx = 5.0f;
    private float mShadowDy = 5.0f;
    private int mShadowOpacity = 50;
    private float mShadowRadius = 0.0f;
    private int mShadowColor = 0xFF000000;
    public float mShadowDxSplice = DEFAULT_TEXT_SPLICE_SHADOW;
    public float mShadowDySplice = DEFAULT_TEXT_SPLICE_SHADOW;
    public float mShadowDxEcho = DEFAULT_TEXT_ECHO_SHADOW;
    public float mShadowDyEcho = DEFAULT_TEXT_ECHO_SHADOW;
    public float mShadowDxGlitch = DEFAULT_TEXT_GLITCH_X_SHADOW;
    public float mShadowDyGlitch = DEFAULT_TEXT_GLITCH_Y_SHADOW;
    private int mTextEffectColor = 0xFF000000;
    private int mGlitchColorOne = ViewDefaults.gradientStartColor;
    private int mGlitchColorTwo = ViewDefaults.gradientEndColor;
    private String mTextureImage = "";
    private int mStrokeColor = 0xFF000000;
    private int mStrokeAlpha = 100;
    private float mStrokeSize = 7.69f;
    private float strokeSizeByTextSize = 0.0f;
    private int[] textGradientColorList;
    private float gradientAngle = -1;
    private float gradientRadius = -1;
    private Integer isTextGradientLinerHorizontal;
    private int gradientType;
    private int SHADER_TYPE = 2;
    public int STROKE_TYPE = 1;
    private boolean isStrokeEnable = false;
    private boolean isShadowEnable = false;
    private int textEffectIntensity = ViewDefaults.defaultAlpha;
    private StaticLayout staticLayout;

    /**
     * Order matters: the shadow goes first, then the effect copies, then the outline, and last the
     * fill shader is set. Each step resets the shader, mask filter and shadow it does not want,
     * because textPaint carries state from one draw to the next. The final shader is only set on
     * the paint, never drawn here.
     */
    public final void drawTextEffect(Canvas canvas) {
        if (isShadowEnable) {
            // Example: mShadowDx 5 on 120 px text gives 5 * 120 / 60 = 10 before pxToDp.
            float dx = DisplayUtils.pxToDp(context, mShadowDx * maxTextSizePixels / 60f);
            float dy = DisplayUtils.pxToDp(context, mShadowDy * maxTextSizePixels / 60f);
            float radius = DisplayUtils.pxToDp(context, mShadowRadius * maxTextSizePixels / 60f);
            // Paint.setShadowLayer drops the shadow when the radius is 0, so a tiny radius keeps a
            // hard-edged shadow.
            if (radius == 0f)
                radius = 0.1f;
            // The shadow is never more opaque than the text: it uses the lower of the two values
            // on the 0-100 scale.
            if (mShadowOpacity < mOpacity) {
                textPaint.setShader(null);
                textPaint.setShadowLayer(radius, dx, dy, applyOpacity(mShadowOpacity, mShadowColor));
                staticLayout.draw(canvas);
            } else {
                textPaint.setShader(null);
                textPaint.setShadowLayer(radius, dx, dy, applyOpacity(mOpacity, mShadowColor));
                staticLayout.draw(canvas);
            }
        } else if (mShadowProgress != 0) {
            // Fallback shadow scaled by mShadowProgress. Example: 50 gives radius 5 and offset
            // 2.5.
            float opacity = mShadowProgress * .01f;
            textPaint.setShader(null);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setShadowLayer(10 * opacity, 5f * opacity, 5f * opacity, 0xFF000000);
            staticLayout.draw(canvas);
        } else {
            // A zero radius removes any shadow left from an earlier call.
            textPaint.setShadowLayer(0, 0, 0, 0xFF000000);
        }

        // Effect copies are drawn in solid colour; a leftover gradient or texture would tint them.
        textPaint.setShader(null);
        String textEffect = getTextEffectType();
        switch (textEffect) {
            case "Lift":
                if (textEffectIntensity != 0) {
                    // Blur radius is 65 at 60 px text. The mask filter stays on the paint until it
                    // is cleared after the switch.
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

                // Two offset copies, at 1x and 2x the echo offset. Each alpha is capped by its own
                // ViewDefaults value and by mOpacity.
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
                // This changes the sticker's flags, not just this draw: the shadow stays off on
                // later calls, and the outline block below runs in this same call. The transparent
                // text colour leaves only the offset shadow visible.
                setShadowEnable(false);
                setStrokeEnable(true);
                textPaint.setColor(Color.TRANSPARENT);
                textPaint.setStyle(Paint.Style.FILL);

                if (ViewDefaults.maxStep < mOpacity)
                    textPaint.setShadowLayer(0.01f, dxSplicePx, dySplicePx, applyOpacity(ViewDefaults.maxStep, mTextEffectColor));
                else
                    textPaint.setShadowLayer(0.01f, dxSplicePx, dySplicePx, applyOpacity(mOpacity, mTextEffectColor));

                staticLayout.draw(canvas);
                break;
            // Hollow draws no copy. It only forces the outline on, and it makes the fill shader
            // below draw as a stroke.
            case "Hollow":
                setShadowEnable(false);
                setStrokeEnable(true);
                break;

            // The same offset is used in opposite directions with two colours, so the copies sit
            // on either side of the text.
            case "Glitch":
                float dxGlitch = mShadowDxGlitch * maxTextSizePixels / 60f;
                float dyGlitch = mShadowDyGlitch * maxTextSizePixels / 60f;
                float dxGlitchPx = DisplayUtils.pxToDp(context, dxGlitch);
                float dyGlitchPx = DisplayUtils.pxToDp(context, dyGlitch);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setShadowLayer(0.01f, dxGlitchPx, dyGlitchPx, applyOpacity(mOpacity, mGlitchColorOne));
                staticLayout.draw(canvas);

                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setShadowLayer(0.01f, -dxGlitchPx, -dyGlitchPx, applyOpacity(mOpacity, mGlitchColorTwo));
                staticLayout.draw(canvas);
                break;
            case "Neon":
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(applyOpacity(mOpacity, mTextColor));

                // Wide glow: at 60 px text the radius is 60 / 2.5 * 100 / 60 = 40. The second pass
                // below adds a tight glow of 5 at that size.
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

        // Clears the effect state so the Lift blur and the effect shadows do not bleed into the
        // outline.
        textPaint.setMaskFilter(null);
        textPaint.setShader(null);
        textPaint.clearShadowLayer();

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
                    // Stroke width is mStrokeSize / 2.5 scaled to text size. With the default 7.69
                    // on 60 px text, that gives 60 * 3.076 / 60 ≈ 3.08.
                    float dot = (this.mStrokeSize / STROKE_OFFSET);
                    dot = this.maxTextSizePixels * dot;
                    dot = DisplayUtils.pxToDp(context, dot / TEXT_OFFSET);
                    strokeSizeByTextSize = dot;
                    float dot_size = maxTextSizePixels * DOT_SIZE;
                    dot_size = DisplayUtils.pxToDp(context, dot_size / TEXT_OFFSET);
                    float dot_gap = maxTextSizePixels * DOT_GAP;
                    dot_gap = DisplayUtils.pxToDp(context, dot_gap / TEXT_OFFSET);
                    // Each dash is about 0.1 px at 60 px text. With round caps, each dash is drawn
                    // as a round dot as wide as the stroke.
                    textPaint.setPathEffect(new DashPathEffect(new float[]{dot_size, dot_gap}, 0));
                    // A zero stroke size skips the draw. Stroke width 0 would still draw a
                    // hairline.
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
                    float dash = (this.mStrokeSize / STROKE_OFFSET);
                    dash = this.maxTextSizePixels * dash;
                    dash = DisplayUtils.pxToDp(context, dash / TEXT_OFFSET);
                    strokeSizeByTextSize = dash;
                    float dash_size = maxTextSizePixels * DASH_SIZE;
                    dash_size = DisplayUtils.pxToDp(context, dash_size / TEXT_OFFSET);
                    float dash_gap = maxTextSizePixels * DASH_GAP;
                    dash_gap = DisplayUtils.pxToDp(context, dash_gap / TEXT_OFFSET);
                    // The phase equals the gap, so the pattern starts inside a gap rather than on
                    // a dash.
                    textPaint.setPathEffect(new DashPathEffect(new float[]{dash_size, dash_gap}, dash_gap));
                    if (mStrokeSize / STROKE_OFFSET != 0f) {
                        textPaint.setStrokeWidth(strokeSizeByTextSize);
                        staticLayout.draw(canvas);
                    }

                    break;
                case 4:
                    textPaint.clearShadowLayer();
                    textPaint.setStyle(Paint.Style.STROKE);
                    int red = Color.red(mStrokeColor);
                    int green = Color.green(mStrokeColor);
                    int blue = Color.blue(mStrokeColor);
                    // A triangle is stamped every mStrokeSize pixels along the outline and turned
                    // to follow it. Unlike the other styles, this size is not scaled by text size.
                    float parallelLogoSize = mStrokeSize;

                    textPaint.setPathEffect(new PathDashPathEffect(new Path() {
                        {
                            moveTo(-parallelLogoSize / 2, -parallelLogoSize / 2);
                            lineTo(parallelLogoSize / 2, -parallelLogoSize / 2);
                            lineTo(0, parallelLogoSize / 2);
                            close();
                        }
                    }, parallelLogoSize, 0, PathDashPathEffect.Style.ROTATE));

                    textPaint.setARGB(mStrokeAlpha, red, green, blue);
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
                    // The int cast truncates before the division. Example: 60 * 3.076 = 184.56
                    // becomes 184, then 184 / 60 ≈ 3.07.
                    float size = (int) (this.maxTextSizePixels * factor);
                    strokeSizeByTextSize = DisplayUtils.pxToDp(context, (size / TEXT_OFFSET));
                    if (mStrokeSize / STROKE_OFFSET != 0f) {
                        textPaint.setStrokeWidth(strokeSizeByTextSize);
                        staticLayout.draw(canvas);
                    }
                    break;
            }
        }
        textPaint.setShader(null);

        // SHADER_TYPE 2 is a texture, 1 a gradient and 0 a plain colour. The result is applied
        // only at the end.
        Shader shader = null;
        switch (SHADER_TYPE) {
            case 2:
                // With no texture name, shader stays null and only the alpha below is applied.
                if (mTextureImage != null && !mTextureImage.isEmpty()) {
                    textPaint.clearShadowLayer();
                    // Hollow and Splice fill only the outline, so the texture or gradient goes on
                    // the stroke.
                    if (getTextEffectType().equals("Hollow") || getTextEffectType().equals("Splice")) {
                        textPaint.setStyle(Paint.Style.STROKE);
                        textPaint.setStrokeJoin(Paint.Join.MITER);
                    } else
                        textPaint.setStyle(Paint.Style.FILL);
                    shader = getBitmapShader(mTextureImage);
                }
                // Maps opacity 0-100 to alpha 0-255. Example: 100 * 2.55 = 255, and 50 gives 127.
                textPaint.setAlpha((int) (mOpacity * 2.55));
                break;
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
                        // -1 means no angle is set, so fall back to a plain horizontal or vertical
                        // gradient.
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
                        // gradientRadius is a percentage of the shorter side. Example: 300x100 at
                        // 50 gives 100 * 50 / 100 = 50.
                        if (gradientRadius != -1) {
                            int radx = (getWidth() / 2);
                            int rady = (getHeight() / 2);
                            int baseRad;
                            if (getWidth() > getHeight())
                                baseRad = getHeight();
                            else
                                baseRad = getWidth();
                            float rad = (baseRad * gradientRadius) / 100;
                            shader = new RadialGradient(radx, rady, rad, textGradientColorList, null, Shader.TileMode.CLAMP);
                        } else {
                            int radx = (getWidth() / 2);
                            int rady = (getHeight() / 2);
                            int baseRad;
                            if (getWidth() > getHeight()) {
                                // This uses integer division. 400x100 gives 4, so baseRad = 300
                                // and the radius is 150. 350x100 gives 3, so baseRad = 100 and the
                                // radius is 50. The later / 2 also truncates before becoming a
                                // float.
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

                textPaint.setAlpha((int) (mOpacity * 2.55));

                break;
            case 0:
                textPaint.setStyle(Paint.Style.FILL);
                mOverLayColor = Color.parseColor("#FFFFF7");

                // Neon mixes the text colour toward the overlay colour by textEffectIntensity /
                // 100.
                int blendedColor = ColorMixer.blendColors(mTextColor, mOverLayColor, textEffectIntensity / 100f);

                int a, r, g, b;
                int mColor;

                if (getTextEffectType().equals("Neon")) {
                    a = Color.alpha(blendedColor);
                    r = Color.red(blendedColor);
                    g = Color.green(blendedColor);
                    b = Color.blue(blendedColor);
                    // Converts alpha back to the 0-100 scale. Example: 255 / 2.55 = 100.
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


                // Opacity only ever lowers the colour's own alpha, never raises it.
                if (mOpacity < mColor) {
                    textPaint.setAlpha((int) (mOpacity * 2.55));
                }

                break;
        }
        // The paint is left with this shader, or with null for a plain colour.
        textPaint.setShader(shader);
    }

}
