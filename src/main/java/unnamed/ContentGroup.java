/*
 * Groups child contents under one name and one optional animated transform, so they can be drawn,
 * measured, turned into a single path and matched by key paths as a unit. The constructor hooks
 * the transform's animations into the given layer and listens for its changes, so each change
 * invalidates the drawable. It also hands every shape modifier an iterator over the content list.
 * Drawing, bounds and path building walk the children from last to first, combining them with the
 * transform's matrix. The matrix, path and rectangle fields are scratch space shared by these
 * methods, so each call overwrites what the previous one left there.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup implements DrawingContent, PathContent, ValueChangeListener, ValueCallbackElement {
    /**
     * Carries the group alpha in size and an optional drop shadow in payload to the compositor
     * when draw renders into an offscreen layer.
     */
    public final MultiTypeHolder layerPaint;
    public final RectF contentBounds;
    /**
     * Opens and closes the offscreen layer in draw; beginLayer returns the canvas the children
     * must then draw on.
     */
    public final LayerCompositor contentRegion;
    /**
     * getBounds and draw set this to the parent matrix times the transform; getPath sets it to the
     * transform alone.
     */
    public final Matrix matrix;
    public final Path path;
    public final RectF pathBounds;
    /**
     * Children in model order; every loop that draws or builds geometry runs from the last index
     * down to zero.
     */
    public final ArrayList contents;
    public final LottieDrawable lottieDrawable;
    /**
     * Filled on the first getPathContents call and returned unchanged after that, so later changes
     * to contents are not reflected.
     */
    public ArrayList contentsCache;
    public AnimatableTransform transform;
    public final boolean hidden;
    public final String name;

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer baseLayer, String str, boolean z, ArrayList arrayList, TransformItem transformItem) {
        this.layerPaint = new MultiTypeHolder(8, (byte) 0);
        this.contentBounds = new RectF();
        this.contentRegion = new LayerCompositor();
        this.matrix = new Matrix();
        this.path = new Path();
        this.pathBounds = new RectF();
        this.name = str;
        this.lottieDrawable = lottieDrawable;
        this.hidden = z;
        this.contents = arrayList;
        // Without a transform item this field stays null, and every transform step below (matrix,
        // opacity, value callbacks) is skipped.
        if (transformItem != null) {
            AnimatableTransform transformAnimation = new AnimatableTransform(transformItem);
            this.transform = transformAnimation;
            transformAnimation.addAnimationsToLayer(baseLayer);
            this.transform.addListener(this);
        }
        // Gathers shape modifiers from last to first, so for contents A, M1, B, M2 this list
        // becomes M2, M1.
        final ArrayList arrayList3 = new ArrayList();
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            final Object content = arrayList.get(size);
            if (content instanceof ShapeModifier) {
                arrayList3.add((ShapeModifier) content);
            }
        }
        // Walking that list backwards visits the modifiers in their original order, M1 then M2,
        // each with an iterator that starts after the final content.
        for (int size2 = arrayList3.size() - 1; size2 >= 0; size2--) {
            ((ShapeModifier) arrayList3.get(size2)).absorbContent(arrayList.listIterator(arrayList.size()));
        }
    }

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeGroup shapeGroup, AnimationComposition animationComposition) {
        this(lottieDrawable, baseLayer, shapeGroup.name, shapeGroup.hidden, createContents(lottieDrawable, animationComposition, baseLayer, shapeGroup.items), findTransform(shapeGroup.items));
    }

    private static ArrayList createContents(LottieDrawable lottieDrawable, AnimationComposition animationComposition, BaseLayer baseLayer, List list) {
        final ArrayList list2 = new ArrayList(list.size());
        for (int i = 0; i < list.size(); ++i) {
            // Items whose create returns null are dropped, so contents can be shorter than the
            // item list.
            final Content content = ((ItemFactory2) list.get(i)).create(lottieDrawable, animationComposition, baseLayer);
            if (content != null) {
                list2.add(content);
            }
        }
        return list2;
    }
    
    /**
     * Returns the first transform item found, or null when the items hold none.
     */
    private static TransformItem findTransform(List list) {
        for (int i = 0; i < list.size(); ++i) {
            final ItemFactory2 itemFactory2 = (ItemFactory2) list.get(i);
            if (itemFactory2 instanceof TransformItem) {
                return (TransformItem) itemFactory2;
            }
        }
        return null;
    }
    
    @Override
    public final void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }
    
    @Override
    public final void setContents(final List list, final List list2) {
        // Each child, visited from last to first, gets the incoming contents plus the siblings
        // after it, in reverse, and the siblings before it as its second list. With incoming P and
        // children C0, C1, C2: C2 gets [P] and [C0, C1], C1 gets [P, C2] and [C0], and C0 gets [P,
        // C2, C1] and [].
        final ArrayList list3 = new ArrayList(list.size() + this.contents.size());
        list3.addAll(list);
        for (int i = this.contents.size() - 1; i >= 0; --i) {
            final Content content = (Content) this.contents.get(i);
            content.setContents(list3, this.contents.subList(0, i));
            list3.add(content);
        }
    }
    
    @Override
    public final void resolveKeyPath(final KeyPath keyPath, int n, final ArrayList list, final KeyPath currentPartialKeyPath) {
        // A group named __container always passes the name check and never adds its name to the
        // partial path, so key paths look straight through it.
        if (!keyPath.matches(n, this.name) && !"__container".equals(this.name)) {
            return;
        }
        KeyPath partialKeyPath = currentPartialKeyPath;
        if (!"__container".equals(this.name)) {
            final KeyPath childPath = new KeyPath(currentPartialKeyPath);
            childPath.keys.add(this.name);
            // When the key path resolves at this depth, a copy of the partial path that points at
            // this group is recorded as a match.
            if (keyPath.resolvesAt(n, this.name)) {
                final KeyPath resolvedPath = new KeyPath(childPath);
                resolvedPath.resolvedElement = this;
                list.add(resolvedPath);
            }
            partialKeyPath = childPath;
        }
        if (keyPath.propagatesAt(n, this.name)) {
            // Children are matched at the depth the key path gives after this name is consumed;
            // only children that accept value callbacks are searched.
            n += keyPath.depthIncrement(n, this.name);
            for (int i = 0; i < this.contents.size(); ++i) {
                final Content content = (Content) this.contents.get(i);
                if (content instanceof ValueCallbackElement) {
                    ((ValueCallbackElement) content).resolveKeyPath(keyPath, n, list, partialKeyPath);
                }
            }
        }
    }
    
    @Override
    public final void getBounds(final RectF rectF, final Matrix matrix, final boolean b) {
        // The caller's rectF is only unioned into and never reset, so it must arrive cleared or
        // holding the bounds to extend.
        this.matrix.set(matrix);
        final AnimatableTransform transform = this.transform;
        if (transform != null) {
            this.matrix.preConcat(transform.getMatrix());
        }
        this.pathBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int i = this.contents.size() - 1; i >= 0; --i) {
            final Object content = this.contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent)content).getBounds(this.pathBounds, this.matrix, b);
                rectF.union(this.pathBounds);
            }
        }
    }
    
    public final List getPathContents() {
        if (this.contentsCache == null) {
            this.contentsCache = new ArrayList<PathContent>();
            for (int i = 0; i < this.contents.size(); ++i) {
                final Object content = this.contents.get(i);
                if (content instanceof PathContent) {
                    this.contentsCache.add((PathContent)content);
                }
            }
        }
        return this.contentsCache;
    }
    
    @Override
    public final Path getPath() {
        // Unlike getBounds and draw, only the transform's matrix applies here; no parent matrix is
        // involved.
        this.matrix.reset();
        final AnimatableTransform transform = this.transform;
        if (transform != null) {
            this.matrix.set(transform.getMatrix());
        }
        this.path.reset();
        if (this.hidden) {
            return this.path;
        }
        for (int i = this.contents.size() - 1; i >= 0; --i) {
            final Object content = this.contents.get(i);
            if (content instanceof PathContent) {
                this.path.addPath(((PathContent)content).getPath(), this.matrix);
            }
        }
        // The returned Path is this group's own field and is reset on the next call, so callers
        // must use it before calling again.
        return this.path;
    }

    @Override
    public final void draw(Canvas canvas, Matrix newMatrix, int i, DropShadow valueCallbackKeyframeAnimation) {
        if (this.hidden) {
            return;
        }
        this.matrix.set(newMatrix);
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            this.matrix.preConcat(animatableTransform.getMatrix());
            BaseKeyframeAnimation baseKeyframeAnimation = animatableTransform.opacity;
            // Transform opacity runs from 0 to 100 and is taken as 100 when absent. It scales the
            // incoming alpha: opacity 50 with alpha 200 gives (0.5 × 200) / 255 × 255 = 100.
            i = (int) ((((baseKeyframeAnimation == null ? 100 : ((Integer) baseKeyframeAnimation.getValue()).intValue()) / 100.0f) * i) / 255.0f * 255.0f);
        }

        LottieDrawable drawable = this.lottieDrawable;

        // A layer is used when two or more drawing children would each get the reduced alpha or
        // the shadow, so the effect applies once to the combined result.
        boolean canvasClip = (drawable.opacityLayersEnabled && hasMultipleContents() && i != 255)
                || (valueCallbackKeyframeAnimation != null && drawable.shadowLayersEnabled && hasMultipleContents());

        boolean z = canvasClip;
        // With a layer, the children draw opaque and the layer applies alpha i; without one, each
        // child gets alpha i directly.
        int saveLayerAlpha = z ? 255 : i;
        LayerCompositor layerCompositor = this.contentRegion;
        if (z) {
            RectF rectF = this.contentBounds;
            rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
            // The parent matrix is passed because getBounds adds the transform itself.
            getBounds(rectF, newMatrix, true);
            MultiTypeHolder multiTypeHolder = this.layerPaint;
            multiTypeHolder.size = i;
            if (valueCallbackKeyframeAnimation != null) {
                // A shadow whose color alpha is zero is not attached to the layer paint. In both
                // cases the shadow is cleared afterwards, so the children do not draw it a second
                // time.
                if (Color.alpha(valueCallbackKeyframeAnimation.color) > 0) {
                    multiTypeHolder.payload = valueCallbackKeyframeAnimation;
                } else {
                    multiTypeHolder.payload = null;
                }
                valueCallbackKeyframeAnimation = null;
            } else {
                multiTypeHolder.payload = null;
            }
            canvas = layerCompositor.beginLayer(canvas, rectF, multiTypeHolder);
        } else if (valueCallbackKeyframeAnimation != null) {
            // Without a layer, a new shadow built from the given one takes the group alpha, so
            // applyAlpha never touches the caller's instance.
            DropShadow extraParams = new DropShadow(valueCallbackKeyframeAnimation);
            extraParams.applyAlpha(saveLayerAlpha);
            valueCallbackKeyframeAnimation = extraParams;
        }

        ArrayList arrayList = this.contents;
        for (int i3 = arrayList.size() - 1; i3 >= 0; i3--) {
            Object obj = arrayList.get(i3);
            if (obj instanceof DrawingContent) {
                ((DrawingContent) obj).draw(canvas, this.matrix, saveLayerAlpha, valueCallbackKeyframeAnimation);
            }
        }

        // Closes the layer opened by beginLayer; the two calls must stay paired.
        if (z) layerCompositor.endLayer();
    }

    /**
     * Counts only drawing children and returns as soon as it finds a second one.
     */
    public final boolean hasMultipleContents() {
        ArrayList list = this.contents;
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof DrawingContent) {
                count++;
                if (count >= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final String getName() {
        throw null;
    }

    @Override
    public final void addValueCallback(final ColorFilter colorFilter, final CustomTabsLauncher customTabsLauncher) {
        // Value callbacks reach only the transform; with no transform the call does nothing.
        final AnimatableTransform transform = this.transform;
        if (transform != null) {
            transform.applyValueCallback(colorFilter, customTabsLauncher);
        }
    }
}
