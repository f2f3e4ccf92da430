package unnamed;

import com.android.volley.Response;

/**
 * Reply of the session call the learn-design screen makes when it has no token: a non-empty
 * session token is stored and the page is loaded again; without one the loading state ends in the
 * error or empty view.
 */
public final class FallbackSuccessListener implements Response.Listener<Object> {

    public final LearnDesignFragment fragment;
    public final int page;

    public FallbackSuccessListener(LearnDesignFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Object response) {
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        LoginResponse reply = (LoginResponse) response;
        String token = reply != null && reply.getResponse() != null ? reply.getResponse().getSessionToken() : null;
        if (token != null && !token.isEmpty()) {
            ListUtils.saveSession(reply, AppStateStore.getInstance());
            fragment.loadPage(page);
        } else {
            fragment.hideLoadingIndicator();
            fragment.removeLoadingFooter();
            fragment.showErrorOrEmpty();
        }
    }
}
