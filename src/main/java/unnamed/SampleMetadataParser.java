/*
 * Turns one splice info section into a metadata result holding zero or one command. decode keeps a
 * timestamp adjuster across calls, replacing it when the input's subsample offset no longer
 * matches, then reads the fixed header bit by bit with bitBuffer and the command body byte by byte
 * with data, both over the same array. It dispatches on the command type to a static parser for
 * schedule, insert, time-signal or private commands; the insert and time-signal parsers turn PTS
 * values into playback positions through the shared adjuster.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.media3.common.util.ParsableByteArray;

/** Parses splice commands from splice info sections. */
public final class SampleMetadataParser extends Logger2 {

  /**
   * Both readers are reused by every decode call and reset onto the new buffer each time, so
   * nothing carries over from earlier sections.
   */
  public final ParsableByteArray data;
  public final BitBuffer bitBuffer;

  /**
   * Persists between decode calls and stays null until the first decode.
   */
  public TimestampAdjuster2 timestampAdjuster;

  public SampleMetadataParser() {
    data = new ParsableByteArray();
    bitBuffer = new BitBuffer(1);
  }

  @Override
  @SuppressWarnings({"ByteBufferBackingArray"})
  public final DeviceInfo2 decode(SeekRequest inputBuffer, ByteBuffer buffer) {
    TimestampAdjuster2 adjuster = timestampAdjuster;
    // A new adjuster is made when there is none yet or when the buffer's subsampleOffsetUs differs
    // from the current adjuster's timestampOffsetUs, which is read under the adjuster's own
    // monitor.
    boolean resetAdjuster = adjuster == null;
    if (!resetAdjuster) {
      long timestampOffsetUs;
      synchronized (adjuster) {
        timestampOffsetUs = adjuster.timestampOffsetUs;
      }
      resetAdjuster = inputBuffer.subsampleOffsetUs != timestampOffsetUs;
    }
    if (resetAdjuster) {
      timestampAdjuster = new TimestampAdjuster2(inputBuffer.timeUs);
      // The first sample timestamp is the buffer time minus its subsample offset, e.g. timeUs
      // 5000000 with offset 1000000 gives 4000000.
      timestampAdjuster.setFirstSampleTimestamp(inputBuffer.timeUs - inputBuffer.subsampleOffsetUs);
    }
    // buffer.array() needs a heap buffer with an accessible backing array; the limit, not the
    // array length, bounds what both readers see.
    byte[] inputBufferData = buffer.array();
    int limit = buffer.limit();
    data.reset(inputBufferData, limit);
    bitBuffer.resetBuffer(limit, inputBufferData);
    bitBuffer.skipBits(39);
    // The single high bit is shifted above the following 32 bits to form a 33-bit PTS adjustment.
    long ptsAdjustment = (long) bitBuffer.readBits(1) << 32 | bitBuffer.readBits(32);
    bitBuffer.skipBits(20);
    int sectionLength = bitBuffer.readBits(12);
    int spliceCommandType = bitBuffer.readBits(8);
    // The bit header just read spans 39+33+20+12+8 = 112 bits, exactly 14 bytes, so skipping 14
    // bytes puts the byte reader at the first byte of the command body.
    data.skipBytes(14);

    SpliceCommand command;
    switch (spliceCommandType) {
      case 0:
        command = new EmptyEntry();
        break;
      case 4:
        command = parseSpliceSchedule(data);
        break;
      case 5:
        command = parseSpliceInsert(data, ptsAdjustment, timestampAdjuster);
        break;
      case 6:
        command = parseTimeSignal(data, ptsAdjustment, timestampAdjuster);
        break;
      case 255:
        // A private command must hold at least its 4-byte identifier and fit in what remains after
        // the 14-byte header; otherwise no command is returned.
        if (sectionLength < 4 || sectionLength > limit - 14) {
          command = null;
        } else {
          command = parsePrivateCommand(data, sectionLength, ptsAdjustment);
        }
        break;
      // Unknown command types give an empty result rather than an exception.
      default:
        command = null;
        break;
    }
    if (command == null) {
      return new DeviceInfo2(new MetadataEntry[0]);
    } else {
      return new DeviceInfo2(new MetadataEntry[] {command});
    }

  }

  /**
   * Reads a one-byte event count, then each event; an event whose top bit after its 4-byte id is
   * set has no further fields and gets an empty component list.
   */
  private static ListEntry parseSpliceSchedule(ParsableByteArray sectionData) {
    int spliceCount = sectionData.readUnsignedByte();
    List<SpliceEvent> events = new ArrayList<>(spliceCount);
    for (int i = 0; i < spliceCount; i++) {
      sectionData.readUnsignedInt();
      boolean spliceEventCancelIndicator = (sectionData.readUnsignedByte() & 0x80) != 0;
      List<ComponentSplice> componentSplices = new ArrayList<>();
      if (!spliceEventCancelIndicator) {
        int flags = sectionData.readUnsignedByte();
        boolean programSpliceFlag = (flags & 0x40) != 0;
        boolean durationFlag = (flags & 0x20) != 0;
        // With the program flag a 4-byte time is consumed, otherwise a component count followed by
        // 5 bytes per component; exactly one of the two branches runs.
        if (programSpliceFlag) {
          sectionData.readUnsignedInt();
        }
        if (!programSpliceFlag) {
          int componentSpliceCount = sectionData.readUnsignedByte();
          componentSplices = new ArrayList<>(componentSpliceCount);
          for (int j = 0; j < componentSpliceCount; j++) {
            sectionData.readUnsignedByte();
            sectionData.readUnsignedInt();
            componentSplices.add(new ComponentSplice(7));
          }
        }
        if (durationFlag) {
          sectionData.readUnsignedByte();
          sectionData.readUnsignedInt();
        }
        // Skip the trailing fixed-size fields of the event.
        sectionData.readShort();
        sectionData.readUnsignedByte();
        sectionData.readUnsignedByte();
      }
      events.add(new SpliceEvent(componentSplices));
    }
    return new ListEntry(events);
  }

  private static SpliceInsertCommand parseSpliceInsert(
      ParsableByteArray sectionData, long ptsAdjustment, TimestampAdjuster2 timestampAdjuster) {
    // The leading 4-byte event id is read and discarded.
    sectionData.readUnsignedInt();
    boolean spliceEventCancelIndicator = (sectionData.readUnsignedByte() & 0x80) != 0;
    long programSpliceTime;
    List<ComponentSplice> componentSpliceList = Collections.emptyList();
    if (!spliceEventCancelIndicator) {
      int flags = sectionData.readUnsignedByte();
      boolean programSpliceFlag = (flags & 0x40) != 0;
      boolean durationFlag = (flags & 0x20) != 0;
      boolean spliceImmediateFlag = (flags & 0x10) != 0;
      // The program time is read only when the program flag is set and the immediate flag is not;
      // every other case, including a cancelled event, leaves it unset.
      if (programSpliceFlag && !spliceImmediateFlag) {
        programSpliceTime = TimestampAdjuster.readPts(ptsAdjustment, sectionData);
      } else {
        // Unset time.
        programSpliceTime = -9223372036854775807L;
      }
      if (!programSpliceFlag) {
        int componentSpliceCount = sectionData.readUnsignedByte();
        componentSpliceList = new ArrayList<>(componentSpliceCount);
        for (int i = 0; i < componentSpliceCount; i++) {
          sectionData.readUnsignedByte();
          // When spliceImmediateFlag is set no bytes are read for the component time and it stays
          // unset.
          long componentSpliceTime = spliceImmediateFlag ? -9223372036854775807L
              : TimestampAdjuster.readPts(ptsAdjustment, sectionData);
          timestampAdjuster.adjustTimestamp(componentSpliceTime);
          componentSpliceList.add(new ComponentSplice(6));
        }
      }
      if (durationFlag) {
        sectionData.readUnsignedByte();
        sectionData.readUnsignedInt();
      }
      // Skip the trailing fixed-size fields of the command.
      sectionData.readShort();
      sectionData.readUnsignedByte();
      sectionData.readUnsignedByte();
    } else {
      programSpliceTime = -9223372036854775807L;
    }
    // The unset value is also passed through the adjuster, so the playback position is always
    // whatever the adjuster returns.
    long programSplicePlaybackPositionUs = timestampAdjuster.adjustTimestamp(programSpliceTime);
    return new SpliceInsertCommand(
        componentSpliceList, programSpliceTime, programSplicePlaybackPositionUs);
  }

  private static TimestampAdjuster parseTimeSignal(
      ParsableByteArray sectionData, long ptsAdjustment, TimestampAdjuster2 timestampAdjuster) {
    // Reads a single PTS and converts it with the shared adjuster, which decode has already
    // created before dispatching here.
    long ptsTime = TimestampAdjuster.readPts(ptsAdjustment, sectionData);
    long playbackPositionUs = timestampAdjuster.adjustTimestamp(ptsTime);
    return new TimestampAdjuster(ptsTime, playbackPositionUs, 1);
  }

  /**
   * Parses a private command, skipping its payload.
   *
   * @param sectionData The section data to read from.
   * @param length The length of the private command.
   * @param ptsAdjustment The PTS adjustment of the section.
   * @return The parsed command.
   */
  private static TimestampAdjuster parsePrivateCommand(ParsableByteArray sectionData,
      final int length, final long ptsAdjustment) {
    final long identifier = sectionData.readUnsignedInt();
    // The 4-byte identifier counts toward length, so the payload is length minus 4; decode ensures
    // length is at least 4, keeping dataLength non-negative.
    final int dataLength = length - 4;
    final byte[] commandBytes = new byte[dataLength];
    sectionData.readBytes(commandBytes, 0, dataLength);
    return new TimestampAdjuster(identifier, ptsAdjustment, 0);
  }

}
