/*
 * Single-method contract whose get2 returns an untyped Object value.
 */
package unnamed;

public interface ValueProvider3 {
    Object get2();
}
