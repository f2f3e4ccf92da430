package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

/**
 * The thread-local state that a coroutine context's thread-context elements set up when the
 * coroutine resumes on a thread: each element with the old value it replaced, so that
 * {@link #restore} can put the old values back, last first.
 */
public final class ThreadStateHolder {

    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextElement<Object>[] elements;
    private int count;

    @SuppressWarnings("unchecked")
    public ThreadStateHolder(int size, CoroutineContext context) {
        this.context = context;
        this.values = new Object[size];
        this.elements = (ThreadContextElement<Object>[]) new ThreadContextElement[size];
    }

    public void append(ThreadContextElement<Object> element, Object oldValue) {
        values[count] = oldValue;
        elements[count++] = element;
    }

    public void restore(CoroutineContext context) {
        for (int i = elements.length - 1; i >= 0; i--) {
            if (elements[i] != null) {
                elements[i].restoreThreadContext(context, values[i]);
            }
        }
    }
}
