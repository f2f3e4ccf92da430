package unnamed;

/**
 * onIdle does nothing. Use it wherever an ItemEventListener is required but idle events need no
 * handling.
 */
public final class NoOpCallback2 implements ItemEventListener {

    @Override
    public final void onIdle() {
    }
}
