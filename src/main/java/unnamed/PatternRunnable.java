package unnamed;

import java.util.ArrayList;

/**
 * Loading-row updates of the pattern list, posted to the list so they run after its layout pass.
 * {@code kind} 0: a next page is being loaded, so the loading placeholder (image id -11) is added
 * at the end unless one is there; 1 and 2: no further page is coming, so the placeholder goes.
 */
public final class PatternRunnable implements Runnable {

    public final PatternListFragment fragment;
    public final int kind;

    public PatternRunnable(PatternListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            fragment.removeLoadingItem();
            return;
        }
        try {
            ArrayList<CatalogImage> items = fragment.patternItems;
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
