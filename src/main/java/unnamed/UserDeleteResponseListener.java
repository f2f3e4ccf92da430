/*
 * Volley success listener for a user-deletion request. It clears AccountManager's static
 * in-progress flag, hides the progress bar, and passes the result code and message to the
 * AccountManager's listener. Each listener call is skipped when that listener is null.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;

public final class UserDeleteResponseListener implements Response.Listener {
    public final AccountManager accountManager;
    public final Activity activity;

    public UserDeleteResponseListener(AccountManager accountManager, Activity activity) {
        this.accountManager = accountManager;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // A null response passes this cast and is handled below; any object that is not a
        // BaseResponse throws ClassCastException.
        BaseResponse baseResponse = (BaseResponse) response;
        AccountManager.isRequestInProgress = false;
        AccountManager accountManager = this.accountManager;
        ApiStatusListener progressListener = accountManager.listener;
        if (progressListener != null) {
            progressListener.hideProgressBar();
        }
        // A null response or null code is reported as -26 with the default message, and the
        // session is kept. Code 200 removes the session; every code is reported as it came.
        if (baseResponse == null || baseResponse.getCode() == null) {
            ApiStatusListener failureListener = accountManager.listener;
            if (failureListener != null) {
                failureListener.userDeleteInStatus(-26, accountManager.defaultMessage);
                return;
            }
            return;
        }
        if (baseResponse.getCode() == 200) {
            // The session is removed before the listener is told about code 200, so the listener
            // sees the removal already done.
            AccountManager.removeSession(this.activity);
        }
        ApiStatusListener statusListener = accountManager.listener;
        if (statusListener != null) {
            statusListener.userDeleteInStatus(baseResponse.getCode(), baseResponse.getMessage());
        }
    }
}
