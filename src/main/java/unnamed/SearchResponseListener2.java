/*
 * Volley listener that merges one page of template search results into SearchResultActivity's
 * templateList. Each response first hides the progress, refresh and error UI. When the activity is
 * alive and the response is complete, cards whose json id is already listed are dropped. The
 * remaining cards are appended, in request mode 1 possibly preceded by a header card and an
 * analytics event, and the adapter is told the inserted range. Last, the adapter's expanded flag
 * records whether a next page exists. Pages with no cards, or none left after filtering in mode 1,
 * go to handleEmptyResponse.
 */
package unnamed;

import android.os.Bundle;

import com.android.volley.Response;
import com.ui.activity.SearchResultActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class SearchResponseListener2 implements Response.Listener {
    public final SearchResultActivity activity;
    public final Integer requestMode;

    public SearchResponseListener2(SearchResultActivity searchResultActivity, Integer requestMode) {
        this.activity = searchResultActivity;
        this.requestMode = requestMode;
    }

    @Override
    public final void onResponse(Object obj) {
        SearchTemplateResponse response = (SearchTemplateResponse) obj;
        int state = SearchResultActivity.searchState;
        SearchResultActivity searchResultActivity = this.activity;
        // These three calls come before the liveness check, so they run even when the activity is
        // no longer alive.
        searchResultActivity.hideProgress();
        searchResultActivity.stopRefresh();
        searchResultActivity.hideErrorView();
        if (SearchResultActivity.isActivityAlive(searchResultActivity)) {
            // All four values must be non-null, since getIsNextPage is unboxed at the end and
            // getCode is unboxed in mode 1. An incomplete response leaves the list and the adapter
            // untouched.
            if (response != null && response.getData() != null && response.getData().getIsNextPage() != null && response.getCode() != null) {
                ArrayList<Card> responseCards = response.getData().getData();
                if (responseCards == null || response.getData().getData().isEmpty()) {
                    // After this the code still falls through to the next-page check below.
                    SearchResultActivity.handleEmptyResponse(searchResultActivity, this.requestMode, response.getData().getIsNextPage());
                } else {
                    response.getCode();
                    searchResultActivity.templateAdapter.enabled = Boolean.FALSE;
                    response.getData().getData().size();
                    ArrayList<Card> newCards = response.getData().getData();
                    ArrayList<Card> uniqueCards = new ArrayList<>();
                    ArrayList templateList = searchResultActivity.templateList;
                    // With an empty list every new card is taken. Only cards already in
                    // templateList are checked, so two new cards with the same id both stay in
                    // either branch.
                    if (templateList.size() == 0) {
                        uniqueCards.clear();
                        uniqueCards.addAll(newCards);
                    } else if (newCards != null && newCards.size() != 0) {
                        // keep only cards whose json id is not listed yet
                        for (Card next : newCards) {
                            // A new card with a null json id matches nothing and is kept. Listed cards with
                            // null ids are skipped. The cost is new cards times listed cards.
                            Integer jsonId = next.getJsonId();
                            int found = 0;
                            for (Card existing : (ArrayList<Card>) templateList) {
                                if (existing != null && existing.getJsonId() != null && existing.getJsonId().equals(jsonId)) {
                                    found = 1;
                                }
                            }
                            // For example, with listed ids 5 and 7 and new ids 7, 9 and null, the
                            // cards with 9 and null are kept.
                            if (found == 0) {
                                uniqueCards.add(next);
                            }
                        }
                    }
                    ArrayList<Card> cards = new ArrayList<>(uniqueCards);
                    // A null requestMode throws here on unboxing. Mode 1 may insert a header card
                    // ahead of the results, while other modes only append.
                    if (this.requestMode.intValue() == 1) {
                        if (!cards.isEmpty()) {
                            int currentState = SearchResultActivity.searchState;
                            cards.size();
                            // The start is taken before any header card is added, so the notified
                            // range covers the header too. With 10 listed items, one category card
                            // and 4 new cards, the range is (10, 5).
                            int insertStart = templateList.size();
                            // Code 200 sends a "template_search" event with the search text and
                            // click source when present, and "1" or "0" for whether intention tags
                            // exist.
                            if (response.getCode().intValue() == 200) {
                                Bundle bundle = new Bundle();
                                String searchText = searchResultActivity.searchText;
                                if (searchText != null && !searchText.isEmpty()) {
                                    bundle.putString("template_search_text", searchResultActivity.searchText);
                                }
                                String clickFrom = searchResultActivity.clickFrom;
                                if (clickFrom != null && !clickFrom.isEmpty()) {
                                    bundle.putString("click_from", searchResultActivity.clickFrom);
                                }
                                ArrayList intentionTags = searchResultActivity.intentionTags;
                                if (intentionTags == null || intentionTags.isEmpty()) {
                                    bundle.putString("is_intention_tag_added", "0");
                                } else {
                                    bundle.putString("is_intention_tag_added", "1");
                                }
                                TypedHolder.getSharedInstance().sendAnalyticsEvent("template_search", bundle);
                                if (response.getData().getImprovedSearchCategory() != null && !response.getData().getImprovedSearchCategory().isEmpty()) {
                                    searchResultActivity.improvedSearchCategory = response.getData().getImprovedSearchCategory();
                                    // A card with id -21 carrying the category text goes before
                                    // the new results.
                                    Integer categoryId = -21;
                                    String improvedSearchCategory = response.getData().getImprovedSearchCategory();
                                    templateList.add(new Card(categoryId, improvedSearchCategory));
                                }
                            }
                            // A message card with id -20 is added only for code 427, and
                            // getMessage must not be null. Codes 200 and 427 exclude each other,
                            // so at most one header card is added.
                            if (response.getCode().intValue() == 427 && !response.getMessage().isEmpty()) {
                                Integer messageId = -20;
                                String message = response.getMessage();
                                templateList.add(new Card(messageId, message));
                            }
                            templateList.addAll(cards);
                            TemplateListAdapter baseCallback = searchResultActivity.templateAdapter;
                            baseCallback.notifyItemRangeInserted(insertStart, templateList.size() - insertStart);
                        } else {
                            int currentState = SearchResultActivity.searchState;
                            // Every new card was already listed, so this page counts as empty.
                            SearchResultActivity.handleEmptyResponse(searchResultActivity, this.requestMode, response.getData().getIsNextPage());
                        }
                    } else {
                        int insertStart2 = templateList.size();
                        templateList.addAll(cards);
                        TemplateListAdapter baseCallback2 = searchResultActivity.templateAdapter;
                        // The count here is cards.size(), which equals the growth of the list,
                        // since no header is added in this branch.
                        baseCallback2.notifyItemRangeInserted(insertStart2, cards.size());
                    }
                }
                // This runs after both the empty and the filled branch. With a next page,
                // layoutType becomes ListUtils.sum(1, requestMode) and expanded becomes true;
                // otherwise expanded becomes false.
                if (response.getData().getIsNextPage()) {
                    int currentState = SearchResultActivity.searchState;
                    searchResultActivity.templateAdapter.layoutType = ListUtils.sum(1, this.requestMode);
                    searchResultActivity.templateAdapter.expanded = Boolean.TRUE;
                    return;
                }
                searchResultActivity.templateAdapter.expanded = Boolean.FALSE;
                return;
            }
            Objects.toString(response);
        }
    }
}
