/*
 * Builds the outline of an animated rounded rectangle for a LottieDrawable from three keyframe
 * animations: centre position, size and corner radius. The constructor registers each animation
 * with the owning BaseLayer and subscribes to it, so every value change reaches onValuesChanged,
 * which drops the cached path and invalidates the drawable. getPath sees only the trim paths and
 * the fallback radius that setContents has already collected. It rebuilds the outline lazily and
 * caches it until the next change.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class RoundedRectContent implements AnimationListener, KeyPathElementContent, PathContent {

    public final LottieDrawable lottieDrawable;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final HeaderBuilder pathGroup = new HeaderBuilder(0);
    public final boolean hidden;
    public final BaseKeyframeAnimation positionAnimation;
    public final BaseKeyframeAnimation sizeAnimation;
    public final String name;
    public final FloatValueAnimation cornerRadiusValue;
    /**
     * Radius taken from a preceding CornerRadiusContent. It is used only when the shape's own
     * radius evaluates to 0.
     */
    public BaseKeyframeAnimation cornerRadiusAnimation = null;
    /**
     * True while path holds a built outline, in which case getPath returns it unchanged.
     * onValuesChanged sets it to false to force a rebuild.
     */
    public boolean pathDirty;

    public RoundedRectContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, RectangleShapeModel roundedCornersParser) {
        this.name = (String) roundedCornersParser.name;
        this.hidden = roundedCornersParser.hidden;
        this.lottieDrawable = lottieDrawable;
        this.positionAnimation = roundedCornersParser.position.createAnimation();
        this.sizeAnimation = ((IndexedBodySource) roundedCornersParser.size).createBody();
        this.cornerRadiusValue = roundedCornersParser.cornerRadius.createAnimation();
        baseLayer.addAnimation(this.positionAnimation);
        baseLayer.addAnimation(this.sizeAnimation);
        baseLayer.addAnimation(this.cornerRadiusValue);
        this.positionAnimation.addUpdateListener(this);
        this.sizeAnimation.addUpdateListener(this);
        this.cornerRadiusValue.addUpdateListener(this);
    }

    @Override
    public final void onValuesChanged() {
        this.pathDirty = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List list2) {
        for (int i = 0; i < ((ArrayList) contentsBefore).size(); i++) {
            Content content = (Content) ((ArrayList) contentsBefore).get(i);
            TrimPathContent trimPathContent;
            // Simultaneous trim paths are applied to this path; otherwise a corner content supplies the radius
            if (content instanceof TrimPathContent && (trimPathContent = (TrimPathContent) content).type == TrimPathType.SIMULTANEOUSLY) {
                this.pathGroup.items.add(trimPathContent);
                // Subscribing to the trim path means its changes also clear the cached outline
                // through onValuesChanged.
                trimPathContent.addListener(this);
            } else if (content instanceof CornerRadiusContent) {
                this.cornerRadiusAnimation = ((CornerRadiusContent) content).radiusAnimation;
            }
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath currentPartialKeyPath) {
        PathGeometry.collectMatches(keyPath, i, arrayList, currentPartialKeyPath, this);
    }

    @Override
    public final Path getPath() {
        float floatValue;
        if (this.pathDirty) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape caches an empty path, so it draws nothing until a value change clears the
        // cache.
        if (this.hidden) {
            this.pathDirty = true;
            return this.path;
        }
        // f and f2 are half the width and height, measured from the centre position; a size of 100
        // x 60 gives 50 and 30.
        PointF pointF = (PointF) this.sizeAnimation.getValue();
        float f = pointF.x / 2.0f;
        float f2 = pointF.y / 2.0f;
        FloatValueAnimation radiusValue = this.cornerRadiusValue;
        float m = radiusValue == null ? 0.0f : radiusValue.getFloatValue();
        // A zero own radius falls back to cornerRadiusAnimation, if setContents found one, clamped
        // to the shorter half side. With no such animation the radius stays 0 and the corners are
        // square.
        if (m == 0.0f) {
            BaseKeyframeAnimation baseKeyframeAnimation = this.cornerRadiusAnimation;
            floatValue = baseKeyframeAnimation != null ? Math.min(((Float) baseKeyframeAnimation.getValue()).floatValue(), Math.min(f, f2)) : m;
        } else {
            floatValue = m;
        }
        // The corner radius never exceeds half of the shorter side
        float min = Math.min(f, f2);
        // Example: a 100 x 60 size with radius 40 is clamped to 30, so each 60-high side becomes a
        // full semicircle with no straight segment.
        if (floatValue > min) {
            floatValue = min;
        }
        PointF pointF2 = (PointF) this.positionAnimation.getValue();
        // The outline starts at the top end of the right edge and runs clockwise on screen, where
        // y grows downward: right edge down, bottom edge left, left edge up, top edge right, each
        // followed by a corner arc. With centre (0,0), size 100 x 60 and radius 10, this is
        // moveTo(50,-20) then lineTo(50,20).
        this.path.moveTo(pointF2.x + f, (pointF2.y - f2) + floatValue);
        this.path.lineTo(pointF2.x + f, (pointF2.y + f2) - floatValue);
        if (floatValue > 0.0f) {
            float f3 = pointF2.x + f;
            float f4 = floatValue * 2.0f;
            float f5 = pointF2.y + f2;
            // The bottom-right corner uses a square 2r on a side that ends at the corner, swept
            // from 0 to 90 degrees. In the example the square is (30,10)-(50,30): the arc starts
            // at (50,20), where the line ended, and ends at (40,30).
            this.rect.set(f3 - f4, f5 - f4, f3, f5);
            this.path.arcTo(this.rect, 0.0f, 90.0f, false);
        }
        this.path.lineTo((pointF2.x - f) + floatValue, pointF2.y + f2);
        if (floatValue > 0.0f) {
            float f6 = pointF2.x - f;
            float f7 = pointF2.y + f2;
            float f8 = floatValue * 2.0f;
            this.rect.set(f6, f7 - f8, f6 + f8, f7);
            // Each later corner uses the same pattern, starting 90 degrees further on, so every
            // arc begins where the preceding line ended and no stray segment is drawn.
            this.path.arcTo(this.rect, 90.0f, 90.0f, false);
        }
        this.path.lineTo(pointF2.x - f, (pointF2.y - f2) + floatValue);
        if (floatValue > 0.0f) {
            float f9 = pointF2.x - f;
            float f10 = pointF2.y - f2;
            float f11 = floatValue * 2.0f;
            this.rect.set(f9, f10, f9 + f11, f10 + f11);
            this.path.arcTo(this.rect, 180.0f, 90.0f, false);
        }
        this.path.lineTo((pointF2.x + f) - floatValue, pointF2.y - f2);
        if (floatValue > 0.0f) {
            float f12 = pointF2.x + f;
            float f13 = floatValue * 2.0f;
            float f14 = pointF2.y - f2;
            this.rect.set(f12 - f13, f14, f12, f14 + f13);
            this.path.arcTo(this.rect, 270.0f, 90.0f, false);
        }
        this.path.close();
        // pathGroup.apply runs on the finished, closed outline. Setting the flag afterwards means
        // later calls skip the rebuild until a value changes.
        this.pathGroup.apply(this.path);
        this.pathDirty = true;
        return this.path;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void addValueCallback(ColorFilter colorFilter, CustomTabsLauncher customTabsLauncher) {
        // The key is matched by reference against three DynamicTextDefaults fields, and each
        // selects one animation to receive the callback; any other key is ignored.
        if (colorFilter == DynamicTextDefaults.scratchPointG) {
            this.sizeAnimation.setValueCallback(customTabsLauncher);
        } else if (colorFilter == DynamicTextDefaults.scratchPointI) {
            this.positionAnimation.setValueCallback(customTabsLauncher);
        } else if (colorFilter == DynamicTextDefaults.defaultZero) {
            this.cornerRadiusValue.setValueCallback(customTabsLauncher);
        }
    }

}
