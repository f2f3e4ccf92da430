package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Handles one page of the post list. Page 1 replaces the list (or shows the empty state); a later
 * page drops the footer loading row and appends its posts. After the last page the list ends in
 * the end card (a post with id -63). The adapter may page again only while
 * the server says there is a next page. Does nothing once the activity is gone or the fragment is
 * detached.
 */
public final class PostListSuccessListener implements Response.Listener<PostListResponse> {
    public final int page;
    public final SocialPostListFragment fragment;
    public final boolean lastLoadMore;

    public PostListSuccessListener(int page, SocialPostListFragment fragment, boolean lastLoadMore) {
        this.page = page;
        this.fragment = fragment;
        this.lastLoadMore = lastLoadMore;
    }

    @Override
    public void onResponse(PostListResponse response) {
        SocialPostListFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        fragment.loading = false;
        fragment.lastLoadMore = lastLoadMore;
        if (fragment.swipeRefresh != null && fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);
        }
        // The end card and the footer loading row go first; the end card comes back below the
        // last page.
        fragment.removeEndMarker();
        fragment.removeLoadingItem();

        PostListResponse.PostListData data = response != null ? response.getPostListResponseData() : null;
        ArrayList<SocialPost> list = data != null ? data.getPostList() : null;
        boolean hasNextPage = data != null && data.getNextPage() != null && data.getNextPage();

        if (page == 1) {
            fragment.clearPosts();
            SocialPostListFragment.showPosts(fragment, list);
        } else if (list != null && !list.isEmpty() && fragment.posts != null) {
            int start = fragment.posts.size();
            fragment.posts.addAll(list);
            if (fragment.adapter != null) {
                fragment.adapter.notifyItemRangeInserted(start, list.size());
            }
        }

        PostAdapter adapter = fragment.adapter;
        if (!hasNextPage && adapter != null && fragment.posts != null && !fragment.posts.isEmpty()) {
            fragment.posts.add(new SocialPost(PostAdapter.END_MARKER_ID));
            adapter.notifyItemInserted(fragment.posts.size() - 1);
        }
        if (adapter != null) {
            adapter.pageIndex = page + 1;
            adapter.allItemsLoaded = !hasNextPage;
            // The scroll listener asks for the next page only while isLoading is false.
            adapter.isLoading = !hasNextPage;
        }
    }
}
