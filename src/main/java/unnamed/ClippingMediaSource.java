/*
 * Clips the timeline of a wrapped source to a span of durationUs microseconds starting at the
 * wrapped window's position, and hands out periods that carry the same bounds. Each new timeline
 * from the wrapped source goes through applyState into updateTimeline, which picks the bounds,
 * builds a ClippingTimeline and publishes it. While periods are alive, the bounds already given to
 * them are kept. Periods are tracked from createPeriod until releasePeriod. A clipping failure is
 * stored, pushed into every tracked period and rethrown from onRelease until onReset clears it.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.common.Timeline;

/**
 * Wraps another source and clips its timeline.
 */
public final class ClippingMediaSource extends DelegatingBinding {

    /**
     * Clip length in microseconds; Long.MIN_VALUE is carried through as the end as it stands
     * instead of being added to a position.
     */
    public final long durationUs;
    public final boolean allowDynamicClipping;
    public final ArrayList<ClippingMediaPeriod> mediaPeriods;
    /**
     * Scratch window that each updateTimeline call refills from window 0 of the incoming timeline.
     */
    public final Window2 window;

    /**
     * Clip bounds as positions in the wrapped source's first period; every period made by
     * createPeriod receives the current values.
     */
    public long startUs;
    public long endUs;
    public ClippingTimeline timeline;
    public ClippingException timelineError;

    public ClippingMediaSource(ClippingConfig clippingConfig) {
        super(clippingConfig.mediaSource);
        durationUs = clippingConfig.durationUs;
        allowDynamicClipping = clippingConfig.allowDynamicClipping;
        mediaPeriods = new ArrayList<>();
        window = new Window2();
    }

    public final void updateTimeline(Timeline timeline){
        timeline.getWindow(0, window);
        long windowPositionUs = window.positionInFirstPeriodUs;
        long clipStartUs = windowPositionUs;
        long clipEndUs = durationUs;
        long clipStartOffset = 0;
        // Bounds are chosen afresh only when there is no timeline yet or no live period. For
        // example, window position 1000000 and durationUs 5000000 give startUs 1000000, endUs
        // 6000000 and a timeline clipped from offset 0 to 5000000.
        if (this.timeline == null || mediaPeriods.isEmpty()) {
            this.startUs = clipStartUs;
            this.endUs = this.durationUs == Long.MIN_VALUE ? Long.MIN_VALUE : (windowPositionUs + durationUs);
            int count = mediaPeriods.size();
            for (int index = 0; index < count; index += 1){
                ClippingMediaPeriod mediaPeriod = mediaPeriods.get(index);
                mediaPeriod.startUs = this.startUs;
                mediaPeriod.endUs = this.endUs;
            }
        } else {
            /* Keep window position. */
            clipStartOffset = (startUs - clipStartUs);
            // Live periods keep their old bounds, re-expressed against the new window position: if
            // it moved from 1000000 to 3000000, the offset becomes -2000000 and the end 3000000.
            clipEndUs = durationUs == Long.MIN_VALUE ? Long.MIN_VALUE : (endUs - clipStartUs);
        }
        try {
            this.timeline = new ClippingTimeline(timeline, clipStartOffset, clipEndUs);
        } catch (ClippingException clippingException) {
            timelineError = clippingException;
            for (int index = 0; index < mediaPeriods.size(); index += 1){
                mediaPeriods.get(index).clippingError = timelineError;
            }
            return;
        }
        refreshSourceInfo(this.timeline);
    }

    @Override
    public void applyState(Timeline newTimeline) {
        // Once a clipping failure is stored, later timelines are ignored until onReset clears it.
        if (timelineError != null) {
            return;
        }
        updateTimeline(newTimeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        MediaPeriod mediaPeriod = delegate.createPeriod(id, allocator, startPositionUs);
        ClippingMediaPeriod clippingPeriod =
                new ClippingMediaPeriod(mediaPeriod, allowDynamicClipping, startUs, endUs);
        mediaPeriods.add(clippingPeriod);
        return clippingPeriod;
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        // A period that is not in the tracked list fails the state check before anything is
        // released.
        Assertions.checkState(mediaPeriods.remove(mediaPeriod));
        // The delegate gets back the inner period it created, not the clipping wrapper.
        delegate.releasePeriod(((ClippingMediaPeriod) mediaPeriod).mediaPeriod);
        // When the last period goes, the bounds are recomputed from the wrapped timeline kept
        // inside the current ClippingTimeline, so the next period uses the current window
        // position; this needs a timeline to have been built.
        if (mediaPeriods.isEmpty()) {
            ClippingTimeline oldTimeline = Objects.requireNonNull(timeline);
            updateTimeline(oldTimeline.timeline);
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        // Clearing both makes the next applyState take the fresh-bounds branch and accept
        // timelines again.
        timelineError = null;
        timeline = null;
    }

    @Override
    public void onRelease() throws IOException {
        // A stored clipping failure is thrown here instead of releasing the wrapped source.
        if (timelineError != null) {
            throw timelineError;
        }
        super.onRelease();
    }
}
