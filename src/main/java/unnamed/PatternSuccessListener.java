package unnamed;

import com.android.volley.Response;

/**
 * Answer to the pattern list's sign-in request. A usable session token is saved and the page that
 * was asked for is loaded; otherwise the list shows its error view.
 */
public final class PatternSuccessListener implements Response.Listener {
    public final PatternListFragment fragment;
    public final int page;

    public PatternSuccessListener(PatternListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Object response) {
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        LoginResponse login = (LoginResponse) response;
        String token = login != null && login.getResponse() != null ? login.getResponse().getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            fragment.removeProgressItem();
            fragment.showErrorView();
            return;
        }
        ListUtils.saveSession(login, AppStateStore.getInstance());
        fragment.loadPatterns(page);
    }
}
