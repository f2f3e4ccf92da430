/*
 * Handles a failed Volley request during LinkedIn login. It logs the error message and stack
 * trace, hides the activity's progress dialog, and ends the activity through finishWithError with
 * the Volley message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrono.obsociallogin.linkedin.ui.activity.ObSocialLogin_LinkedInLoginActivity;

public final class LinkedInLoginErrorListener implements Response.ErrorListener {
    public final ObSocialLogin_LinkedInLoginActivity activity;

    public LinkedInLoginErrorListener(ObSocialLogin_LinkedInLoginActivity obSocialLogin_LinkedInLoginActivity) {
        this.activity = obSocialLogin_LinkedInLoginActivity;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        AppLog.log("ObLinkedInLoginActivity", "Error: " + volleyError.getMessage());
        volleyError.printStackTrace();
        int i = ObSocialLogin_LinkedInLoginActivity.resultCanceled;
        ObSocialLogin_LinkedInLoginActivity obSocialLogin_LinkedInLoginActivity = this.activity;
        // The dialog is dismissed first so it is already closed when the activity is told to
        // finish with the error.
        obSocialLogin_LinkedInLoginActivity.dismissProgressDialog();
        obSocialLogin_LinkedInLoginActivity.finishWithError(volleyError.getMessage());
    }
}
