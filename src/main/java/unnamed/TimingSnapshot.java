/*
 * A mutable holder for a count, an index and a time value, with no logic of its own.
 */
package unnamed;

public final class TimingSnapshot {

  public int count;
  public int index;
  public long timeUs;
}
