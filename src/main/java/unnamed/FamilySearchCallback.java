/*
 * Receives the outcome of loading font families and rebuilds the host fragment's visible list from
 * it. onSuccess hands the parsed JSON to the host's applyDownloadedFamilies. filterFonts routes a
 * ready list into showFamilies, which appends the new families to host.downloadedFontItems, sorts
 * that master list, refills host.downloadedFamilies from it according to host.textSearched, and
 * notifies the adapter. The callback keeps no state of its own: every read and write goes through
 * host fields. onError and onFailure only reset the spinner, the refresh flag and the empty view.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;

public final class FamilySearchCallback implements FontListCallback, FontCallback2 {

    /**
     * Fragment whose lists, adapter and views this callback reads and rewrites; it is fixed at
     * construction.
     */
    public final FontDownloadFragment host;

    public FamilySearchCallback(FontDownloadFragment host) {
        this.host = host;
    }

    /** The bundled font list JSON was read: its families become the downloaded list. */
    @Override
    public void onSuccess(String json) {
        this.host.applyDownloadedFamilies(this.host.parseFontJson(json));
    }


    @Override
    public void filterFonts(ArrayList list) {
        // The list arrives raw-typed, and passing it on treats every element as a FontFamily2.
        showFamilies(list);
    }

    /**
     * Repeated calls accumulate: items are added to downloadedFontItems and never removed here,
     * while downloadedFamilies is cleared and refilled each time. An empty input still re-sorts
     * and re-filters what is already held.
     */
    public void showFamilies(ArrayList<FontFamily2> fontFamilies) {
        Logger2.w(FontDownloadFragment.TAG, "onSuccess: ");
        if (!fontFamilies.isEmpty()) {
            this.host.downloadedFontItems.addAll(fontFamilies);
        }

        if (this.host.downloadedFontItems != null && !this.host.downloadedFontItems.isEmpty()) {
            // The whole master list is re-sorted on every call so new items merge into one order,
            // and the filtered list built below inherits that order.
            Collections.sort(this.host.downloadedFontItems, new IdComparator(10));
            if (this.host.downloadedFamilies != null) {
                this.host.downloadedFamilies.clear();
                ArrayList<FontFamily2> SuggestionList = new ArrayList<>();
                String lowerQuery;
                // A null or empty query skips filtering, and the final branch copies every item
                // across unchanged.
                if (this.host.textSearched != null && !this.host.textSearched.equals("")) {
                    lowerQuery = this.host.textSearched.toLowerCase();
                    String[] delims = null;
                    // A query with spaces is matched word by word: "open sans" becomes ["open",
                    // "sans"], and a family matches if its lowercase name contains either word.
                    // Double spaces yield empty words, which the isEmpty check below skips.
                    if (this.host.textSearched.contains(" ")) {
                        delims = lowerQuery.split(" ");
                    }

                    if (this.host.textSearched.length() == 0) {
                        this.host.downloadedFamilies.addAll(this.host.downloadedFontItems);
                    } else {
                        for (FontFamily2 family : (ArrayList<FontFamily2>) this.host.downloadedFontItems) {
                            if (family != null) {
                                // Without spaces the whole lowercase query must appear inside the
                                // lowercase name.
                                if (delims != null && delims.length > 0) {
                                    String[] words = delims;
                                    int wordCount = delims.length;

                                    // break stops at the first matching word, so a family is added
                                    // at most once even when several of its words match.
                                    for (int wordIndex = 0; wordIndex < wordCount; ++wordIndex) {
                                        String word = words[wordIndex];
                                        if (!word.isEmpty() && family.getName().toLowerCase().contains(word.trim())) {
                                            SuggestionList.add(family);
                                            break;
                                        }
                                    }
                                } else if (family.getName() != null && !family.getName().isEmpty() && lowerQuery != null && !lowerQuery.isEmpty() && family.getName().toLowerCase().contains(lowerQuery)) {
                                    SuggestionList.add(family);
                                }
                            }
                        }

                        // Matches of the whole query are moved to the front
                        if (delims != null && SuggestionList.size() > 0) {
                            // Example: words ["open", "sans"] collect "Sans Serif", "Open Sans"
                            // and "Opensome"; only "Open Sans" contains "open sans", so the result
                            // is Open Sans, Sans Serif, Opensome, with the rest keeping their
                            // sorted order. index-- after remove keeps the loop on the element
                            // that slid into the freed slot.
                            for (int index = 0; index < SuggestionList.size(); ++index) {
                                if (SuggestionList.get(index) != null && (SuggestionList.get(index)).getName().toLowerCase().contains(lowerQuery)) {
                                    this.host.downloadedFamilies.add(SuggestionList.get(index));
                                    SuggestionList.remove(index--);
                                }
                            }
                        }

                        // Partial matches follow the whole-query matches; for a query without
                        // spaces every match lands here.
                        if (SuggestionList.size() > 0) {
                            this.host.downloadedFamilies.addAll(SuggestionList);
                        }
                    }

                    if (this.host.adapter != null) {
                        this.host.adapter.notifyDataSetChanged();
                    }

                    // Visibility is toggled only on this filtering path and only when both views
                    // exist; the unfiltered path leaves both views as they were.
                    if (!this.host.downloadedFamilies.isEmpty()) {
                        if (this.host.emptyView != null && this.host.listView != null) {
                            this.host.emptyView.setVisibility(View.GONE);
                            this.host.listView.setVisibility(View.VISIBLE);
                        }
                    } else if (this.host.emptyView != null && this.host.listView != null) {
                        this.host.emptyView.setVisibility(View.VISIBLE);
                        this.host.listView.setVisibility(View.GONE);
                    }

                } else {
                    this.host.downloadedFamilies.addAll(this.host.downloadedFontItems);
                    if (this.host.adapter != null) {
                        this.host.adapter.notifyDataSetChanged();
                    }

                }
            }
        }
    }

    @Override
    public void onError(Exception error) {
        // The host decides what the empty view shows, the pull-to-refresh spinner is stopped, and
        // the session manager's refresh flag is cleared.
        this.host.updateEmptyView();
        SwipeRefreshLayout refreshLayout = this.host.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        ObFontSessionManager.getSecondaryInstance().setRefreshList(false);
    }

    @Override
    public void onFailure() {
        // Unlike onError, this forces the empty view on and the list off, and leaves the spinner
        // and the refresh flag untouched.
        Logger2.w(FontDownloadFragment.TAG, "onFailure: ");
        if (this.host.emptyView != null && this.host.listView != null) {
            this.host.emptyView.setVisibility(View.VISIBLE);
            this.host.listView.setVisibility(View.GONE);
        }
    }

}
