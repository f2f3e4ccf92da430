/*
 * Callback asked to load a page, flagged as prefetch or not.
 */
package unnamed;

public interface LoadMoreListener {
    void onLoadMore(int currentPage, Boolean isPrefetch);
}
