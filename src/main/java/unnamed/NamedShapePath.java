/*
 * Immutable description of one shape path: its name, index, style source and closed flag. create
 * turns it into a ShapePathContent bound to the given drawable and layer and ignores the
 * composition; toString shows only name and index.
 */
package unnamed;

public final class NamedShapePath implements ItemFactory2 {
    public final String name;
    public final int index;
    public final IndexedBodySource pathStyle;
    public final boolean closed;

    public NamedShapePath(String name, int index, IndexedBodySource pathStyle, boolean closed) {
        this.name = name;
        this.index = index;
        this.pathStyle = pathStyle;
        this.closed = closed;
    }

    public final Content create(LottieDrawable drawable, AnimationComposition composition, BaseLayer layer) {
        return new ShapePathContent(drawable, layer, this);
    }

    public final String toString() {
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }
}
