package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of one page of the pattern list. New patterns (by image id) are appended; the loading row
 * and the load-more state are then updated: more pages keep loading on scroll, the last page (or
 * an empty first page, which shows the error view) stops it.
 */
public final class CatalogSuccessListener implements Response.Listener<Object> {
    public final PatternListFragment fragment;
    public final int page;

    public CatalogSuccessListener(PatternListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Object reply) {
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) return;
        StickerResponse response = (StickerResponse) reply;
        boolean hasNextPage = false;
        if (response != null && response.getData() != null) {
            hasNextPage = Boolean.TRUE.equals(response.getData().getIsNextPage());
            List received = response.getData().getStickerList();
            ArrayList<CatalogImage> added = new ArrayList<>();
            if (received != null) {
                for (Object element : received) {
                    if (!(element instanceof CatalogImage)) continue;
                    CatalogImage image = (CatalogImage) element;
                    if (image.getImgId() == null || contains(fragment.patternItems, image.getImgId())) continue;
                    added.add(image);
                }
            }
            // The loading row goes first so the new rows land after the existing ones.
            fragment.removeProgressItem();
            fragment.removeLoadingItem();
            if (!added.isEmpty()) {
                int start = fragment.patternItems.size();
                fragment.patternItems.addAll(added);
                if (fragment.adapter != null) fragment.adapter.notifyItemRangeInserted(start, added.size());
            }
        }
        PatternListFragment.handleLoadResult(fragment, page, !hasNextPage);
        if (fragment.adapter != null) fragment.adapter.isLoading = Boolean.FALSE;
    }

    private static boolean contains(ArrayList<CatalogImage> items, Integer id) {
        for (CatalogImage item : items) {
            if (item != null && id.equals(item.getImgId())) return true;
        }
        return false;
    }
}
