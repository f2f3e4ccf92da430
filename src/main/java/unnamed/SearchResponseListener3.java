/*
 * Handles one page of template search results for SearchResultActivityTab. It first clears the
 * loading and error UI, then stops if the activity is gone or the response lacks data, a next-page
 * flag or a code. New cards are filtered against the activity's searchResults by JSON id and
 * appended, and the adapter is notified of the inserted range. For page one it also sends a
 * "template_search" analytics event and may insert marker cards before the page. It ends by
 * setting the adapter's paging state from the next-page flag. The activity's searchResults and
 * searchResultAdapter are shared state that this listener changes directly.
 */
package unnamed;

import android.os.Bundle;

import com.android.volley.Response;
import com.ui.activity.SearchResultActivityTab;

import java.util.ArrayList;
import java.util.Objects;

public final class SearchResponseListener3 implements Response.Listener<SearchTemplateResponse> {
    public final SearchResultActivityTab activity;
    public final Integer pageNumber;

    public SearchResponseListener3(SearchResultActivityTab resultActivity,Integer pageNumber) {
        this.activity = resultActivity;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void onResponse(SearchTemplateResponse response) {
        int i = SearchResultActivityTab.defaultCount;
        SearchResultActivityTab resultActivity = this.activity;
        // Loading and error views are cleared before the liveness check, so they are hidden even
        // when the response is dropped.
        resultActivity.hideSearchLoading();
        resultActivity.removeLoadingFooter();
        resultActivity.hideSearchError();
        if(!AppUtils2.isActivityAlive(resultActivity)){
            return;
        }
        // The next-page flag and the code are unboxed further down, so a response missing either
        // is dropped here.
        if (response == null || response.getData() == null || response.getData().getIsNextPage() == null || response.getCode() == null) {
            Objects.toString(response);
            return;
        }
        ArrayList<Card> data = response.getData().getData();
        Integer pageNumber = this.pageNumber;
        if (data != null && response.getData().getData().size() > 0) {
            response.getCode();
            resultActivity.searchResultAdapter.enabled = false;
            response.getData().getData().size();
            ArrayList<Card> cardItemList = response.getData().getData();
            ArrayList<Card> arrayList = new ArrayList<Card>();
            ArrayList<Card> searchResults = resultActivity.searchResults;
            // With no earlier results the page is taken whole; duplicates within the page itself
            // are not removed.
            if (searchResults.size() == 0) {
                arrayList.clear();
                arrayList.addAll(cardItemList);
            } else {
                if (cardItemList != null && cardItemList.size() != 0) {
                    // Keep only cards not already in the results
                    for(Card cardItem : cardItemList){
                        Integer id = cardItem.getJsonId();
                        boolean jovId = false;
                        for(Card searchItem : searchResults){
                            if(searchItem != null && searchItem.getJsonId() != null && searchItem.getJsonId().equals(id)){
                                jovId = true;
                            }
                        }
                        if(!jovId){
                            arrayList.add(cardItem);
                        }
                    }
                }
            }
            ArrayList<Card> pageCards = new ArrayList<Card>(arrayList);
            // pageNumber is unboxed here, so it must not be null.
            if (pageNumber == 1) {
                if (pageCards.size() > 0) {
                    i = SearchResultActivityTab.defaultCount;
                    pageCards.size();
                    // The start is taken before any marker cards are added, so the notified range
                    // covers markers and cards, e.g. 0 existing results plus a marker and 20 cards
                    // gives (0, 21).
                    int insertStart = searchResults.size();
                    // On success the event records the search text, the click source and whether
                    // tags were selected as "1" or "0".
                    if (response.getCode() == 200) {
                        Bundle bundle = new Bundle();
                        String query = resultActivity.searchCategory;
                        if (query != null && !query.isEmpty()) {
                            bundle.putString("template_search_text", resultActivity.searchCategory);
                        }
                        String name = resultActivity.analyticEventName;
                        if (name != null && !name.isEmpty()) {
                            bundle.putString("click_from", resultActivity.analyticEventName);
                        }
                        ArrayList<String> list2 = resultActivity.selectedTags;
                        if (list2 != null && !list2.isEmpty()) {
                            bundle.putString("is_intention_tag_added", "1");
                        } else {
                            bundle.putString("is_intention_tag_added", "0");
                        }
                        TypedHolder.getSharedInstance().sendAnalyticsEvent("template_search", bundle);

                        if (response.getData().getImprovedSearchCategory() != null && !response.getData().getImprovedSearchCategory().isEmpty()) {
                            resultActivity.pendingQuery=response.getData().getImprovedSearchCategory();
                            // A card with id -21 carrying the improved category is placed before
                            // this page's cards, and that category is also stored on the activity
                            // as pendingQuery.
                            Card cardItem = new Card(-21, response.getData().getImprovedSearchCategory());
                            searchResults.add(cardItem);
                        }
                    }
                    // For code 427 a card with id -20 carrying the server message goes before the
                    // cards; the message must not be null.
                    if (response.getCode() == 427) {
                        if (!response.getMessage().isEmpty()) {
                            Card card3 = new Card(-20, response.getMessage());
                            searchResults.add(card3);
                        }
                    }
                    searchResults.addAll(pageCards);
                    TemplateListAdapter searchResultAdapter = resultActivity.searchResultAdapter;
                    searchResultAdapter.notifyItemRangeInserted(insertStart, searchResults.size() - insertStart);
                } else {
                    i = SearchResultActivityTab.defaultCount;
                    // Page one had cards, but all of them were already shown, so loading is
                    // finished as if the page were empty.
                    SearchResultActivityTab.finishSearchLoad(resultActivity, pageNumber, response.getData().getIsNextPage());
                }
            } else {
                searchResults.addAll(pageCards);
                TemplateListAdapter searchResultAdapter = resultActivity.searchResultAdapter;
                // The start is the adapter's item count minus the new cards, e.g. 40 items and 20
                // new cards inserts at 20 for 20 rows.
                searchResultAdapter.notifyItemRangeInserted(searchResultAdapter.items.size() - pageCards.size(), pageCards.size());
            }
        } else {
            // A null or empty card list ends the load for this page.
            SearchResultActivityTab.finishSearchLoad(resultActivity, pageNumber, response.getData().getIsNextPage());
        }
        // When more pages exist, the adapter stores the value from ListUtils.nextPage for this
        // page and is marked expanded; otherwise expanded is cleared.
        if (response.getData().getIsNextPage()) {
            i = SearchResultActivityTab.defaultCount;
            resultActivity.searchResultAdapter.layoutType = ListUtils.nextPage(1, pageNumber);
            resultActivity.searchResultAdapter.expanded = true;
        } else {
            resultActivity.searchResultAdapter.expanded = false;
        }
    }
}
