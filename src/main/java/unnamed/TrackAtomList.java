/*
 * Parses a tree of chunks from a byte buffer into an immutable list of typed atoms. parseBoxes
 * reads each chunk as a 4-byte id and a 4-byte size, narrows the buffer limit to that chunk, and
 * builds an atom for the ids it knows. For one id it recurses into a nested list; afterwards it
 * restores position and limit. The track type of the latest stream-format atom in the same list
 * decides how a later format chunk is decoded. findChild returns the first child of an exact
 * class.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.ParsableByteArray;

public final class TrackAtomList implements TrackAtom {
    /**
     * For a nested list this holds the int read right after that chunk's header; for the top-level
     * call it is whatever the caller passes. getType returns it.
     */
    public final int trackType;
    public final ImmutableList<TrackAtom> children;

    public TrackAtomList(ImmutableList<TrackAtom> immutableList, int i) {
        this.trackType = i;
        this.children = immutableList;
    }

    /**
     * Expects the position at the first child header and the limit at the end of the parent; it
     * reads chunks in order until the loop condition fails.
     */
    public static TrackAtomList parseBoxes(int i, ParsableByteArray parsableByteArray) {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        int i2 = parsableByteArray.limit();
        // Starts at -2, which matches neither handled stream type, so a format chunk met before
        // any stream-format atom takes the warning branch.
        int i3 = -2;
        // A new chunk starts only when more than 8 bytes remain, so a bare 8-byte header at the
        // end is never read.
        while (parsableByteArray.bytesLeft() > 8) {
            int readInt = parsableByteArray.readInt();
            // Chunk end is the declared size plus the position after the size field. For example,
            // a size of 20 read with the position then at 108 gives an end of 128, and the
            // narrowed limit keeps reads inside the chunk.
            int readInt2 = parsableByteArray.readInt() + parsableByteArray.getPosition();
            parsableByteArray.setLimit(readInt2);
            TrackAtom trackAtom = null;
            if (readInt != 1414744396) {
                if (readInt != 1751742049) {
                    if (readInt != 1752331379) {
                        if (readInt == 1852994675) {
                            // The whole chunk body becomes one UTF-8 string.
                            trackAtom = new NamedTag(parsableByteArray.readString(parsableByteArray.bytesLeft(), StandardCharsets.UTF_8));
                        } else if (readInt == 1718776947) {
                            // Video: skips 4 bytes, reads width and height, skips 4 more, then
                            // reads the compression code that picks the MIME type. An unrecognized
                            // code logs a warning and adds no atom.
                            if (i3 == 2) {
                                parsableByteArray.skipBytes(4);
                                int readInt4 = parsableByteArray.readInt();
                                int readInt5 = parsableByteArray.readInt();
                                parsableByteArray.skipBytes(4);
                                int readInt6 = parsableByteArray.readInt();
                                // Three codes map to video/avc, seven to video/mp4v-es, one each
                                // to video/mp42 and video/mp43, and two to video/mjpeg; any other
                                // code gives null.
                                String str = readInt6 != 808802372 ? (readInt6 == 826496577 || readInt6 == 828601953 || readInt6 == 875967048) ? "video/avc" : (readInt6 == 877677894 || readInt6 == 1145656883 || readInt6 == 1145656920 || readInt6 == 1482049860 || readInt6 == 1684633208 || readInt6 == 2021026148) ? "video/mp4v-es" : readInt6 != 842289229 ? readInt6 != 859066445 ? (readInt6 == 1196444237 || readInt6 == 1735420525) ? "video/mjpeg" : null : "video/mp43" : "video/mp42" : "video/mp4v-es";
                                if (str == null) {
                                    ViewUtils.warn(readInt6, "Ignoring track with unsupported compression ");
                                } else {
                                    FormatBuilder formatBuilder = new FormatBuilder();
                                    formatBuilder.width = readInt4;
                                    formatBuilder.height = readInt5;
                                    formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType(str);
                                    trackAtom = new FormatSampleEntry(new Format(formatBuilder));
                                }
                            } else if (i3 == 1) {
                                // Audio: the first unsigned short is a tag. Tags 1, 85, 255, 8192
                                // and 8193 give audio/raw, audio/mpeg, audio/mp4a-latm, audio/ac3
                                // and audio/vnd.dts; other tags are warned about and skipped.
                                int readUnsignedShort = parsableByteArray.readUnsignedShort();
                                String str3 = readUnsignedShort != 1 ? readUnsignedShort != 85 ? readUnsignedShort != 255 ? readUnsignedShort != 8192 ? readUnsignedShort != 8193 ? null : "audio/vnd.dts" : "audio/ac3" : "audio/mp4a-latm" : "audio/mpeg" : "audio/raw";
                                if (str3 == null) {
                                    ViewUtils.warn(readUnsignedShort, "Ignoring track with unsupported format tag ");
                                } else {
                                    // Channel count and sample rate follow the tag. After 6
                                    // skipped bytes, the next unsigned short goes to
                                    // ArrayUtils.getPcmEncoding with little-endian order.
                                    int readUnsignedShort2 = parsableByteArray.readUnsignedShort();
                                    int readInt7 = parsableByteArray.readInt();
                                    parsableByteArray.skipBytes(6);
                                    int u = ArrayUtils.getPcmEncoding(parsableByteArray.readUnsignedShort(), ByteOrder.LITTLE_ENDIAN);
                                    // The trailing length is read only when bytes remain, so a
                                    // short chunk gets 0 and no initialization data.
                                    int readUnsignedShort3 = parsableByteArray.bytesLeft() > 0 ? parsableByteArray.readUnsignedShort() : 0;
                                    FormatBuilder formatBuilder = new FormatBuilder();
                                    formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType(str3);
                                    formatBuilder.channelCount = readUnsignedShort2;
                                    formatBuilder.sampleRate = readInt7;
                                    // The encoding is set only for audio/raw, and only when
                                    // nonzero.
                                    if (str3.equals("audio/raw") && u != 0) {
                                        formatBuilder.pcmEncoding = u;
                                    }
                                    // For audio/mp4a-latm, the bytes that follow, up to the
                                    // trailing length, become the single initialization-data
                                    // entry.
                                    if (str3.equals("audio/mp4a-latm") && readUnsignedShort3 > 0) {
                                        byte[] bArr = new byte[readUnsignedShort3];
                                        parsableByteArray.readBytes(bArr, 0, readUnsignedShort3);
                                        formatBuilder.initializationData = ImmutableList.of(bArr);
                                    }
                                    trackAtom = new FormatSampleEntry(new Format(formatBuilder));
                                }
                            } else {
                                // Any other stream type, including the starting -2, only logs its
                                // type name.
                                Preconditions3.warn("Ignoring strf box for unsupported track type: " + ArrayUtils.typeName(i3));
                            }
                        }
                    } else {
                        // Reads six ints of a StreamFormatAtom at fixed offsets, skipping some
                        // runs and discarding one read.
                        int readInt8 = parsableByteArray.readInt();
                        parsableByteArray.skipBytes(12);
                        parsableByteArray.readInt();
                        int readInt9 = parsableByteArray.readInt();
                        int readInt10 = parsableByteArray.readInt();
                        parsableByteArray.skipBytes(4);
                        int readInt11 = parsableByteArray.readInt();
                        int readInt12 = parsableByteArray.readInt();
                        parsableByteArray.skipBytes(4);
                        trackAtom = new StreamFormatAtom(readInt8, readInt9, readInt10, readInt11, readInt12, parsableByteArray.readInt());
                    }
                } else {
                    // Keeps three ints for a TrackHeaderAtom and skips or discards the rest of the
                    // fixed layout.
                    int readInt13 = parsableByteArray.readInt();
                    parsableByteArray.skipBytes(8);
                    int readInt14 = parsableByteArray.readInt();
                    int readInt15 = parsableByteArray.readInt();
                    parsableByteArray.skipBytes(4);
                    parsableByteArray.readInt();
                    parsableByteArray.skipBytes(12);
                    trackAtom = new TrackHeaderAtom(readInt13, readInt14, readInt15);
                }
            } else {
                // The int after the header becomes the nested list's type. The recursive call
                // reads its children only up to the narrowed limit, so the inner loop stops at
                // this chunk's end.
                trackAtom = parseBoxes(parsableByteArray.readInt(), parsableByteArray);
            }
            if (trackAtom != null) {
                // Only a stream-format atom updates the current type, which then applies to every
                // later format chunk in this list; each nested call starts again at -2.
                if (trackAtom.getType() == 1752331379) {
                    i3 = ((StreamFormatAtom) trackAtom).getTrackType();
                }
                builder.add(trackAtom);
            }
            // Jumping to the chunk end skips any bytes a branch left unread, and restoring the
            // outer limit lets the loop reach the next sibling.
            parsableByteArray.setPosition(readInt2);
            parsableByteArray.setLimit(i2);
        }
        return new TrackAtomList(builder.build(), i);
    }

    /**
     * Compares exact runtime classes, so subclasses never match. Returns the first match in parse
     * order, or null when none match.
     */
    public final TrackAtom findChild(Class cls) {
        Iterator iterator = this.children.iterator();
        while (iterator.hasNext()) {
            TrackAtom trackAtom = (TrackAtom) iterator.next();
            if (trackAtom.getClass() == cls) {
                return trackAtom;
            }
        }
        return null;
    }

    @Override
    public final int getType() {
        return this.trackType;
    }
}
