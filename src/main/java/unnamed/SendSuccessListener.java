package unnamed;

import com.android.volley.Response;

/**
 * Success of an analytics event upload: the reporter may send the next event.
 */
public final class SendSuccessListener implements Response.Listener<Object> {
    public final AnalyticsReporter reporter;

    public SendSuccessListener(AnalyticsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResponse(Object response) {
        AnalyticsReporter.sending = false;
    }
}
