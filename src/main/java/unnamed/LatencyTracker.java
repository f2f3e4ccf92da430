/*
 * Measures intervals between timestamps passed to addSample against a baseline. The first two
 * samples set the baseline interval; each later interval either adds to the inlier sum and count
 * or flags one of 15 ring slots as an outlier. isStable needs more than 15 samples and no flagged
 * slot. reset clears counts and flags but leaves the time fields, since the next sample restarts
 * from firstTime.
 */
package unnamed;

import java.util.Arrays;

public final class LatencyTracker {
    public long lastTime;
    public long baselineInterval;
    public int outlierCount;
    public final boolean[] outlierFlags = new boolean[15];
    public long firstTime;
    public long inlierSum;
    public long sampleCount;
    public long inlierCount;

    public final boolean isStable() {
        return this.sampleCount > 15 && this.outlierCount == 0;
    }

    public final void reset() {
        this.sampleCount = 0L;
        this.inlierCount = 0L;
        this.inlierSum = 0L;
        this.outlierCount = 0;
        Arrays.fill(this.outlierFlags, false);
    }

    public final void addSample(long timestamp) {
        long count = this.sampleCount;
        if (count == 0) {
            this.firstTime = timestamp;
        } else if (count == 1) {
            long interval = timestamp - this.firstTime;
            this.baselineInterval = interval;
            this.inlierSum = interval;
            this.inlierCount = 1L;
        } else {
            long interval = timestamp - this.lastTime;
            // Slot is the sample count modulo 15, so the sample at count 17 reuses the slot of
            // count 2.
            int slot = (int) (count % 15);
            // Example: baseline 16,666,667 and interval 17,000,000 differ by 333,333, within
            // 1,000,000, so the interval is an inlier and clears its slot's flag.
            if (Math.abs(interval - this.baselineInterval) <= 1000000) {
                this.inlierCount++;
                this.inlierSum += interval;
                if (this.outlierFlags[slot]) {
                    this.outlierFlags[slot] = false;
                    this.outlierCount--;
                }
            } else if (!this.outlierFlags[slot]) {
                this.outlierFlags[slot] = true;
                this.outlierCount++;
            }
        }
        this.sampleCount++;
        this.lastTime = timestamp;
    }
}
