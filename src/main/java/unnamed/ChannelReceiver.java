/*
 * Contract for a receiving side: take a value directly, by suspending with a callback, through an
 * iterator, or cancel receiving.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface ChannelReceiver {
    Object receive();

    Object receiveSuspending(ContinuationCallback cont);

    void cancelReceive(CancellationException cause);

    ValueIterator2 iterator();
}
