/*
 * Decodes a metadata buffer in one of two layouts chosen by the format given at construction.
 * Format 0 walks a bit-packed section of elements with nested tagged descriptors and returns one
 * text track entry per element carrying both a tag-2 and a tag-21 string, or null if none do. Any
 * other format reads two strings, two longs and the remaining bytes into a single event message
 * entry.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public final class FrameDecoder extends Logger2 {

    public final int format;

    public FrameDecoder(int format) {
        this.format = format;
    }

    @Override
    public final DeviceInfo2 decode(DecodeOptions options, ByteBuffer buffer) {
        switch (this.format) {
            case 0:

                // buffer.get() moves the ByteBuffer's position, but the BitBuffer below reads the
                // backing array from index 0, so its first bits still cover this byte.
                if (buffer.get() != 0x74) return null;

                byte[] data = buffer.array();
                int limit = buffer.limit();
                BitBuffer bitBuffer = new BitBuffer(data, limit);
                bitBuffer.skipBits(12);

                // The 12 bits after the first 12 give the length; the end is counted from byte 3,
                // where reading now stands, and excludes the last 4 bytes, so a length of 40 gives
                // an end of 3 + 40 - 4 = 39.
                int sectionLength = bitBuffer.readBits(12);
                int sectionEnd = bitBuffer.getBytePosition() + sectionLength - 4;

                bitBuffer.skipBits(44);

                // Section-level descriptors are skipped whole by their 12-bit length.
                int descriptorsLength = bitBuffer.readBits(12);
                bitBuffer.skipBytes(descriptorsLength);
                bitBuffer.skipBits(16);

                ArrayList entries = new ArrayList<>();

                while (bitBuffer.getBytePosition() < sectionEnd) {

                    // Each element starts with 9 header bytes: 48 skipped bits, an 8-bit id, 4
                    // skipped bits and a 12-bit descriptor length.
                    bitBuffer.skipBits(48);
                    int elementaryPid = bitBuffer.readBits(8);
                    bitBuffer.skipBits(4);
                    int esInfoLength = bitBuffer.readBits(12);
                    int esDescriptorsEnd = bitBuffer.getBytePosition() + esInfoLength;

                    String captionTemplate = null;
                    String captionAdapter = null;

                    while (bitBuffer.getBytePosition() < esDescriptorsEnd) {

                        int descriptorTag = bitBuffer.readBits(8);
                        int descriptorLength = bitBuffer.readBits(8);
                        int descriptorEnd = bitBuffer.getBytePosition() + descriptorLength;

                        if (descriptorTag == 2) {

                            int compositionId = bitBuffer.readBits(16);
                            bitBuffer.skipBits(8);

                            // Only composition id 3 is parsed; each pass reads a length-prefixed
                            // ASCII string, skips namesCount length-prefixed names, and keeps the
                            // string, so the last one wins.
                            if (compositionId == 3) {

                                while (bitBuffer.getBytePosition() < descriptorEnd) {

                                    String binder = null;
                                    int languageLength = bitBuffer.readBits(8);
                                    Charset charset = StandardCharsets.US_ASCII;
                                    byte[] array = new byte[languageLength];
                                    bitBuffer.readAlignedBytes(languageLength, array);
                                    binder = new String(array, charset);

                                    int namesCount = bitBuffer.readBits(8);
                                    for (int i = 0; i < namesCount; i++) {
                                        bitBuffer.skipBytes(bitBuffer.readBits(8));
                                    }

                                    captionTemplate = binder;
                                }
                            }

                        } else if (descriptorTag == 21) {
                            Charset charset = StandardCharsets.US_ASCII;
                            byte[] array = new byte[descriptorLength];
                            bitBuffer.readAlignedBytes(descriptorLength, array);
                            captionAdapter = new String(array, charset);
                        }

                        // Jumping to the descriptor's end keeps the walk aligned however much of
                        // its body was read or skipped.
                        bitBuffer.setBitPosition(descriptorEnd * 8);
                    }

                    bitBuffer.setBitPosition(esDescriptorsEnd * 8);

                    // Both strings are required and joined in order, so "ab" and "cd" give the
                    // entry text "abcd".
                    if (captionTemplate != null && captionAdapter != null) {
                        String captionSection = captionTemplate.concat(captionAdapter);
                        entries.add(new TextTrackEntry(elementaryPid, captionSection));
                    }
                }

                if (entries.isEmpty()) return null;
                return new DeviceInfo2(entries);

            default:
                zh0 parserView = new zh0(buffer.array(), buffer.limit());

                String outputContext = parserView.s();
                // getClass() throws NullPointerException if either string is null, so a null stops
                // decoding.
                outputContext.getClass();

                String catalogType = parserView.s();
                catalogType.getClass();

                long exportQuality = parserView.r();
                long selectorPosition = parserView.r();

                // The view's array from index b up to c is copied and becomes the entry's last
                // argument.
                byte[] columnFilter = Arrays.copyOfRange(parserView.a,
                        parserView.b, parserView.c);

                DeviceInfo2 resultFilter = new DeviceInfo2(
                        new MetadataEntry[]{
                                new EventMessageEntry(outputContext, catalogType,
                                        exportQuality, selectorPosition, columnFilter)});

                return resultFilter;
        }
    }
}
