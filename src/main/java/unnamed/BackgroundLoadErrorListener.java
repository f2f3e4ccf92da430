/*
 * Handles a failed background search request for its SearchFragment, first clearing the fragment's
 * pending flag and then, only if the activity is still ready, reacting by status code. A 400 asks
 * the fragment to request login, and a 401 whose error carries a cause stores that cause as the
 * session token and reruns the search. Every other case shows the no-internet snackbar and calls
 * onStickersLoaded with true. The stored request type, flag and key are passed through unchanged,
 * so the login or retry repeats the same search.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

public final class BackgroundLoadErrorListener implements Response.ErrorListener {


    public final SearchFragment owner;
    public final String key;
    public final Integer requestType;
    public final Boolean flag;

    public BackgroundLoadErrorListener(SearchFragment owner, Integer requestType, Boolean flag, String key) {
        this.owner = owner;
        this.requestType = requestType;
        this.flag = flag;
        this.key = key;
    }

    @Override
    public final void onErrorResponse(VolleyError e) {
        SearchFragment parent = this.owner;
        // Cleared before the readiness check, so the flag is reset even when the activity is
        // already gone.
        parent.pendingFlag = Boolean.FALSE;
        if (this.owner.isActivityReady()) {
            if (e instanceof ApiError) {
                ApiError apiError = (ApiError)e;
                int errCode = ListUtils.getStatusCode(apiError);
                switch(errCode) {
                    case 400:
                        // The break below leads on to the snackbar and the onStickersLoaded call
                        // after the switch, so a 400 both starts login and shows the error
                        // message.
                        this.owner.requestLogin(1, this.requestType, this.flag, this.key);
                        break;
                    case 401:
                        String errorCause = apiError.getErrCause();
                        // The 401 branch always returns: with a null or empty cause it neither
                        // retries nor shows any message.
                        if (errorCause != null && !errorCause.isEmpty()) {
                            AppStateStore.getInstance().setSessionToken(errorCause);
                            this.owner.searchStickers(this.requestType, this.flag, this.key);
                        }
                        return;
                }

                this.owner.showSnackBarMessage(this.owner.activity.getResources().getString(R.string.err_no_internet_backgrounds));
                SearchFragment.onStickersLoaded(this.owner, this.requestType, true);
            } else {
                this.owner.showSnackBarMessage(this.owner.activity.getResources().getString(R.string.err_no_internet_backgrounds));
                SearchFragment.onStickersLoaded(this.owner, this.requestType, true);
            }

        }
    }
}
