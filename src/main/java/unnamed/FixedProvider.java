/*
 * A Trackable that always returns the target given at construction and always reports itself as
 * not active.
 */
package unnamed;

public final class FixedProvider implements Trackable {
  public final TrackedTarget value;
  
  public FixedProvider(TrackedTarget value) {
    this.value = value;
  }
  
  @Override
  public final TrackedTarget getTarget() {
    return this.value;
  }
  
  @Override
  public final boolean isActive() {
    return false;
  }
}
