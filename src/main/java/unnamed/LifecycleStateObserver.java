/*
 * Keeps a provider registered in a registry only while a lifecycle is at or above a minimum state.
 * On the event that reaches that state it adds the provider and runs the registry's invalidation
 * callback. On the event that drops below it, it removes the provider and invalidates again. On
 * destroy it removes the provider through the registry's own method.
 */
package unnamed;

public final class LifecycleStateObserver implements StickerActionCallback {
    public final ProviderRegistry owner;
    public final LifecycleState minState;
    public final FragmentProvider observer;

    public LifecycleStateObserver(ProviderRegistry registryOwner, LifecycleState minStatus, FragmentProvider lifecycleObserver) {
        this.owner = registryOwner;
        this.minState = minStatus;
        this.observer = lifecycleObserver;
    }

    @Override // unnamed.StickerActionCallback
    public final void onLayerEvent(LayerItem target, Event2 event) {
        Event2 event2 = Event2.upTo(this.minState);
        ProviderRegistry registryOwner = this.owner;
        FragmentProvider p = this.observer;
        // Events other than these three are ignored.
        if (event == event2) {
            registryOwner.providers.add(p);
            registryOwner.invalidateCallback.run();
        } else if (event == Event2.ON_DESTROY) {
            registryOwner.removeProvider(p);
        } else if (event == Event2.downFrom(this.minState)) {
            registryOwner.providers.remove(p);
            registryOwner.invalidateCallback.run();
        }
    }
}
