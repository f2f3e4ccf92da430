package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Access to the app's one Volley queue (the one {@link TaggedHolder2} builds from the application
 * context), for screens that post their own requests.
 */
public final class HttpDataStack {
    private static HttpDataStack instance;
    private final Context appContext;

    private HttpDataStack(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static synchronized HttpDataStack getHttpCore(Context context) {
        if (instance == null) {
            instance = new HttpDataStack(context);
        }
        return instance;
    }

    /** The shared queue, built on first use. */
    public RequestQueue createRequestQueue() {
        return TaggedHolder2.getInstance(appContext).createRequestQueue();
    }

    public <T> Request<T> addToRequestQueue(Request<T> request) {
        return createRequestQueue().add(request);
    }
}
