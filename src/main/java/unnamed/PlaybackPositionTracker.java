/*
 * Standalone position clock built on SystemClock.elapsedRealtime. While running, the position is
 * accumulatedTime plus the real time elapsed since startRealtime, scaled by the playback speed;
 * before start it is the stored value alone. setPositionMs and setPlaybackParameters rebase by
 * storing a new accumulated value and restarting the elapsed count, so a speed change applies only
 * to time after it.
 */
package unnamed;

import android.os.SystemClock;
import androidx.media3.common.PlaybackParameters;

public final class PlaybackPositionTracker implements PositionClock {
    /**
     * Position reached at the last rebase.
     */
    public long accumulatedTime;
    public final HandlerFactory clock;
    public PlaybackParameters playbackParameters;
    public boolean running;
    /**
     * Realtime reading taken at start or at the last rebase; used only while running.
     */
    public long startRealtime;

    public PlaybackPositionTracker(HandlerFactory clock) {
        this.clock = clock;
        this.playbackParameters = PlaybackParameters.DEFAULT;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Folding the time so far into the base first keeps that time counted at the old speed.
        if (this.running) {
            this.setPositionMs(this.getPositionUs());
        }

        this.playbackParameters = playbackParameters;
    }

    public final void start() {
        // Repeated calls keep the first start time.
        if (!this.running) {
            HandlerFactory factory = this.clock;
            // getClass() throws if clock is null, before any time is read.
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
            PlaybackParameters parameters = this.playbackParameters;
            // At speed 1.0 the elapsed time goes through convertTime. At any other speed the
            // parameters scale it.
            adjustedPositionMs += parameters.speed == 1.0f ? ArrayUtils.convertTime(elapsed) : parameters.getMediaTimeUsForPlayoutTimeMs(elapsed);
        }

        return adjustedPositionMs;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }
}
