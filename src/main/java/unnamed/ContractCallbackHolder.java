/*
 * Pairs an IntentResultContract with its Callback. Both go through Preconditions2.checkNotNull,
 * callback first, before being stored in final fields.
 */
package unnamed;

public final class ContractCallbackHolder {
    public final Callback callback;
    public final IntentResultContract contract;

    public ContractCallbackHolder(final IntentResultContract contract, final Callback callback) {
        Preconditions2.checkNotNull(callback, "callback");
        Preconditions2.checkNotNull(contract, "contract");
        this.callback = callback;
        this.contract = contract;
    }
}
