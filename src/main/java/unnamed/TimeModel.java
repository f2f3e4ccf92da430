package unnamed;

import java.io.Serializable;

/**
 * A time of day (hour 0-23, minute, second) handed to the schedule time picker as its default or
 * earliest selectable time. A minute or second out of range carries into the next unit.
 */
public class TimeModel implements Serializable, Comparable<TimeModel> {
    public final int hour;
    public final int minute;
    public final int second;

    public TimeModel(int hour, int minute, int second) {
        int total = ((hour * 60 + minute) * 60 + second) % (24 * 3600);
        if (total < 0) {
            total += 24 * 3600;
        }
        this.hour = total / 3600;
        this.minute = (total / 60) % 60;
        this.second = total % 60;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /** Seconds since midnight. */
    public int toSeconds() {
        return (hour * 60 + minute) * 60 + second;
    }

    @Override
    public int compareTo(TimeModel other) {
        return Integer.compare(toSeconds(), other.toSeconds());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimeModel && ((TimeModel) o).toSeconds() == toSeconds();
    }

    @Override
    public int hashCode() {
        return toSeconds();
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }
}
