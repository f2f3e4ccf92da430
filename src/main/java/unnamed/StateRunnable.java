package unnamed;

/**
 * Posted to CategoryImageListFragment's list to keep the loading row in step with paging. Mode 1
 * appends the loading row (a null entry, which the template adapter shows as its progress row)
 * unless the list already ends with one; modes 0 (loading turned off) and 2 (no further page)
 * remove a trailing loading row. Each change is reported to the adapter at its position.
 */
public final class StateRunnable implements Runnable {
    public final CategoryImageListFragment fragment;
    public final int mode;

    public StateRunnable(CategoryImageListFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        java.util.ArrayList<Card> items = fragment.templateItems;
        TemplateListAdapter adapter = fragment.templateAdapter;
        try {
            int last = items.size() - 1;
            if (mode == 1) {
                if (last < 0 || items.get(last) != null) {
                    items.add(null);
                    if (adapter != null) adapter.notifyItemInserted(items.size() - 1);
                }
            } else if (last >= 0 && items.get(last) == null) {
                items.remove(last);
                if (adapter != null) adapter.notifyItemRemoved(last);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
