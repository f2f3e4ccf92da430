package unnamed;

/**
 * A coroutine context element that exposes its key through getKey.
 */
public interface KeyProvider extends CoroutineContext {

    Key2 getKey();

}
