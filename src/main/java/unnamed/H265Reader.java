/*
 * Splits an H.265 elementary stream into samples for a track output, extracting decoder
 * configuration and SEI messages along the way. consume writes each packet's bytes to the sample
 * sink in full and then scans them for start codes. For each NAL unit boundary it calls
 * feedBuffers with the bytes before the boundary, then outputFrame to close the previous unit,
 * then onNalStart to open the next one. This order matters because onNalStart clears the flags
 * that outputFrame reads. The format is built and set only after VPS, SPS and PPS have all been
 * collected, and init must run before packetStarted or consume, both of which check that output is
 * set.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Collections;

/**
 * Parses a continuous H.265 byte stream and extracts individual frames.
 */
public final class H265Reader implements PesPayloadReader {

  // NAL unit types.
  private static final int NAL_UNIT_TYPE_VPS = 32;
  private static final int NAL_UNIT_TYPE_SPS = 33;
  private static final int NAL_UNIT_TYPE_PPS = 34;
  private static final int NAL_UNIT_TYPE_PREFIX_SEI = 39;
  private static final int NAL_UNIT_TYPE_SUFFIX_SEI = 40;

  /**
   * Receives each completed SEI payload through its messageQueue, which is reset by seek and by
   * packetStarted.
   */
  public final UserDataListener extractorOutput;
  /**
   * Three-entry flag array passed to every findNalUnit call; it persists across consume calls and
   * only seek clears it.
   */
  public final boolean[] prefixFlags;
  public final UserDataBuffer vpsBuffer;
  public final UserDataBuffer spsBuffer;
  public final UserDataBuffer ppsBuffer;
  public final UserDataBuffer prefixSeiBuffer;
  public final UserDataBuffer suffixSeiBuffer;

  public NalSampleReader sampleReader;
  public String formatId;
  public SampleSink output;

  /**
   * Running count of consumed bytes; combined with limit and position it gives the absolute stream
   * offset of each NAL unit.
   */
  public long totalBytes;
  /**
   * Once true, the parameter-set buffers are no longer fed and the format is never rebuilt; seek
   * does not clear it.
   */
  public boolean hasOutputFormat;

  /**
   * Holds Long.MIN_VALUE + 1 at construction and after seek, until setSampleTimestamp stores a
   * time; each new NAL unit takes the value current when it starts.
   */
  public long pendingTimeUs;

  /**
   * One buffer is reset over each SEI unit's bytes in turn instead of allocating one per message.
   */
  public final PacketBuffer scratch;

  public H265Reader(UserDataListener extractorOutput) {
    this.extractorOutput = extractorOutput;
    prefixFlags = new boolean[3];
    vpsBuffer = new UserDataBuffer(NAL_UNIT_TYPE_VPS);
    spsBuffer = new UserDataBuffer(NAL_UNIT_TYPE_SPS);
    ppsBuffer = new UserDataBuffer(NAL_UNIT_TYPE_PPS);
    prefixSeiBuffer = new UserDataBuffer(NAL_UNIT_TYPE_PREFIX_SEI);
    suffixSeiBuffer = new UserDataBuffer(NAL_UNIT_TYPE_SUFFIX_SEI);
    pendingTimeUs = -9223372036854775807L;
    scratch = new PacketBuffer();
  }

  @Override
  public void seek() {
    totalBytes = 0;
    pendingTimeUs = -9223372036854775807L;
    NalUtil.clearPrefixFlags(prefixFlags);
    vpsBuffer.reset();
    spsBuffer.reset();
    ppsBuffer.reset();
    prefixSeiBuffer.reset();
    suffixSeiBuffer.reset();
    extractorOutput.messageQueue.reset(0);
    // Only the reader's flags are cleared; its sample position and time are overwritten when the
    // next sample starts.
    NalSampleReader reader = this.sampleReader;
    if (reader != null) {
      reader.lookingForFirstSliceFlag = false;
      reader.isFirstSlice = false;
      reader.isFirstPrefixNalUnit = false;
      reader.readingSample = false;
      reader.readingPrefix = false;
    }
  }

  @Override
  public void packetStarted(boolean pesTimeUsIsFromPtsFlag) {
    StateChecks.checkNotNull(output);
    String label = ArrayUtils.label;
    // When the flag is set, the unit in progress is closed at the current byte count with no
    // trailing bytes, and a type-48 unit is opened at the same point. Type 48 is at least 32 and
    // is not 40, so onNalStart also flushes any sample read outside a prefix run, and the unit
    // counts as neither prefix, keyframe nor slice.
    if (pesTimeUsIsFromPtsFlag) {
      extractorOutput.messageQueue.reset(0);
      outputFrame(0, 0, totalBytes, pendingTimeUs);
      onNalStart(0, 48, totalBytes, pendingTimeUs);
    }
  }

  @Override
  public void init(
          TrackOutputSource extractorOutput, ImageSaver3 idGenerator) {
    // The id generator is advanced and checked before its format is read; the track is then opened
    // and the sample reader bound to it, so sampleReader is non-null only after init.
    idGenerator.advanceId();
    idGenerator.checkIdGenerated();
    formatId = (String) idGenerator.format;
    idGenerator.checkIdGenerated();
    SampleSink output = extractorOutput.track(idGenerator.quality, 2);
    this.output = output;
    this.sampleReader = new NalSampleReader(output);
    this.extractorOutput.createTracks(extractorOutput, idGenerator);
  }

  @Override
  public void consume(PacketBuffer data) {
    StateChecks.checkNotNull(output);
    String label = ArrayUtils.label;
    while (data.bytesLeft() > 0) {
      int offset = data.position;
      int chunkStart = offset;
      int limit = data.limit;
      byte[] dataArray = data.data;
      // The whole remaining packet is counted and written to the sample sink before scanning, so
      // totalBytes already points past this chunk while its NAL units are being located.
      totalBytes += data.bytesLeft();
      output.sampleData(data, data.bytesLeft(), 0);
      while (offset < limit) {
        // When a start code is found at position, the unit type is bits 1 to 6 of the header byte
        // three bytes later. For example, 0x40 gives (0x40 & 0x7E) >> 1 = 32, a VPS, and 0x26
        // gives 19, which is in the keyframe range.
        int position = NalUtil.findNalUnit(dataArray, offset, limit, prefixFlags);
        if (position == limit) {
          // We've scanned to the end of the data without finding the start of another NAL unit.
          feedBuffers(offset, dataArray, limit);
          return;
        }

        // We've seen the start of a NAL unit of the following type.
        int nalUnitType = (dataArray[position + 3] & 0x7E) >> 1;

        // A zero byte before the three byte start code belongs to a four byte start code.
        int nalUnitPrefixLength;
        // The position > chunkStart guard keeps the read inside this chunk. A zero byte left in the
        // previous chunk stays with the previous unit, and the prefix is treated as 3 bytes.
        if (position > chunkStart && dataArray[position - 1] == 0) {
          // Example: the bytes 00 00 00 01 inside this chunk put position on the first zero and
          // make the prefix 4 bytes long.
          position--;
          nalUnitPrefixLength = 4;
        } else {
          nalUnitPrefixLength = 3;
        }

        // This is the number of bytes from the current offset to the start of the next NAL unit. It
        // may be negative if the NAL unit started in the previously consumed data.
        int lengthToNalUnit = position - offset;
        // Nothing is fed when the start code begins at or before offset.
        if (lengthToNalUnit > 0) {
          feedBuffers(offset, dataArray, position);
        }

        // Indicate the end of the previous NAL unit. If the length to the start of the next unit
        // is negative, we wrote too many bytes to the buffers.
        int bytesWrittenPastPosition = limit - position;
        // Example: if totalBytes has grown to 1000 and the start code lies 40 bytes before limit,
        // the unit starts at absolute position 960.
        long absolutePosition = totalBytes - bytesWrittenPastPosition;
        // Example: if the start code began two bytes before offset, those two bytes were already
        // appended, so endNalUnit(2) trims them.
        int bytesWrittenPastNalUnit = lengthToNalUnit < 0 ? -lengthToNalUnit : 0;
        outputFrame(bytesWrittenPastPosition, bytesWrittenPastNalUnit, absolutePosition, pendingTimeUs);

        // Indicate the start of the next NAL unit.
        onNalStart(bytesWrittenPastPosition, nalUnitType, absolutePosition, pendingTimeUs);

        // Continue scanning the data.
        offset = position + nalUnitPrefixLength;
      }
    }
  }

  @Override
  public void setSampleTimestamp(int footer, long pesTimeUs) {
    // The first argument is not used; the time applies to NAL units started after this call.
    pendingTimeUs = pesTimeUs;
  }

  public void outputFrame(
          int offset, int lengthToNalEnd, long pesTimeUs, long pendingSampleTimeUs) {
    // The third argument holds the new unit's absolute byte position, not a time; the size passed
    // to outputSample is offset plus the distance from the pending unit's start to that position.
    NalSampleReader reader = sampleReader;
    // A first slice that follows a prefix run joins the sample the prefix opened; it only takes
    // over the keyframe flag and ends the prefix state.
    if (reader.readingPrefix && reader.isFirstSlice) {
      reader.sampleIsKeyframe = reader.nalUnitHasKeyframeData;
      reader.readingPrefix = false;
    } else if (reader.isFirstPrefixNalUnit || reader.isFirstSlice) {
      // Otherwise, a first prefix unit or a first slice starts a new sample. The sample being read
      // is emitted first, but only once the format is known, so earlier samples are never written.
      if (hasOutputFormat && reader.readingSample) {
        reader.outputSample(offset + (int) (pesTimeUs - reader.nalUnitPosition));
      }
      reader.samplePosition = reader.nalUnitPosition;
      reader.sampleTimeUs = reader.nalUnitTimeUs;
      reader.sampleIsKeyframe = reader.nalUnitHasKeyframeData;
      reader.readingSample = true;
    }
    if (!hasOutputFormat) {
      vpsBuffer.endNalUnit(lengthToNalEnd);
      spsBuffer.endNalUnit(lengthToNalEnd);
      ppsBuffer.endNalUnit(lengthToNalEnd);
      // The configuration is built only after all three parameter sets are complete; csd holds the
      // VPS, SPS and PPS bytes back to back, in that order.
      if (vpsBuffer.isCompleted && spsBuffer.isCompleted && ppsBuffer.isCompleted) {
        String mimeType = formatId;
        int vpsBufferLength = vpsBuffer.nalLength;
        byte[] csd = new byte[vpsBufferLength + spsBuffer.nalLength + ppsBuffer.nalLength];
        System.arraycopy((byte[]) vpsBuffer.nalData, 0, csd, 0, vpsBufferLength);
        System.arraycopy((byte[]) spsBuffer.nalData, 0, csd, vpsBuffer.nalLength, spsBuffer.nalLength);
        System.arraycopy((byte[]) ppsBuffer.nalData, 0, csd, vpsBuffer.nalLength + spsBuffer.nalLength, ppsBuffer.nalLength);
        SpsData spsData = NalUtil.parseSps((byte[]) spsBuffer.nalData,
          3, spsBuffer.nalLength, null);
        String codecs = null;

        ProfileTierLevel hevcConfig = spsData.profileTierLevel;
        // Without a profile-tier-level, codecs stays null.
        if (hevcConfig != null) {
          codecs =
                  CodecStrings.buildHevc(
                          hevcConfig.profileSpace,
                          hevcConfig.tierFlag,
                          hevcConfig.profileIdc,
                          hevcConfig.compatibilityFlags,
                          hevcConfig.constraintBytes,
                          hevcConfig.levelIdc);
        }
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.id = mimeType;
        formatBuilder.containerMimeType = MimeTypeNames.normalize("video/mp2t");
        formatBuilder.sampleMimeType = MimeTypeNames.normalize("video/hevc");
        formatBuilder.codecs = codecs;
        formatBuilder.width = spsData.width;
        formatBuilder.height = spsData.height;
        formatBuilder.decodedWidth = spsData.decodedWidth;
        formatBuilder.decodedHeight = spsData.decodedHeight;
        // Bit depths are stored minus 8 and the sub-layer count minus 1, so 8 and 1 are added
        // back.
        formatBuilder.colorInfo = new ColorDescription(spsData.colorSpace, spsData.colorRange, spsData.colorTransfer, null,
          spsData.lumaBitDepthMinus8 + 8, spsData.chromaBitDepthMinus8 + 8);
        formatBuilder.pixelRatio = spsData.pixelRatio;
        formatBuilder.reorderDepth = spsData.reorderDepth;
        formatBuilder.maxSubLayers = spsData.maxSubLayersMinus1 + 1;
        formatBuilder.initializationData = Collections.singletonList(csd);
        TrackFormat format = new TrackFormat(formatBuilder);
        output.setFormat(format);
        int maxInputSize = format.reorderDepth;
        // Guava's checkState throws IllegalStateException when reorderDepth is -1; this happens
        // after setFormat but before hasOutputFormat is set, so the flag stays false.
        Preconditions.checkState(maxInputSize != -1);
        extractorOutput.messageQueue.setMaxSize(maxInputSize);
        hasOutputFormat = true;
      }
    }
    // Each completed SEI unit is unescaped in place, wrapped in scratch, and queued with the
    // pending time passed in.
    if (prefixSeiBuffer.endNalUnit(lengthToNalEnd)) {
      int unescapedLength = NalUtil.unescapeStream(prefixSeiBuffer.nalLength,
		  (byte[]) prefixSeiBuffer.nalData);
      scratch.reset(unescapedLength,
        (byte[]) prefixSeiBuffer.nalData);
      scratch.setPosition(5); // NAL prefix and nal_unit_type.
      extractorOutput.messageQueue.add(pendingSampleTimeUs, scratch);
    }
    if (suffixSeiBuffer.endNalUnit(lengthToNalEnd)) {
      int unescapedLength = NalUtil.unescapeStream(suffixSeiBuffer.nalLength,
		  (byte[]) suffixSeiBuffer.nalData);
      scratch.reset(unescapedLength,
        (byte[]) suffixSeiBuffer.nalData);
      scratch.setPosition(5); // NAL prefix and nal_unit_type.
      extractorOutput.messageQueue.add(pendingSampleTimeUs, scratch);
    }
  }

  public void feedBuffers(int offset, byte[] dataArray, int limit) {
    NalSampleReader reader = this.sampleReader;
    if (reader.lookingForFirstSliceFlag) {
      int bytesRead = reader.nalUnitBytesRead;
      // offset sits at the NAL header, so offset + 2 - bytesRead is the first slice-header byte,
      // and its top bit is the first-slice flag. If the chunk ends first, the bytes seen are added
      // to nalUnitBytesRead; for example, one byte seen here makes the next call read at its
      // offset + 1.
      int headerOffset = offset + 2 - bytesRead;
      if (headerOffset < limit) {
        reader.isFirstSlice = (dataArray[headerOffset] & 128) != 0;
        reader.lookingForFirstSliceFlag = false;
      } else {
        reader.nalUnitBytesRead = limit - offset + bytesRead;
      }
    }
    // Parameter-set buffers are fed only until the format exists, while the SEI buffers are always
    // fed.
    if (!hasOutputFormat) {
      vpsBuffer.appendToNalUnit(offset, dataArray, limit);
      spsBuffer.appendToNalUnit(offset, dataArray, limit);
      ppsBuffer.appendToNalUnit(offset, dataArray, limit);
    }
    prefixSeiBuffer.appendToNalUnit(offset, dataArray, limit);
    suffixSeiBuffer.appendToNalUnit(offset, dataArray, limit);
  }

  public void onNalStart(int nalUnitLength, int nalUnitType, long position, long pesTimeUs) {
    NalSampleReader reader = this.sampleReader;
    boolean formatReady = this.hasOutputFormat;
    boolean lookingForFirstSlice = false;
    // The per-unit flags are reset here, which is why outputFrame must run first at the same
    // boundary.
    reader.isFirstSlice = false;
    reader.isFirstPrefixNalUnit = false;
    reader.nalUnitTimeUs = pesTimeUs;
    boolean keyframeData;
    reader.nalUnitBytesRead = 0;
    reader.nalUnitPosition = position;
    // Any type from 32 up, except suffix SEI (40), ends a sample being read outside a prefix run;
    // the sample is written only when the format is known.
    if (nalUnitType >= 32 && nalUnitType != 40) {
      if (reader.readingSample && !reader.readingPrefix) {
        if (formatReady) {
          reader.outputSample(nalUnitLength);
        }
        reader.readingSample = false;
      }
      // Types 32 to 35 and prefix SEI start or extend a prefix run; isFirstPrefixNalUnit is true
      // only for the first unit of a run.
      if (32 <= nalUnitType && nalUnitType <= 35 || nalUnitType == NAL_UNIT_TYPE_PREFIX_SEI) {
        reader.isFirstPrefixNalUnit = !reader.readingPrefix;
        reader.readingPrefix = true;
      }
    }
    // Types 16 to 21 are the slices that carry keyframe data.
    if (nalUnitType >= 16 && nalUnitType <= 21) {
      keyframeData = true;
    } else {
      keyframeData = false;
    }
    reader.nalUnitHasKeyframeData = keyframeData;
    // Only keyframe slices and types 0 to 9 have their first-slice flag read by feedBuffers; for
    // all other types isFirstSlice stays false.
    if (keyframeData || nalUnitType <= 9) {
      lookingForFirstSlice = true;
    }
    reader.lookingForFirstSliceFlag = lookingForFirstSlice;
    if (!hasOutputFormat) {
      vpsBuffer.startNalUnit(nalUnitType);
      spsBuffer.startNalUnit(nalUnitType);
      ppsBuffer.startNalUnit(nalUnitType);
    }
    prefixSeiBuffer.startNalUnit(nalUnitType);
    suffixSeiBuffer.startNalUnit(nalUnitType);
  }
}
