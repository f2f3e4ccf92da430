package unnamed;

import com.android.volley.Response;

/**
 * Answer to the search screen's sign-in request. With a usable session token the session is saved
 * and the request that needed it is sent again: type 0 the popular tags page, type 1 the sticker
 * search for query. Without one the spinner stops and the search shows its error.
 */
public final class LoginResponseListener implements Response.Listener {
    public final SearchFragment fragment;
    public final int type;
    public final int pageIndex;
    public final Boolean shouldRefresh;
    public final String query;

    public LoginResponseListener(SearchFragment fragment, int type, int pageIndex, Boolean shouldRefresh, String query) {
        this.fragment = fragment;
        this.type = type;
        this.pageIndex = pageIndex;
        this.shouldRefresh = shouldRefresh;
        this.query = query;
    }

    @Override
    public void onResponse(Object response) {
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        LoginResponse login = (LoginResponse) response;
        String token = login != null && login.getResponse() != null ? login.getResponse().getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            if (fragment.tagSwipeRefresh != null) {
                fragment.tagSwipeRefresh.setRefreshing(false);
            }
            if (fragment.stickerSwipeRefresh != null) {
                fragment.stickerSwipeRefresh.setRefreshing(false);
            }
            if (type == 1) {
                fragment.showStickerError();
            }
            return;
        }
        ListUtils.saveSession(login, AppStateStore.getInstance());
        if (type == 0) {
            fragment.requestPopularTags(pageIndex, shouldRefresh);
        } else {
            fragment.searchStickers(pageIndex, shouldRefresh, query);
        }
    }
}
