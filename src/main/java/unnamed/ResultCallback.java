package unnamed;

/**
 * This interface has a single method, so it can be implemented with a lambda.
 */
public interface ResultCallback {
    void onResult(HostActivity result);
}
