/*
 * Volley listener for one page of search results sent to a SearchResultActivity. It first clears
 * the loading indicators, then, only when the activity is active and the response has data with an
 * isNextPage flag, filters the returned tags by tagId against the activity's tagList, appends the
 * new ones with a range-insert notification, and finally records whether another page exists and
 * which page to ask for next. Empty pages, and a first page with nothing new, go to
 * SearchResultActivity.handleEmptyResult.
 */
package unnamed;

import com.android.volley.Response;
import com.ui.activity.SearchResultActivity;

import java.util.ArrayList;

public final class SearchResponseListener implements Response.Listener {
    public final Integer page;
    public final SearchResultActivity activity;

    public SearchResponseListener(SearchResultActivity searchResultActivity, Integer num) {
        this.activity = searchResultActivity;
        this.page = num;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        SearchResponse2 searchResponse2 = (SearchResponse2) obj;
        int requestCode = SearchResultActivity.REQUEST_CODE;
        SearchResultActivity searchResultActivity = this.activity;
        // Indicators are cleared before any check, so they stop even when the response is null or
        // the activity is gone.
        searchResultActivity.hideProgressBar();
        searchResultActivity.hideLoadMoreProgress();
        searchResultActivity.stopRefreshing();
        // If any link in this chain is missing, nothing else happens, including the paging flags.
        if (SearchResultActivity.isActivityActive(searchResultActivity) && searchResultActivity.adapter != null && searchResponse2 != null && searchResponse2.getData() != null && searchResponse2.getData().getIsNextPage() != null) {
            // page is unboxed later for non-empty results, so it must be non-null there.
            Integer num = this.page;
            if (searchResponse2.getData().getResult() == null || searchResponse2.getData().getResult().isEmpty()) {
                SearchResultActivity.handleEmptyResult(searchResultActivity, num, searchResponse2.getData().getIsNextPage());
            } else {
                // isLoading is cleared only on this non-empty path.
                searchResultActivity.adapter.isLoading = Boolean.FALSE;
                searchResponse2.getData().getResult().size();
                ArrayList<TagModel> arrayListB = searchResponse2.getData().getResult();
                ArrayList<TagModel> arrayList = searchResultActivity.tagList;
                ArrayList<TagModel> arrayList2 = new ArrayList<>();
                // With nothing shown yet all results are taken unfiltered, so duplicates inside
                // one response are kept.
                if (arrayList.size() == 0) {
                    arrayList2.clear();
                    arrayList2.addAll(arrayListB);
                } else if (arrayListB != null && arrayListB.size() != 0) {
                    // Only keep tags that are not already shown.
                    for (TagModel tagModel : arrayListB) {
                        Integer tagId = tagModel.getTagId();
                        boolean found = false;
                        for (TagModel tagModel2 : arrayList) {
                            // Tags with a null id never match, so they are always added; ids are
                            // compared as int values.
                            if (tagId != null && tagModel2 != null && tagModel2.getTagId() != null && tagModel2.getTagId().intValue() == tagId.intValue()) {
                                found = true;
                            }
                        }
                        if (!found) {
                            arrayList2.add(tagModel);
                        }
                    }
                }
                ArrayList arrayList3 = new ArrayList(arrayList2);
                // On page 1, a response whose tags were all shown already is treated like an empty
                // result. On later pages nothing is appended or notified when no tag is new.
                if (num.intValue() == 1) {
                    if (!arrayList3.isEmpty()) {
                        int insertRequestCode = SearchResultActivity.REQUEST_CODE;
                        arrayList3.size();
                        SearchResultAdapter searchResultAdapter = searchResultActivity.adapter;
                        // The insert position is the adapter's item count before tagList grows;
                        // e.g. 20 shown and 5 new give notifyItemRangeInserted(20, 5).
                        int insertStart = searchResultAdapter.items.size();
                        arrayList.addAll(arrayList3);
                        searchResultAdapter.notifyItemRangeInserted(insertStart, arrayList3.size());
                    } else {
                        int emptyRequestCode = SearchResultActivity.REQUEST_CODE;
                        SearchResultActivity.handleEmptyResult(searchResultActivity, num, searchResponse2.getData().getIsNextPage());
                    }
                } else if (!arrayList3.isEmpty()) {
                    SearchResultAdapter searchResultAdapter2 = searchResultActivity.adapter;
                    int insertStart2 = searchResultAdapter2.items.size();
                    arrayList.addAll(arrayList3);
                    searchResultAdapter2.notifyItemRangeInserted(insertStart2, arrayList3.size());
                }
            }
            // Runs for empty and non-empty results alike; nextPage comes from ListUtils.sum with 1
            // and the current page.
            if (searchResponse2.getData().getIsNextPage()) {
                int nextRequestCode = SearchResultActivity.REQUEST_CODE;
                searchResultActivity.adapter.nextPage = ListUtils.sum(1, num);
                searchResultActivity.adapter.hasMorePages = Boolean.TRUE;
                return;
            }
            searchResultActivity.adapter.hasMorePages = Boolean.FALSE;
        }
    }
}
