/*
 * Handles a login response for StickerSearchFragment, then resumes the request chosen by type:
 * type 0 calls loadStickerPage and type 1 calls searchStickers with tag. A response with a
 * non-empty session token is saved through ListUtils.saveSession, and the request is rerun with
 * the stored page index and cache flag. Otherwise the matching refresh indicator is stopped; type
 * 0 then updates the tag empty state and type 1 shows the error view. Other types do nothing in
 * either case, and nothing happens at all once the fragment's activity is no longer alive.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

public final class TokenResponseListener implements Response.Listener {
    public final StickerSearchFragment fragment;
    public final int type;
    public final int pageIndex;
    public final Boolean useCache;
    public final String tag;

    public TokenResponseListener(StickerSearchFragment fragment, int type, int pageIndex, Boolean useCache, String tag) {
        this.fragment = fragment;
        this.type = type;
        this.pageIndex = pageIndex;
        this.useCache = useCache;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Object response) {
        LoginResponse loginResponse = (LoginResponse) response;
        StickerSearchFragment stickerSearchFragment = this.fragment;
        if (AppUtils2.isContextAlive(stickerSearchFragment.activity)) {
            String.valueOf(loginResponse);
            int requestType = this.type;
            // A null response, a missing body or a null token counts as failure.
            if (loginResponse == null || loginResponse.getResponse() == null || loginResponse.getResponse().getSessionToken() == null) {
                String.valueOf(loginResponse);
                if (requestType != 0) {
                    if (requestType == 1) {
                        SwipeRefreshLayout swipeRefreshLayout = stickerSearchFragment.swipeRefreshLayout;
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        stickerSearchFragment.showErrorView();
                    }
                } else {
                    SwipeRefreshLayout swipeRefreshLayout2 = stickerSearchFragment.tagSwipeRefreshLayout;
                    if (swipeRefreshLayout2 != null) {
                        swipeRefreshLayout2.setRefreshing(false);
                    }
                    stickerSearchFragment.updateTagEmptyState();
                }
            } else {
                String sessionToken = loginResponse.getResponse().getSessionToken();
                // An empty token string takes the same failure path as a missing one: type 0 stops
                // tagSwipeRefreshLayout and type 1 stops swipeRefreshLayout.
                if (sessionToken != null && sessionToken.length() > 0) {
                    ListUtils.saveSession(loginResponse, AppStateStore.getInstance());
                    Boolean cached = this.useCache;
                    int page = this.pageIndex;
                    if (requestType != 0) {
                        if (requestType == 1) {
                            stickerSearchFragment.searchStickers(page, cached, this.tag);
                        }
                    } else {
                        stickerSearchFragment.loadStickerPage(page, cached);
                    }
                } else if (requestType != 0) {
                    if (requestType == 1) {
                        SwipeRefreshLayout swipeRefreshLayout3 = stickerSearchFragment.swipeRefreshLayout;
                        if (swipeRefreshLayout3 != null) {
                            swipeRefreshLayout3.setRefreshing(false);
                        }
                        stickerSearchFragment.showErrorView();
                    }
                } else {
                    SwipeRefreshLayout swipeRefreshLayout4 = stickerSearchFragment.tagSwipeRefreshLayout;
                    if (swipeRefreshLayout4 != null) {
                        swipeRefreshLayout4.setRefreshing(false);
                    }
                    stickerSearchFragment.updateTagEmptyState();
                }
            }
        }
    }
}
