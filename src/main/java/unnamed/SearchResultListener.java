/*
 * Handles a Volley search response for SearchResultActivityTab by appending the returned result
 * list to the activity's tagSuggestions and refreshing the screen. The update happens only while
 * the activity is alive and the response carries a non-empty result; otherwise the response is
 * ignored.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.ui.activity.SearchResultActivityTab;

import java.util.ArrayList;
import java.util.Objects;

public final class SearchResultListener implements Response.Listener {
    public final SearchResultActivityTab activity;

    public SearchResultListener(SearchResultActivityTab searchResultActivityTab) {
        this.activity = searchResultActivityTab;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        // A response of any other type throws ClassCastException at this cast.
        ErrorResponse errorResponse = (ErrorResponse) response;
        int i = SearchResultActivityTab.defaultCount;
        Objects.toString(errorResponse);
        SearchResultActivityTab searchResultActivityTab = this.activity;
        // Each link is null-checked before use, so a missing data block or an empty result list
        // leaves the screen untouched.
        if (AppUtils2.isActivityAlive(searchResultActivityTab) && errorResponse != null && errorResponse.getData() != null
                && errorResponse.getData().getResult() != null && errorResponse.getData().getResult().size() > 0) {
            ArrayList arrayList = searchResultActivityTab.tagSuggestions;
            // With a null tagSuggestions list the adapter refresh, the scroll and the loading flag
            // are skipped as well.
            if (arrayList != null) {
                ArrayList items = errorResponse.getData().getResult();
                if (items != null && items.size() > 0) {
                    arrayList.addAll(items);
                }
                searchResultActivityTab.updateSearchAdapters();
                RecyclerView recyclerView = searchResultActivityTab.userTagRecyclerView;
                if (recyclerView != null) {
                    // Scrolls the user tag list back to its first position after the adapters are
                    // refreshed.
                    recyclerView.smoothScrollToPosition(0);
                }
                searchResultActivityTab.setSearchLoadingVisible(true);
            }
        }
    }
}
