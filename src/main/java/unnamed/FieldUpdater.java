/*
 * Abstract operations on a SettableFuture's fields: compare-and-set of its listener head, its
 * value and its waiter head, plus setters for a waiter node's link and thread.
 */
package unnamed;

public abstract class FieldUpdater {
    public abstract boolean casFirst(SettableFuture owner, ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(SettableFuture owner, Object expect, Object update);

    public abstract boolean casNode(SettableFuture owner, WaiterNode expect, WaiterNode update);

    public abstract void setLink(WaiterNode node, WaiterNode next);

    public abstract void setOwner(WaiterNode node, Thread thread);
}
