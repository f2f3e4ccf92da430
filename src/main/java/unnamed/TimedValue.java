/*
 * An immutable triple of a value with start and end times in milliseconds; the constructor does
 * not check the order of the two times.
 */
package unnamed;

public final class TimedValue {
    public final Object value;
    public final long startMillis;
    public final long endMillis;

    public TimedValue(Object value, long startMillis, long endMillis) {
        this.value = value;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
