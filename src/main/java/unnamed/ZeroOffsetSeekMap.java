/*
 * Seek map that reports all content as seekable, maps every seek time to byte position zero, and
 * returns a fixed negative duration constant.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

public final class ZeroOffsetSeekMap implements Callback3 {
	@Override
	public final boolean isSeekable() {
		return true;
	}

	@Override
	public final ObjectPair getSeekPoints(long timeUs) {
		var seekPoint = new SeekPoint(timeUs, 0L);
		return new ObjectPair(seekPoint, seekPoint);
	}

	@Override
	public final long getDurationUs() {
		return -9223372036854775807L;
	}
}
