/*
 * Base contract that turns an input into an Intent and a result code plus Intent into an output.
 * By default, getSynchronousResult only checks that the context is non-null and returns null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class IntentResultContract {
    public abstract Intent createIntent(Context context, Object input);

    public SyncResult getSynchronousResult(Context context, Object input) {
        Preconditions2.checkNotNull(context, "context");
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
