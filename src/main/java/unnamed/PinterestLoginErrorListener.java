/*
 * The error callback for the Pinterest login screen. It logs the Volley error, dismisses the
 * progress dialog and finishes the activity with an error message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrono.obsociallogin.pinterest.ui.activity.ObSocialLoginPinterestLoginActivity;

public final class PinterestLoginErrorListener implements Response.ErrorListener {
    public final ObSocialLoginPinterestLoginActivity activity;

    public PinterestLoginErrorListener(ObSocialLoginPinterestLoginActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        int i = ObSocialLoginPinterestLoginActivity.resultCanceled;
        // The error object goes into the log through its toString.
        AppLog.log("ObSocialLoginPinterestLoginActivity", "onErrorResponse: error --> " + volleyError);
        activity.dismissProgressDialog();
        // A null Volley message is added as the text null, e.g. onErrorResponse : null.
        activity.finishWithError("onErrorResponse : " + volleyError.getMessage());
    }
}
