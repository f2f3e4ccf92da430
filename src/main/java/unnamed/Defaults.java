/*
 * Holds one constant, NONE, whose value is zero.
 */
package unnamed;

public final class Defaults {
    public static final int NONE = 0;
}
