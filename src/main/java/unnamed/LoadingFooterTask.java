package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;

import java.util.ArrayList;

/**
 * Runnable that appends a loading footer, an ImageItem with id -11, to the shape list's items
 * unless the last item is null or already that footer. It then reports the insertion at the new
 * last position to the adapter. A null list is left alone, and any exception is printed and
 * swallowed.
 */
public final class LoadingFooterTask implements Runnable {
    public final ObCShapeListActivityTab tab;

    public LoadingFooterTask(ObCShapeListActivityTab obCShapeListActivityTab) {
        this.tab = obCShapeListActivityTab;
    }

    @Override
    public final void run() {
        ObCShapeListActivityTab obCShapeListActivityTab = this.tab;
        try {
            ArrayList arrayList = obCShapeListActivityTab.items;
            if (arrayList != null) {
                // Nothing to add when the last item is missing or already is the footer (image id -11).
                if (arrayList.size() != 0) {
                    if (obCShapeListActivityTab.items.get(obCShapeListActivityTab.items.size() - 1) == null) {
                        return;
                    }
                    if (obCShapeListActivityTab.items.get(obCShapeListActivityTab.items.size() - 1).getImgId().intValue() == -11) {
                        return;
                    }
                }
                // An empty list also gets the footer. With 5 items, the footer lands at index 5,
                // which is the position reported to the adapter.
                obCShapeListActivityTab.items.add(new SearchResponse.ImageItem(-11));
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = obCShapeListActivityTab.adapter;
                if (adapter != null) {
                    adapter.notifyItemInserted(obCShapeListActivityTab.items.size() - 1);
                }
            }
        } catch (Throwable th) {
            // A null getImgId on the last item would throw while unboxing; it ends up here, and
            // nothing is added.
            th.printStackTrace();
        }
    }
}
