package unnamed;

/**
 * Callback with one method for the failure path and one for the success path.
 */
public interface ResultListener {
    /**
     * Both methods take Object, so implementations must cast to the concrete type they expect.
     */
    void onError2(Object error);

    void onResult(Object result);
}
