package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A CoroutineContext that also reports a Key2 through getKey.
 */
public interface KeyProvider extends CoroutineContext {

    Key2 getKey();

}
