/*
 * Volley error handler for ApiManager requests. It clears the static loading flag, turns the
 * error's code into a result code for the listener's getGuestLoginResponse, and hides the progress
 * bar. Codes 400 and 404 pass through, and 201 passes through with the error message. A 401 with a
 * non-empty cause stores that cause as the session token and retries the request chosen by
 * apiType. A NoConnectionError reports -99, and any other error reports -26. With no listener,
 * only the flag is cleared.
 */
package unnamed;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GuestLoginErrorListener implements Response.ErrorListener {
    public final ApiManager presenter;
    public final Context context;
    public final String phone;
    /**
     * phone and loginType are used only to rebuild the request on a 401 retry.
     */
    public final int loginType;

    public GuestLoginErrorListener(ApiManager presenter, Context context, String phone, int loginType) {
        this.presenter = presenter;
        this.context = context;
        this.phone = phone;
        this.loginType = loginType;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        // Reset before anything else and set back to true only after a 401 retry is issued.
        ApiManager.loading = false;
        boolean showGeneralError = false;
        if (presenter.listener != null) {
            Integer code;
            // Only an ApiError can supply a code; any other error falls through to the general -26
            // path.
            if (volleyError instanceof ApiError && ((ApiError) volleyError).getCode() != null) {
                code = ((ApiError) volleyError).getCode();
            } else {
                code = null;
            }
            if (code != null) {
                if (code.intValue() == 400) {
                    ((ApiCallback) presenter.listener).getGuestLoginResponse(presenter.apiType, 400, null);
                    ((ApiCallback) presenter.listener).hideProgressBar();
                } else if (code.intValue() == 401) {
                    // A null or empty cause cannot serve as a token, so the 401 is reported to the
                    // listener instead.
                    if (((ApiError) volleyError).getErrCause() == null || ((ApiError) volleyError).getErrCause().isEmpty()) {
                        ((ApiCallback) presenter.listener).getGuestLoginResponse(presenter.apiType, 401, null);
                        ((ApiCallback) presenter.listener).hideProgressBar();
                    } else {
                        String errCause = ((ApiError) volleyError).getErrCause();
                        // The cause becomes the new session token before the retry, so the retried
                        // request runs with it.
                        UserSession.getInstance().setSessionToken(errCause);
                        ApiManager presenter2 = presenter;
                        LoginMethod apiType = presenter2.apiType;
                        if (apiType != null) {
                            // retry the request that failed
                            switch (apiType.ordinal()) {
                                // Ordinal 0 retries the caption request with loginType and phone,
                                // and ordinal 1 the hashtag request with phone. Other types are
                                // not retried, but loading is still set to true.
                                case 0:
                                    presenter2.requestAiCaption(context, loginType, phone);
                                    break;
                                case 1:
                                    presenter2.requestAiHashTag(context, phone);
                                    break;
                                default:
                                    break;
                            }
                        }
                        ApiManager.loading = true;
                    }
                } else if (code.intValue() == 404) {
                    ((ApiCallback) presenter.listener).getGuestLoginResponse(presenter.apiType, 404, null);
                    ((ApiCallback) presenter.listener).hideProgressBar();
                } else if (code.intValue() == 201) {
                    BaseFragment2 apiListener = presenter.listener;
                    LoginMethod apiType2 = presenter.apiType;
                    String message2 = ((ApiError) volleyError).getMessage();
                    if (message2 == null || message2.isEmpty()) {
                        // An empty message is passed on as null, just like a missing one.
                        message2 = null;
                    }
                    ((ApiCallback) apiListener).getGuestLoginResponse(apiType2, 201, message2);
                    ((ApiCallback) presenter.listener).hideProgressBar();
                } else {
                    showGeneralError = true;
                }
            } else {
                showGeneralError = true;
            }
            // Checked after the code branches. For example, a NoConnectionError with no code sets
            // showGeneralError, but only -99 is reported, not -26.
            if (volleyError instanceof NoConnectionError) {
                ((ApiCallback) presenter.listener).getGuestLoginResponse(presenter.apiType, -99, null);
                ((ApiCallback) presenter.listener).hideProgressBar();
            } else if (showGeneralError) {
                ((ApiCallback) presenter.listener).getGuestLoginResponse(presenter.apiType, -26, null);
                ((ApiCallback) presenter.listener).hideProgressBar();
            }
        }
    }
}
