/*
 * Wraps a mutable list owned by an AppActivity so the list can be walked directly in a for-each
 * loop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList implements Iterable {
    public final ArrayList items = new ArrayList();
    public final AppActivity owner;

    public ItemList(final AppActivity owner) {
        this.owner = owner;
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
