/*
 * SVG element with type name "path", which holds its parsed shape in shape.
 */
package unnamed;

public final class PathShape extends SvgElementBase {
    @Override
    public final String typeName() {
        return "path";
    }

    public PathParser shape;
}
