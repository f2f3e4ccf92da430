package unnamed;

/**
 * Asked for the next page when a paged list is scrolled near its end: the page number and whether
 * the request comes from the user's scrolling.
 */
public interface LoadMoreHost {
    void onLoadMore(int page, Boolean fromUser);
}
