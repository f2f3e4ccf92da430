/*
 * Mutable holder pairing an int count with a long time value.
 */
package unnamed;

public final class TimedCounter {

    public int count;

    public long timeMillis;
}
