package unnamed;

import android.content.Context;

import com.android.volley.Request;

/**
 * The app's shared Volley queue under the name the text effect list uses; requests go to the same
 * queue as VolleyRequestQueue's.
 */
public final class VolleySingleton {
    private static VolleySingleton instance;
    private final VolleyRequestQueue queue;

    private VolleySingleton(Context context) {
        this.queue = VolleyRequestQueue.getInstance(context);
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public <T> Request<T> addToRequestQueue(Request<T> request) {
        return queue.addToRequestQueue(request);
    }
}
