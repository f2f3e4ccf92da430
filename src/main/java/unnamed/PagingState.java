package unnamed;

/**
 * Paging position of a list that loads page by page: the page to ask the server for next. The
 * response listener moves it on only when the server reports another page.
 */
public class PagingState {
    public int nextPage = 1;
}
