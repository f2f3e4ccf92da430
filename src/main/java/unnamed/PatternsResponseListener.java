package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Catalog reply of the pattern screen (with or without a session token): the catalogs not marked
 * featured that the screen does not list yet are added, then the tabs are rebuilt and the empty
 * view follows the list. The loading text is hidden in any case.
 */
public final class PatternsResponseListener implements Response.Listener<CatalogResponse> {
    public final PatternMainFragment fragment;

    public PatternsResponseListener(PatternMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(CatalogResponse response) {
        if (fragment.progressIndicator != null) {
            fragment.progressIndicator.setVisibility(View.GONE);
        }
        if (!fragment.isContextReady()) {
            return;
        }
        ArrayList<CatalogItem> fetched = response != null && response.getData() != null
                ? response.getData().getCatalogList() : null;
        if (fetched != null) {
            for (CatalogItem item : fetched) {
                if (item == null || item.getCatalogId() == null
                        || (item.getIsFeatured() != null && item.getIsFeatured() != 0)) {
                    continue;
                }
                boolean known = false;
                for (CatalogItem existing : fragment.catalogs) {
                    if (existing != null && !existing.isOffline()
                            && item.getCatalogId().equals(existing.getCatalogId())) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    fragment.catalogs.add(item);
                }
            }
        }
        PatternMainFragment.populateTabs(fragment);
        PatternMainFragment.updateEmptyState(fragment);
    }
}
