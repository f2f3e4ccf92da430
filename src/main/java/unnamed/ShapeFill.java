/*
 * Immutable fill settings: a name, an enabled flag, a path fill type, color and opacity sources,
 * and a hidden flag. The factory method builds a ShadowFillContent from the given drawable and
 * layer and passes this object along, so the content reads its settings from here.
 */
package unnamed;

import android.graphics.Path;

public final class ShapeFill implements ItemFactory2 {
    public final String c;
    public final boolean fillEnabled;
    public final Path.FillType b;
    public final IndexedBodySource d;
    public final IndexedBodySource e;
    public final boolean f;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, IndexedBodySource color, IndexedBodySource opacity, boolean hidden) {
        this.c = name;
        this.fillEnabled = fillEnabled;
        this.b = fillType;
        this.d = color;
        this.e = opacity;
        this.f = hidden;
    }

    @Override 
    public final dp a(lY drawable, AnimationComposition composition, Ub layer) {
        // A new content object is made on each call; the composition argument is not used.
        return new ShadowFillContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Prints an empty color and only the fillEnabled value.
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
