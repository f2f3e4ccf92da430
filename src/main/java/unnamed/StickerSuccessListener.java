/*
 * A Volley success callback that dispatches on the runtime type of the fragment it was built for
 * and merges one decoded page into that fragment's list. Both branches first stop if the fragment
 * has lost its activity or is no longer added. Otherwise a branch reads isNextPage, inserts the
 * page's entries after the current ones with a range notification, and finishes by calling the
 * fragment's static page handler with the page number and hasNext. That handler runs even when the
 * response or its data is null.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Success side of the paged catalog requests whose error side is StickerErrorListener: a
 * BackgroundListFragment page of backgrounds (StickerResponse) or a StickerSearchFragment2 page of
 * tags (SearchResponse2). New entries are appended to the fragment's list, then the fragment's
 * own page handler clears the placeholders and, when the server has more pages, adds the
 * load-more row.
 */
public final class StickerSuccessListener implements Response.Listener {
    /**
     * Typed Object so one class serves both fragments; any other type falls through both branches
     * and the response is dropped.
     */
    public final Object fragment;
    public final Integer page;

    public StickerSuccessListener(Object fragment, Integer page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Object response) {
        // A null page is handled as page 1.
        int pageNo = page != null ? page : 1;
        if (fragment instanceof BackgroundListFragment) {
            BackgroundListFragment list = (BackgroundListFragment) fragment;
            if (list.activity == null || !list.isAdded()) {
                return;
            }
            StickerResponse stickerResponse = (StickerResponse) response;
            boolean hasNext = false;
            if (stickerResponse != null && stickerResponse.getData() != null) {
                hasNext = Boolean.TRUE.equals(stickerResponse.getData().getIsNextPage());
                ArrayList<CatalogImage> fresh = new ArrayList<>();
                ArrayList<CatalogImage> received = stickerResponse.getData().getStickerList();
                if (received != null) {
                    for (CatalogImage item : received) {
                        // Entries are checked with contains against the items already shown, so a
                        // page that overlaps the previous one adds only its new entries.
                        if (item != null && !list.items.contains(item)) {
                            fresh.add(item);
                        }
                    }
                }
                // When nothing new arrived, the list and its placeholders are left as they are,
                // and handleLoadResult still runs with hasNext.
                if (!fresh.isEmpty()) {
                    // Placeholders go first so the new page follows the real entries.
                    list.removeFooterItem();
                    list.removeSentinelItem();
                    if (list.errorView != null) {
                        list.errorView.setVisibility(View.GONE);
                    }
                    // The insert position is the old size: with 20 items and 5 fresh ones, the
                    // adapter is told about positions 20 to 24.
                    int start = list.items.size();
                    list.items.addAll(fresh);
                    if (list.adapter != null) {
                        list.adapter.notifyItemRangeInserted(start, fresh.size());
                    }
                }
            }
            BackgroundListFragment.handleLoadResult(list, pageNo, hasNext);
        } else if (fragment instanceof StickerSearchFragment2) {
            StickerSearchFragment2 search = (StickerSearchFragment2) fragment;
            if (search.activity == null || !search.isAdded()) {
                return;
            }
            search.hideProgress();
            SearchResponse2 searchResponse = (SearchResponse2) response;
            boolean hasNext = false;
            if (searchResponse != null && searchResponse.getData() != null) {
                hasNext = Boolean.TRUE.equals(searchResponse.getData().getIsNextPage());
                ArrayList<TagModel> received = searchResponse.getData().getResult();
                if (received != null && !received.isEmpty()) {
                    search.removeStickerLoadingItem();
                    int start = search.stickerList.size();
                    // Null tags are skipped, so the inserted count comes from the change in size,
                    // not from received.size(). For example, 12 tags received with 2 of them null
                    // and a start of 30 give notifyItemRangeInserted(30, 10).
                    for (TagModel tag : received) {
                        if (tag != null) {
                            search.stickerList.add(tag);
                        }
                    }
                    if (search.popularTagAdapter != null) {
                        search.popularTagAdapter.notifyItemRangeInserted(start, search.stickerList.size() - start);
                    }
                    search.showTagErrorView();
                }
            }
            StickerSearchFragment2.handleTagResponse(search, pageNo, hasNext);
        }
    }
}
