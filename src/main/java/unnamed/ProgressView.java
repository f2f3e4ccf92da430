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

    /** A request of this type was sent: show its progress. */
    void onApiCallStarted(ApiRequestType type);

    /** A request of this type was refused because another one is still running. */
    void onRequestInProgress(ApiRequestType type);

    /** The user's channel list arrived (code 200), or the code of its failure; screens showing channels override this. */
    default void onChannelsLoaded(int code, String message, java.util.ArrayList channels) {
        hideProgressBar();
    }

    /** A request answered: status code, how many items it covered and the server's message. */
    default void onRequestCompleted(int code, int count, String message) {
        showError(code, message);
    }

    // The failures of each channel request; each shows as a failed request with its code.

    /** Channels added (code 200) with the server's message and the channel type added; screens that take the 4-argument form get it there. */
    default void onChannelAdded(int code, String message, String channelType) {
        onChannelAdded(code, message, null, channelType);
    }

    // The successes of the post and channel requests (code 200 with the server's message);
    // screens that show them override the one they need.

    /** A post was created or scheduled; the list holds the channels it failed on. */
    default void onPostCreated(int code, String message, java.util.ArrayList failedChannels) {
    }

    /** A scheduled post was updated (code 200, else the code of its failure); the list holds the channels it failed on. */
    default void onPostUpdated(int code, String message, java.util.ArrayList failedChannels) {
    }

    /** A post was published (submitted) at once (code 200, else the code of its failure). */
    default void onPostSubmitted(int code, String message) {
    }

    /** A scheduled post was deleted. */
    default void onPostDeleted(int code, String message) {
    }

    /** A channel was deleted. */
    default void onChannelDeleted(int code, String message) {
    }

    /** A channel was reconnected. */
    default void onChannelReconnected(int code, String message) {
    }

    default void onAddChannelError(int code, String message, String channelType) {
        showError(code, message, channelType);
    }

    default void onAddPersonalProfileChannelError(int code, String message, String channelType) {
        showError(code, message, channelType);
    }

    default void onGetAllUserChannelError(int code, String message, Object channels) {
        onChannelsLoaded(code, message, (java.util.ArrayList) channels);
    }

    default void onSocialChannelDetailError(Object request, Object response, Object channels, int code, String message) {
        showResult(request, response, channels, code, message);
    }

    default void onDeleteChannelError(int code, String message) {
        showError(code, message);
    }

    default void onReconnectChannelError(int code, String message) {
        showError(code, message);
    }

    default void onCreatePostError(int code, String message, Object post) {
        showError(code, message);
    }

    /** A post that could not be scheduled or posted: the code and message go where its success goes. */
    default void onSchedulePostError(int code, String message, Object post) {
        onPostCreated(code, message, null);
    }

    default void onUpdateSchedulePostError(int code, String message, Object post) {
        onPostUpdated(code, message, (java.util.ArrayList) post);
    }

    default void onDeleteSchedulePostError(int code, String message) {
        onPostDeleted(code, message);
    }

    default void onSubmitPostError(int code, String message) {
        onPostSubmitted(code, message);
    }

    /** Post details loaded (code 200) with the server's message and the post. */
    default void onPostResult(int code, String message, SocialPost post) {
    }

    default void onGetPostDetailsError(int code, String message, Object post) {
        showError(code, message);
    }

    default void onUpdateRemainderPostStatusError(int code, int count, String message) {
        showError(code, message);
    }

    /** A channel was linked (code 200); the server sent back the user's channels. */
    default void onChannelAdded(int code, String message, java.util.ArrayList channels, String channelType) {
    }
}
