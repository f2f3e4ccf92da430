/*
 * Holds a Handler, its SessionManager listener and an enabled flag, which starts false.
 */
package unnamed;

import android.os.Handler;

public final class HandlerRef {
    public boolean enabled;
    public final Handler handler;
    public final SessionManager listener;

    public HandlerRef(Handler handler, SessionManager listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
