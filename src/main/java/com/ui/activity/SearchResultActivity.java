package com.ui.activity;

/**
 * Search results on a phone. The screen is the same as on a tablet (the layouts differ by
 * resource qualifier), so it is {@link SearchResultActivityTab}, plus the static entry points the
 * search listeners use under these names.
 */
public class SearchResultActivity extends SearchResultActivityTab {
    public static final int REQUEST_CODE = 0;
    public static final int SCREEN_ID = 0;
    /** State of the search being shown (0 while nothing was searched). */
    public static int searchState = 0;

    public static boolean isActivityAlive(SearchResultActivity activity) {
        return isActive(activity);
    }

    public static boolean isActivityActive(SearchResultActivity activity) {
        return isActive(activity);
    }

    /** A page without results: ends the loading state; requestMode 1 shows the empty view. */
    public static void handleEmptyResponse(SearchResultActivity activity, Integer requestMode, Boolean isNextPage) {
        finishSearchLoad(activity, requestMode != null ? requestMode : 0, isNextPage != null && isNextPage);
    }
}
