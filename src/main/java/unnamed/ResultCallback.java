package unnamed;

/**
 * This interface has a single method, so it can be implemented with a lambda. The result's type
 * depends on the sender (a TaskResult, a Boolean or a credential result); implementers cast it.
 */
public interface ResultCallback {
    void onResult(Object result);
}
