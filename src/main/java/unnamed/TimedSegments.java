/*
 * An immutable snapshot of a list, plus a start and an offset in microseconds. durationUs is their
 * sum, or the unset marker when either input is unset.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class TimedSegments {

    public final ImmutableList items;
    public final long startUs;
    public final long durationUs;
    public final long offsetUs;

    public TimedSegments(List list, long startUs, long offsetUs) {
        // Guava's copyOf rejects null elements with NullPointerException, and later changes to the
        // caller's list do not show here.
        this.items = ImmutableList.copyOf(list);
        this.startUs = startUs;
        this.offsetUs = offsetUs;
        // This marker equals Long.MIN_VALUE + 1. For example, a start of 1000 and an offset of 500
        // give 1500, while an unset start gives the marker.
        long unset = -9223372036854775807L;
        long total;
        if (startUs != unset && offsetUs != unset) {
            total = startUs + offsetUs;
        } else {
            total = unset;
        }

        this.durationUs = total;
    }
}
