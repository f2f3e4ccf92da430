/*
 * Reads the setup packets of an Ogg stream carrying Opus audio. A packet that starts with the
 * identification prefix yields a track format with its channel count, a fixed 48000 Hz rate and
 * initialization data, stored in the setup holder. A packet with the comment prefix is handled
 * once per reset, and its comments are merged into that format's metadata. Any other packet
 * returns false and is expected only after a format exists.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;

public final class OpusPacketReader extends OggPayloadReader {
    public static final byte[] headerPrefix = {79, 112, 117, 115, 72, 101, 97, 100};
    public static final byte[] tagsPrefix = {79, 112, 117, 115, 84, 97, 103, 115};
    public boolean tagsRead;

    /**
     * Peeks without consuming: the read position is restored, so a packet that does not match can
     * be tested against the next prefix.
     */
    public static boolean matchesPrefix(PacketBuffer packet, byte[] prefix) {
        if (packet.bytesLeft() < prefix.length) {
            return false;
        }
        int prevPosition = packet.position;
        byte[] headerBytes = new byte[prefix.length];
        packet.readBytes(0, headerBytes, prefix.length);
        packet.setPosition(prevPosition);
        return Arrays.equals(headerBytes, prefix);
    }

    @Override // unnamed.OggPayloadReader
    public final long readSampleTime(PacketBuffer packet) {
        byte[] data = packet.data;
        // A one-byte packet passes 0 as the second byte.
        return this.flags * Logger4.parsePacketDuration(data[0], data.length > 1 ? data[1] : (byte) 0) / 1000000L;
    }

    @Override // unnamed.OggPayloadReader
    public final boolean readSample(PacketBuffer packet, long position, CompositeHandler setupData) throws BaseRequest {
        TrackFormat existingFormat;
        if (matchesPrefix(packet, headerPrefix)) {
            byte[] headerData = Arrays.copyOf(packet.data, packet.limit);
            // The channel count is the unsigned byte at index 9 of the header.
            int channelCount = headerData[9] & 255;
            ArrayList initializationData = Logger4.buildInitializationData(headerData);
            existingFormat = (TrackFormat) setupData.target;
            // A format already present is kept, so a repeated header packet changes nothing.
            if (existingFormat != null) {
                return true;
            }
            FormatBuilder formatBuilder = new FormatBuilder();
            formatBuilder.containerMimeType = MimeTypeUtils.normalizeMimeType("audio/ogg");
            formatBuilder.sampleMimeType = MimeTypeUtils.normalizeMimeType("audio/opus");
            formatBuilder.channelCount = channelCount;
            formatBuilder.sampleRate = 48000;
            formatBuilder.initializationData = initializationData;
            setupData.target = new TrackFormat(formatBuilder);
            return true;
        }
        if (!matchesPrefix(packet, tagsPrefix)) {
            Checks.checkNotNull((TrackFormat) setupData.target);
            return false;
        }
        Checks.checkNotNull((TrackFormat) setupData.target);
        if (!this.tagsRead) {
            this.tagsRead = true;
            // Skips the 8-byte prefix before the comments are parsed.
            packet.skipBytes(8);
            DeviceInfo2 vorbisComments = ActivityUtils.parseVorbisComments(ImmutableList.copyOf((String[]) ActivityUtils.readCommentHeader(packet, false, false).comments));
            // With no parsable comments, the format stays as built from the header.
            if (vorbisComments == null) {
                return true;
            }
            existingFormat = (TrackFormat) setupData.target;
            FormatBuilder formatBuilder2 = existingFormat.buildUpon();
            formatBuilder2.metadata = vorbisComments.merge(((TrackFormat) setupData.target).metadata);
            setupData.target = new TrackFormat(formatBuilder2);
        }
        return true;
    }

    @Override // unnamed.OggPayloadReader
    public final void reset(boolean headerData) {
        super.reset(headerData);
        // Only a reset passing true lets the comment packet be read again.
        if (headerData) {
            this.tagsRead = false;
        }
    }
}
