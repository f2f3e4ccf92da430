/*
 * Handles a failed channel-list request for HomeFragment by turning the error into a status code
 * and reporting it through onChannelsLoaded. It first clears the fragment's channelsLoading flag,
 * then reads a code only from an ApiError that carries one. Codes 400 and 404, and 401 without a
 * cause, run the account error handler when the activity is alive and the fragment is added. They
 * then hide the progress bar and report the code. A 401 with a cause stores it as the sign-in
 * token and retries loadChannels. A 201 reports the error message, a NoConnectionError reports
 * -99, and anything else reports -26 with the message.
 */
package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ApiErrorListener5 implements Response.ErrorListener {
    public final HomeFragment fragment;

    public ApiErrorListener5(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Integer num;
        error.getMessage();
        HomeFragment home = this.fragment;
        // Stays true only when none of the known code branches runs; it decides whether the
        // fallback -26 report fires at the end.
        boolean unhandled = true;
        // Cleared before any branch, so it is false on every path, including the 401 retry through
        // loadChannels.
        home.channelsLoading = false;


        if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
            num = ((ApiError) error).getCode();
        } else {
            num = null;
        }

        if (num != null) {
            if (num == 400) {
                if (AppUtils2.isContextAlive(home.activity) && home.isAdded()) {
                    AccountVerifier.getInstance().getClass();
                    AccountVerifier.handleRequestError(home.activity);
                }
                home.hideProgressBar();
                home.onChannelsLoaded(400, null, null);
                unhandled = false;
            } else if (num == 401) {
                // On 401, a non-empty cause is stored as the new sign-in token and the load is
                // retried. This path neither hides the progress bar nor reports a code.
                if (((ApiError) error).getErrCause() != null && !((ApiError) error).getErrCause().isEmpty()) {
                    String errcasue = ((ApiError) error).getErrCause();
                    AppStateStore.getInstance().setUserSignInToken(errcasue);
                    home.loadChannels();
                } else {
                    if (AppUtils2.isContextAlive(home.activity) && home.isAdded()) {
                        AccountVerifier.getInstance().getClass();
                        AccountVerifier.handleRequestError(home.activity);
                    }
                    home.hideProgressBar();
                    home.onChannelsLoaded(401, null, null);
                }
                unhandled = false;
            } else if (num == 404) {
                if (AppUtils2.isContextAlive(home.activity) && home.isAdded()) {
                    AccountVerifier.getInstance().getClass();
                    AccountVerifier.handleRequestError(home.activity);
                }
                home.hideProgressBar();
                home.onChannelsLoaded(404, null, null);
                unhandled = false;
            } else if (num == 201) {
                home.hideProgressBar();
                String message = error.getMessage();
                // An empty message is passed on as null, so the callback sees one form for a
                // missing message.
                if (message == null || message.isEmpty()) {
                    message = null;
                }
                home.onChannelsLoaded(201, message, null);
                unhandled = false;
            }
        }

        // Checked after the code branches and independently of unhandled; -99 marks a missing
        // connection.
        if (error instanceof NoConnectionError) {
            home.hideProgressBar();
            home.onChannelsLoaded(-99, null, null);
        } else if (unhandled) {
            home.hideProgressBar();
            String message2 = error.getMessage();
            home.onChannelsLoaded(-26, (message2 == null) ? null : message2, null);
        }
    }
}
