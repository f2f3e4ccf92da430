/*
 * Pairs a stored value with the media3 Timeline read from a TimelineHolder at construction, and
 * returns both through the TimelineEntry getters.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class PayloadHolder implements TimelineEntry {

    public final Object value;
    public Timeline source;

    public PayloadHolder(Object value, TimelineHolder holder) {
        this.value = value;
        // Copies the holder's timeline reference once, so a later reassignment of holder.timeline
        // does not reach this entry.
        this.source = holder.timeline;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Timeline getSource() {
        return source;
    }
}
