/*
 * Copies the outcome of a ListenableFuture into the BaseFuture whose value slot holds this
 * runnable.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompletionRunnable implements Runnable {
    public final ListenableFuture<?> future;
    public final BaseFuture owner;

    public FutureCompletionRunnable(BaseFuture baseFuture, ListenableFuture<?> listenableFuture) {
        this.owner = baseFuture;
        this.future = listenableFuture;
    }

    @Override
    public void run() {
        // When the owner's value slot holds anything other than this runnable, the run stops, so a
        // result already stored there is never overwritten.
        if (this.owner.value != this) {
            return;
        }
        Object futureValue = BaseFuture.getFutureValue(this.future);
        BaseFuture baseFuture = this.owner;
        // The compare-and-swap from this runnable to the result lets only one caller win, and only
        // the winner calls complete.
        if (BaseFuture.ATOMIC_HELPER.casValue(baseFuture, this, futureValue)) {
            BaseFuture.complete(baseFuture);
        }
    }
}
