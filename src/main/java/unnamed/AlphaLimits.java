/*
 * Two opacity fractions: ALPHA_MAX works out to 1.0, ALPHA_MIN to 0.99.
 */
package unnamed;

public abstract class AlphaLimits {
    public static final float ALPHA_MAX = (100 - 0) / 100f;
    public static final float ALPHA_MIN = (100 - 1) / 100f;
}
