package unnamed;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Parses the header, color tables and frame descriptors of a GIF held in a {@link ByteBuffer}.
 */
public final class GifDecoder {

    public final byte[] block = new byte[256];
    public ByteBuffer buffer;
    public ParserState header;
    public int blockSize = 0;

    /**
     * Returns whether a format error has been flagged.
     */
    public final boolean hasError() {
        // Any non-zero cursor means a format error; every read path here sets it to 1.
        return header.cursor != 0;
    }

    /**
     * Parses the header and all frame descriptors of the buffer; returns the current state
     * right away when an error is already flagged.
     */
    public final ParserState parseHeader2() {
        if (buffer == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        // A state already in error is returned as is, without reading.
        if (hasError()) {
            return header;
        }

        StringBuilder id = new StringBuilder();
        // Reads all six signature bytes but checks only the "GIF" prefix, not the version.
        for (int i = 0; i < 6; i++) {
            id.append((char) readByte());
        }
        if (!id.toString().startsWith("GIF")) {
            header.cursor = 1;
        } else {
            // GIF stores these 16-bit fields little-endian, so the buffer must be set to that byte
            // order.
            header.offset = buffer.getShort();
            header.length = buffer.getShort();
            int packed = readByte();
            header.complete = (packed & 0x80) != 0; // 1 : global color table flag.
            // 2-4 : color resolution, unused.
            // 5 : gct sort flag, unused.
            header.depth = (int) Math.pow(2, (packed & 0x07) + 1); // 6-8 : gct size.
            header.count = readByte();
            readByte(); // pixel aspect ratio, unused.
            if (header.complete && !hasError()) {
                header.values = readColorTable(header.depth); // copy global color table.
                // The table always has 256 entries, so any background index 0-255 is in bounds.
                if (header.values != null) {
                    header.limit = header.values[header.count]; // set the current background color.
                }
            }
        }
        if (!hasError()) {
            boolean done = false;
            while (!done && !hasError() && header.marker <= Integer.MAX_VALUE) {
                int bytes = readByte();
                switch (bytes) {
                    case 0x21: // extension introducer.
                        bytes = readByte();
                        switch (bytes) {
                            case 0xfe: // comment Label.
                                skipSubBlocks();
                                break;
                            case 0x01: // plain Text Label.
                                skipSubBlocks();
                                break;
                            case 0xff: // application Extension Label.
                                readBlock();
                                StringBuilder appInfo = new StringBuilder();
                                for (int i = 0; i < 11; i++) {
                                    appInfo.append((char) block[i]);
                                }
                                if (appInfo.toString().equals("NETSCAPE2.0")) {
                                    // Consumes NETSCAPE sub-blocks until a zero-length one or an
                                    // error.
                                    do {
                                        readBlock();
                                        if (block[0] == 1) {
                                            // Loop count sub-block.
                                            int b1 = ((int) block[1]) & 0xff;
                                            int b2 = ((int) block[2]) & 0xff;
                                        }
                                    } while (blockSize > 0 && !hasError());
                                } else {
                                    // don't care.
                                    skipSubBlocks();
                                }
                                break;
                            case 0xf9: // graphic control Extension
                                header.owner = new GifFrame();
                                readByte();
                                int packed = readByte();
                                header.owner.disposal = (packed & 0x1c) >> 2; // disposal.
                                if (header.owner.disposal == 0) {
                                    // Disposal is read from bits 2-4 of the packed byte (mask
                                    // 0x1c); 0 is stored as 1.
                                    header.owner.disposal = 1; // elect to keep old image if discretionary.
                                }
                                header.owner.hasTransparency = (packed & 1) != 0;
                                short delay = buffer.getShort();
                                // Delay is in hundredths of a second and read signed, so values of
                                // 32768 and up are negative and also raised; 5 becomes 50 ms, 0 or
                                // 1 becomes 100 ms.
                                if (delay < 2) {
                                    // very low delays are raised to 10, as browsers do.
                                    delay = 10;
                                }
                                header.owner.delay = delay * 10; // delay in 1/1000 of second.
                                header.owner.transparentIndex = readByte(); // transparent color index.
                                readByte(); // block terminator.
                                break;
                            default: // unknown Label.
                                skipSubBlocks();
                                break;
                        }
                        break;
                    case 0x2c: // image Descriptor.
                        // A preceding graphic control block already created this frame with its
                        // delay and disposal; otherwise a frame with defaults is used.
                        if (header.owner == null) {
                            header.owner = new GifFrame();
                        }
                        header.owner.x = buffer.getShort();
                        header.owner.y = buffer.getShort();
                        header.owner.width = buffer.getShort();
                        header.owner.height = buffer.getShort();
                        int packed = readByte();
                        final boolean lctFlag = (packed & 0x80) != 0;
                        final int lctSize = (int) Math.pow(2, (packed & 0x07) + 1);
                        header.owner.interlaced = (packed & 0x40) != 0; // 2 : interlace flag.
                        // 3 : sort flag.
                        // 4-5 : reserved.
                        if (lctFlag) {
                            header.owner.localColorTable = readColorTable(lctSize); // read table.
                        } else {
                            header.owner.localColorTable = null; // no LCT, use GCT.
                        }
                        // The saved position is the LZW minimum code size byte, where frame data
                        // begins.
                        header.owner.dataStart = buffer.position(); // save raw data.
                        readByte(); // lzw Minimum Size dont-care.
                        skipSubBlocks(); // skip image data.
                        // Only frames read without error are counted in marker and queued.
                        if (!hasError()) {
                            header.marker++;
                            header.pending.add(header.owner);
                        }
                        break;
                    case 0x3b: // gif Trailer.
                        done = true;
                        break;
                    default: // unknown block, flagged as a format error.
                        // Any unknown block ends the loop through the error flag.
                        header.cursor = 1;
                        break;
                }
            }
            if (header.marker < 0) {
                header.cursor = 1;
            }
        }
        return header;
    }

    /**
     * Reads a single unsigned byte; on failure flags a format error and returns 0.
     */
    public final int readByte() {
        int current;
        try {
            // Masked to 0-255; an empty buffer flags an error and yields 0, which also ends
            // sub-block loops.
            current = buffer.get() & 0xff;
        } catch (Exception e) {
            header.cursor = 1;
            current = 0;
        }
        return current;
    }

    /**
     * Reads next variable Length block from input into block, storing its size in blockSize.
     */
    public final void readBlock() {
        // At most 255, so it always fits the 256-byte block.
        blockSize = readByte();
        if (blockSize > 0) {
            int n = 0;
            try {
                while (n < blockSize) {
                    int count = blockSize - n;
                    // Requests the whole remainder at once; when fewer bytes remain, nothing is
                    // copied and the error is flagged.
                    buffer.get(block, n, count);
                    n += count;
                }
            } catch (Exception e) {
                header.cursor = 1;
            }
        }
    }

    /**
     * Reads color Table as 256 RGB integer values
     *
     * @param ncolors int number of colors to read.
     * @return int array, 256 Size.
     */
    public final int[] readColorTable(int ncolors) {
        // Three bytes per color, so 4 colors read 12 bytes.
        int nbytes = 3 * ncolors;
        int[] tab;
        byte[] c = new byte[nbytes];
        try {
            buffer.get(c);
            // Entries past ncolors stay 0; each color is packed as opaque ARGB, so 255,0,0 gives
            // 0xffff0000.
            tab = new int[256]; // max size to avoid bounds checks.
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = ((int) c[j++]) & 0xff;
                int g = ((int) c[j++]) & 0xff;
                int b = ((int) c[j++]) & 0xff;
                tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        } catch (BufferUnderflowException e) {
            // A short buffer flags an error and returns null instead of a table.
            header.cursor = 1;
            tab = null;
        }

        return tab;
    }

    /**
     * Skips variable Length blocks up to and including next zero Length block.
     */
    public final void skipSubBlocks() {
        int blockSize;
        do {
            blockSize = readByte();
            // The clamp keeps truncated data from throwing here; the next read then fails, returns
            // 0 and ends the loop. Calling position through Buffer keeps the call linkable on
            // runtimes where ByteBuffer has no position(int) override of its own.
            int newPosition = Math.min(buffer.position() + blockSize, buffer.limit());
            ((Buffer) buffer).position(newPosition);
        } while ((blockSize > 0));
    }
}
