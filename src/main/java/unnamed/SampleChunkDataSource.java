/*
 * Reads a stream where each run of chunkSize payload bytes is followed by a length-prefixed
 * metadata chunk. Payload is passed through to the caller, and each metadata chunk is written as a
 * sample to the sink's metadata output. remaining counts payload bytes left before the next length
 * byte; when it reaches zero, read consumes the length byte and the chunk before serving more
 * payload. open and close throw UnsupportedOperationException, so only read and the delegating
 * getters work.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;
import androidx.media3.datasource.DataSpec;
import androidx.media3.common.util.ParsableByteArray;

public final class SampleChunkDataSource implements MediaDataSource {

  public final MediaDataSource upstream;
  public final int chunkSize;
  public final TrackSink sink;
  public final byte[] singleByte;

  public int remaining;

  /**
   * @param upstream The upstream {@link MediaDataSource}.
   * @param chunkSize The number of bytes passed through between metadata chunks.
   * @param sink The sink to which chunks are written.
   */
  public SampleChunkDataSource(MediaDataSource upstream, int chunkSize, TrackSink sink) {
    Assertions.checkArgument(chunkSize > 0);
    this.upstream = upstream;
    this.chunkSize = chunkSize;
    this.sink = sink;
    this.singleByte = new byte[1];
    this.remaining = chunkSize;
  }

  @Override
  public long open(DataSpec dataSpec) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void close() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void addTransferListener(SourceInfoListener transferListener) {
    Assertions.checkNotNull(transferListener);
    upstream.addTransferListener(transferListener);
  }

  @Override
  public Map getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    if (remaining == 0) {
      // Read the length-prefixed metadata chunk.
      if (upstream.read(singleByte, /* offset= */ 0, /* readLength= */ 1) == -1) {
        return -1;
      }
      // The length byte counts 16-byte units: 0x03 means 48 bytes follow, and 0x00 means no chunk,
      // only a reset of remaining.
      int chunkSize = (singleByte[0] & 0xFF) << 4;
      if (chunkSize != 0) {
        byte[] byteBucket = new byte[chunkSize];
        int index = 0;
        int remainingToRead = chunkSize;
        while (remainingToRead > 0) {
          int read = upstream.read(byteBucket, index, remainingToRead);
          if (read == -1) {
            // If the stream ends in the middle of a chunk, -1 is returned with remaining still
            // zero, so the next read starts again at a length byte.
            return -1;
          }
          index += read;
          remainingToRead -= read;
        }
        // Trailing zero bytes are trimmed, and a chunk made only of zeros writes no sample.
        while (chunkSize > 0 && byteBucket[chunkSize - 1] == 0) {
          chunkSize--;
        }
        if (chunkSize > 0) {
          ParsableByteArray subtitleData = new ParsableByteArray(byteBucket, chunkSize);
          TrackSink sink2 = sink;
          // The first sample uses the sink's seek time; later samples use the largest queued
          // timestamp but never less than the seek time, e.g. max(5000, 2000) gives 5000.
          long sampleTimeUs =
              !(sink2).metadataSeen
                  ? (sink2).seekTimeUs
                  : Math.max(sink2.mediaPeriod.getLargestQueuedTimestampUs(true), (sink2).seekTimeUs);
          int sampleSize = subtitleData.bytesLeft();
          sink2.metadataOutput.getClass();
          sink2.metadataOutput.appendSampleData(subtitleData, sampleSize, 0);
          sink2.metadataOutput.commitSample(
              sampleTimeUs,
              1,
              sampleSize,
              0,
              null);
          sink2.metadataSeen = true;

        }
      }
      remaining = this.chunkSize;
    }
    // Payload reads never cross the next chunk boundary; with 3 bytes remaining and a readLength
    // of 100, at most 3 bytes are returned.
    int bytesRead = upstream.read(buffer, offset, Math.min(remaining, readLength));
    if (bytesRead != -1) {
      remaining -= bytesRead;
    }
    return bytesRead;
  }
}
