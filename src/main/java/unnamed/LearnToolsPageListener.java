/*
 * onResponse is the Volley success callback. It first clears the refresh, footer and error views,
 * then checks that the screen and reply are usable. It then drops tools whose blog id is already
 * listed, appends the rest, and finally updates the adapter's isLoading and hasNextPage flags,
 * which the paging reads.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Volley listener for one page of the learn-tools list ({@link LearnToolsFragment}): the reply is
 * an {@link ApiResponse} of {@link BlogListResult}s. New tools (by blog id) are appended and, while
 * a tag filter is set, filtered again; an empty page goes to handlePageResult.
 */
public final class LearnToolsPageListener implements Response.Listener {
    public final LearnToolsFragment fragment;
    public final Integer page;

    public LearnToolsPageListener(LearnToolsFragment fragment, Integer page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object response) {
        ApiResponse<BlogListResult> reply = (ApiResponse<BlogListResult>) response;
        LearnToolsFragment fragment = this.fragment;
        // The views are cleared before the checks, so spinners and footers go away even when the
        // reply is ignored.
        fragment.stopRefreshAndRemoveFooter();
        fragment.removeLoadingFooter();
        fragment.hideErrorView();
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded() || fragment.adapter == null
                || reply == null || reply.getData() == null || reply.getData().getIsNextPage() == null) {
            return;
        }
        boolean hasNext = reply.getData().getIsNextPage();
        ArrayList<BlogListResult> result = reply.getData().getResult();
        ReelSearchFilter adapter = fragment.adapter;
        if (result == null || result.isEmpty()) {
            LearnToolsFragment.handlePageResult(fragment, page, hasNext);
        } else {
            ArrayList<BlogListResult> fresh = new ArrayList<>();
            for (BlogListResult item : result) {
                if (item != null && !isListed(fragment.items, item)) {
                    fresh.add(item);
                }
            }
            // On page 1, a reply made up entirely of already-listed tools is handled like an empty
            // page. On later pages, the same reply appends nothing but still updates the flags
            // below.
            if (fresh.isEmpty() && page == 1) {
                LearnToolsFragment.handlePageResult(fragment, page, hasNext);
            } else {
                fragment.items.addAll(fresh);
                adapter.notifyDataSetChanged();
                String tag = fragment.tag;
                if (tag != null && !tag.isEmpty()) {
                    // Only the new tools are added to the filter source. The filter then runs
                    // again with the upper-cased tag, so the shown list matches the current
                    // filter.
                    adapter.filterSourceList.addAll(fresh);
                    adapter.filter(tag.toUpperCase());
                }
            }
        }
        adapter.isLoading = false;
        adapter.hasNextPage = hasNext;
    }

    /**
     * A tool with a null id never counts as listed. The instanceof check skips the null loading
     * row. For example, listed ids 5 and 7 and a page with ids 7 and 9 leave only 9 as new.
     */
    private static boolean isListed(ArrayList listed, BlogListResult item) {
        if (item.getBlogId() == null) {
            return false;
        }
        for (Object o : listed) {
            if (o instanceof BlogListResult && item.getBlogId().equals(((BlogListResult) o).getBlogId())) {
                return true;
            }
        }
        return false;
    }
}
