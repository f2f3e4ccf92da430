/*
 * Element reported by name as "line", holding start, end and two control points as public Length
 * fields.
 */
package unnamed;

public final class LineAnnotation extends SvgElementBase {

    @Override
    public final String getElementName() {
        return "line";
    }

    public Length startPoint;
    public Length endPoint;

    public Length controlPoint1;
    public Length controlPoint2;
}
