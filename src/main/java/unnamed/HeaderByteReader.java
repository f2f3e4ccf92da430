package unnamed;

import java.io.IOException;

/**
 * Big-endian byte source that the image header parsers read from (a stream or a buffer).
 */
public interface HeaderByteReader {

    /** Two bytes, high byte first. */
    int getUInt16() throws IOException;

    /** One byte as 0..255; throws {@link EndOfStreamException} at the end. */
    short getUInt8() throws IOException;

    /** Reads up to count bytes into buffer; returns how many were read. */
    int read(byte[] buffer, int count) throws IOException;

    /** Skips up to count bytes; returns how many were skipped. */
    long skip(long count) throws IOException;
}
