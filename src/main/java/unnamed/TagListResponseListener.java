/*
 * Volley success handler for one page of tag results in FontSearchFragment. It always clears the
 * loading indicators, then, if the fragment is still usable and the response has data, appends the
 * de-duplicated tags to the list or hands empty results to handleTagFailure, and finally sets the
 * adapter's next page and load-more flag.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

public final class TagListResponseListener implements Response.Listener<TagListResponse> {
    public final FontSearchFragment fragment;
    /**
     * The page number this request asked for; 1 is the first page.
     */
    public final int page;

    public TagListResponseListener(FontSearchFragment fontSearchFragment, int i) {
        this.fragment = fontSearchFragment;
        this.page = i;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(TagListResponse tagListResponse) {
        FontSearchFragment fontSearchFragment = this.fragment;
        // Indicators stop before any check, so they clear even when the response is then ignored.
        fontSearchFragment.hideProgressBar();
        fontSearchFragment.stopCatalogRefreshing();
        fontSearchFragment.removeTagLoadingIndicator();
        if (!ActivityUtils.isActivityValid(fontSearchFragment.activity) || !fontSearchFragment.isAdded() || fontSearchFragment.adapter == null) {
            return;
        }
        // A null response or data returns before the paging update, leaving the load-more settings
        // as they were.
        if (tagListResponse == null || tagListResponse.getData() == null) {
            return;
        }
        ArrayList<Tag> tagList = tagListResponse.getData().getTagList();
        int i = this.page;
        if (tagList != null && tagListResponse.getData().getTagList().size() > 0) {
            fontSearchFragment.adapter.isLoading = Boolean.FALSE;
            // The de-duplicated tags (getUniqueTags) are copied into a new list before it is added to tagList.
            ArrayList arrayList = new ArrayList(fontSearchFragment.getUniqueTags(tagListResponse.getData().getTagList()));
            if (i == 1) {
                // On page 1, an empty result goes to handleTagFailure with the page and next-page flag
                // instead of adding rows.
                if (arrayList.size() <= 0) {
                    fontSearchFragment.handleTagFailure(i, tagListResponse.getData().isIsNextPage());
                } else {
                    arrayList.size();
                    if (fontSearchFragment.tagList != null && fontSearchFragment.adapter != null) {
                        // Appends after the current rows: with 20 rows and 5 new tags, the insert
                        // covers positions 20 to 24.
                        int insertStart = fontSearchFragment.tagList.size();
                        fontSearchFragment.tagList.addAll(arrayList);
                        fontSearchFragment.adapter.notifyItemRangeInserted(insertStart, arrayList.size());
                    }
                }
            } else if (fontSearchFragment.tagList != null && fontSearchFragment.adapter != null) {
                int insertStart = fontSearchFragment.tagList.size();
                fontSearchFragment.tagList.addAll(arrayList);
                fontSearchFragment.adapter.notifyItemRangeInserted(insertStart, arrayList.size());
            }
        } else {
            // A null or empty tag list, on any page, also goes to handleTagFailure.
            fontSearchFragment.handleTagFailure(i, tagListResponse.getData().isIsNextPage());
        }
        // Runs after either branch: page 2 with a next page sets currentPage to 3 and enables load
        // more; without one, load more is turned off.
        if (fontSearchFragment.adapter != null) {
            if (tagListResponse.getData().isIsNextPage()) {
                fontSearchFragment.adapter.currentPage = i + 1;
                fontSearchFragment.adapter.isLoadMoreEnabled = Boolean.TRUE;
                return;
            }
            fontSearchFragment.adapter.isLoadMoreEnabled = Boolean.FALSE;
        }
    }
}
