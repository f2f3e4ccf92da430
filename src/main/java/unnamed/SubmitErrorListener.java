package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the onboarding questionnaire upload: it is logged and the reporter may send again
 * later (the "waiting to be sent" flag stays set).
 */
public final class SubmitErrorListener implements Response.ErrorListener {
    public final AnalyticsReporter reporter;

    public SubmitErrorListener(AnalyticsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AnalyticsReporter.sending = false;
        Log.w("AnalyticsReporter", "questionnaire upload failed: " + (error == null ? null : error.getMessage()));
    }
}
