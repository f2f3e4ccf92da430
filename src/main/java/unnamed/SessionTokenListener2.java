/*
 * Volley response callback that takes a session token from a SessionResponse2 and hands it to a
 * SessionFragment, ignoring the response once the fragment's activity is gone or the fragment is
 * detached. A non-empty token goes to the fragment's crop fragment if it has one, is stored in the
 * AppConfig singleton, and is then reported through onSessionReady with the isSecondary flag and
 * refresh value captured at construction. A missing response, inner response or token, or an empty
 * token, instead hides the loading view and calls onSessionFailed.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

public final class SessionTokenListener2 implements Response.Listener {
    public final SessionFragment fragment;
    public final int refresh;
    public final boolean isSecondary;

    public SessionTokenListener2(SessionFragment fragment, int refresh, boolean isSecondary) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.isSecondary = isSecondary;
    }

    @Override
    public final void onResponse(Object result) {
        SessionResponse2 sessionResponse2 = (SessionResponse2) result;
        SessionFragment fragment = this.fragment;
        // Both checks must pass before any view is touched, so a response arriving after the
        // screen has closed does nothing.
        if (Assertions.isAlive(fragment.activity)) {
            boolean contextAlive = fragment.isAdded();
            if (contextAlive) {

                if (sessionResponse2 != null && sessionResponse2.getResponse() != null
                        && sessionResponse2.getResponse().getSessionToken() != null) {
                    String sessionToken2 = sessionResponse2.getResponse().getSessionToken();
                    Logger3.log();
                    // An empty token is handled the same way as a missing one.
                    if (sessionToken2 == null || sessionToken2.length() <= 0) {
                        View loadingView = fragment.loadingView;
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        fragment.onSessionFailed();
                        Logger3.log();
                    } else {
                        StickerCropFragment cropFragment = fragment.cropFragment;
                        if (cropFragment != null) {
                            cropFragment.saveSessionToken(sessionToken2);
                        }
                        // Stored globally before onSessionReady runs, so anything reading
                        // AppConfig during that call already sees the new token.
                        AppConfig.getInstance().sessionToken = sessionToken2;
                        fragment.onSessionReady(isSecondary, Integer.valueOf(refresh));
                    }
                } else {
                    View loadingView2 = fragment.loadingView;
                    if (loadingView2 != null) {
                        loadingView2.setVisibility(View.GONE);
                    }
                    fragment.onSessionFailed();
                    Logger3.log();
                }
            }
        }
    }
}
