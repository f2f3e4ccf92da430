/*
 * Base for Kotlin property references that take two receivers. invoke forwards to the abstract
 * get, while the getter and delegate are read from the reflected object. computeReflected touches
 * the reflection factory and returns this.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;

public abstract class PropertyReferenceAdapter extends PropertyRefBase implements TwoReceiverProperty {
    @Override
    public Callable2 computeReflected() {
        ReflectionAccess.factory.getClass();
        return this;
    }

    public abstract Object get(Object obj, Object obj2);

    @Override
    public Object getDelegate(Object obj, Object obj2) {
        return ((TwoReceiverProperty) getReflected()).getDelegate(obj, obj2);
    }

    @Override
    public PropertyGetter getGetter_2() {
        return getGetter();
    }

    @Override
    public TwoReceiverGetter getGetter() {
        return ((TwoReceiverProperty) getReflected()).getGetter();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return get(obj, obj2);
    }

    public PropertyReferenceAdapter(Class cls, String str, String str2, int i) {
        // Builds the reference with no bound receiver.
        super(CallableReference.NO_RECEIVER, cls, str, str2, i);
    }

    public PropertyReferenceAdapter() {
    }
}
