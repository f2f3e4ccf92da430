package unnamed;

import android.net.Uri;
import android.view.InputEvent;

/**
 * There are three resolve variants. Each takes a Continuation2 as its last argument and returns an
 * untyped Object.
 */
public abstract class UriInputHandler {
    public abstract Object resolve(Continuation2 continuation);

    public abstract Object resolveUri(Uri uri, Continuation2 continuation);

    public abstract Object resolveWithEvent(Uri uri, InputEvent inputEvent, Continuation2 continuation);
}
