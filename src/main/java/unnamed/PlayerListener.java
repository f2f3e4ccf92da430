package unnamed;

/**
 * Hears the video player: its playback state (Player.STATE_IDLE 1, BUFFERING 2, READY 3, ENDED 4)
 * and a failure to play. The player calls onPlaybackStateChanged and onError; screens take them
 * under the names they use, and the names a screen does not override do nothing.
 */
public interface PlayerListener {

    default void onPlaybackState(int state) {
    }

    default void onStateChanged(int state) {
    }

    default void onPlayerStateChanged(int state) {
    }

    default void showError() {
    }

    default void showConnectionError() {
    }

    default void onPlaybackStateChanged(int state) {
        onPlaybackState(state);
        onStateChanged(state);
        onPlayerStateChanged(state);
    }

    default void onError() {
        showError();
        showConnectionError();
    }
}
