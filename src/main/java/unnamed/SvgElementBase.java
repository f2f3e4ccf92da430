/*
 * Holds the id, the transform matrix and four sets of required extensions, features, formats and
 * languages for an SVG element, reached through plain getters and setters. Setters store the given
 * set itself and getters return that same reference, so later changes to a set are seen through
 * the element.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class SvgElementBase extends BottomPanelBase implements SvgConditional, SvgTransformable {
    public String id;
    public HashSet requiredExtensions;
    public HashSet requiredFeatures;
    public HashSet requiredFormats;
    public HashSet requiredLanguages;
    public Matrix transform;

    /**
     * All four sets and the id start as null, meaning unset; transform is also null by default.
     */
    public SvgElementBase() {
        this.requiredFeatures = null;
        this.id = null;
        this.requiredExtensions = null;
        this.requiredLanguages = null;
        this.requiredFormats = null;
    }

    /**
     * Returns null until setRequiredExtensions has been called.
     */
    @Override
    public final Set getRequiredExtensions() {
        return this.requiredExtensions;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final void setRequiredFeatures(HashSet set) {
        this.requiredFeatures = set;
    }

    @Override
    public final void setRequiredFormats(HashSet set) {
        this.requiredFormats = set;
    }

    @Override
    public final void setId(String str) {
        this.id = str;
    }

    @Override
    public final Set getRequiredFeatures() {
        return this.requiredFeatures;
    }

    @Override
    public final void setRequiredLanguages(HashSet set) {
        this.requiredLanguages = set;
    }

    @Override
    public final void setRequiredExtensions(HashSet set) {
        this.requiredExtensions = set;
    }

    @Override
    public final void setTransform(Matrix matrix) {
        this.transform = matrix;
    }

    @Override
    public final Set getRequiredLanguages() {
        return this.requiredLanguages;
    }

    @Override
    public final Set getRequiredFormats() {
        return this.requiredFormats;
    }
}
