package unnamed;

/**
 * Result of a background font task: the value it produced, or the error that stopped it.
 */
public interface FontCallback2 {
    void onSuccess(String result);

    void onError(Exception error);
}
