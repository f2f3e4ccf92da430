/*
 * Encodes a bilevel image into a two-dimensional fax bit stream as rows of packed pixels are
 * written to it. Each write call buffers one byte. Once a row's worth of bytes has arrived, the
 * row's colour changes are found and compared with the previous row's changes. They are then
 * emitted through writeBits as pass, vertical or horizontal mode codes, and writeRun supplies the
 * run-length codes that horizontal mode needs. The two change arrays swap roles every row, so
 * callers must feed exactly rowBytes bytes per row from top to bottom. After the row numbered
 * height, two 12-bit end codes are written and the last partial byte is flushed.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class BilevelRunEncoder extends OutputStream {
    /**
     * Terminating tables are indexed by run length 0 to 63, and makeup tables by run / 64 - 1, so
     * index 0 holds the 64 run and index 39 the 2560 run if the code tables supply one.
     */
    public static final HuffmanCode[] whiteTerminatingCodes = new HuffmanCode[64];
    public static final HuffmanCode[] whiteMakeupCodes = new HuffmanCode[40];
    public static final HuffmanCode[] blackTerminatingCodes;
    public static final HuffmanCode[] blackMakeupCodes;
    /**
     * Index of the next byte to fill in rowBuffer; it goes back to 0 after each complete row.
     */
    public int bytePosition = 0;
    public int rowCount = 0;
    public int changeCount = 0;
    public int previousChangeCount = 0;
    /**
     * Bits not yet written to out; bitCount says how many of its 8 positions are filled, and it
     * stays between 0 and 7 between calls.
     */
    public byte bitBuffer = 0;
    public byte bitCount = 0;
    public final OutputStream out;
    public final int width;
    public final int height;
    public final int fillOrder;
    /**
     * Changing-pixel positions of the previous row, with previousChangeCount valid entries; both
     * change arrays have width slots, which is enough because a row has at most one change per
     * pixel.
     */
    public int[] referenceChanges;
    public int[] currentChanges;
    public final int rowBytes;
    public final byte[] rowBuffer;

    static {
        // white codes are 4 to 12 bits long, one table row per length
        for (int row = 0; row < 9; row++) {
            int codeLength = row + 4;
            for (int k = 0; k < FaxCodeTables.whiteCodes[row].length; k++) {
                short runLength = FaxCodeTables.whiteRuns[row][k];
                short code = FaxCodeTables.whiteCodes[row][k];
                // Runs under 64 go to the terminating table by run length; longer runs are
                // multiples of 64 and go to the makeup table, so run 128 lands at index 1.
                if (runLength < 64) {
                    whiteTerminatingCodes[runLength] = new HuffmanCode(code, codeLength, 0);
                } else {
                    whiteMakeupCodes[runLength / 64 - 1] = new HuffmanCode(code, codeLength, 0);
                }
            }
        }
        blackTerminatingCodes = new HuffmanCode[64];
        blackMakeupCodes = new HuffmanCode[40];
        // black codes are 2 to 13 bits long
        for (int row = 0; row < 12; row++) {
            int codeLength = row + 2;
            for (int k = 0; k < FaxCodeTables.blackCodes[row].length; k++) {
                short runLength = FaxCodeTables.blackRuns[row][k];
                short code = FaxCodeTables.blackCodes[row][k];
                if (runLength < 64) {
                    blackTerminatingCodes[runLength] = new HuffmanCode(code, codeLength, 0);
                } else {
                    blackMakeupCodes[runLength / 64 - 1] = new HuffmanCode(code, codeLength, 0);
                }
            }
        }
    }

    public BilevelRunEncoder(OutputStream out, int width, int height) {
        this.out = out;
        this.width = width;
        this.height = height;
        // Fill order is fixed at 1 here, so writeBits packs each byte from its most significant
        // bit.
        this.fillOrder = 1;
        this.referenceChanges = new int[width];
        this.currentChanges = new int[width];
        // Rounds up to whole bytes: width 10 gives 2 bytes, and the 6 pad bits of the last byte
        // are never read.
        this.rowBytes = (width + 7) / 8;
        this.rowBuffer = new byte[this.rowBytes];
    }

    @Override
    public final void close() throws IOException {
        // Only closes the target stream; bits still held in bitBuffer are written out only by the
        // end-of-page step in write.
        this.out.close();
    }

    @Override
    public final void flush() throws IOException {
        this.out.flush();
    }

    /**
     * Emits the low length bits of code, most significant first, so writeBits(3, 6) sends
     * 0,0,0,0,1,1; a byte goes to out as soon as its eighth bit lands.
     */
    public final void writeBits(int code, int length) throws IOException {
        for (int k = 0; k < length; k++) {
            int bit;
            if ((code >> length - k - 1 & 1) == 1) {
                bit = 1;
            } else {
                bit = 0;
            }
            // fill order 1 packs bits from the most significant end of the byte
            if (this.fillOrder == 1) {
                this.bitBuffer = (byte) ((bit != 0 ? 1 << 7 - this.bitCount % 8 : 0) | this.bitBuffer);
            } else {
                this.bitBuffer = (byte) ((bit != 0 ? 1 << this.bitCount % 8 : 0) | this.bitBuffer);
            }
            if (++this.bitCount == 8) {
                this.out.write(this.bitBuffer);
                this.bitBuffer = 0;
                this.bitCount = 0;
            }
        }
    }

    /**
     * Splits a run into makeup codes for whole multiples of 64 plus one terminating code for the
     * remainder: 200 white pixels give makeupCount 3, so whiteMakeupCodes[2] (the 192 entry) is
     * written, then whiteTerminatingCodes[8]. A zero run still writes the terminating code for 0.
     */
    public final void writeRun(int runLength, boolean white) throws IOException {
        int makeupCount = runLength / 64;
        HuffmanCode[] makeupCodes;
        if (white) {
            makeupCodes = whiteMakeupCodes;
        } else {
            makeupCodes = blackMakeupCodes;
        }
        while (makeupCount > 0) {
            // A run needing more makeup steps than the table holds is cut down by writing the
            // largest makeup code and taking away its 40 steps, until the remainder fits.
            if (makeupCount >= makeupCodes.length) {
                writeBits(makeupCodes[makeupCodes.length - 1].code, makeupCodes[makeupCodes.length - 1].length);
                makeupCount -= makeupCodes.length;
                continue;
            }
            makeupCount--;
            HuffmanCode makeupCode = makeupCodes[makeupCount];
            writeBits(makeupCode.code, makeupCode.length);
            makeupCount = 0;
        }
        HuffmanCode terminatingCode;
        if (white) {
            terminatingCode = whiteTerminatingCodes[runLength % 64];
        } else {
            terminatingCode = blackTerminatingCodes[runLength % 64];
        }
        writeBits(terminatingCode.code, terminatingCode.length);
    }

    @Override
    public final void write(int b) throws IOException {
        int position = this.bytePosition;
        byte[] rowBuffer = this.rowBuffer;
        rowBuffer[position] = (byte) b;
        // Nothing is encoded until the last byte of the row arrives.
        if ((this.bytePosition = position + 1) == this.rowBytes) {
            this.rowCount++;
            // the previous row's changes become the reference row
            int[] swap = this.referenceChanges;
            this.referenceChanges = this.currentChanges;
            this.currentChanges = swap;
            // On the first row previousChangeCount is 0, so every reference search below finds
            // nothing and falls back to width, as if the row above were all white.
            this.previousChangeCount = this.changeCount;
            this.changeCount = 0;
            // Pixels with bit 1 are treated as black and bit 0 as white, since the first run is
            // coded with the white tables; changes therefore alternate, with even indexes starting
            // black runs and odd indexes starting white runs.
            int color = 1;
            int width = this.width;
            for (int pixel = 0; pixel < width; pixel++) {
                // Pixels are taken most significant bit first within each byte.
                if (((rowBuffer[pixel / 8] >> 7 - pixel % 8 & 1) == 1 ? 1 : 0) == color) {
                    this.currentChanges[this.changeCount] = pixel;
                    this.changeCount++;
                    color ^= 1;
                }
            }
            // white is 1 while a0 lies in a white run; a0 is the coding position and starts at
            // pixel 0.
            int white = 1;
            int a0 = 0;
            while (a0 < width) {
                // next two changes on the coding row
                int[] coding = {width, width};
                int k = 0;
                while (true) {
                    int count = this.changeCount;
                    if (k >= count) {
                        break;
                    }
                    int[] changes = this.currentChanges;
                    int change = changes[k];
                    // Changes at or before a0 are skipped, except at the row start while white,
                    // where a change at pixel 0 must still count as a1.
                    if (a0 >= change && (a0 != 0 || white == 0)) {
                        k++;
                        continue;
                    }
                    coding[0] = change;
                    if (++k < count) {
                        coding[1] = changes[k];
                    }
                    break;
                }
                // next two changes on the reference row of the opposite color
                int[] reference = {width, width};
                // Starting at index nextColor and stepping by 2 keeps only changes into the colour
                // opposite a0's: while white, only the even, black-starting indexes are tried.
                int nextColor = white ^ 1;
                int m = nextColor;
                while (true) {
                    int count = this.previousChangeCount;
                    if (m >= count) {
                        break;
                    }
                    int[] changes = this.referenceChanges;
                    int change = changes[m];
                    // A change at or before a0 is passed over, except index 0 at the row start;
                    // reference[1] is the change right after the one found, of either colour.
                    if (change <= a0 && (a0 != 0 || m != 0)) {
                        m += 2;
                        continue;
                    }
                    reference[0] = change;
                    if (++m < count) {
                        reference[1] = changes[m];
                    }
                    break;
                }
                int a1 = coding[0];
                int delta = a1 - reference[0];
                // a1 lying beyond the second reference change means the reference row's run ends
                // before the coding row changes, so a0 jumps to that change and the colour stays
                // the same.
                if (a1 > reference[1]) {
                    // pass mode
                    writeBits(1, 4);
                    a0 = reference[1];
                    continue;
                }
                // Covers a1 within 3 pixels of the reference change: delta -1 writes the 3 bits
                // 010, and delta 2 writes the 6 bits 000011.
                if (delta <= 3 && delta >= -3) {
                    // vertical mode
                    switch (delta) {
                        case -3:
                            writeBits(2, 7);
                            break;
                        case -2:
                            writeBits(2, 6);
                            break;
                        case -1:
                            writeBits(2, 3);
                            break;
                        case 0:
                            writeBits(1, 1);
                            break;
                        case 1:
                            writeBits(3, 3);
                            break;
                        case 2:
                            writeBits(3, 6);
                            break;
                        case 3:
                            writeBits(3, 7);
                            break;
                        default:
                            break;
                    }
                    // reference[0] + delta equals a1, so coding resumes at the change just coded,
                    // now in the other colour.
                    a0 = reference[0] + delta;
                    white = nextColor;
                    continue;
                }
                // horizontal mode
                writeBits(1, 3);
                // Two runs follow, a0 to a1 in the current colour and a1 to a2 in the other; a0
                // ends at a2 with the colour unchanged, because two changes were crossed.
                writeRun(coding[0] - a0, white != 0);
                writeRun(coding[1] - coding[0], nextColor != 0);
                a0 = coding[1];
            }
            if (this.rowCount == this.height) {
                // end of page: two EOL codes, then flush the partial byte
                writeBits(1, 12);
                writeBits(1, 12);
                // Unused low bits of the last byte stay 0, because bitBuffer is cleared after
                // every full byte.
                if (this.bitCount != 0) {
                    this.out.write(this.bitBuffer);
                }
                this.bitBuffer = 0;
                this.bitCount = 0;
            }
            this.bytePosition = 0;
        }
    }
}
