/*
 * Playback callback interface whose methods all default to doing nothing, so an implementer
 * overrides only what it needs; EMPTY_LISTENER is a shared do-nothing instance.
 */
package unnamed;

import androidx.media3.common.PlaybackParameters;

public interface PlaybackListener {
  default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

  default void onStart() {}

  default void onStop() {}

  default void onRelease() {}

  NoOpPlaybackListener EMPTY_LISTENER = new NoOpPlaybackListener();
}
