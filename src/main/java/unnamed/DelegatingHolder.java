/*
 * Holder that creates its own HolderDelegateImpl at construction and keeps it as its delegate.
 */
package unnamed;

public final class DelegatingHolder extends HolderBase {
    public final HolderDelegate holder;

    public DelegatingHolder() {
        HolderDelegateImpl holderDelegateImpl = new HolderDelegateImpl();
        this.holder = holderDelegateImpl;
    }
}
