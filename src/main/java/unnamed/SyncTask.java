/*
 * Serves two unrelated callbacks, and the constructor decides which one applies by setting the
 * type of owner. With a SampleWriter, accept turns a TimedSegments item into Bundles, wraps them
 * in one Bundle, marshals it through a Parcel, appends the bytes to the writer's output and
 * commits them as one sample with a computed timestamp. With a PlaybackEventTime, invoke adds
 * capturedValue and index to two per-session running totals in a PlaybackStatsTracker. Calling the
 * method that does not match the constructor fails when owner is cast.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collection;

public final class SyncTask implements Callback2, InvokeConsumer {
    public final Object owner;
    public final int index;
    public final long capturedValue;
    /**
     * For the stats role, capturedValue and index are what invoke later adds to the session
     * totals.
     */
    public SyncTask(PlaybackEventTime eventTime, int eventType, long newTotalErrorCount, long newRecentWeightedError) {
        this.owner = eventTime;
        this.index = eventType;
        this.capturedValue = newTotalErrorCount;
    }

    /**
     * For the writer role, capturedValue is the base timestamp and index holds the extra sample
     * flags.
     */
    public SyncTask(SampleWriter serializer, long headerOffset, int initialExtraFlags) {
        this.owner = serializer;
        this.capturedValue = headerOffset;
        this.index = initialExtraFlags;
    }

    @Override
    public void accept(Object obj) {
        TimedSegments segments = (TimedSegments) obj;

        SampleWriter writer = (SampleWriter) this.owner;
        mU0.n(writer.source);

        Collection metadataList = segments.items;
        // The segments' offsetUs is the value stored under key "d", while startUs is used for
        // timing.
        long streamGroupIndex = segments.offsetUs;

        // 1. 转换 metadata
        MappingFunction transformer = new MappingFunction(3);
        // The list is presized to the item count. Each item must map to a Bundle, or the cast
        // throws.
        ArrayList<Bundle> serializedMetadata = new ArrayList<>(metadataList.size());
        for (Object item : metadataList) {
            Bundle bundle = (Bundle) transformer.apply(item);
            serializedMetadata.add(bundle);
        }

        // 2. 获取流偏移量
        long streamOffset = segments.startUs;

        // 3. 封装到 Bundle (注意这里的 key "c" 和 "d")
        Bundle containerBundle = new Bundle();
        containerBundle.putParcelableArrayList("c", serializedMetadata);
        containerBundle.putLong("d", streamGroupIndex);

        // 4. Parcel 处理
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(containerBundle);
        // The bytes are taken before recycle, because the Parcel must not be used after it is
        // returned to the pool.
        byte[] bufferBytes = parcel.marshall();
        parcel.recycle();

        // 5. 写入缓冲区
        zh0 buffer = writer.buffer;
        // getClass() here works only as a null check and throws NullPointerException if the writer
        // has no buffer.
        buffer.getClass();
        buffer.H(bufferBytes.length, bufferBytes);

        int bufferSize = bufferBytes.length;
        SampleSink atomTrackOutput = writer.output;
        (atomTrackOutput).appendSampleData(buffer, bufferSize, 0);

        // 6. 计算并应用时间戳
        long pdtsTimestamp;
        long localTimeBase = streamOffset;
        // When startUs is Long.MIN_VALUE + 1, the timestamp is capturedValue alone.
        if (localTimeBase == -9223372036854775807L) {
            mU0.l(writer.source.offsetUs == Long.MAX_VALUE);
            pdtsTimestamp = this.capturedValue;
        } else {
            long globalClockSync = writer.source.offsetUs;
            if (globalClockSync == Long.MAX_VALUE) {
                // With the source offset at Long.MAX_VALUE, the segment start is added to
                // capturedValue. For example, 500 + 1000 gives 1500.
                pdtsTimestamp = this.capturedValue + localTimeBase;
            } else {
                // Otherwise the segment start is added to the source offset. For example, 1000 +
                // 2000 gives 3000.
                pdtsTimestamp = localTimeBase + globalClockSync;
            }
        }

        // 7. 最终提交样本 (Commit Sample)
        int sampleFlags = this.index | 1;
        int length = bufferBytes.length;
        (atomTrackOutput).commitSample(pdtsTimestamp, sampleFlags, length, 0, null);
    }

    @Override
    public void invoke(Object obj){
        PlaybackStatsTracker tracker = (PlaybackStatsTracker) obj;
        tracker.getClass();
        PlaybackEventTime eventTime = (PlaybackEventTime) this.owner;
        N00 periodId = eventTime.mediaPeriodId;
        // Events without a media period are ignored.
        if (periodId != null) {
            qP0 timeline = eventTime.timeline;
            String sessionId =
                    tracker.sessionIdGenerator.updatePlaybackState(timeline, periodId);
            Long oldBufferedDuration = (Long) tracker.bufferedDurations.get(sessionId);
            if (oldBufferedDuration == null) {
                // A session seen for the first time starts at 0. An existing total of 100 plus a
                // capturedValue of 50 becomes 150.
                oldBufferedDuration = 0L;
            }
            Long oldVisibilityDuration = (Long) tracker.sessionStartTimes.get(sessionId);
            if (oldVisibilityDuration == null) {
                oldVisibilityDuration = 0L;
            }
            tracker.bufferedDurations.put(
                    sessionId, oldBufferedDuration + this.capturedValue);
            // The int index is widened and added to the second per-session total in the same way.
            tracker.sessionStartTimes.put(
                    sessionId, oldVisibilityDuration + this.index);
        }
    }
}
