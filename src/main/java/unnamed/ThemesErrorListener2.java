/*
 * Handles a failed text-theme request for TextThemeFragment, acting only while the fragment's
 * activity is alive and the fragment is added. Code 400 falls back to the default themes and shows
 * the error view and a no-internet snackbar. Code 401 stores the error cause as a new session
 * token and repeats the fetch with retryFlag. Every other error shows the error view and the
 * snackbar.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

public final class ThemesErrorListener2 implements Response.ErrorListener {
    public final TextThemeFragment fragment;
    public final Boolean retryFlag;


    public ThemesErrorListener2(TextThemeFragment fragment, Boolean retryFlag) {
        this.fragment = fragment;
        this.retryFlag = retryFlag;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        if (AppUtils2.isContextAlive(fragment.activity)) {
            if (fragment.isAdded()) {
                if (error instanceof ApiError) {
                    ApiError apiError = (ApiError) error;
                    int code = apiError.getCode();
                    if (code == 400) {
                        fragment.fetchDefaultTextThemes();
                        TextThemeFragment.updateErrorView(fragment);
                        fragment.showSnackBarWithAnchorView(fragment.activity.getResources().getString(
                                R.string.err_no_internet_themes));
                    } else if (code == 401) {
                        // Invalid session token
                        String sessionToken = apiError.getErrCause();
                        // With a null or empty cause nothing is stored, retried or shown, and only
                        // the progress text is hidden.
                        if (sessionToken != null && !sessionToken.isEmpty()) {
                            AppStateStore.getInstance().setSessionToken(sessionToken);
                            fragment.fetchTextThemes(retryFlag);
                        }
                    } else {
                        TextThemeFragment.updateErrorView(fragment);
                        fragment.showSnackBarWithAnchorView(fragment.activity.getResources().getString(
                                R.string.err_no_internet_themes));
                    }
                } else {
                    TextThemeFragment.updateErrorView(fragment);
                    fragment.showSnackBarWithAnchorView(fragment.activity.getResources().getString(
                            R.string.err_no_internet_themes));
                }
            }
        }
        // Runs even when the fragment is no longer added, so the progress text is hidden after
        // every error.
        if (fragment.progressIndicatorText != null) {
            fragment.progressIndicatorText.setVisibility(View.GONE);
        }
    }
}
