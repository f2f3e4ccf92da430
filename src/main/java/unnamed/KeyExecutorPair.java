/*
 * Pairs a request key with an executor; equality and hashing come from the key alone.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class KeyExecutorPair {
    public final RequestKey key;
    public final Executor executor;

    public KeyExecutorPair(RequestKey key, Executor executor) {
        this.key = key;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object other) {
        // The executor is ignored, so pairs with equal keys and different executors are equal and
        // hash alike; key must be non-null here and in hashCode.
        if (other instanceof KeyExecutorPair) {
            KeyExecutorPair keyExecutorPair = (KeyExecutorPair) other;
            return key.equals(keyExecutorPair.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
