/*
 * Runs one change to the host fragment's item list and adapter, chosen by mode. Mode 0 appends a
 * BlogListResult with id -11, mode 1 appends a null entry, and any other value removes the last
 * entry. Each branch catches and prints any Throwable, so failures never reach the caller.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RecyclerLoadingTask implements Runnable {
    public final int mode;
    public final LearnDesignFragment host;

    public RecyclerLoadingTask(LearnDesignFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                LearnDesignFragment fragment = this.host;
                try {
                    // An empty list always gets the -11 item. Otherwise, it is not added when the
                    // list already ends with null or with an id -11 item, so repeats do not stack.
                    if (fragment.items.size() != 0) {
                        ArrayList items = fragment.items;
                        if (items.get(items.size() - 1) == null) {
                            return;
                        }
                        ArrayList itemList = fragment.items;
                        // Assumes a non-null last entry is a BlogListResult; anything else throws
                        // and is caught.
                        if (((BlogListResult) itemList.get(itemList.size() - 1)).getBlogId().intValue() == -11) {
                            return;
                        }
                    }
                    fragment.items.add(new BlogListResult(-11));
                    fragment.adapter.notifyItemInserted(fragment.items.size() - 1);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 1: {
                LearnDesignFragment fragment = this.host;
                try {
                    fragment.items.add(null);
                    RecyclerView.Adapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.notifyItemInserted(fragment.items.size() - 1);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                LearnDesignFragment fragment = this.host;
                try {
                    ArrayList items = fragment.items;
                    items.remove(items.size() - 1);
                    RecyclerView.Adapter adapter = fragment.adapter;
                    if (adapter != null) {
                        // Notifies the removed index, which equals the new size; e.g. 5 items drop
                        // index 4 and the size becomes 4. An empty list throws in remove and is
                        // caught.
                        adapter.notifyItemRemoved(fragment.items.size());
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
