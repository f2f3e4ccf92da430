/*
 * Wraps a Timeline and marks every Period and window it returns as a placeholder, keeping the rest
 * of what the wrapped timeline filled in.
 */
package unnamed;

import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline;

public final class FlaggingTimeline extends ForwardingTimeline {
    public FlaggingTimeline(Timeline timeline) {
        super(timeline);
    }

    @Override
    public final Period getPeriod(int index, Period period, boolean setIds) {
        super.getPeriod(index, period, setIds);
        // Set after the delegate fills the period, so the flag ends true whatever the wrapped
        // timeline wrote.
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final Window2 getWindow(int index, Window2 window, long positionProjection) {
        super.getWindow(index, window, positionProjection);
        window.isPlaceholder = true;
        return window;
    }
}
