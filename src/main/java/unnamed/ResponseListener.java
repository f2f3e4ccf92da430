/*
 * Handles a Volley login response for a TextEffectListFragment. When the fragment's activity is
 * still alive and the response carries a non-empty session token, it stores the login and repeats
 * the JSON request for requestCode.
 */
package unnamed;

import com.android.volley.Response;

public final class ResponseListener implements Response.Listener {

    public final TextEffectListFragment owner;
    public final int requestCode;


    public ResponseListener(TextEffectListFragment owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public final void onResponse(Object response) {
        LoginResponse loginResponse = (LoginResponse) response;
        TextEffectListFragment owner = this.owner;
        if (AppUtils2.isContextAlive(owner.activity)) {

            String fSessionToken = loginResponse.getResponse().getSessionToken();
            // A null or empty token stores nothing and makes no request.
            if (fSessionToken != null && fSessionToken.length() > 0) {
                ListUtils.storeLoginResponse(loginResponse, AppStateStore.getInstance());
                TextEffectListFragment.requestJsonById(owner, this.requestCode);
            }
        }
    }
}
