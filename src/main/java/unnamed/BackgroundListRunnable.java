package unnamed;

import java.util.ArrayList;

/**
 * Loading-row updates of the background catalog list, posted to the list so they run after its
 * layout pass. {@code kind} 0: a next page is being loaded, so the loading placeholder (image id
 * -11) is added at the end unless one is there; 1 and 2: no further page is coming (or the page
 * arrived), so the placeholder goes.
 */
public final class BackgroundListRunnable implements Runnable {

    public final BackgroundListFragment fragment;
    public final int kind;

    public BackgroundListRunnable(BackgroundListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            fragment.removeSentinelItem();
            return;
        }
        try {
            ArrayList<CatalogImage> items = fragment.items;
            if (!items.isEmpty()) {
                CatalogImage last = items.get(items.size() - 1);
                if (last == null || (last.getImgId() != null && last.getImgId() == -11)) {
                    return;
                }
            }
            items.add(new CatalogImage(-11));
            if (fragment.adapter != null) {
                fragment.adapter.notifyItemInserted(items.size() - 1);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
