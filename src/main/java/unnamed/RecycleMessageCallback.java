package unnamed;

import android.os.Handler;
import android.os.Message;

public final class RecycleMessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        // Only what == 1 is handled here. Returning false lets the Handler process any other
        // message itself.
        if (message.what != 1) {
            return false;
        }
        ((DecodedResource) message.obj).recycle();
        return true;
    }
}
