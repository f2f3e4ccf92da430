/*
 * Stores the value a flow emits into the shared holder and then throws to abort the collection, so
 * only the first emitted value is kept.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ElementCollector implements FlowCollector {
    public final ElementHolder target;

    public ElementCollector(ElementHolder elementHolder) {
        this.target = elementHolder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.target.element = obj;
        throw new CollectAbortException(this);
    }
}
