/*
 * Handles a guest login response. When a token came back, it stores the token, tells the
 * ApiManager's listener the login succeeded with code 200, and retries the request chosen by the
 * manager's apiType. Ordinal 0 repeats the caption request with the saved context, key and login
 * mode. Ordinal 1 repeats the hashtag request with context and key.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

public final class GuestLoginCallback implements Response.Listener {
    public final int loginMode;
    public final String sessionKey;
    public final Context context;
    public final ApiManager owner;

    public GuestLoginCallback(ApiManager owner, Context context, String sessionKey, int loginMode) {
        this.owner = owner;
        this.context = context;
        this.sessionKey = sessionKey;
        this.loginMode = loginMode;
    }

    @Override
    public final void onResponse(Object response) {
        LoginResponse loginResponse = (LoginResponse) response;

        ApiManager manager = this.owner;
        loginResponse.toString();
        // Clears the manager's loading flag first, so it is reset even when the response carries
        // no token.
        ApiManager.loading = false;

        try {
            // Without a non-empty token nothing else happens: no token is stored, the listener is
            // not called and nothing is retried.
            if ((loginResponse.getResponse() != null) && (loginResponse.getResponse().getSessionToken() != null) && (!loginResponse.getResponse().getSessionToken().isEmpty())) {
                UserSession.getInstance().setUserSignInToken(loginResponse.getResponse().getSessionToken());
                if (manager.listener != null) {
                    ((ApiCallback) manager.listener).getGuestLoginResponse(manager.apiType, 200, null);
                }

                // A null apiType, or any ordinal other than 0 and 1, stops after storing the token
                // and notifying.
                if (manager.apiType != null) {
                    int apiIndex = manager.apiType.ordinal();
                    String key;
                    Context requestContext;
                    switch(apiIndex) {
                        case 0:
                            requestContext = this.context;
                            key = this.sessionKey;

                            try {
                                manager.requestAiCaption(requestContext, this.loginMode, key);
                                return;
                            } catch (Throwable e) {
                                e.printStackTrace();
                                return;
                            }
                        case 1:
                            requestContext = this.context;
                            key = this.sessionKey;

                            try {
                                manager.requestAiHashTag(requestContext, key);
                                return;
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        default:
                            return;
                    }
                }
            }
        } catch (Throwable e) {
            // Failures from the token store, the listener or the retry are printed rather than
            // thrown back into the network callback.
            e.printStackTrace();
        }
    }
}
