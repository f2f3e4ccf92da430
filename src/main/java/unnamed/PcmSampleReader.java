/*
 * Reads raw PCM from a WAV stream and hands it on as samples of whole frames, each about 100 ms of
 * audio. The constructor checks the header and builds the track Format. queueSample publishes the
 * seek data and that format, readSample buffers bytes and commits complete frames timed from the
 * count of frames written, and seekTo resets that count and the buffer.
 */
package unnamed;

import java.io.IOException;
import java.math.RoundingMode;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.ExtractorInput;

public final class PcmSampleReader implements SampleReader2 {

  public final ArrayStore output;
  public final SampleSink trackOutput;
  public final PackedIntIterator header;
  public final Format format;
  public final int bufferSize;

  public int bufferedBytes;
  public long startTimeUs;
  public long framesWritten;

  public PcmSampleReader(
          ArrayStore output,
          SampleSink trackOutput,
          PackedIntIterator header,
          String mimeType,
          int pcmEncoding)
          throws BaseRequest {
    this.output = output;
    this.trackOutput = trackOutput;
    this.header = header;
    // For 16-bit stereo this is 16 * 2 / 8 = 4 bytes; a header whose block size differs is
    // rejected as a malformed container.
    int bytesPerFrame = header.bitsPerSample * header.numChannels / 8;
    if (header.blockSize != bytesPerFrame) {
      throw BaseRequest.createForMalformedContainer(
              "Expected block size: " + bytesPerFrame + "; got: " + header.blockSize, /* cause= */ null);
    }
    int bytesPerSecond = header.frameRateHz * bytesPerFrame;
    int bitrate = bytesPerSecond * 8; // bits/sec
    // Holds a tenth of a second, but never less than one frame: at 44100 Hz with 4-byte frames,
    // bytesPerSecond is 176400 and the buffer is 17640 bytes.
    this.bufferSize = Math.max(bytesPerFrame, bytesPerSecond / 10);
    FormatBuilder formatBuilder = new FormatBuilder();
    formatBuilder.containerMimeType = MimeTypes.normalizeMimeType("audio/wav");
    formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType(mimeType);
    formatBuilder.averageBitrate = bitrate;
    formatBuilder.peakBitrate = bitrate;
    formatBuilder.maxInputSize = bufferSize;
    formatBuilder.channelCount = header.numChannels;
    formatBuilder.sampleRate = header.frameRateHz;
    formatBuilder.pcmEncoding = pcmEncoding;
    this.format = new Format(formatBuilder);
  }

  @Override
  public final boolean readSample(ExtractorInput extractorInput, long remainingBytes)
          throws IOException {
    // Fills the buffer only up to bufferSize or the bytes left; a read of -1 is treated as the end
    // of input, so the loop stops.
    while (remainingBytes > 0 && bufferedBytes < bufferSize) {
      int toRead = (int) Math.min(bufferSize - bufferedBytes, remainingBytes);
      int read = trackOutput.readSampleData(extractorInput, toRead, true);
      if (read == -1) {
        remainingBytes = 0;
      } else {
        bufferedBytes += read;
        remainingBytes -= read;
      }
    }

    int bytesPerFrame = header.blockSize;
    // Only whole frames are committed; with 17642 bytes buffered and 4-byte frames, 4410 frames
    // (17640 bytes) go out and 2 bytes wait for the next call.
    int bufferedFrames = bufferedBytes / bytesPerFrame;
    if (bufferedFrames > 0) {
      String tag = ArrayUtils.TAG;
      // The timestamp comes from frames already written, not bytes read: after 4410 frames at
      // 44100 Hz it is startTimeUs plus 100000.
      long bufferedDurationUs = ArrayUtils.scaleLargeValue(
              framesWritten, 1000000L, header.frameRateHz, RoundingMode.DOWN);
      long timeUs = startTimeUs + bufferedDurationUs;
      int bufferedBytes = bufferedFrames * bytesPerFrame;
      int remainingBufferedBytes = this.bufferedBytes - bufferedBytes;
      trackOutput.commitSample(
              /* timeUs= */ timeUs,
              /* flags= */ 1,
              /* size= */ bufferedBytes,
              /* remainingSampleCount= */ remainingBufferedBytes,
              /* cryptoData= */ null);
      framesWritten += bufferedFrames;
      this.bufferedBytes = remainingBufferedBytes;
    }

    // True once every byte given for this call has been consumed or the input ended.
    return remainingBytes <= 0;
  }

  @Override
  public final void seekTo(long framePosition) {
    startTimeUs = framePosition;
    bufferedBytes = 0;
    framesWritten = 0;
  }

  @Override
  public final void queueSample(int headerSize,  long seekPosition) {
    SampleRecord header = new SampleRecord(
            this.header,
            1,
            headerSize,
            seekPosition);
    output.seekMap(header);
    trackOutput.setFormat(format);
  }
}
