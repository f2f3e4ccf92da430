package unnamed;

import android.os.SystemClock;
import androidx.media3.common.MediaMetadata;

/**
 * Position is accumulatedTime, plus the realtime elapsed since start and adjusted for speed while
 * running.
 */
public final class PlaybackPositionTracker implements PositionClock {
    public long accumulatedTime;
    public final HandlerFactory clock;
    public MediaMetadata playbackParameters;
    public boolean running;
    public long startRealtime;

    public PlaybackPositionTracker(HandlerFactory clock) {
        this.clock = clock;
        this.playbackParameters = MediaMetadata.DEFAULT;
    }

    @Override
    public final void setPlaybackParameters(MediaMetadata playbackParameters) {
        // Elapsed time is folded in at the old speed before the parameters change, so time already
        // played is not rescaled at the new speed.
        if (this.running) {
            this.setPositionMs(this.getPositionUs());
        }

        this.playbackParameters = playbackParameters;
    }

    public final void start() {
        if (!this.running) {
            HandlerFactory factory = this.clock;
            // getClass only makes a null clock throw. The time itself comes from SystemClock.
            factory.getClass();
            this.startRealtime = SystemClock.elapsedRealtime();
            this.running = true;
        }
    }
 
    public final void setPositionMs(long positionUs) {
        this.accumulatedTime = positionUs;
        if (this.running) {
            HandlerFactory factory = this.clock;
            factory.getClass();
            this.startRealtime = SystemClock.elapsedRealtime();
        }

    }

    @Override
    public final long getPositionUs() {
        long adjustedPositionMs = this.accumulatedTime;
        if (this.running) {
            HandlerFactory factory = this.clock;
            factory.getClass();
            long elapsed = SystemClock.elapsedRealtime() - this.startRealtime;
            MediaMetadata parameters = this.playbackParameters;
            // At speed 1.0 the elapsed time goes through convertTime. At any other speed it is
            // multiplied by speedScale.
            adjustedPositionMs += parameters.speed == 1.0f ? ArrayUtils.convertTime(elapsed) : elapsed * parameters.speedScale;
        }

        return adjustedPositionMs;
    }

    @Override
    public final MediaMetadata getPlaybackParameters() {
        return this.playbackParameters;
    }
}
