/*
 * Handles a Volley catalog response for a BackgroundMainFragment. It hides the fragment's progress
 * indicator, then, only if the fragment's UI is ready, keeps the fetched items whose isFeatured is
 * 0 and appends those whose catalog id is not already held by a non-offline item in the fragment's
 * catalogList. rebuildTabs runs when items were added or the list is still empty; when nothing
 * usable was fetched, it runs either way.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

public final class CatalogResponseListener implements Response.Listener {

    public CatalogResponseListener(BackgroundMainFragment bg) {
        this.host = bg;
    }

    public final BackgroundMainFragment host;

    @Override
    public void onResponse(Object response) {
        CatalogResponse apiResponse = (CatalogResponse) response;
        // The indicator is hidden before the readiness check, so it clears even when the response
        // is otherwise ignored.
        View progressIndicator = this.host.progressIndicator;
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        if (this.host.isUiReady()) {
            ArrayList<CatalogItem> arrayList = new ArrayList<>();
            if (apiResponse.getData() != null && apiResponse.getData().getCatalogList() != null && apiResponse.getData().getCatalogList().size() != 0) {
                arrayList.clear();
                for (CatalogItem catalogItem : apiResponse.getData().getCatalogList()) {
                    // Unboxing with intValue means an item with a null isFeatured throws a
                    // NullPointerException here.
                    if (catalogItem.getIsFeatured().intValue() == 0) {
                        arrayList.add(catalogItem);
                    }
                }
            }
            if (arrayList.size() > 0) {
                ArrayList<CatalogItem> existingItems = new ArrayList<>();
                ArrayList<CatalogItem> addedItems = new ArrayList<>();
                // The comparison uses a snapshot taken before the loop, so two fetched items with
                // the same id, say 7, are both added when no 7 was held before.
                existingItems.addAll(this.host.catalogList);
                for (CatalogItem fetchedItem : arrayList) {
                    boolean newItem;
                    int cid = fetchedItem.getCatalogId();
                    newItem = true;
                    for (CatalogItem existingItem : existingItems) {
                        if (existingItem == null) continue;
                        // Offline entries are skipped, so an offline item with id 7 does not stop
                        // a fetched item with id 7 from being added.
                        if (existingItem.isOffline()) continue;
                        if (existingItem.getCatalogId().intValue() == cid) {
                            newItem = false;
                        }
                    }
                    if (newItem) {
                        this.host.catalogList.add(fetchedItem);
                        addedItems.add(fetchedItem);
                    }
                }
                if (!addedItems.isEmpty()) {
                    this.host.rebuildTabs();
                }
                if (this.host.catalogList.size() == 0) {
                    this.host.rebuildTabs();
                }
                if (this.host.catalogList.size() == 0) {
                    this.host.rebuildTabs();
                }
            } else {
                if (this.host.catalogList.size() == 0) {
                    if (this.host.catalogList.size() == 0) {
                        this.host.rebuildTabs();
                    }
                    return;
                }
                this.host.rebuildTabs();
            }
        }
    }
}
