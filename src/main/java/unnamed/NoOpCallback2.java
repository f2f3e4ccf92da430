package unnamed;

/**
 * onDialogClosed does nothing. Use it wherever an ItemEventListener2 is required but idle events need no
 * handling.
 */
public final class NoOpCallback2 implements ItemEventListener2 {

    @Override
    public final void onDialogClosed() {
    }
}
