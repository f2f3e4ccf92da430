/*
 * Handles a login response for a LearnToolsFragment. If the activity is alive and the fragment is
 * added, a non-empty session token causes the response to be saved to AppStateStore and the page
 * at the stored position to be reloaded; any other response stops the refresh spinner and shows
 * the fragment's error state.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

public final class SessionResponseListener implements Response.Listener {
    public final LearnToolsFragment fragment;
    public final int position;

    public SessionResponseListener(LearnToolsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        LoginResponse loginResponse = (LoginResponse) response;
        LearnToolsFragment fragment = this.fragment;

        // When the activity is gone or the fragment is detached, the response is ignored
        // completely and the spinner is left as it is.
        if (AppUtils2.isContextAlive(fragment.activity)) {
            if (fragment.isAdded()) {

                if (loginResponse != null && loginResponse.getResponse() != null && loginResponse.getResponse().getSessionToken() != null) {
                    String sessionToken = loginResponse.getResponse().getSessionToken();

                    // An empty token is treated the same as a missing one: it goes to the error
                    // path rather than being saved.
                    if (sessionToken != null && sessionToken.length() > 0) {
                        ListUtils.saveSession(loginResponse, AppStateStore.getInstance());
                        // The session is saved before the reload, so loadPage can use the new
                        // token; position is the value given at construction.
                        fragment.loadPage(this.position);
                    } else {
                        // The spinner is null-checked because the fragment may not have created
                        // it.
                        SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        fragment.updateErrorState();
                    }
                } else {
                    SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    fragment.updateErrorState();
                }
            }
        }
    }
}
