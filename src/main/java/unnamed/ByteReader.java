/*
 * Loads a whole font file into memory and walks its sfnt-style table directory and name table to
 * fill a FontMetadata. Big-endian reads share one cursor, with position moving through buffer up
 * to size. readVarint reuses these fields for integers whose byte count is marked by the highest
 * set bit of the first byte. There, size is 0 when no first byte is pending and position holds the
 * length.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import androidx.media3.extractor.ExtractorInput;

public final class ByteReader {

    /**
     * Entry i has only bit 7-i set. The index of the first mask that matches a leading byte gives
     * the varint length, and the same mask clears that marker bit.
     */
    public static final long[] BIT_MASKS = {128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};

    public byte[] buffer;
    public int position;
    public int size;

    public ByteReader() {
        this.buffer = new byte[8];
    }

    /**
     * Combines the first length bytes big-endian. Example: bytes 0x40 0x02 with length 2 give
     * 0x4002 = 16386, or 2 when cleartop drops the 0x40 length marker.
     */
    public static long decodeVarint(byte[] data, int length, boolean cleartop) {
        long result = data[0] & 0xFF;
        if (cleartop) {
            result &= ~BIT_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            result = (result << 8) | (data[i] & 0xFF);
        }
        return result;
    }

    /**
     * Only the low 8 bits are tested. Example: 0x1A first matches 0x10 at index 3, so the length
     * is 4. Any byte from 0x80 up gives 1, and 0 gives -1.
     */
    public static int varintLength(int value) {
        for (int i = 0; i < 8; i++) {
            if ((value & BIT_MASKS[i]) != 0) {
                return i + 1; // length = index + 1
            }
        }
        return -1; // No valid mask found
    }

    public static FontMetadata parseMetadata(String fontFilePath) throws IOException {
        FontMetadata result = new FontMetadata();

        ByteReader reader = new ByteReader(0);
        File file = new File(fontFilePath);
        InputStream is = new FileInputStream(file);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = is.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            reader.buffer = bos.toByteArray();
            reader.size = reader.buffer.length;
            reader.position = 0;
        } finally {
            is.close();
        }
        result.reader = reader;
        //end read font file

        reader.readUnsignedByte();
        reader.readUnsignedByte();
        reader.readUnsignedByte();
        reader.readUnsignedByte();
        int tableCount = reader.readUnsignedShort();
        // Skips the 6 bytes that sit between the table count and the first 16-byte directory
        // record.
        reader.seek(reader.position + 6L);

        result.tables = new HashMap<>();
        ReadDirTable[] tables = new ReadDirTable[tableCount];
        for (int i = 0; i < tableCount; i++) {
            tables[i] = new ReadDirTable();
            tables[i].nameBytes[0] = reader.readByte();
            tables[i].nameBytes[1] = reader.readByte();
            tables[i].nameBytes[2] = reader.readByte();
            tables[i].nameBytes[3] = reader.readByte();
            // Skips the record's 4-byte checksum field.
            reader.seek(reader.position + 4);
            tables[i].offset = reader.readUnsignedInt();
            tables[i].bytesToUpload = reader.readUnsignedInt();

            // ISO-8859-1 maps each tag byte to one char. A record whose key equals an earlier one
            // replaces it in the map.
            String name = new String(tables[i].nameBytes, "ISO-8859-1");
            ((HashMap) result.tables).put(new TableTag(name), tables[i]);
        }
        ReadDirTable factualTable = new ReadDirTable(reader.position);
        ((HashMap) result.tables).put(TableTag.ROOT_TAG, factualTable);
        ReadDirTable actualTable = (ReadDirTable) ((HashMap) result.tables).get(TableTag.NAME_TAG);
        if (actualTable != null) {
            // Skips the name table's 2-byte format field, so position now points at the record
            // count.
            reader.seek(actualTable.offset + 2);
        } else {
            return result;
        }

        int base = reader.position;
        int count = reader.readUnsignedShort();
        // Resolves to the table start plus its storage offset. Because base is the table start
        // plus 2, the -2 is needed. Example: a table at 1000 with storage offset 54 gives 1002 +
        // 54 - 2 = 1054.
        int stringsOffset = base + reader.readUnsignedShort() - 2;
        // Records start after the count and storage-offset fields and are 12 bytes apart. Offset
        // is advanced on every path, so skipped records keep the walk aligned.
        int offset = base + 4;
        while (count-- > 0) {
            // Read name entry (12 bytes)
            reader.seek(offset);
            int platformId = reader.readUnsignedShort();
            int encodingId = reader.readUnsignedShort();
            int languageId = reader.readUnsignedShort();
            int nameId = reader.readUnsignedShort();
            int slen = reader.readUnsignedShort(); // byte length
            if (platformId != 1 && platformId != 3) { // Macintosh or Microsoft
                offset += 12;
                continue;
            }
            if (encodingId != 0 && encodingId != 1) { // only encoding ids 0 and 1
                offset += 12;
                continue;
            }
            int noffset = reader.readUnsignedShort();
            reader.seek(stringsOffset + noffset);
            String value;
            if (platformId == 3) {
                value = new String(readBytes(reader, slen), "UTF-16BE");
            } else {
                byte[] bytes = readBytes(reader, slen);
                // A leading zero byte is taken as a sign of UTF-16BE text. An empty string is
                // never indexed, because slen <= 0 short-circuits.
                value = new String(bytes, (slen <= 0 || bytes[0] != 0) ? "ISO-8859-1" : "UTF-16BE");
            }
            // IDs 0, 2 and 6 keep the first string found. ID 4 is also overwritten by any platform
            // 3 record with language 1033. IDs 1 and 16 share the families set, where repeats
            // collapse. The length checks need these fields to start as non-null strings.
            switch (nameId) {
                case 0:
                    if (((String) result.copyright).length() == 0) {
                        result.copyright = value;
                    }
                    break;
                case 1:
                    ((HashSet) result.families).add(value);
                    break;
                case 2:
                    if (((String) result.subfamily).length() == 0) {
                        result.subfamily = value;
                    }
                    break;
                case 4:
                    if (((String) result.fullName).length() == 0 || (platformId == 3 && languageId == 1033)) {
                        result.fullName = value;
                    }
                    break;
                case 6:
                    if (((String) result.postScriptName).length() == 0) {
                        result.postScriptName = value;
                    }
                    break;
                case 16:
                    ((HashSet) result.families).add(value);
                    break;
            }
            offset += 12;
        }

        return result;
    }

    public byte readByte() throws EOFException {
        if (position >= size) {
            throw new EOFException("Reached EOF, file size=" + size);
        }
        return buffer[position++];
    }

    public int readUnsignedByte() throws EOFException {
        byte b = readByte();
        return (b < 0) ? (b + 256) : b;
    }

    public long readUnsignedInt() throws EOFException {
        long b1 = readUnsignedByte(), b2 = readUnsignedByte(), b3 = readUnsignedByte(), b4 = readUnsignedByte();
        // Big-endian, built in a long so values at or above 0x80000000 stay positive.
        return (((((b1 << 8) + b2) << 8) + b3) << 8) + b4;
    }

    public int readUnsignedShort() throws EOFException {
        // Java evaluates the left call first, so the first byte read is the high byte.
        return (readUnsignedByte() << 8) + readUnsignedByte();
    }

    /**
     * Returns -1 if input ends and allowEndOfInput is set. Returns -2 if the marked length exceeds
     * maxLength, with only the first byte consumed. size stays 1 between the two reads, so if
     * reading the rest throws, a retry reuses the stored first byte and length.
     */
    public long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean cleartop, int maxLength) throws IOException {
        if (size == 0) {
            if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
                return -1;
            }
            // Determine varint length from first byte
            int firstByte = buffer[0] & 0xFF;
            position = varintLength(firstByte);
            if (position == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            size = 1;
        }
        int length = position;

        if (length > maxLength) {
            size = 0;
            return -2L; // length exceeds maxLength
        }

        if (length != 1) {
            // The remaining length - 1 bytes land after the first byte, so decodeVarint sees all
            // of them in order.
            input.readFully(buffer, 1, length - 1, false);
        }
        size = 0;
        return decodeVarint(buffer, position, cleartop);
    }

    private static byte[] readBytes(ByteReader reader, int length) throws EOFException {
        if (reader.position + length > reader.size) {
            throw new EOFException("Reached EOF, file size=" + reader.size);
        }
        byte[] bytes = new byte[length];
        System.arraycopy(reader.buffer, reader.position, bytes, 0, length);
        reader.position += length;
        return bytes;
    }

    public void seek(long pos) throws EOFException {
        // Allow seek positions up to and including the buffer length
        if (pos > size || pos < 0) {
            throw new EOFException("Reached EOF, file size=" + size + " offset=" + pos);
        }
        position = (int) pos;
    }

    // Leaves the buffer unallocated; it is assigned by the caller
    public ByteReader(int ignored) {
    }
}
