/*
 * Events a player reports to its listener: an error with a message, prepared, start, stop, volume
 * changes and mute state.
 */
package unnamed;

public interface PlaybackCallback {

    void onError(String msg);
    void onPrepared();
    void onStart();
    void onStop();
    void onVolumeChanged(float vol);
    void setMuted(boolean muted);
}
