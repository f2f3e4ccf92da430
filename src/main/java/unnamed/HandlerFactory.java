/*
 * Builds a MessagePoster around a Handler bound to the given looper and callback, through one
 * shared instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static final HandlerFactory instance = new HandlerFactory();

    public final MessagePoster createHandler(Looper looper, android.os.Handler.Callback callback) {
        return new MessagePoster(new Handler(looper, callback));
    }
}
