package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of a questionnaire-answers sync. The sync is no longer running, so the next start
 * (foreground or background) sends the answers again; the failure is logged with its mode and body.
 */
public final class SurveyErrorListener2 implements Response.ErrorListener {
    public final FeedbackSync sync;
    public final SyncMode syncMode;
    public final String requestBody;

    public SurveyErrorListener2(FeedbackSync sync, SyncMode syncMode, String requestBody) {
        this.sync = sync;
        this.syncMode = syncMode;
        this.requestBody = requestBody;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        FeedbackSync.syncRunning = false;
        AssetReader.debug("FeedbackSync", "sync failed (" + syncMode + "): " + (error == null ? null : error.getMessage())
                + "\nRequest:" + requestBody);
    }
}
