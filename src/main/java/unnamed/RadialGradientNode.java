/*
 * SVG radial gradient element holding the centre, radius, focal point and transform fields; it
 * reports its element name as radialGradient.
 */
package unnamed;

public final class RadialGradientNode
extends SvgGradient {
    public Length cx;
    public Length cy;
    public Length r;
    public Length fx;
    public Length fy;
    public Length gradientTransform;

    @Override
    public final String getElementName() {
        return "radialGradient";
    }
}
