package unnamed;

/**
 * Receives one value of a background job: its result, or the Throwable it failed with, depending
 * on which side of the job the consumer was given to.
 */
public interface ErrorConsumer {
    void accept(Object value);
}
