package unnamed;

import java.util.ArrayList;

/**
 * Fixed paging numbers: an item cap of 200, a first page of 1 and a page size of 25.
 */
public abstract class PagingConstants {
    public static final int MAX_ITEMS = 200;
    public static final int START_PAGE = 1;
    public static final int PAGE_SIZE = 25;

    static {
        new ArrayList<>();
        new ArrayList<>();
    }
}
