/*
 * Exposes a property's getter and resolves a delegate for each receiver.
 */
package unnamed;

public interface DelegatingGetter extends PropertyDescriptor, ApplyGradientFunction {
    PropertyGetter getGetter();

    Object getDelegate(Object receiver);
}
