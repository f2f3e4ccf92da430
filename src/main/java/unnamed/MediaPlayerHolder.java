/*
 * Holds a context, a media component built from it, and mutable fields that other code sets.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class MediaPlayerHolder {

    public final Context context;
    public MediaComponent component;

    public SurfaceCallbacks surfaceCallbacks;
    public Handler handler;
    public int retryCount;
    public long startTimeMs;
    public boolean ready;

    public MediaPlayerHolder(Context context) {
        this.context = context;
        this.component = new MediaComponentFactory(context);
    }

}
