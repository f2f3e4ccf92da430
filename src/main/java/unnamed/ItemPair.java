/*
 * Holds a callback mode and a resource key; the constructor takes the mode first.
 */
package unnamed;

public final class ItemPair {
    public final ResourceKey second;
    public final CallbackMode first;

    public ItemPair(CallbackMode callbackMode,ResourceKey key) {
        this.second = key;
        this.first = callbackMode;
    }
}
