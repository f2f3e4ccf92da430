/*
 * Connects a font list request to FontDownloadFragment. A response string is parsed by the
 * fragment and the result applied as the downloaded families. An error refreshes the empty view,
 * reapplies the saved filter, stops the swipe refresh and clears the refresh-list flag on the
 * secondary font session. A retry starts the fetch again.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ResponseCallbackAdapter implements FontCallback2, RetryCallback {
    public final FontDownloadFragment fragment;

    public ResponseCallbackAdapter(FontDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        FontDownloadFragment fragment = this.fragment;
        fragment.updateDownloadedFamilies(fragment.parseFontJson(response));
    }

    @Override
    public void onError(Exception error) {
        FontDownloadFragment fragment = this.fragment;
        fragment.updateEmptyView();
        fragment.applySavedFilter();
        SwipeRefreshLayout refreshLayout = fragment.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        ObFontSessionManager.getSecondaryInstance().setRefreshList(false);
    }

    @Override
    public void onRetry() {
        this.fragment.fetchDownloadedFamilies();
    }
}
