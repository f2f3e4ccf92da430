package unnamed;

import com.android.volley.Response;

/**
 * Reply of the guest login the background screen runs when it has no session token: the new
 * session is saved and the catalogs are requested again (with the progress indicator).
 */
public final class UnauthCatalogListener implements Response.Listener<Object> {
    public final BackgroundMainFragment fragment;

    public UnauthCatalogListener(BackgroundMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object reply) {
        if (!fragment.isUiReady()) return;
        LoginResponse login = (LoginResponse) reply;
        if (login == null || login.getResponse() == null) return;
        String token = login.getResponse().getSessionToken();
        if (token == null || token.isEmpty()) return;
        ListUtils.saveSession(login, AppStateStore.getInstance());
        fragment.loadCatalogs(Boolean.TRUE);
    }
}
