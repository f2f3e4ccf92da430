/*
 * Guava Supplier of SuppliedInstance objects. In kind 0 it builds a new object from the stored
 * class on every get, and in any other kind it returns the stored object itself.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class InstanceSupplier implements Supplier {

    // 0: value is a class to instantiate, otherwise value is the instance itself
    public final int kind;
    public final Object value;

    public InstanceSupplier(Object object, int kind) {
        this.kind = kind;
        this.value = object;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Class<?> clazz = (Class<?>) this.value;
                try {
                    // Needs a public no-arg constructor. Any reflection failure, or an exception
                    // thrown by the constructor, is wrapped in an IllegalStateException.
                    return (SuppliedInstance) clazz.getConstructor().newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            default:
                // Throws ClassCastException if the stored object is not a SuppliedInstance.
                return (SuppliedInstance) this.value;
        }
    }
}
