/*
 * Lazily builds one process-wide handle that keeps only the application context. It forwards each
 * request to the queue that TaggedHolder2 hands back for that context, and asks TaggedHolder2
 * again on every call rather than storing the queue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Singleton handle on the app's shared Volley queue (built by {@link TaggedHolder2}).
 */
public final class VolleyRequestQueue {
    private static VolleyRequestQueue instance;
    private final Context appContext;

    private VolleyRequestQueue(Context context) {
        // The application context is kept instead of the caller's, so the singleton never holds a
        // reference to an activity or other short-lived context.
        this.appContext = context.getApplicationContext();
    }

    public static synchronized VolleyRequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyRequestQueue(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return TaggedHolder2.getInstance(appContext).createRequestQueue();
    }

    public <T> Request<T> addToRequestQueue(Request<T> request) {
        return getRequestQueue().add(request);
    }

    public <T> Request<T> addRequest(Request<T> request) {
        return addToRequestQueue(request);
    }
}
