/*
 * Volley callbacks for the background-remover activity, where mode picks how a success is read:
 * mode 0 treats it as an upload result, anything else as a guest-login token. Valid results are
 * stored in the BgRemoverSession singleton before the activity is told, so its follow-up methods
 * can read them there. Both modes share one error path.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;

/**
 * Combined Response.Listener and Response.ErrorListener for bg-remover API calls.
 */
public final class BgRemoverRequestListener implements Response.Listener, Response.ErrorListener {

    public final ObBgRemoverMainActivity activity;
    public final int mode; // 0 = result response, otherwise guest login response

    public BgRemoverRequestListener(ObBgRemoverMainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        ObBgRemoverMainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                ImageUploadResponse uploadResponse = (ImageUploadResponse) response;
                // A null response, missing data or empty result URL is dropped, and no activity
                // method is called.
                if (uploadResponse != null && uploadResponse.getResponseData() != null
                        && uploadResponse.getResponseData().getResultUrl() != null
                        && !uploadResponse.getResponseData().getResultUrl().isEmpty()) {
                    EventParams eventParams = activity.eventParams;
                    if (eventParams != null) {
                        EventLogger.logEvent("ai_bg_remove_result_get", eventParams);
                    }
                    String resultUrl = uploadResponse.getResponseData().getResultUrl();
                    if (resultUrl != null && !resultUrl.isEmpty()) {
                        // Both flags are set before onResultReceived runs, so the activity sees
                        // the error dialog disabled and credit fetching allowed.
                        activity.mCanFetchAiCredit = true;
                        activity.mShowErrorDialog = false;
                        BgRemoverSession.getInstance().resultUrl = resultUrl;
                        BgRemoverSession.getInstance().resultId = uploadResponse.getResponseData().getResultId();
                        activity.onResultReceived();
                    }
                }
                return;
            }
            default: {
                HeaderTokenResponse tokenResponse = (HeaderTokenResponse) response;
                if (tokenResponse != null && tokenResponse.getResponseData() != null
                        && tokenResponse.getResponseData().getHeaderToken() != null
                        && !tokenResponse.getResponseData().getHeaderToken().isEmpty()) {
                    // As with results, an empty or missing token is ignored with no callback.
                    if (BgRemoverSession.getInstance() != null) {
                        BgRemoverSession.getInstance().headerToken = tokenResponse.getResponseData().getHeaderToken();
                    }
                    activity.onHeaderTokenReceived();
                }
                return;
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ObBgRemoverMainActivity activity = this.activity;
        // Runs for either mode: the flags are set so the error dialog is shown and credits can be
        // fetched again, then the progress dialog is hidden and a message derived from the error
        // is shown.
        activity.mShowErrorDialog = true;
        activity.mCanFetchAiCredit = true;
        ObCSLogger.log("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity",
                "doGuestLoginRequest VolleyError Response: " + error.toString());
        activity.hideProgressDialog();
        activity.showErrorMessage(AppUtils3.getErrorMessage(error));
    }
}
