/*
 * Ties an OnBackPressedCallback to a lifecycle. On ON_START the callback is added to the
 * OnBackPressedHelper and the new registration is kept. On ON_STOP that registration is cancelled.
 * On ON_DESTROY everything is undone, including removing this object as a lifecycle observer. The
 * constructor subscribes at once, so events are received from then on.
 */
package unnamed;

public final class LifecycleBackCallback implements StickerActionCallback, CancellableHandle {
    public final androidx.activity.OnBackPressedCallback callback;
    public final LifecycleHandle lifecycle;
    /**
     * Registration from the latest ON_START; null before the first start and after cancel().
     */
    public BackCallbackRegistration cancellable;
    public final OnBackPressedHelper dispatcher;

    public LifecycleBackCallback(OnBackPressedHelper onBackPressedHelper, LifecycleHandle lifecycleHandle, androidx.activity.OnBackPressedCallback backCallback) {
        Preconditions2.checkParameterNotNull(lifecycleHandle, "lifecycle");
        Preconditions2.checkParameterNotNull(backCallback, "onBackPressedCallback");
        this.dispatcher = onBackPressedHelper;
        this.lifecycle = lifecycleHandle;
        this.callback = backCallback;
        lifecycleHandle.addObserver(this);
    }

    @Override // unnamed.CancellableHandle
    public final void cancel() {
        this.lifecycle.removeObserver(this);
        this.callback.b.remove(this);
        BackCallbackRegistration registration = this.cancellable;
        if (registration != null) {
            registration.cancel();
        }
        this.cancellable = null;
    }

    @Override // unnamed.StickerActionCallback
    public final void onLayerEvent(LayerItem lifecycleOwner, Event2 sticker) {
        if (sticker == Event2.ON_START) {
            OnBackPressedHelper onBackPressedHelper = this.dispatcher;
            androidx.activity.OnBackPressedCallback backCallback = this.callback;
            Preconditions2.checkParameterNotNull(backCallback, "onBackPressedCallback");
            // Appends the callback to the end of the helper's callbacks deque.
            onBackPressedHelper.callbacks.addLast(backCallback);
            BackCallbackRegistration registration = new BackCallbackRegistration(onBackPressedHelper, backCallback);
            // The registration is stored both on the callback and in cancellable, which ON_STOP
            // and cancel() use to undo the registration.
            backCallback.b.add(registration);
            onBackPressedHelper.updateEnabledCallbacks();
            // After the enabled callbacks are updated, the callback is given a
            // DispatcherUpdateCallback bound to the same helper.
            backCallback.c = new DispatcherUpdateCallback(onBackPressedHelper);
            this.cancellable = registration;
        } else if (sticker == Event2.ON_STOP) {
            BackCallbackRegistration registration2 = this.cancellable;
            if (registration2 != null) {
                // ON_STOP cancels the registration but keeps the lifecycle observer, so the next
                // ON_START registers the callback again with a new registration.
                registration2.cancel();
            }
        } else if (sticker == Event2.ON_DESTROY) {
            cancel();
        }
    }
}
