/*
 * Consumer that, depending on kind, either hands one result to a listener or fans it out to every
 * consumer waiting under a string key.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultCallback3 implements Consumer3 {
    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0:
                CallbackResult result2 = (CallbackResult) result;
                // A null result becomes a CallbackResult built with -3, so the listener never
                // receives null.
                if (result2 == null) result2 = new CallbackResult(-3);
                ((ResultListener) callback).onResult(result2);
                return;
        }
        // Any kind other than 0 takes this path, treating callback as the String key into
        // CallbackRegistry.pending.
        CallbackResult callbackResult = (CallbackResult) result;
        ArrayList callbacks;
        // The list is fetched and removed under the lock, so each waiting list is delivered once;
        // the consumers run after the lock is released.
        synchronized (CallbackRegistry.lock) {
            ArrayMapBase pending = CallbackRegistry.pending;
            callbacks = (ArrayList) pending.get((String) callback);
            if (callbacks == null) {
                return;
            }
            pending.remove((String) callback);
        }
        for (int i = 0; i < callbacks.size(); i++) {
            ((Consumer3) callbacks.get(i)).accept(callbackResult);
        }
    }

    public ResultCallback3(Object callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    public final int kind;
    public final Object callback;

}
