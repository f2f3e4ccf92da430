/*
 * One listener class serves two kinds of screen: the screen field holds either type, and
 * onResponse casts the reply to match it. A search screen reply is merged into popularTagList with
 * duplicates dropped by tag id, and paging stays on while the server reports a next page. A
 * sticker search page reply is a guest session that is saved before the caller's request is sent
 * again. A screen of any other type is ignored.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.ui.activity.SearchResultActivityTab;

import java.util.ArrayList;

/**
 * Answer to a popular-tags request. For the search screen it is a page of tags (SearchResponse2):
 * the new ones are appended to popularTagList and the adapter may ask for more while the server
 * says there is a next page. For StickerSearchFragment2 it is the guest session the fragment asked
 * for without a token (LoginResponse): the session is stored and the load is repeated (caller 0
 * the tag list, 1 the template search); without a token that list's error state is shown.
 */
public final class PopularTagSuccessListener implements Response.Listener {
    public final Object screen;
    public final int caller;
    public final int page;
    public final Boolean refresh;
    public final String query;

    /**
     * The search screen path reads only page, so caller, refresh and query take fixed defaults
     * here.
     */
    public PopularTagSuccessListener(SearchResultActivityTab screen, int page) {
        this(screen, 0, page, Boolean.FALSE, null);
    }

    public PopularTagSuccessListener(StickerSearchFragment2 screen, int caller, int page, Boolean refresh, String query) {
        this((Object) screen, caller, page, refresh, query);
    }

    private PopularTagSuccessListener(Object screen, int caller, int page, Boolean refresh, String query) {
        this.screen = screen;
        this.caller = caller;
        this.page = page;
        this.refresh = refresh;
        this.query = query;
    }

    @Override
    public final void onResponse(Object response) {
        if (screen instanceof SearchResultActivityTab) {
            onTagPage((SearchResultActivityTab) screen, (SearchResponse2) response);
        } else if (screen instanceof StickerSearchFragment2) {
            onGuestSession((StickerSearchFragment2) screen, (LoginResponse) response);
        }
    }

    private void onTagPage(SearchResultActivityTab activity, SearchResponse2 response) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        activity.hidePopularTagLoading();
        activity.removePopularLoadingFooter();
        ArrayList<TagModel> tags = null;
        Boolean nextPage = null;
        if (response != null && response.getData() != null) {
            nextPage = response.getData().getIsNextPage();
            tags = response.getData().getResult();
            if (tags == null || tags.isEmpty()) {
                tags = response.getData().getTagList();
            }
        }
        ArrayList<TagModel> added = new ArrayList<>();
        if (tags != null) {
            for (TagModel tag : tags) {
                // Entries of popularTagList that are not TagModel are skipped by isListed.
                if (tag != null && !isListed(activity.popularTagList, tag)) {
                    added.add(tag);
                }
            }
        }
        if (!added.isEmpty()) {
            // With 20 tags listed and 5 new, the adapter is told that rows 20 to 24 were inserted.
            int start = activity.popularTagList.size();
            activity.popularTagList.addAll(added);
            if (activity.tagAdapter != null) {
                activity.tagAdapter.notifyItemRangeInserted(start, added.size());
            }
        }
        if (activity.tagAdapter != null) {
            // Load-more stays on only when isNextPage is true; a null or false value stops further
            // page requests.
            activity.tagAdapter.isLoadingMore = nextPage != null && nextPage;
        }
        // The error view depends on the whole list, so an empty later page keeps the earlier tags
        // shown.
        if (activity.popularTagList.isEmpty()) {
            activity.showPopularTagError();
        } else {
            activity.hidePopularTagError();
        }
    }

    private void onGuestSession(StickerSearchFragment2 fragment, LoginResponse response) {
        if (!AppUtils2.isActivityAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        String token = response != null && response.getResponse() != null ? response.getResponse().getSessionToken() : null;
        // A null or empty token counts as a failed session.
        if (token != null && !token.isEmpty()) {
            ListUtils.saveSession(response, AppStateStore.getInstance());
            // A caller other than 0 or 1 saves the session but sends no request again.
            if (caller == 0) {
                fragment.requestStickers(page, refresh);
            } else if (caller == 1) {
                fragment.requestTemplates(page, refresh, query);
            }
            return;
        }
        // On failure only the spinner of the list that asked is stopped: the tag list for caller
        // 0, the results list for caller 1.
        if (caller == 0) {
            SwipeRefreshLayout tags = fragment.swipeTagRefreshLayout;
            if (tags != null) {
                tags.setRefreshing(false);
            }
            fragment.updateEmptyState();
        } else if (caller == 1) {
            SwipeRefreshLayout results = fragment.swipeRefreshLayout;
            if (results != null) {
                results.setRefreshing(false);
            }
            fragment.showErrorView();
        }
    }

    private static boolean isListed(ArrayList<?> items, TagModel tag) {
        // A tag without an id is never treated as listed, so repeated pages can add it again.
        if (tag.getTagId() == null) {
            return false;
        }
        for (Object o : items) {
            if (o instanceof TagModel && tag.getTagId().equals(((TagModel) o).getTagId())) {
                return true;
            }
        }
        return false;
    }
}
