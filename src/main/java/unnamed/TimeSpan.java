/*
 * Holds three final long durations and its own PathParser, built fresh for each instance. UNSET
 * sets all three durations to Long.MIN_VALUE + 1.
 */
package unnamed;

public final class TimeSpan {
	
	public static final TimeSpan UNSET = new TimeSpan(-9_223_372_036_854_775_807L, -9_223_372_036_854_775_807L, -9_223_372_036_854_775_807L);
	
	public final PathParser options;
	
	public final long delayMs, intervalMs, durationMs;
	
	public TimeSpan(final long delayMs, final long intervalMs, final long durationMs) {
		this.options = new PathParser(6, false);
		
		this.delayMs = delayMs;
		this.intervalMs = intervalMs;
		this.durationMs = durationMs;
		
	}
}
