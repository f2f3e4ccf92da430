package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of sending one analytics event: the reporter may send again, and the failure is
 * logged with the app state and the event's JSON. The event is not retried; the next event goes
 * out on its own.
 */
public final class SendErrorListener implements Response.ErrorListener {

    private static final String TAG = "AnalyticsReporter";

    public final AnalyticsReporter reporter;
    public final DispatchMode appState;
    public final Context context;
    public final String jsonData;

    public SendErrorListener(AnalyticsReporter reporter, DispatchMode appState, Context context, String jsonData) {
        this.reporter = reporter;
        this.appState = appState;
        this.context = context;
        this.jsonData = jsonData;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AnalyticsReporter.sending = false;
        Log.w(TAG, "event not sent (" + appState + "): " + error + " body: " + jsonData);
    }
}
