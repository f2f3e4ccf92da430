/*
 * Keeps DelayedTask2 items in an array-backed binary min-heap ordered by their compareTo, so the
 * smallest item sits in slot 0. Each task stores its heap and its current slot in index, which
 * lets removeAt take a task out of any position. swap is the one routine that moves items, and it
 * rewrites both index fields. add appends and sifts up, while removeAt shrinks the size, swaps the
 * last item into the hole and sifts it up or down.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BinaryHeap {
    /**
     * The updater finds the size field by this name string, so renaming _size$volatile without
     * changing the string makes class initialization fail.
     */
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(BinaryHeap.class, "_size$volatile");
    private volatile int _size$volatile;
    public DelayedTask2[] items;

    public final void add(DelayedTask2 task) {
        task.setHeap((TaskHeap) this);
        Object[] heapItems = this.items;
        // The array is created on the first add with four slots.
        if (heapItems == null) {
            heapItems = new DelayedTask2[4];
            this.items = (DelayedTask2[]) heapItems;
        } else if (sizeUpdater.get(this) >= heapItems.length) {
            Object copyOf = Arrays.copyOf(heapItems, sizeUpdater.get(this) * 2);
            Preconditions2.checkValue(copyOf, "copyOf(...)");
            heapItems = (DelayedTask2[]) copyOf;
            this.items = (DelayedTask2[]) heapItems;
        }

        // The new task takes slot size, the first free one, and is then sifted up toward the root.
        int slot = sizeUpdater.get(this);
        sizeUpdater.set(this, slot + 1);
        heapItems[slot] = task;
        task.index = slot;
        siftUp(slot);
    }

    public final DelayedTask2 removeAt(int index) {
        int right;
        DelayedTask2 task;
        Object[] heapItems = this.items;
        Preconditions2.checkNotNull(heapItems);
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = sizeUpdater;
        // Size is decremented first, so afterwards it is the index of the last occupied slot: with
        // 5 items it becomes 4.
        atomicIntegerFieldUpdater.set(this, atomicIntegerFieldUpdater.get(this) - 1);
        // If the removed task is itself the last item, no reordering is needed. Otherwise the last
        // item is swapped into its slot and may belong above or below it.
        siftDown:
        if (index < atomicIntegerFieldUpdater.get(this)) {
            swap(index, atomicIntegerFieldUpdater.get(this));
            int parent = (index - 1) / 2;
            // Only a slot with a parent can move up; slot 0 goes straight to the downward pass.
            if (index > 0) {
                Object item = heapItems[index];
                Preconditions2.checkNotNull(item);
                Object parentItem = heapItems[parent];
                Preconditions2.checkNotNull(parentItem);
                if (((Comparable) item).compareTo(parentItem) < 0) {
                    swap(index, parent);
                    siftUp(parent);
                    // the moved item went up, so it cannot need to go down
                    break siftDown;
                }
            }
            // The moved item is swapped with the smaller of its one or two children until no child
            // is smaller. On a tie it stays.
            while (true) {
                int child = (index * 2) + 1;
                if (child >= atomicIntegerFieldUpdater.get(this)) {
                    break;
                }
                Object[] currentItems = this.items;
                Preconditions2.checkNotNull(currentItems);
                right = child + 1;
                if (right < atomicIntegerFieldUpdater.get(this)) {
                    Object rightItem = currentItems[right];
                    Preconditions2.checkNotNull(rightItem);
                    Object leftItem = currentItems[child];
                    Preconditions2.checkNotNull(leftItem);
                    if (((Comparable) rightItem).compareTo(leftItem) < 0) {
                        child = right;
                    }
                }
                Object current = currentItems[index];
                Preconditions2.checkNotNull(current);
                Object childItem = currentItems[child];
                Preconditions2.checkNotNull(childItem);
                if (((Comparable) current).compareTo(childItem) <= 0) {
                    break;
                }
                swap(index, child);
                index = child;
            }
        }
        // After the swaps the removed task sits in slot size, just past the live items. It is
        // detached, marked with index -1, and its slot is cleared.
        Object last = heapItems[atomicIntegerFieldUpdater.get(this)];
        Preconditions2.checkNotNull(last);
        task = (DelayedTask2) last;
        task.setHeap((TaskHeap) null);
        task.index = -1;
        heapItems[atomicIntegerFieldUpdater.get(this)] = null;
        return task;
    }

    public final void siftUp(int index) {
        while (index > 0) {
            Object[] heapItems = this.items;
            Preconditions2.checkNotNull(heapItems);
            // The parent of slot i is (i - 1) / 2, so slots 5 and 6 both have parent 2. Equal
            // items stop the climb.
            int parent = (index - 1) / 2;
            Object parentItem = heapItems[parent];
            Preconditions2.checkNotNull(parentItem);
            Object item = heapItems[index];
            Preconditions2.checkNotNull(item);
            if (((Comparable) parentItem).compareTo(item) > 0) {
                swap(index, parent);
                index = parent;
            } else {
                return;
            }
        }
    }

    /**
     * Both tasks' index fields are rewritten so that each still names its own slot after the
     * exchange.
     */
    public final void swap(int first, int second) {
        Object[] heapItems = this.items;
        Preconditions2.checkNotNull(heapItems);
        Object secondItem = heapItems[second];
        Preconditions2.checkNotNull(secondItem);
        DelayedTask2 task = (DelayedTask2) secondItem;
        Object firstItem = heapItems[first];
        Preconditions2.checkNotNull(firstItem);
        DelayedTask2 task2 = (DelayedTask2) firstItem;
        heapItems[first] = task;
        heapItems[second] = task2;
        task.index = first;
        task2.index = second;
    }
}
