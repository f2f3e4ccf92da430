/*
 * Binds a CompositeSourceManager to one fixed argument, so each Consumer2 callback forwards that
 * argument, the media source and its timeline to prepareChildSource.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class BoundConsumer implements Consumer2 {
    public final CompositeSourceManager target;
    public final Object argument;

    public BoundConsumer(CompositeSourceManager target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(BaseMediaSource mediaSource, Timeline timeline) {
        target.prepareChildSource(argument, mediaSource, timeline);
    }
}
