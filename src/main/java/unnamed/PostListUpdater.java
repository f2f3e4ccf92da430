/*
 * Runnable that edits a PostCalendarFragment2's sampleJsonList and notifies its adapter, with the
 * action code choosing the edit. Action 0 removes every null entry, and action 1 conditionally
 * appends an item of view type -11. Any other action inserts a null entry just before the last
 * element. Each branch does nothing without an adapter and prints and swallows any exception.
 */
package unnamed;

public final class PostListUpdater implements Runnable {
    public final int action;
    public final PostCalendarFragment2 fragment;

    public PostListUpdater(PostCalendarFragment2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                try {
                    // Requires a non-null, non-empty list and an adapter; otherwise nothing is
                    // removed.
                    if (this.fragment.sampleJsonList != null && this.fragment.sampleJsonList.size() > 0 && this.fragment.postCalendarIndustryAdapter != null) {
                        // Walks from the end so that removals never shift the indices still to be
                        // visited.
                        int i = this.fragment.sampleJsonList.size() - 1;
                        while (i >= 0) {
                            if (((IndustryItem) this.fragment.sampleJsonList.get(i)) == null) {
                                this.fragment.sampleJsonList.remove(i);
                                this.fragment.postCalendarIndustryAdapter.notifyItemRemoved(i);
                            }
                            i--;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    if (this.fragment.postCalendarIndustryAdapter != null) {
                        // Appends when the list is empty, or when it has at least two entries and
                        // the second-to-last is non-null with a view type other than -11. Example:
                        // [a, b, null] with b of type 5 gets the item, and a one-element list
                        // never does.
                        if (this.fragment.sampleJsonList.size() == 0 || (this.fragment.sampleJsonList.size() > 1 && this.fragment.sampleJsonList.get(this.fragment.sampleJsonList.size() - 2) != null && ((IndustryItem) this.fragment.sampleJsonList.get(this.fragment.sampleJsonList.size() - 2)).getViewType().intValue() != -11)) {
                            this.fragment.sampleJsonList.add(new IndustryItem(Integer.valueOf(-11)));
                            this.fragment.postCalendarIndustryAdapter.notifyItemInserted(this.fragment.sampleJsonList.size() - 1);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    if (this.fragment.postCalendarIndustryAdapter != null) {
                        // The null goes in at index size-1, ahead of the current last element, so
                        // [a, b] becomes [a, null, b]. On an empty list the index is -1, add
                        // throws, and the catch prints the error.
                        this.fragment.sampleJsonList.add(this.fragment.sampleJsonList.size() - 1, null);
                        this.fragment.postCalendarIndustryAdapter.notifyItemInserted(this.fragment.sampleJsonList.size() - 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
