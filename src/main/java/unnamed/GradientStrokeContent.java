/*
 * Draws a stroke whose paint is a linear or radial gradient animated by three keyframe animations:
 * start point, end point and colour stops. Each draw quantises the three animations' progress into
 * a cache key and reuses the shader stored for that key, building and storing a new one on a miss,
 * then hands it to the base stroke drawing. A value callback can supply a colour array that
 * overrides the animated colours through mapColors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientStrokeContent extends BaseStrokeContent {

    /**
     * Shaders keyed by getCacheKey, one map per gradient kind, so frames whose quantised progress
     * matches share one shader.
     */
    public final LongSparseArray<LinearGradient> linearCache = new LongSparseArray();
    public final LongSparseArray<RadialGradient> radialCache = new LongSparseArray();
    public final RectF bounds = new RectF();

    public final String name;
    public final GradientType gradientType;
    public final boolean hidden;

    public final MixedKeyframeAnimation startAnimation;
    public final MixedKeyframeAnimation endAnimation;
    public final MixedKeyframeAnimation colorsAnimation;
    /**
     * Progress steps per animation for the cache key: composition duration divided by 32,
     * truncated; for example, a duration of 3200 gives 100 steps.
     */
    public final int cacheSteps;

    public ValueAnimation colorAnimation;

    public GradientStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientStrokeParams
            params) {
        super(
                lottieDrawable, layer, params.capType.toPaintCap(), params.joinType.toPaintJoin(),
                params.miterLimit, params.opacity, params.width,
                params.lineDashPattern, params.dashOffset
        );
        this.name = params.name;
        this.gradientType = params.gradientType;

        this.hidden = params.hidden;
        cacheSteps = (int) (lottieDrawable.composition.getDuration() / 32f);
        colorsAnimation = (MixedKeyframeAnimation) params.gradientColor.createAnimation();
        // Each of the three animations is registered with this object as update listener and added
        // to the layer.
        colorsAnimation.addUpdateListener(this);
        layer.addAnimation(colorsAnimation);
        startAnimation = (MixedKeyframeAnimation) params.startPoint.createAnimation();
        startAnimation.addUpdateListener(this);
        layer.addAnimation(startAnimation);
        endAnimation = (MixedKeyframeAnimation) params.endPoint.createAnimation();
        endAnimation.addUpdateListener(this);
        layer.addAnimation(endAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawContext drawContext) {
        if (hidden) {
            return;
        }
        getBounds(bounds, parentMatrix, false);

        Shader shader;
        // Every type other than LINEAR takes the radial branch.
        if (gradientType == GradientType.LINEAR) {
            shader = linearCache.get(getCacheKey());
            if (shader == null) {
                PointF startPoint = (PointF) startAnimation.getValue();
                PointF endPoint = (PointF) endAnimation.getValue();
                Gradient gradient = (Gradient) colorsAnimation.getValue();
                int[] colors = mapColors(gradient.colors);
                float[] positions = gradient.positions;
                shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions,
                        Shader.TileMode.CLAMP);
                linearCache.put(getCacheKey(), shader);
            }
        } else {
            shader = radialCache.get(getCacheKey());
            if (shader == null) {
                PointF startPoint = (PointF) startAnimation.getValue();
                PointF endPoint = (PointF) endAnimation.getValue();
                Gradient gradient = (Gradient) colorsAnimation.getValue();
                int[] colors = mapColors(gradient.colors);
                float[] positions = gradient.positions;
                // Radius is the start-to-end distance: start (0,0) and end (3,4) give r = 5.
                float r = (float) Math.hypot(endPoint.x - startPoint.x, endPoint.y - startPoint.y);
                shader = new RadialGradient(startPoint.x, startPoint.y, r, colors, positions, Shader.TileMode.CLAMP);
                radialCache.put(getCacheKey(), shader);
            }
        }
        // The shader goes on the inherited paint before the base draw runs.
        paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha, drawContext);
    }

    @Override
    public java.lang.String getName() {
        return name;
    }

    /**
     * Rounds each progress to a step and folds every nonzero step into the hash multiplicatively;
     * zero steps are skipped, so all-zero progress gives 17. Example with 100 steps: start 0.5
     * gives 50, end 0.25 gives 25, colours 0 is skipped; hash = 17·31·50 = 26350, then 26350·31·25
     * = 20,421,250.
     */
    public int getCacheKey() {
        int startPointProgress = Math.round(startAnimation.progress * cacheSteps);
        int endPointProgress = Math.round(endAnimation.progress * cacheSteps);
        int colorProgress = Math.round(colorsAnimation.progress * cacheSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    /**
     * Without a colour callback the gradient's own array is returned unchanged. With one, equal
     * lengths overwrite the passed array in place; otherwise a new array of the callback's length
     * is built and returned.
     */
    public int[] mapColors(int[] colors) {
        if (colorAnimation != null) {
            Integer[] dynamicColors = (Integer[]) colorAnimation.getValue();
            if (colors.length == dynamicColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = dynamicColors[i];
                }
            } else {
                colors = new int[dynamicColors.length];
                for (int i = 0; i < dynamicColors.length; i++) {
                    colors[i] = dynamicColors[i];
                }
            }
        }
        return colors;
    }

    /**
     * Only the property matching DynamicTextDefaults.emptyIntegerArray installs a colour override;
     * any previous override is removed from the layer first, so only the latest callback stays
     * registered.
     */
    @Override
    public void addValueCallback(ColorFilter property, CustomTabsLauncher callback) {
        super.addValueCallback(property, callback);
        if (property == DynamicTextDefaults.emptyIntegerArray) {
            if (colorAnimation != null) {
                layer.removeAnimation(colorAnimation);
            }

            colorAnimation = new ValueAnimation(callback, null);
            colorAnimation.addUpdateListener(this);
            layer.addAnimation(colorAnimation);
        }
    }
}
