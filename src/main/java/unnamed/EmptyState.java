/*
 * Trackable state with a fixed active flag and no tracking target; toString hands "Empty{",
 * "Active" or "New", and '}' to AnalyticsLogger.appendAndBuild.
 */
package unnamed;

public final class EmptyState implements Trackable {

  public final boolean active;

  public EmptyState(boolean active) {
    this.active = active;
  }

  @Override
  public final boolean isActive() {
    return this.active;
  }

  @Override
  public final String toString() {
    return AnalyticsLogger.appendAndBuild(new StringBuilder("Empty{"), this.active ? "Active" : "New", '}');
  }

  @Override
  public final TrackingTarget getTarget() {
    return null;
  }
}
