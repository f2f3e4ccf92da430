/*
 * Handler callback that recycles a Glide Resource sent with message code 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import com.bumptech.glide.load.engine.Resource;

public final class RecycleMessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        // Any other code returns false, so the Handler falls back to its own handleMessage. For
        // code 1, obj must be a Resource or the cast throws.
        if (message.what != 1) {
            return false;
        }
        ((Resource) message.obj).recycle();
        return true;
    }
}
