/*
 * Registers the observer with the source as soon as the binding is constructed, keeping both
 * references.
 */
package unnamed;

public final class ObserverBinding {
    public final ObservableSource source;
    public StickerActionCallback observer;

    public ObserverBinding(ObservableSource source, StickerActionCallback obs) {
        this.source = source;
        this.observer = obs;
        source.addObserver(obs);
    }
}
