/*
 * A single shared coroutine-context element that is also its own key. Lookup, removal and
 * combining with another context go to helper routines. fold passes the initial value and this
 * element to the operation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SelfKeyedElement implements KeyProvider, Key2 {

    public static final SelfKeyedElement INSTANCE = new SelfKeyedElement();

    @Override
    public KeyProvider get(Key2 key) {
        return BitmapUtils2.getElement(this, key);
    }

    @Override
    public CoroutineContext minusKey(Key2 key) {
        return BitmapUtils2.minusElement(this, key);
    }

    @Override
    public Object fold(Object initial, SuspendFunction operation) {
        Preconditions2.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public Key2 getKey() {
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return BitmapUtils2.plusContext(context, this);
    }
}
