package unnamed;

/**
 * A screen with a paged list of results: the list's scroll listener asks it for more.
 */
public interface PaginationListener extends LoadingListener {
}
