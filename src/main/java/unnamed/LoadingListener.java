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
}
