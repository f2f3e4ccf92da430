/*
 * Volley error handler for a TextEffectListFragment page request identified by requestId. It hides
 * the progress indicator first. Then, only if the fragment is still added to a live activity, it
 * either retries or reports the failure.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

import java.net.HttpURLConnection;

public final class ThemeErrorListener implements Response.ErrorListener {
    public final TextEffectListFragment fragment;
    public final Integer requestId;

    public ThemeErrorListener(TextEffectListFragment f, Integer id) {
        fragment = f;
        requestId = id;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final TextEffectListFragment fragment = this.fragment;
        // The indicator is hidden before the alive check, so it stops even when the fragment is
        // gone.
        if (fragment.progressIndicator != null)
            fragment.progressIndicator.setVisibility(View.GONE);
        if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
            final Integer id = requestId;
            // Every path except a 401 that carries a token ends with onPageLoadFinished(...,
            // true), so only the retry leaves the page loading.
            if (error instanceof ApiError) {
                final ApiError apiError = (ApiError) error;
                switch (apiError.getCode()) {
                    // A 400 requests the public page for this id, and it also shows the error and
                    // ends the load.
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        fragment.requestPublicPage(id);
                        fragment.showSnackbar(fragment.getString(R.string.err_no_internet_themes));
                        TextEffectListFragment.onPageLoadFinished(fragment, id, true);
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        // On 401, the cause holds a new session token, which is stored before the
                        // same page reloads. With an empty cause, the error is shown and the load finishes.
                        final String cause = apiError.getErrCause();
                        if (cause != null && !cause.isEmpty()) {
                            AppStateStore.getInstance().setSessionToken(cause);
                            fragment.loadPage(id);
                        } else {
                            fragment.showSnackbar(fragment.getString(R.string.err_no_internet_themes));
                            TextEffectListFragment.onPageLoadFinished(fragment, id, true);
                        }
                        break;
                    default:
                        fragment.showSnackbar(fragment.getString(R.string.err_no_internet_themes));
                        TextEffectListFragment.onPageLoadFinished(fragment, id, true);
                        break;
                }
            } else {
                // Failures that are not an ApiError, such as a Volley timeout, get the generic
                // error.
                fragment.showSnackbar(fragment.getString(R.string.err_no_internet_themes));
                TextEffectListFragment.onPageLoadFinished(fragment, id, true);
            }
        }
    }
}
