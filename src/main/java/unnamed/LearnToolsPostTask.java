package unnamed;

import java.util.ArrayList;

/**
 * List steps of the learn tools screen, posted on its list. Kind 0 adds the refresh footer (blog
 * id -11) after a page arrived; 1 adds the loading row (null) when the next page is requested; 2
 * removes the last row (the loading row) when no page follows.
 */
public final class LearnToolsPostTask implements Runnable {
    public final LearnToolsFragment fragment;
    public final int kind;

    public LearnToolsPostTask(LearnToolsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList items = fragment.items;
        ReelSearchFilter adapter = fragment.adapter;
        try {
            switch (kind) {
                case 0: {
                    Object last = items.isEmpty() ? null : items.get(items.size() - 1);
                    boolean endsWithFooter = last instanceof BlogListResult
                            && ((BlogListResult) last).getBlogId() != null
                            && ((BlogListResult) last).getBlogId() == -11;
                    if (items.isEmpty() || (last != null && !endsWithFooter)) {
                        items.add(new BlogListResult(-11));
                        if (adapter != null) {
                            adapter.notifyItemInserted(items.size() - 1);
                        }
                    }
                    break;
                }
                case 1:
                    items.add(null);
                    if (adapter != null) {
                        adapter.notifyItemInserted(items.size() - 1);
                    }
                    break;
                default:
                    if (!items.isEmpty()) {
                        items.remove(items.size() - 1);
                        if (adapter != null) {
                            adapter.notifyItemRemoved(items.size());
                        }
                    }
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
