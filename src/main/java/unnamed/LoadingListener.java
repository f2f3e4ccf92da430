package unnamed;

/**
 * A screen with a paged list: the list's scroll listener asks it for the next page of the
 * main list or of the popular-tags list. The flag says whether the request is a load-more
 * (true) or a fresh load; each screen reads it its own way.
 */
public interface LoadingListener {
    default void onLoadMore(int page, Boolean isLoadMore) {
    }

    default void onPopularTagLoadMore(int page, Boolean isLoadMore) {
    }

    /** The list's pull-to-refresh started or stopped. */
    default void onRefreshingChanged(boolean isRefreshing) {
    }

    /** A row (such as the footer loading row) was inserted at pos. */
    default void onItemInserted(int pos) {
    }
}
