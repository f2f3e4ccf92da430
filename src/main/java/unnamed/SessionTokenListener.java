/*
 * Receives a login response for a StickerListFragment; when the fragment is still alive and added
 * and the response carries a non-empty session token, it saves the response into the UserSession
 * and fetches the page again with the stored request code and reset flag.
 */
package unnamed;

import com.android.volley.Response;

public final class SessionTokenListener implements Response.Listener {
    public final StickerListFragment fragment;
    public final Boolean fullReset;
    public final int reqCode;

    public SessionTokenListener(StickerListFragment stickerListFragment, int reqCode, Boolean fullReset) {
        this.fragment = stickerListFragment;
        this.reqCode = reqCode;
        this.fullReset = fullReset;
    }

    @Override
    public final void onResponse(Object response) {
        // The response must be a LoginResponse, or this cast throws.
        LoginResponse loginResponse = (LoginResponse) response;
        StickerListFragment stickerListFragment = this.fragment;
        if (AppUtils2.isContextAlive(stickerListFragment.activity) && stickerListFragment.isAdded()) {
            String sessionToken = loginResponse.getResponse().getSessionToken();
            // A null or zero-length token ends the call with nothing saved and no refetch.
            if (stickerListFragment.isAdded() && sessionToken != null && sessionToken.length() > 0) {
                ListUtils.saveLoginResponse(loginResponse, UserSession.getInstance());
                stickerListFragment.fetchPage(this.reqCode, this.fullReset);
            }
        }
    }
}
