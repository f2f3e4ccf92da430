/*
 * Holds one integer resource identifier, assigned once when the class loads.
 */
package unnamed;

public abstract class PlaybackSpeedIds {

  public static final int exo_controls_playback_speeds;
  static {
    exo_controls_playback_speeds = 2130903052;
  }
}
