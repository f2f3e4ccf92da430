/*
 * Lazily builds one shared instance over TaggedHolder2's holder and forwards queue creation and
 * request adding to it. The synchronized getter makes concurrent first calls build a single
 * instance; the context matters only on that first call.
 */
package unnamed;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Access to the app's one Volley queue, which TaggedHolder2 builds and holds.
 */
public final class RequestQueueManager {
    private static RequestQueueManager instance;
    private final TaggedHolder2 holder;

    private RequestQueueManager(TaggedHolder2 holder) {
        this.holder = holder;
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(TaggedHolder2.getInstance(context));
        }
        return instance;
    }

    public RequestQueue createRequestQueue() {
        return holder.createRequestQueue();
    }

    public void addRequest(Request<?> request) {
        holder.addRequest(request);
    }
}
