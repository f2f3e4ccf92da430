package unnamed;

import com.android.volley.Response;

/**
 * Answer to the pattern list's guest sign-in. A usable session token is stored as the shape-crop
 * module's auth token and the pattern list is loaded again; without one the list shows its error
 * state.
 */
public final class GuestLoginResponseListener implements Response.Listener<SessionResponse2> {
    public final PatternListFragment2 fragment;

    public GuestLoginResponseListener(PatternListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(SessionResponse2 response) {
        if (!Assertions.isActivityAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        String token = response != null && response.getResponse() != null
                ? response.getResponse().getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            fragment.hideAllStates();
            PatternListFragment2.showErrorState(fragment);
            return;
        }
        AppConfig.getInstance().authToken = token;
        fragment.loadPatterns();
    }
}
