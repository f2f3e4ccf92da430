package unnamed;

import android.net.Uri;
import android.view.InputEvent;
import kotlin.coroutines.Continuation;

/**
 * There are three resolve variants. Each takes a Continuation as its last argument and returns an
 * untyped Object.
 */
public abstract class UriInputHandler {
    public abstract Object resolve(Continuation continuation);

    public abstract Object resolveUri(Uri uri, Continuation continuation);

    public abstract Object resolveWithEvent(Uri uri, InputEvent inputEvent, Continuation continuation);
}
