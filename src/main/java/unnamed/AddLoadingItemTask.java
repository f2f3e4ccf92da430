/*
 * Appends one placeholder ImageItem with id -11 to the activity's item list and tells the adapter
 * about the new last row, unless the list is null or already ends in a null or a placeholder.
 */
package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

import java.util.ArrayList;

/**
 * Runnable that adds a placeholder item with id -11 to the image list and notifies the adapter.
 */
public final class AddLoadingItemTask implements Runnable {

    public final ObCShapeListActivity activity;

    public AddLoadingItemTask(ObCShapeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ObCShapeListActivity activity = this.activity;
        // A null image id throws on intValue(); the catch only prints it.
        try {
            ArrayList imageList = activity.items;
            if (imageList != null) {
                // An empty list also gets the placeholder; with five real items it lands at index
                // 5 and notifyItemInserted(5) is sent.
                if (imageList.size() != 0) {
                    if (activity.items.get(activity.items.size() - 1) == null) {
                        return;
                    } else if (activity.items.get(activity.items.size() - 1).getImgId().intValue() == -11) {
                        return;
                    }
                }
                activity.items.add(new SearchResponse.ImageItem(-11));
                if (activity.adapter != null) {
                    activity.adapter.notifyItemInserted(activity.items.size() - 1);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
