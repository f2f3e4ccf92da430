/*
 * Handles a catalog response delivered on Volley's listener path for a StickerMainFragment. It
 * always hides the fragment's progress text, then, only while the activity is alive and the
 * fragment is added, keeps the items whose featured flag is 0. If any remain it shows the sticker
 * layout and appends each item not already present to the fragment's catalogList; otherwise it
 * shows the fragment's error view. In both of those cases it then posts a CallbackHub with code 0
 * to the main-thread handler.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

// 응답 리스너
public final class CatalogResponseListener2 implements Response.Listener {
    public final StickerMainFragment fragment;

    public CatalogResponseListener2(StickerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object result) {
        CatalogResponse response = (CatalogResponse) result;
        if (this.fragment.progressIndicatorText != null) {
            this.fragment.progressIndicatorText.setVisibility(View.GONE);
        }
        // Once the fragment is detached or its activity is gone, all list and view work is skipped
        // and no callback is posted.
        if (AppUtils2.isContextAlive(this.fragment.activity) && this.fragment.isAdded()) {
            ArrayList<CatalogItem> arrayList = new ArrayList<>();
            if (response.getData() != null && response.getData().getCatalogList() != null && response.getData().getCatalogList().size() != 0) {
                arrayList.clear();
                for (CatalogItem next : response.getData().getCatalogList()) {
                    if (next.getIsFeatured().intValue() == 0) {
                        arrayList.add(next);
                    }
                }
            }
            if (arrayList.size() > 0) {
                if (this.fragment.errorView != null) {
                    this.fragment.errorView.setVisibility(View.GONE);
                }
                if (this.fragment.allStickerLayout != null) {
                    this.fragment.allStickerLayout.setVisibility(View.VISIBLE);
                }
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = this.fragment.catalogList;
                arrayList2.addAll(arrayList4);
                for (CatalogItem catalogItem : arrayList) {
                    int intValue = catalogItem.getCatalogId().intValue();
                    Iterator it = arrayList2.iterator();
                    boolean exists = false;
                    while (it.hasNext()) {
                        CatalogItem catalogItem2 = (CatalogItem) it.next();
                        // An item counts as already present only when a non-null, non-offline
                        // entry shares its catalog id; an offline entry with the same id does not
                        // stop the new one being added.
                        if (catalogItem2 != null && !catalogItem2.isOffline() && catalogItem2.getCatalogId().intValue() == intValue) {
                            exists = true;
                        }
                    }
                    if (!exists) {
                        arrayList4.add(catalogItem);
                        arrayList3.add(catalogItem);
                    }
                }
            } else {
                StickerMainFragment.showErrorView(this.fragment);
            }
            ServiceLocator.getMainThreadHandler().post(new CallbackHub(this, 0));
        }
    }
}
