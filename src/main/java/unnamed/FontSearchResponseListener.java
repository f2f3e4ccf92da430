/*
 * Handles a font search response for one page of a FontSearchFragment query, with the page and
 * query fixed at construction. It first clears the fragment's loading and pagination indicators.
 * Then, if the fragment is still attached to a valid activity, it appends the returned families to
 * fontFamilies and tells the adapter which range was inserted. The response's next-page flag sets
 * the adapter's next page and load-more switch. A final block chooses between empty-state handling
 * and a list refresh based on what fontFamilies now holds.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

public final class FontSearchResponseListener implements Response.Listener {
    public final FontSearchFragment fragment;
    public final int requestPage;
    public final String searchQuery;

    public FontSearchResponseListener(FontSearchFragment fragment, int requestPage, String searchQuery) {
        this.fragment = fragment;
        this.requestPage = requestPage;
        this.searchQuery = searchQuery;
    }

    @Override
    public final void onResponse(Object response) {
        // A null response skips the data branch but still reaches the empty-list checks below.
        FontResponse fontResponse = (FontResponse) response;
        FontSearchFragment fontSearchFragment = this.fragment;
        // Indicators are cleared before the validity check, so they go away even when the result
        // is then dropped.
        fontSearchFragment.removeFontLoadingIndicator();
        fontSearchFragment.removeFontPageIndicator2();
        FontSearchFragment.hideLoadingState(fontSearchFragment);
        FontSearchFragment.resetPagination(fontSearchFragment);
        // A detached fragment or a dead activity only logs; the list and adapter are left alone.
        if (!ActivityUtils.isActivityValid(fontSearchFragment.activity) || !fontSearchFragment.isAdded()) {
            String activityTag = FontSearchFragment.getLogTag();
            StringBuilder nullMessage = new StringBuilder();
            nullMessage.append("Activity Getting Null. ");
            Logger2.error(activityTag, nullMessage.toString());
        } else {
            String query = this.searchQuery;
            // Reading the data needs a non-null response, data and next-page flag. Without them
            // only the empty-list block below runs.
            if (!(fontResponse == null || fontResponse.getData() == null || fontResponse.getData().isNextPage() == null)) {
                FontFamilySearchAdapter adapter = fontSearchFragment.obFontSearchFamilyAdapter;
                int page = this.requestPage;
                if (adapter != null) {
                    // A missing family list, or a count of zero or less, goes to handleEmptyPage
                    // with the page and next-page flag instead of inserting anything.
                    if (fontResponse.getData().getFontFamily() == null || LayoutUtils.countFamilies(fontResponse) <= 0) {
                        FontSearchFragment.handleEmptyPage(fontSearchFragment, page, fontResponse.getData().isNextPage());
                    } else {
                        fontSearchFragment.obFontSearchFamilyAdapter.isLoading = Boolean.valueOf(false);
                        String sizeTag = FontSearchFragment.getLogTag();
                        StringBuilder sizeMessage = new StringBuilder();
                        sizeMessage.append("Sample List Size:");
                        sizeMessage.append(fontResponse.getData().getFontFamily().size());
                        Logger2.warn(sizeTag, sizeMessage.toString());
                        ArrayList families = new ArrayList(FontSearchFragment.toFontFamilyList(fontSearchFragment, fontResponse.getData().getFontFamily()));
                        // Page 1 appends and may show the search message, while later pages only
                        // append. For example, 20 existing families and 10 new ones notify an
                        // insert of 10 items starting at 20.
                        if (page == 1) {
                            // An empty converted list on page 1 is handled as an empty page, like
                            // the raw check above.
                            if (families.size() > 0) {
                                ArrayList<FontFamily2> currentFamilies = fontSearchFragment.fontFamilies;
                                if (currentFamilies != null && fontSearchFragment.obFontSearchFamilyAdapter != null) {
                                    int insertStart = currentFamilies.size();
                                    currentFamilies.addAll(families);
                                    fontSearchFragment.obFontSearchFamilyAdapter.notifyItemRangeInserted(insertStart, families.size());
                                }
                            } else {
                                String offlineTag = FontSearchFragment.getLogTag();
                                StringBuilder offlineMessage = new StringBuilder();
                                offlineMessage.append("Offline Page Load. ");
                                Logger2.warn(offlineTag, offlineMessage.toString());
                                FontSearchFragment.handleEmptyPage(fontSearchFragment, page, fontResponse.getData().isNextPage());
                            }
                            // The result message appears only after an IME search action, for a
                            // non-empty query and a response that carries a code.
                            if (FontSearchFragment.ON_IME_ACTION_SEARCH_DONE && query != null && !query.isEmpty() && fontResponse.getCode() != null) {
                                FontSearchFragment.showSearchResultMessage(fontSearchFragment);
                            }
                        } else {
                            ArrayList<FontFamily2> currentFamilies = fontSearchFragment.fontFamilies;
                            if (currentFamilies != null && fontSearchFragment.obFontSearchFamilyAdapter != null) {
                                int insertStart = currentFamilies.size();
                                currentFamilies.addAll(families);
                                fontSearchFragment.obFontSearchFamilyAdapter.notifyItemRangeInserted(insertStart, families.size());
                            }
                        }
                    }
                    FontFamilySearchAdapter currentAdapter = fontSearchFragment.obFontSearchFamilyAdapter;
                    if (currentAdapter != null) {
                        // With more data, the adapter's next page becomes page + 1 (page 3 leads
                        // to 4) and load-more is enabled. Otherwise load-more is switched off.
                        if (fontResponse.getData().isNextPage()) {
                            String moreTag = FontSearchFragment.getLogTag();
                            StringBuilder moreMessage = new StringBuilder();
                            moreMessage.append("Has more data");
                            Logger2.warn(moreTag, moreMessage.toString());
                            fontSearchFragment.obFontSearchFamilyAdapter.currentPage = page + 1;
                            fontSearchFragment.obFontSearchFamilyAdapter.isLoadMoreEnabled = Boolean.valueOf(true);
                        } else {
                            currentAdapter.isLoadMoreEnabled = Boolean.valueOf(false);
                        }
                    }
                }
            }
            // Runs for every valid-activity response, even one whose data was unusable, so the
            // screen matches the list as it now stands.
            ArrayList<FontFamily2> loadedFamilies = fontSearchFragment.fontFamilies;
            if (loadedFamilies == null || loadedFamilies.size() <= 0) {
                String emptyTag = FontSearchFragment.getLogTag();
                StringBuilder emptyMessage = new StringBuilder();
                emptyMessage.append("Empty list");
                Logger2.error(emptyTag, emptyMessage.toString());
                if (query != null && !query.isEmpty() && fontResponse != null && fontResponse.getCode() != null) {
                    FontSearchFragment.showSearchResultMessage(fontSearchFragment);
                }
                // The list is refreshed only when it exists but is empty; a null list is not
                // refreshed.
                if (fontSearchFragment.fontFamilies != null && fontSearchFragment.fontFamilies.size() == 0) {
                    FontSearchFragment.refreshFontList(fontSearchFragment);
                }
            } else {
                // A non-empty list updates the catalog empty state and then refreshes.
                fontSearchFragment.updateCatalogEmptyState();
                FontSearchFragment.refreshFontList(fontSearchFragment);
            }
        }
    }
}
