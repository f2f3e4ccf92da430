/*
 * Base for a coroutine context element with a fixed key. fold applies the operation once to this
 * single element, and get, minusKey and plus hand this element to BitmapUtils2 helpers, so
 * subclasses only need to supply the key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class ContextElement implements KeyProvider {

    public final Key2 key;

    public ContextElement(Key2 key) {
        this.key = key;
    }

    @Override
    public final Object fold(Object initial, tK operation) {
        // A null operation fails here before it is invoked.
        Preconditions2.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public KeyProvider get(Key2 key) {
        return BitmapUtils2.getElement(this, key);
    }

    @Override
    public final Key2 getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(Key2 key) {
        return BitmapUtils2.minusElementKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return BitmapUtils2.plusContext(coroutineContext, this);
    }
}
