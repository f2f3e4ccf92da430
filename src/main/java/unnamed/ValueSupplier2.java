/*
 * Supplies a PrimitiveValue on demand through its single method.
 */
package unnamed;

public interface ValueSupplier2 {
    PrimitiveValue getValue();
}
