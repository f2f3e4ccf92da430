package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

/**
 * The folds over a coroutine context's elements used to set up thread-context elements: kind 6
 * counts them (from an Integer), kind 7 finds the first one (from null), kind 8 updates each one
 * and records it in a {@link ThreadStateHolder}.
 */
public final class FoldOperation implements Function2<Object, CoroutineContext.Element, Object> {

    public final int kind;

    public FoldOperation(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object accumulated, CoroutineContext.Element element) {
        switch (kind) {
            case 6: {
                if (!(element instanceof ThreadContextElement)) {
                    return accumulated;
                }
                int count = accumulated instanceof Integer ? (Integer) accumulated : 1;
                return count == 0 ? element : count + 1;
            }
            case 7:
                if (accumulated != null) {
                    return accumulated;
                }
                return element instanceof ThreadContextElement ? element : null;
            default: {
                ThreadStateHolder state = (ThreadStateHolder) accumulated;
                if (element instanceof ThreadContextElement) {
                    ThreadContextElement<Object> threadElement = (ThreadContextElement<Object>) element;
                    state.append(threadElement, threadElement.updateThreadContext(state.context));
                }
                return state;
            }
        }
    }
}
