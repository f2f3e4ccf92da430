/*
 * Handles a login reply for TextEffectListFragment. When the reply holds a non-empty session
 * token, the session is saved into AppStateStore and the fragment reloads the page for the stored
 * step. Replies that arrive after the activity is gone or the fragment is detached are ignored,
 * and a reply without a token does nothing.
 */
package unnamed;

import com.android.volley.Response;

public final class SessionResponseListener2 implements Response.Listener {
    public final TextEffectListFragment fragment;
    public final int step;
    public SessionResponseListener2(TextEffectListFragment textEffectListFragment, int i) {
        this.fragment = textEffectListFragment;
        this.step = i;
    }

    @Override
    public void onResponse(Object response) {
        LoginResponse loginResponse = (LoginResponse) response;
        TextEffectListFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (loginResponse != null && loginResponse.getResponse() != null && loginResponse.getResponse().getSessionToken() != null) {
            String sessionToken = loginResponse.getResponse().getSessionToken();
            if (sessionToken != null && sessionToken.length() > 0) {
                ListUtils.saveSession(loginResponse, AppStateStore.getInstance());
                fragment.loadPage(step);
            }
        }
    }
}
