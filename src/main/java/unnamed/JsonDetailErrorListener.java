package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bg.socialcardmaker.R;

/**
 * Error side of fetching one text effect's JSON by id. A 401 carrying a new session token stores
 * it and fetches again; any other failure closes the wait dialog and shows a message (the no
 * internet text when there was no connection).
 */
public final class JsonDetailErrorListener implements Response.ErrorListener {

    public final TextEffectListFragment fragment;
    public final int jsonId;

    public JsonDetailErrorListener(TextEffectListFragment fragment, int jsonId) {
        this.fragment = fragment;
        this.jsonId = jsonId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError && ((ApiError) error).getCode() != null
                && ((ApiError) error).getCode() == 401) {
            String errCause = ((ApiError) error).getErrCause();
            if (errCause != null && !errCause.isEmpty()) {
                AppStateStore.getInstance().setSessionToken(errCause);
                TextEffectListFragment.requestJsonById(fragment, jsonId);
                return;
            }
        }
        fragment.hideProgressBarDialog();
        if (error instanceof NoConnectionError) {
            fragment.showSnackbar(fragment.activity.getString(R.string.err_no_internet_themes));
        } else {
            fragment.showSnackbar(fragment.activity.getString(R.string.err_please_try_again));
        }
    }
}
