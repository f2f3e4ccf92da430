/*
 * A contract for objects that expose a TrackTarget and report activity.
 */
package unnamed;

public interface Trackable {
    TrackTarget getTarget();

    boolean isActive();
}
