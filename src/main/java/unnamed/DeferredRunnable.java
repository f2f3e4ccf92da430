/*
 * Runnable that holds one string and passes it to a single static call when run: kind 0 forwards
 * the value to AnalyticsUserIDStore.b, and every other kind forwards it to CodelessManager.a.
 */
package unnamed;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.codeless.CodelessManager;

public final class DeferredRunnable implements Runnable {

    public final int kind;

    public final String value;

    /**
     * The string comes first and the kind second, the reverse of the field order.
     */
    public DeferredRunnable(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AnalyticsUserIDStore.b(this.value);
                return;
            }
            default: {
                CodelessManager.a(this.value);
                return;
            }
        }
    }
}
