/*
 * Holds a shadow's radius and color; toString reports them with dx and dy fixed at 0.0 and
 * finishes the text through StringUtils.format.
 */
package unnamed;

public final class DrawingShadowLayer {
    public float radius;
    public int shadowColor;

    @Override
    public final String toString() {
        StringBuilder drawingShadowLayer = new StringBuilder("ObDrawingShadowLayer{radius=").append(this.radius).append(", dx=0.0, dy=0.0, shadowColor=");
        return StringUtils.format(drawingShadowLayer, this.shadowColor, '}');
    }
}
