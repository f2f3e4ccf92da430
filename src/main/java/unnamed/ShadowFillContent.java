/*
 * Paints a filled shape for a LottieDrawable by merging the paths of sibling PathContent items
 * under the parent matrix and drawing them with one Paint2. Color, opacity, an optional color
 * filter and an optional blur radius come from keyframe animations registered on the owning
 * BaseLayer. This object listens to each of them and invalidates the drawable on any change. draw
 * derives an ARGB color from the animated color and opacity, applies a cached BlurMaskFilter and
 * any shadow settings, and draws the merged path; addValueCallback replaces the source of those
 * values.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShadowFillContent implements DrawingContent, AnimationListener, KeyPathElement {
    public final Path path;
    public final Paint2 paint;
    public final ColorAnimation colorAnimation;
    public final ColorAnimation opacityAnimation;
    public final BaseLayer layer;
    public final String name;
    public final ArrayList contents;
    public final LottieDrawable lottieDrawable;
    /**
     * When true, draw returns at once and nothing is painted.
     */
    public final boolean hidden;
    public ValueAnimation colorFilterAnimation;
    public BaseKeyframeAnimation blurRadiusAnimation;
    /**
     * The radius used on the previous draw; draw changes the mask filter only when the radius is
     * zero or differs from this.
     */
    public float lastBlurRadius;

    public ShadowFillContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeFill shapeFill) {
        Path path = new Path();
        this.path = path;
        this.paint = new Paint2(1, 0);
        this.contents = new ArrayList();
        this.layer = baseLayer;
        this.name = shapeFill.name;
        this.hidden = shapeFill.hidden;
        this.lottieDrawable = lottieDrawable;
        // The blur animation exists from the start only when the layer has a model; otherwise
        // addValueCallback can create it later.
        if (baseLayer.getLayerModel() != null) {
            ListFactory lf = (ListFactory) baseLayer.getLayerModel().factory;
            this.blurRadiusAnimation = lf.createList();
            this.blurRadiusAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.blurRadiusAnimation);
        }
        IndexedBodySource indexedBodySource = shapeFill.color;
        // Color and opacity animations are made together: with no fill color both stay null, and
        // shapeFill.opacity is not read.
        if (indexedBodySource != null) {
            IndexedBodySource operations = shapeFill.opacity;
            path.setFillType(shapeFill.fillType);
            BaseKeyframeAnimation animation1 = indexedBodySource.createBody();
            this.colorAnimation = (ColorAnimation) animation1;
            animation1.addUpdateListener(this);
            baseLayer.addAnimation(animation1);
            animation1 = operations.createBody();
            this.opacityAnimation = (ColorAnimation) animation1;
            animation1.addUpdateListener(this);
            baseLayer.addAnimation(animation1);
        } else {
            this.colorAnimation = null;
            this.opacityAnimation = null;
        }
    }

    @Override
    public final void onContentChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Keeps only the PathContent items of contentsAfter, appending without clearing earlier
        // entries; contentsBefore is ignored.
        for (int i = 0; i < contentsAfter.size(); ++i) {
            Content content = (Content) contentsAfter.get(i);
            if (content instanceof PathContent) {
                this.contents.add((PathContent) content);
            }
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        PathGeometry.collectMatches(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final void getBounds(RectF rect, Matrix parentMatrix, boolean isParentMatrixInvert) {
        Path path = this.path;
        path.reset();
        int i = 0;
        while (true) {
            if (i >= this.contents.size()) {
                break;
            }
            PathContent pathContent = (PathContent) this.contents.get(i);
            path.addPath(pathContent.getPath(), parentMatrix);
            ++i;
        }
        path.computeBounds(rect, false);
        // Pads the merged bounds by 1 on every side, so bounds (10,10,50,30) become (9,9,51,31).
        float f = 1.0f;
        rect.set(rect.left - f, rect.top - f, rect.right + f, rect.bottom + f);
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShadowSettings shadowSettings) {
        if (this.hidden) {
            return;
        }
        PreviewState startState = PreviewMode.state;
        int nColor = this.colorAnimation.blendColor(this.colorAnimation.getStartColor(), this.colorAnimation.getEndColor());
        // Opacity is an Integer percentage: 50 with parentAlpha 255 gives 0.5 and then alpha 127.
        float unboxInt = (float) ((Integer) this.opacityAnimation.getValue()).intValue() / 100.0f;
        int alpha = (int) ((float) parentAlpha * unboxInt);
        alpha = PathGeometry.clampColor(alpha);
        // Puts the alpha in the top byte over the RGB of nColor: alpha 0x7F over 0xFF336699 gives
        // 0x7F336699.
        int newAlpha = (alpha << 24) | (nColor & 0x00ffffff);
        Paint2 paint = this.paint;
        paint.setColor(newAlpha);
        if (this.colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) this.colorFilterAnimation.getValue());
        }

        if (this.blurRadiusAnimation != null) {
            float blurRadius = (Float) this.blurRadiusAnimation.getValue();
            // Zero removes the blur, and a radius equal to the last one keeps the current filter.
            // A new radius reuses the layer's cached filter when the cache holds that radius;
            // otherwise it builds one at half the radius (8 gives 4) and caches it on the layer.
            if (blurRadius == 0.0f) {
                paint.setMaskFilter(null);
            } else if (blurRadius != this.lastBlurRadius) {
                BaseLayer baseLayer = this.layer;
                BlurMaskFilter blurMaskFilter;
                if (baseLayer.cachedBlurRadius == blurRadius) {
                    blurMaskFilter = baseLayer.cachedBlurMaskFilter;
                } else {
                    blurMaskFilter = baseLayer.cachedBlurMaskFilter = new BlurMaskFilter(blurRadius / 2.0f, BlurMaskFilter.Blur.NORMAL);
                    baseLayer.cachedBlurRadius = blurRadius;
                }
                paint.setMaskFilter(blurMaskFilter);
            }
            this.lastBlurRadius = blurRadius;
        }

        if (shadowSettings != null) {
            // Shadow alpha follows the fill's own opacity and ignores parentAlpha: opacity 50
            // gives 127.
            shadowSettings.applyShadow((int) (unboxInt * 255.0f), paint);
        } else {
            paint.clearShadowLayer();
        }

        Path path = this.path;
        // Rebuilt on every draw so that changes to the child paths show up.
        path.reset();
        int i = 0;
        while (true) {
            if (i >= this.contents.size()) {
                break;
            }
            PathContent pathContent = (PathContent) this.contents.get(i);
            path.addPath(pathContent.getPath(), parentMatrix);
            ++i;
        }

        canvas.drawPath(path, paint);
        PreviewState endState = PreviewMode.state;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void addValueCallback(ColorFilter property, CustomTabsLauncher callback) {
        PointF scratchPoint = DynamicTextDefaults.scratchPointA;
        // Keys are compared by identity, and Integer.valueOf returns cached instances for small
        // values, so 1 and 4 match when the caller passes those same cached Integers. Key 1
        // replaces the color source and key 4 the opacity source.
        if ((Object) property == Integer.valueOf(1)) {
            this.colorAnimation.setValueCallback(callback);
        } else if ((Object) property == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(callback);
        } else if (property == DynamicTextDefaults.emptyColorFilter) {
            // The old color-filter animation is removed from the layer before the new one is
            // added, so only one stays registered.
            if (this.colorFilterAnimation != null) {
                this.layer.removeAnimation(this.colorFilterAnimation);
            }

            this.colorFilterAnimation = new ValueAnimation(callback, null);
            this.colorFilterAnimation.addUpdateListener(this);
            this.layer.addAnimation(this.colorFilterAnimation);
        } else if ((Object) property == DynamicTextDefaults.defaultSize17) {
            // An existing blur animation is reused by swapping its callback; a new one is created
            // and registered only when none exists.
            if (this.blurRadiusAnimation != null) {
                this.blurRadiusAnimation.setValueCallback(callback);
            } else {
                this.blurRadiusAnimation = new ValueAnimation(callback, null);
                this.blurRadiusAnimation.addUpdateListener(this);
                this.layer.addAnimation(this.blurRadiusAnimation);
            }
        }
    }
}
