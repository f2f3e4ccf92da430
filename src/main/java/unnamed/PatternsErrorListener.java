package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

/**
 * Failed pattern requests. For the pattern screen: a 401 carries a new session token, which is
 * stored before the same request is sent again; 400 falls back to the public catalogs; anything
 * else shows the error view and a message. For a pattern list: a 401 signs in as guest again
 * (which reloads the list); anything else shows the error state. The loading text is hidden in
 * every case.
 */
public final class PatternsErrorListener implements Response.ErrorListener {
    public final Object fragment;
    public final Boolean isFetchData;

    public PatternsErrorListener(PatternMainFragment fragment, Boolean isFetchData) {
        this.fragment = fragment;
        this.isFetchData = isFetchData;
    }

    public PatternsErrorListener(PatternListFragment2 fragment) {
        this.fragment = fragment;
        this.isFetchData = Boolean.FALSE;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Integer code = error instanceof ApiError ? ((ApiError) error).getCode() : null;
        if (fragment instanceof PatternMainFragment) {
            onMainError((PatternMainFragment) fragment, error, code);
        } else {
            onListError((PatternListFragment2) fragment, code);
        }
    }

    private void onMainError(PatternMainFragment main, VolleyError error, Integer code) {
        if (main.progressIndicator != null) {
            main.progressIndicator.setVisibility(View.GONE);
        }
        if (!AppUtils2.isContextAlive(main.activity) || !main.isAdded()) {
            return;
        }
        if (code != null && code == 401) {
            String token = ((ApiError) error).getErrCause();
            if (token != null && !token.isEmpty()) {
                AppStateStore.getInstance().setAuthToken(token);
                main.fetchPatterns(isFetchData);
            }
            return;
        }
        if (code != null && code == 400) {
            main.fetchCatalogs();
            return;
        }
        main.updateErrorState();
        main.showSnackBarWithAnchorView(main.activity.getResources().getString(R.string.err_no_internet_patterns));
    }

    private static void onListError(PatternListFragment2 list, Integer code) {
        if (list.progressText != null) {
            list.progressText.setVisibility(View.GONE);
        }
        if (!AppUtils2.isContextAlive(list.activity) || !list.isAdded()) {
            return;
        }
        if (code != null && code == 401) {
            list.requestGuestLogin();
            return;
        }
        PatternListFragment2.showErrorState(list);
    }
}
