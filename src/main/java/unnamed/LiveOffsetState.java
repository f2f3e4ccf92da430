/*
 * Mutable state for a live playback offset in microseconds, with speed starting at 1.0 inside a
 * 0.97 to 1.03 range. The value -9223372036854775807 marks every offset and time field as unset.
 * refreshTargetOffset turns the requested target, optional override and possible bounds into
 * currentOffsetUs, and clears the tracking fields whenever that result changes.
 */
package unnamed;

public final class LiveOffsetState {
    public final long minOffsetUs;
    public final long maxOffsetUs;
    public long targetOffsetUs;
    public long targetOffsetOverrideUs;
    public long minPossibleOffsetUs;
    public long maxPossibleOffsetUs;
    public float minSpeed;
    public float maxSpeed;
    public float speed;
    public long nextOffsetUs;
    public long currentOffsetUs;
    public long liveOffsetUs;
    public long lastUpdateUs;
    public long lastPlaybackPosUs;

    public LiveOffsetState(long minOffsetUs, long maxOffsetUs) {
        this.minOffsetUs = minOffsetUs;
        this.maxOffsetUs = maxOffsetUs;
        this.targetOffsetUs = -9223372036854775807L;
        this.targetOffsetOverrideUs = -9223372036854775807L;
        this.minPossibleOffsetUs = -9223372036854775807L;
        this.maxPossibleOffsetUs = -9223372036854775807L;
        this.minSpeed = 0.97f;
        this.maxSpeed = 1.03f;
        this.speed = 1.0f;
        this.nextOffsetUs = -9223372036854775807L;
        this.currentOffsetUs = -9223372036854775807L;
        this.liveOffsetUs = -9223372036854775807L;
        this.lastUpdateUs = -9223372036854775807L;
        this.lastPlaybackPosUs = -9223372036854775807L;
    }

    /**
     * An unset target gives unset. Otherwise the result is the override if set, else the target
     * clamped into whichever of minPossibleOffsetUs and maxPossibleOffsetUs are set. Example:
     * target 5000000 with min 6000000 and no max becomes 6000000.
     */
    public final void refreshTargetOffset() {
        long target = this.targetOffsetUs;
        if (target != -9223372036854775807L) {
            long override = this.targetOffsetOverrideUs;
            if (override != -9223372036854775807L) {
                // an explicit override wins over the clamped target
                target = override;
            } else {
                long bound = this.minPossibleOffsetUs;
                if (bound != -9223372036854775807L && target < bound) {
                    target = bound;
                }

                bound = this.maxPossibleOffsetUs;
                if (bound != -9223372036854775807L && target > bound) {
                    target = bound;
                }
            }
        } else {
            target = -9223372036854775807L;
        }

        // A new result also becomes liveOffsetUs and unsets the last update, last position and
        // next offset, so tracking starts over; an unchanged result leaves them alone.
        if (this.currentOffsetUs != target) {
            this.currentOffsetUs = target;
            this.liveOffsetUs = target;
            this.lastUpdateUs = -9223372036854775807L;
            this.lastPlaybackPosUs = -9223372036854775807L;
            this.nextOffsetUs = -9223372036854775807L;
        }

    }
}
