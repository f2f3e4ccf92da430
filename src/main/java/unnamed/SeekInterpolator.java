/*
 * Keeps a search range with a first estimate, computed from the range by linear interpolation in
 * interpolate.
 */
package unnamed;

import androidx.media3.common.util.Util;

/** Holds a search range and an interpolated position inside it. */
public final class SeekInterpolator {

  public long bound;
  public long currentPosition;
  public long lastPosition;
  public final long minTime;
  public long rangeEnd;
  public long rangeStart;
  public final long startPosition;
  public final long timeBase;

  public SeekInterpolator(
      long minTime, long startPosition, long rangeStart, long rangeEnd, long unitIndexTimeUs, long timeBase) {
    this.minTime = minTime;
    this.startPosition = startPosition;
    // lastPosition starts at 0 and is not derived from the arguments.
    this.lastPosition = 0;
    this.rangeStart = rangeStart;
    this.rangeEnd = rangeEnd;
    this.bound = unitIndexTimeUs;
    this.timeBase = timeBase;
    // The first estimate passes 0 as interpolate's fromPosition. rangeStart, rangeEnd and the
    // bound fill its toPosition, fromTimeUs and upper-limit slots, in that order.
    this.currentPosition = interpolate(startPosition, 0, rangeStart, rangeEnd, unitIndexTimeUs, timeBase);
  }

  public static long interpolate(long targetPosition, long fromPosition, long toPosition,
      long fromTimeUs, long unitIndexTimeUs, long timeBase) {
    // When either span is at most one unit wide there is nothing to interpolate, so the lower time
    // is returned as is.
    if (fromPosition + 1 >= toPosition || fromTimeUs + 1 >= unitIndexTimeUs) {
      return fromTimeUs;
    }
    // Float division keeps the fractional rate. For example, from 0 to 100 with times 0 to 1000
    // and target 50 gives 10 × 50 = 500, which the bias then lowers to 475 with timeBase 0.
    long targetTimeUs = (long)
        ((((float) (unitIndexTimeUs - fromTimeUs)) / (toPosition - fromPosition)) * (targetPosition - fromPosition));
    // Moves the estimate back by a twentieth of the interpolated offset before clamping.
    long biasedTargetTimeUs = (targetTimeUs - (targetTimeUs / 20)) + fromTimeUs - timeBase;
    // The result is kept within fromTimeUs and one below unitIndexTimeUs. In the example, 475 lies
    // inside 0 to 999 and is returned unchanged.
    return Util.constrainValue(biasedTargetTimeUs, fromTimeUs, unitIndexTimeUs - 1);
  }
}
