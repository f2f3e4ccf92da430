/*
 * Turns a failed social sign-in request into a status code and message for the sign-in screen's
 * listener. It first clears the shared running flag and hides progress. It then maps no-connection
 * errors, server errors with codes 433, 201 and 401, and every other error to values passed to
 * userSignInStatus.
 */
package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SignInErrorListener implements Response.ErrorListener {
    public final AccountVerifier presenter;
    public final ObSocialLoginResponse payload;

    public SignInErrorListener(AccountVerifier accountVerifier, ObSocialLoginResponse obSocialLoginResponse) {
        this.presenter = accountVerifier;
        this.payload = obSocialLoginResponse;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Static flag shared by sign-in attempts; clearing it first lets a new attempt start
        // whatever happens below.
        AccountVerifier.isSignInRunning = false;
        AccountVerifier accountVerifier = this.presenter;
        // listener is dereferenced here without a check, so it must be set when this listener
        // runs.
        accountVerifier.listener.hideProgressBar();
        if (volleyError != null) {
            if (volleyError instanceof NoConnectionError) {
                ApiStatusListener apiStatusListener2 = accountVerifier.listener;
                if (apiStatusListener2 != null) {
                    apiStatusListener2.hideProgressBar();
                    // -26 is the generic failure code; only this case pairs it with the connection
                    // message.
                    accountVerifier.listener.userSignInStatus(-26, accountVerifier.connectionErrorMsg);
                }
            } else if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                if (apiError.getCode() != null) {
                    // Codes 433 and 401 send the original sign-in payload as JSON, so the screen
                    // can retry or continue with the same data. Any other code, or a null code,
                    // reports nothing.
                    if (apiError.getCode().intValue() == 433) {
                        ApiStatusListener apiStatusListener3 = accountVerifier.listener;
                        if (apiStatusListener3 != null) {
                            apiStatusListener3.userSignInStatus(433, accountVerifier.getGson().toJson(this.payload, ObSocialLoginResponse.class));
                        }
                    } else if (apiError.getCode().intValue() == 201) {
                        ApiStatusListener apiStatusListener4 = accountVerifier.listener;
                        if (apiStatusListener4 != null) {
                            // An empty or missing server message falls back to the generic failure
                            // code and message.
                            if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                accountVerifier.listener.userSignInStatus(201, apiError.getMessage());
                            } else {
                                accountVerifier.listener.userSignInStatus(-26, accountVerifier.socialLoginErrorMsg);
                            }
                        }
                    } else if (apiError.getCode().intValue() == 401) {
                        ApiStatusListener apiStatusListener5 = accountVerifier.listener;
                        if (apiStatusListener5 != null) {
                            apiStatusListener5.userSignInStatus(401, accountVerifier.getGson().toJson(this.payload, ObSocialLoginResponse.class));
                        }
                    }
                }
            } else {
                // Any error type other than these two, and a null error, get the generic code with
                // the social-login message.
                ApiStatusListener apiStatusListener = accountVerifier.listener;
                if (apiStatusListener != null) {
                    apiStatusListener.userSignInStatus(-26, accountVerifier.socialLoginErrorMsg);
                }
            }
        } else {
            ApiStatusListener apiStatusListener5 = accountVerifier.listener;
            if (apiStatusListener5 != null) {
                apiStatusListener5.userSignInStatus(-26, accountVerifier.socialLoginErrorMsg);
            }
        }
    }
}
