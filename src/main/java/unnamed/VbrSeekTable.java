/*
 * Builds seek points for one stream of track type 1 or 2 from two parallel arrays, frameIndices
 * and positions. Times come from scaling a frame index by durationUs over scale. seekPoints does
 * the reverse, turning a time into a frame index and bracketing it with the nearest entries.
 */
package unnamed;

import java.math.RoundingMode;
import androidx.media3.extractor.SeekPoint;

/** Maps the indexed chunks of one stream to seek points. */
public final class VbrSeekTable {
	public final SampleSink output;
	public final int header;
	public final int alternativeHeader;

	public final long durationUs;
	public final StreamHeader format;
	public int frameCount;
	public int minFrameSize;
	public int maxFrameSize;

	public long startPosition;
	public int scale;
	public int entryCount;
	public long[] positions;
	public int[] frameIndices;
	public int lastIndex;

	public VbrSeekTable(int streamIndex, StreamHeader format, SampleSink output) {
		this.format = format;
		int trackType = format.getTrackType();
		Assertions.checkArgument(trackType == 1 || trackType == 2);
		int chunkType = trackType == 2 ? 1667497984 : 1651965952;
		int tens = streamIndex / 10;
		// stream index as two ASCII digits in the low bytes
		int digits = streamIndex % 10 + 48 << 8 | tens + 48;
		// For streamIndex 3 the digits are (51 << 8) | 48, which is ORed into the low 16 bits of
		// the chunk type. Only indexes 0 to 99 give two digit bytes.
		this.header = chunkType | digits;
		int length = format.length;
		long scaledTime = format.timeScale * 1000000L;
		long rate = format.rate;
		// The duration is length * timeScale * 1,000,000 / rate, rounded down. For example, length
		// 250, timeScale 1 and rate 25 give 10,000,000 µs.
		this.durationUs = ArrayUtils.scaleLargeValue(length, scaledTime, rate, RoundingMode.DOWN);
		this.output = output;
		// Only type 2 gets a second header; other types use -1.
		this.alternativeHeader = trackType == 2 ? digits | 0x62640000 : -1;
		// Stays -1 until assigned, and with entryCount 0 seekPoints returns it at time 0.
		this.startPosition = -1L;
		// Both arrays start with 512 slots and are indexed in step.
		this.positions = new long[512];
		this.frameIndices = new int[512];
		this.scale = length;
	}

	public final SeekPoint seekPointAt(int index) {
		long frameIndex = this.frameIndices[index];
		// The time is durationUs * frameIndex / scale, rounded down. Example: 10,000,000 µs
		// over scale 250, frame 25 maps to 1,000,000 µs.
		long timeUs = ArrayUtils.scaleLargeValue(this.durationUs, frameIndex, this.scale, RoundingMode.DOWN);
		long position = this.positions[index];
		return new SeekPoint(timeUs, position);
	}

	public final ObjectPair seekPoints(long timeUs) {
		if (entryCount == 0) {
			SeekPoint startPoint = new SeekPoint(0L, this.startPosition);
			return new ObjectPair(startPoint, startPoint);
		} else {
			// Converts the time to a frame index, rounded down. For example, 1,100,000 µs with
			// scale 250 and durationUs 10,000,000 gives 27.
			int targetFrameIndex = (int) ArrayUtils.scaleLargeValue(timeUs, this.scale, this.durationUs, RoundingMode.DOWN);
			int index = ArrayUtils.binarySearchFloor(this.frameIndices, targetFrameIndex, true, true);
			// With frames [0, 25, 50] and a target of 27, a floor result at frame 25 is not exact.
			// The pair is then 1,000,000 µs and the entry at frame 50.
			if (this.frameIndices[index] == targetFrameIndex) {
				SeekPoint exactPoint = this.seekPointAt(index);
				return new ObjectPair(exactPoint, exactPoint);
			} else {
				SeekPoint floorPoint = this.seekPointAt(index);
				int nextIndex = index + 1;
				if (nextIndex < this.positions.length) {
					return new ObjectPair(floorPoint, this.seekPointAt(nextIndex));
				} else {
					return new ObjectPair(floorPoint, floorPoint);
				}
			}
		}
	}
}
