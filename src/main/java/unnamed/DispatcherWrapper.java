/*
 * Wraps a coroutine dispatcher under a fixed name: dispatch, dispatchYield and isDispatchNeeded go
 * straight to the wrapped dispatcher, while onEvent goes to that dispatcher when it implements
 * EventCallback2 and otherwise to MainDispatcherHolder.mainDispatcher. toString returns the given
 * name.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherWrapper extends CoroutineDispatcher implements EventCallback2  {
    public final EventCallback2 delegate;
    public final CoroutineDispatcher dispatcher;
    public final String name;

    public DispatcherWrapper(CoroutineDispatcher coroutineDispatcher, String str) {
        EventCallback2 eventCallback2;
        if (coroutineDispatcher instanceof EventCallback2) {
            eventCallback2 = (EventCallback2) coroutineDispatcher;
        } else {
            eventCallback2 = null;
        }
        // The target is chosen once here; for example, a plain dispatcher without EventCallback2
        // sends every onEvent to the main dispatcher holder.
        this.delegate = eventCallback2 == null ? MainDispatcherHolder.mainDispatcher : eventCallback2;
        this.dispatcher = coroutineDispatcher;
        this.name = str;
    }

    @Override
    public final void onEvent(long d, CancellableContinuation cancellableContinuation) {
        this.delegate.onEvent(d, cancellableContinuation);
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        this.dispatcher.dispatch(coroutineContext, runnable);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        this.dispatcher.dispatchYield(coroutineContext, runnable);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        return this.dispatcher.isDispatchNeeded(coroutineContext);
    }
}
