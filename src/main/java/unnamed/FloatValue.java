/*
 * Mutable box for one float, held in a public field.
 */
package unnamed;

public final class FloatValue {
    public float value;
}
