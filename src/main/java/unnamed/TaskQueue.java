/*
 * Minimal untyped queue contract for adding, taking, checking and clearing items.
 */
package unnamed;

public interface TaskQueue {
    Object poll();

    boolean offer(Object item);

    boolean isEmpty();

    void clear();
}
