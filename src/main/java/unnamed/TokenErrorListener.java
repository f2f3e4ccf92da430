package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrono.obsociallogin.pinterest.ui.activity.ObSocialLoginPinterestLoginActivity;

/**
 * Error side of a token request. For the font search screen (a new auth token before retrying a
 * call): the failure is shown and the tag or catalog list shows its empty state. For the
 * Pinterest sign-in (exchanging the code for an access token): the progress dialog closes and the
 * sign-in ends with the error.
 */
public final class TokenErrorListener implements Response.ErrorListener {

    public final FontSearchFragment fragment;
    public final int retryApiType;
    public final int tagId;
    public final ObSocialLoginPinterestLoginActivity pinterestActivity;

    public TokenErrorListener(FontSearchFragment fragment, int retryApiType, int tagId) {
        this.fragment = fragment;
        this.retryApiType = retryApiType;
        this.tagId = tagId;
        this.pinterestActivity = null;
    }

    public TokenErrorListener(ObSocialLoginPinterestLoginActivity activity) {
        this.fragment = null;
        this.retryApiType = 0;
        this.tagId = 0;
        this.pinterestActivity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message = AppUtils3.getErrorMessage(error);
        if (pinterestActivity != null) {
            pinterestActivity.dismissProgressDialog();
            pinterestActivity.finishWithError(message != null ? message : String.valueOf(error));
            return;
        }
        if (!ActivityUtils.isValidActivity(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (ActivityUtils.isValidActivity(fragment.baseActivity) && fragment.baseActivity.getResources() != null) {
            fragment.showSnackBarWithAnchorView(message);
        }
        if (retryApiType == 1) {
            fragment.updateTagEmptyState();
        } else {
            fragment.updateCatalogEmptyState();
        }
    }
}
