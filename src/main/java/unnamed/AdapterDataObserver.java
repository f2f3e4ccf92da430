/*
 * Abstract receiver of adapter change notifications: subclasses must handle a whole-data change
 * and item ranges that are changed (with an optional payload), inserted, removed or moved. The
 * restoration-policy hook does nothing unless overridden.
 */
package unnamed;

/**
 * Observer base class for watching changes to an adapter.
 */
public abstract class AdapterDataObserver {
    public abstract void onChanged();

    public abstract void onItemRangeChanged(int positionStart, int itemCount, Object payload);

    public abstract void onItemRangeInserted(int positionStart, int itemCount);

    public abstract void onItemRangeRemoved(int positionStart, int itemCount);

    public abstract void onItemRangeMoved(int fromPosition, int toPosition, int itemCount);

    public void onStateRestorationPolicyChanged() {
    }
}
