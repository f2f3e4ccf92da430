/*
 * Three playback states: none, play and resume.
 */
package unnamed;

public enum PlaybackMode {
   NONE,
   PLAY,
   RESUME;

}
