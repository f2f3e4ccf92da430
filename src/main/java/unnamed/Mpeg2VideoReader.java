/*
 * Splits an MPEG-2 video elementary stream into samples. consume writes each chunk straight to the
 * output track, then scans its start codes: until the sequence header is parsed it gathers header
 * bytes to build the track Format and frame duration, user data units go to userDataReader, and
 * start codes 0 and 179 mark sample boundaries. createTrack must run before consume or
 * finishFrame, which require output; onTimestamp sets the next sample's time and reset clears scan
 * and timing state.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.ParsableByteArray;

/** Parses a continuous MPEG-2 video byte stream and extracts individual frames. */
public final class Mpeg2VideoReader implements ElementaryStreamReader {

  /**
   * Indexed by the header's frame rate code minus one, so codes 1 to 8 map here; code 3 gives 25
   * fps.
   */
  public static final double[] FRAME_RATES = {
    23.976023976023978d, 24d, 25d, 29.97002997002997d, 30d, 50d, 59.94005994005994d, 60d
  };

  public final UserDataListener userDataReader;
  public final UserDataBuffer userDataBuffer;
  public final SequenceHeaderBuffer sequenceHeader;
  public final ParsableByteArray scratch;
  public final boolean[] prefixFlags;
  public final String mimeType;

  public SampleSink output;
  public String trackId;
  public boolean hasKeyFrame;
  public boolean foundPictureStart;
  public boolean foundSequenceHeader;
  public boolean prevWasPictureEnd;

  public long sampleTimeUs;
  /**
   * Timestamp from onTimestamp waiting for the next sample; -9223372036854775807L, media3's
   * TIME_UNSET value, marks it unset, as for sampleTimeUs.
   */
  public long pendingTimestampUs;
  public long totalBytes;
  public long frameDurationUs;
  public long lastFrameStart;

  public Mpeg2VideoReader(UserDataListener userDataReader, String mimeType) {
    this.userDataReader = userDataReader;
    this.mimeType = mimeType;
    this.prefixFlags = new boolean[4];
    this.sequenceHeader = new SequenceHeaderBuffer();
    this.sequenceHeader.buffer = new byte[128];
    if (userDataReader != null) {
      this.userDataBuffer = new UserDataBuffer(178);
      this.scratch = new ParsableByteArray();
    } else {
      this.userDataBuffer = null;
      this.scratch = null;
    }
    this.pendingTimestampUs = -9223372036854775807L;
    this.sampleTimeUs = -9223372036854775807L;
  }

  @Override
  public final void consume(ParsableByteArray data) {
    Checks.checkNotNull(output);
    int bytesProcessed = data.getPosition();
    int totalBytes = data.limit();
    byte[] dataBuffer = data.getData();
    this.totalBytes += data.bytesLeft();
    // All data goes to the output before any boundary is known; samples are later committed as a
    // size plus an offset back from the newest byte.
    output.appendSampleData(data, data.bytesLeft(), 0);
    while (true) {
      int startCodeOffset = NalUtil.findNalUnit(dataBuffer, bytesProcessed, totalBytes, prefixFlags);
      if (startCodeOffset == totalBytes) break;

      byte[] fullDataBuffer = data.getData();
      // The byte after the three-byte 00 00 01 prefix is the start code value.
      int nalType = fullDataBuffer[startCodeOffset + 3] & 0xFF;
      // Negative when the prefix began in the previous chunk, meaning some of its bytes were
      // already appended.
      int prevBytesInBuffer = startCodeOffset - bytesProcessed;
      if (!foundPictureStart) {
        if (prevBytesInBuffer > 0) {
          sequenceHeader.append(bytesProcessed, dataBuffer, startCodeOffset);
        }
        int bytesToDiscard = prevBytesInBuffer < 0 ? -prevBytesInBuffer : 0;
        if (sequenceHeader.isFilling) {
          int readLength = sequenceHeader.length -= bytesToDiscard;
          // 181 is the extension start code; unless it is the first extension right after the
          // header, the header ends here and is parsed.
          if (sequenceHeader.extraBytes != 0 || nalType != 181) {
            sequenceHeader.isFilling = false;
            trackId.getClass();
            byte[] nalUnit = Arrays.copyOf(sequenceHeader.buffer, sequenceHeader.length);
            int horizontalSize = nalUnit[4] & 0xFF;
            // Width is 12 bits from byte 4 and the top nibble of byte 5, height the low nibble of
            // byte 5 plus byte 6: bytes 2D 02 40 give 720 by 576.
            int horizontalSize1 = (nalUnit[5] & 0xFF) >> 4 | horizontalSize << 4;
            int verticalSize = (nalUnit[5] & 0xF) << 8 | (nalUnit[6] & 0xFF);
            int aspectRatioInfo = (nalUnit[7] & 240) >> 4;
            float pixelRatio = 1f;
            // Codes 2, 3 and 4 are display ratios 4:3, 16:9 and 2.21:1, turned into a pixel ratio
            // as ratio times height over width: 720 by 576 at 4:3 gives 4·576/(720·3) ≈ 1.067;
            // other codes keep 1.
            if (aspectRatioInfo != 2) {
              if (aspectRatioInfo != 3) {
                if (aspectRatioInfo == 4) {
                  pixelRatio = 121f * verticalSize / (horizontalSize1 * 100f);
                }
              } else {
                pixelRatio = 16f * verticalSize / (horizontalSize1 * 9f);
              }
            } else {
              pixelRatio = 4f * verticalSize / (horizontalSize1 * 3f);
            }
            // The builder normalizes both MIME types.
            Format format = new Format.Builder()
                .setId(trackId)
                .setContainerMimeType(mimeType)
                .setSampleMimeType("video/mpeg2")
                .setWidth(horizontalSize1)
                .setHeight(verticalSize)
                .setPixelWidthHeightRatio(pixelRatio)
                .setInitializationData(Collections.singletonList(nalUnit))
                .build();
            int frameRateIndex = (nalUnit[7] & 0xF) - 1;
            long frameDuration;
            if (frameRateIndex >= 0 && frameRateIndex < 8) {
              double frameRate = FRAME_RATES[frameRateIndex];
              // Bits 5–6 and 0–4 of this byte scale the rate by (n+1)/(d+1) when they differ:
              // 29.97 with n 1 and d 0 becomes 59.94, and 25 fps gives a 40000 µs duration.
              byte extension = nalUnit[sequenceHeader.extraBytes + 9];
              int numerator = (extension & 96) >> 5;
              int denominator = extension & 31;
              if (numerator != denominator) {
                frameRate *= (numerator + 1d) / (denominator + 1);
              }
              frameDuration = (long) (1000000d / frameRate);
            } else {
              frameDuration = 0L;
            }
            Pair<Format, Long> formatAndDuration = Pair.create(format, frameDuration);
            output.setFormat((Format) formatAndDuration.first);
            frameDurationUs = (Long) formatAndDuration.second;
            foundPictureStart = true;
          } else {
            // The header length is recorded so the byte read later at extraBytes + 9 lands inside
            // the extension, and the prefix is written back because the copy stopped before it.
            sequenceHeader.extraBytes = readLength;
            sequenceHeader.append(0, SequenceHeaderBuffer.START_CODE_PREFIX, 3);
          }
        } else {
          // Only a sequence header (179) starts filling; each start code's prefix is written back
          // so the buffer keeps complete units.
          if (nalType == 179) {
            sequenceHeader.isFilling = true;
          }
          sequenceHeader.append(0, SequenceHeaderBuffer.START_CODE_PREFIX, 3);
        }
      }
      if (userDataBuffer != null) {
        int bytesToDiscard = 0;
        if (prevBytesInBuffer > 0) {
          userDataBuffer.append(bytesProcessed, dataBuffer, startCodeOffset);
        } else {
          bytesToDiscard = -prevBytesInBuffer;
        }
        if (userDataBuffer.isFinished(bytesToDiscard)) {
          int unescapedLength =
              NalUtil.unescapeStream(userDataBuffer.length, (byte[]) userDataBuffer.buffer);
          scratch.reset((byte[]) userDataBuffer.buffer, unescapedLength);
          userDataReader.consume(sampleTimeUs, scratch);
        }
        if (nalType == 178 && data.getData()[startCodeOffset + 2] == 1) {
          userDataBuffer.markType(nalType);
        }
      }
      if (nalType == 0 || nalType == 179) {
        // Bytes from this start code to the chunk end are already written and belong to the next
        // sample.
        int bytesWrittenPastNal = totalBytes - startCodeOffset;
        if (prevWasPictureEnd && foundPictureStart && sampleTimeUs != -9223372036854775807L) {
          // Example: totalBytes 10000, lastFrameStart 6000 and 300 bytes past the code give a
          // 3700-byte sample ending 300 bytes before the newest byte; flag 1 marks a key frame.
          output.commitSample(
              sampleTimeUs,
              hasKeyFrame ? 1 : 0,
              (int) (this.totalBytes - lastFrameStart) - bytesWrittenPastNal,
              bytesWrittenPastNal,
              null);
        }
        // A sequence header that follows a picture opens the new sample, and the picture after it
        // does not open another, so header and picture share one sample.
        if (!foundSequenceHeader || prevWasPictureEnd) {
          lastFrameStart = this.totalBytes - bytesWrittenPastNal;
          // A pending timestamp wins; otherwise the previous time plus frameDurationUs, so 40000
          // then 80000 at 25 fps; an unset time stays unset.
          sampleTimeUs =
              pendingTimestampUs == -9223372036854775807L
                  ? ((sampleTimeUs != -9223372036854775807L
                      ? sampleTimeUs + frameDurationUs
                      : -9223372036854775807L))
                  : pendingTimestampUs;
          hasKeyFrame = false;
          pendingTimestampUs = -9223372036854775807L;
          foundSequenceHeader = true;
        }
        prevWasPictureEnd = nalType == 0;
      } else if (nalType == 184) {
        // 184 is the group-of-pictures start code, which makes the current sample a key frame.
        hasKeyFrame = true;
      }
      // Continue searching after the start code prefix.
      bytesProcessed = startCodeOffset + 3;
    }
    if (!foundPictureStart) {
      sequenceHeader.append(bytesProcessed, dataBuffer, totalBytes);
    }
    if (userDataBuffer != null) {
      userDataBuffer.append(bytesProcessed, dataBuffer, totalBytes);
    }
  }

  @Override
  public final void reset() {
    NalUtil.clearPrefixFlags(prefixFlags);
    sequenceHeader.isFilling = false;
    sequenceHeader.length = 0;
    sequenceHeader.extraBytes = 0;
    if (userDataBuffer != null) {
      userDataBuffer.reset();
    }
    totalBytes = 0L;
    foundSequenceHeader = false;
    pendingTimestampUs = -9223372036854775807L;
    sampleTimeUs = -9223372036854775807L;
  }

  @Override
  public final void finishFrame(boolean isFirstFrame) {
    Checks.checkNotNull(output);
    if (isFirstFrame) {
      int keyFrame = hasKeyFrame ? 1 : 0;
      int skipBytes = (int) (totalBytes - lastFrameStart);
      output.commitSample(sampleTimeUs, keyFrame, skipBytes, 0, null);
    }
  }

  @Override
  public final void onTimestamp(int startIndex, long timestampUs) {
    pendingTimestampUs = timestampUs;
  }

  @Override
  public final void createTrack(ExtractorOutput extractorOutput, ImageSaver3 idGenerator) {
    // The id generator is advanced before trackId and the output track are read, and the user data
    // reader gets its tracks from the same generator; 2 is media3's video track type.
    idGenerator.advanceId();
    idGenerator.checkIdGenerated();
    trackId = (String) idGenerator.format;
    idGenerator.checkIdGenerated();
    output = extractorOutput.track(idGenerator.quality, 2);
    if (userDataReader != null) {
      userDataReader.createTracks(extractorOutput, idGenerator);
    }
  }
}
