/*
 * Clears the fragment's tag loading indicators, takes the page's tags from the result list or else
 * the tag list, and appends only those whose id is not yet in popularTagItems. The adapter is told
 * of just the appended range, and the fragment then picks the list or the error view.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Answer to SearchFragment's popular-tags request: the spinner and the loading row go, the tags
 * of the page not yet listed are appended to popularTagItems, and the list (or, with no tags at
 * all, the tag error view) is shown.
 */
public final class PopularTagResponseListener implements Response.Listener {
    public final SearchFragment fragment;
    public final int page;

    public PopularTagResponseListener(SearchFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onResponse(Object obj) {
        SearchResponse2 response = (SearchResponse2) obj;
        SearchFragment fragment = this.fragment;
        // With the fragment's activity not ready, nothing changes and the loading indicators stay.
        if (!fragment.isActivityReady()) {
            return;
        }
        fragment.stopTagRefresh();
        fragment.removeTagLoadingFooter();
        ArrayList<TagModel> tags = null;
        if (response != null && response.getData() != null) {
            tags = response.getData().getResult();
            // An empty or null result falls back to the tag list of the same reply.
            if (tags == null || tags.isEmpty()) {
                tags = response.getData().getTagList();
            }
        }
        ArrayList<TagModel> added = new ArrayList<>();
        if (tags != null) {
            for (TagModel tag : tags) {
                if (tag != null && !isListed(fragment.popularTagItems, tag)) {
                    added.add(tag);
                }
            }
        }
        if (!added.isEmpty()) {
            // Start is the size before appending: with 10 tags listed and 3 new, rows 10 to 12 are
            // inserted.
            int start = fragment.popularTagItems.size();
            fragment.popularTagItems.addAll(added);
            if (fragment.tagAdapter != null) {
                fragment.tagAdapter.notifyItemRangeInserted(start, added.size());
            }
        }
        fragment.showPopularTagsOrError();
    }

    private static boolean isListed(ArrayList<TagModel> items, TagModel tag) {
        // A tag without an id is never a duplicate, so it is always appended.
        if (tag.getTagId() == null) {
            return false;
        }
        for (TagModel item : items) {
            if (item != null && tag.getTagId().equals(item.getTagId())) {
                return true;
            }
        }
        return false;
    }
}
