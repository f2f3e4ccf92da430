package unnamed;

/**
 * A screen that shows the progress of a social-channel request and its outcome. Every screen
 * hides its progress bar; the result callbacks are optional, and a screen that shows a result
 * (an error dialog, a message) overrides the one it needs.
 */
public interface ProgressView {

    /** Hides the progress bar or dialog shown while the request runs. */
    void hideProgressBar();

    /** The outcome of a channel request: the status code and the server's message, if any. */
    default void showResult(Object request, Object response, Object channels, int code, String message) {
        showError(code, message);
    }

    /** A failed request with its status code (400, 401, 404, 201, -99, -26) and message. */
    default void showError(int code, String message) {
        hideProgressBar();
    }

    /** A failed request for one channel type. */
    default void showError(int code, String message, String channelType) {
        showError(code, message);
    }

    /** A request that could not be sent (no network, no session) for one channel type. */
    default void onRequestFailed(int code, String message, String channelType) {
        showError(code, message, channelType);
    }
}
