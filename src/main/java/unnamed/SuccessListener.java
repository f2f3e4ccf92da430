package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Answer to StickerMainFragment's public catalog request (no session): the non-featured catalogs
 * not yet held are appended to the fragment's list, then the tabs are rebuilt as after the
 * signed-in catalog request. Nothing usable shows the error view.
 */
public final class SuccessListener implements Response.Listener {
    public final StickerMainFragment fragment;

    public SuccessListener(StickerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object result) {
        CatalogResponse response = (CatalogResponse) result;
        StickerMainFragment fragment = this.fragment;
        if (fragment.progressIndicatorText != null) {
            fragment.progressIndicatorText.setVisibility(View.GONE);
        }
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        ArrayList<CatalogItem> fetched = new ArrayList<>();
        if (response != null && response.getData() != null && response.getData().getCatalogList() != null) {
            for (CatalogItem item : response.getData().getCatalogList()) {
                if (item != null && item.getIsFeatured() != null && item.getIsFeatured().intValue() == 0) {
                    fetched.add(item);
                }
            }
        }
        if (fetched.isEmpty()) {
            StickerMainFragment.showErrorView(fragment);
            return;
        }
        if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.GONE);
        }
        if (fragment.allStickerLayout != null) {
            fragment.allStickerLayout.setVisibility(View.VISIBLE);
        }
        // Only catalogs held before this answer (and not offline) count as already there.
        ArrayList<Object> held = new ArrayList<>(fragment.catalogList);
        for (CatalogItem item : fetched) {
            boolean exists = false;
            for (Object o : held) {
                CatalogItem old = (CatalogItem) o;
                if (old != null && !old.isOffline() && old.getCatalogId().intValue() == item.getCatalogId().intValue()) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                fragment.catalogList.add(item);
            }
        }
        // The saved purchases are loaded first; the tabs are then built from catalogList.
        ServiceLocator.getInstance().execute(new CallbackHub(new CatalogResponseListener2(fragment), 0));
    }
}
