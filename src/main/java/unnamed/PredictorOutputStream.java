/*
 * Reverses TIFF or PNG predictor filtering on bytes written through it, then passes them to the
 * wrapped stream. write copies incoming bytes into currentRow. For predictor values of 10 or more,
 * it first takes one filter-type byte per row and sets predictor to that byte plus 10.
 * filterAndWriteRow decodes each full row in place against previousRow and writes it out, and then
 * the two buffers swap. flush pads any partial row with zeros and emits it, and single-byte writes
 * are rejected.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public final class PredictorOutputStream extends FilterOutputStream {
    public final int bitsPerComponent;
    public final int bytesPerRow;
    public final int colors;
    public byte[] currentRow;
    public final boolean hasPredictorByte;
    public final int columns;
    public int predictor;
    public byte[] previousRow;
    public int bufferOffset = 0;
    public boolean filterTypeRead = false;

    /**
     * Constructor
     *
     * @param out              Real output stream
     * @param predictor        Predictor for decoding filter
     * @param columns          Columns parameter for decoding filter
     * @param bitsPerComponent BitsPerComponent parameter for decoding filter
     * @param colors           Colors parameter for decoding filter
     */
    public PredictorOutputStream(OutputStream out, int predictor, int columns, int bitsPerComponent, int colors) {
        super(out);
        this.predictor = predictor;
        this.columns = columns;
        this.bitsPerComponent = bitsPerComponent;
        this.colors = colors;

        // Bits per row rounded up to whole bytes: 3 colours of 8 bits over 100 columns give 300,
        // while 1 colour of 1 bit over 10 columns gives 2.
        bytesPerRow = (colors * bitsPerComponent * columns + 7) / 8;
        // Predictors of 10 and above mean each input row starts with its own filter-type byte.
        hasPredictorByte = predictor >= 10;

        currentRow = new byte[bytesPerRow];
        previousRow = new byte[bytesPerRow]; // initial row is all zeros
    }

    public final void filterAndWriteRow() throws IOException {
        // After a PNG type byte, the values 0 to 4 select cases 10 to 14 (None, Sub, Up, Average,
        // Paeth). Predictor 1, predictor 10 and any unlisted value leave the row as it is.
        switch (predictor) {
            case 1:
                // None
                break;
            case 2:
                // Tiff Encoded

                int bytesPerPixel = (colors * bitsPerComponent + 7) / 8;
                int actualBytesPerRow = currentRow.length;

                if (bitsPerComponent == 8) {
                    //1 byte per component
                    for (int i = bytesPerPixel; i < actualBytesPerRow; ++i) {
                        // Byte addition wraps modulo 256. With 3 bytes per pixel, [10,20,30,1,2,3]
                        // decodes to [10,20,30,11,22,33], because each sum uses the already
                        // decoded byte.
                        currentRow[i] += currentRow[i - bytesPerPixel];
                    }
                } else if (bitsPerComponent == 16) {
                    //2 bytes per component
                    for (int i = bytesPerPixel; i < actualBytesPerRow; i += 2) {
                        // Samples are big-endian byte pairs. Only the low 16 bits of the sum are
                        // kept, so 0xFFFF plus 0x0002 stores 0x00 0x01.
                        int prev = ((currentRow[i] & 0xff) << 8) + (currentRow[i + 1] & 0xff);
                        int col = ((currentRow[i - bytesPerPixel] & 0xff) << 8) + (currentRow[i - bytesPerPixel + 1] & 0xff);
                        int sum = prev + col;

                        currentRow[i] = (byte) ((sum >> 8) & 0xff);
                        currentRow[i + 1] = (byte) (sum & 0xff);
                    }
                } else if (bitsPerComponent == 1 && colors == 1) {
                    //each bit is combined with the bit before it, carrying over byte boundaries
                    for (int i = 0; i < actualBytesPerRow; ++i) {
                        for (int bit = 7; bit >= 0; --bit) {
                            byte value = currentRow[i];
                            int current = (value >> bit) & 1;
                            // The row's very first bit is kept. Every other bit becomes itself XOR
                            // the previous decoded bit, which at a byte boundary is the last bit
                            // of the prior byte; a lone byte 10100000 decodes to 11000000.
                            if (i != 0 || bit != 7) {
                                int previous = (bit == 7 ? (int) currentRow[i - 1] : value >> (bit + 1)) & 1;
                                if (((current + previous) & 1) == 0) {
                                    currentRow[i] = (byte) (value & ~(1 << bit));
                                } else {
                                    currentRow[i] = (byte) (value | (1 << bit));
                                }
                            }
                        }
                    }
                } else {
                    //components smaller than a byte: each unit is added to the unit `colors` positions before it
                    int elementsPerRow = columns * colors;
                    for (int i = colors; i < elementsPerRow; ++i) {
                        int unitPos = i * bitsPerComponent;
                        int unitPosStartByte = unitPos / 8;

                        // Units are packed most significant first, so this is the right shift that
                        // brings unit i to the low bits; with 4-bit units, unit 1 shifts by 0 and
                        // unit 0 by 4.
                        int numberOfShifts = 8 - unitPos % 8 - bitsPerComponent;

                        int currentUnit = (i - colors) * bitsPerComponent;
                        int computingByte = currentUnit / 8;
                        int numberOfCurrentShifts = 8 - currentUnit % 8 - bitsPerComponent;

                        byte originalNew = currentRow[unitPosStartByte];
                        int valueCurrent = (currentRow[computingByte] >>> numberOfCurrentShifts) & (1 << bitsPerComponent) - 1;
                        int valueNew = (originalNew >>> numberOfShifts) & ((1 << bitsPerComponent) - 1);

                        // The sum wraps within the unit's bits: one-colour 4-bit units in byte
                        // 0x35 decode to 0x38, since 3 plus 5 is 8.
                        int resultUnit = (valueCurrent + valueNew) & ((1 << bitsPerComponent) - 1);
                        int mask = ((1 << bitsPerComponent) - 1) << numberOfShifts;
                        // The mask clears only this unit's bits before the decoded value is merged
                        // back, leaving the neighbouring units in the byte intact.
                        currentRow[unitPosStartByte] = (byte) (originalNew & (~mask) | (resultUnit << numberOfShifts));
                    }
                }
                break;
            case 10:
                // PNG prediction (on encoding, PNG None on all rows)
                break;
            case 11:
                // PNG prediction (on encoding, PNG Sub on all rows)
                bytesPerPixel = (colors * bitsPerComponent + 7) / 8;
                actualBytesPerRow = currentRow.length;
                for (int i = bytesPerPixel; i < actualBytesPerRow; ++i) {
                    currentRow[i] += currentRow[i - bytesPerPixel];
                }
                break;
            case 12:
                // PNG prediction (on encoding, PNG Up on all rows)
                actualBytesPerRow = currentRow.length;
                for (int i = 0; i < actualBytesPerRow; ++i) {
                    // Up adds the byte directly above from the previously decoded row.
                    currentRow[i] = (byte) (((currentRow[i] & 0xff) + (previousRow[i] & 0xff)) & 0xff);
                }
                break;
            case 13:
                // PNG prediction (on encoding, PNG Average on all rows)
                bytesPerPixel = (colors * bitsPerComponent + 7) / 8;
                actualBytesPerRow = currentRow.length;
                for (int i = 0; i < actualBytesPerRow; ++i) {
                    int left = i - bytesPerPixel >= 0 ? currentRow[i - bytesPerPixel] & 0xff : 0;
                    int up = previousRow[i] & 0xff;
                    // Average adds half the sum of left and above, rounded down; with left 100 and
                    // above 51 it adds 75.
                    currentRow[i] = (byte) (((currentRow[i] & 0xff) + (left + up) / 2) & 0xff);
                }
                break;
            case 14:
                // PNG prediction (on encoding, PNG Paeth on all rows)
                bytesPerPixel = (colors * bitsPerComponent + 7) / 8;
                actualBytesPerRow = currentRow.length;
                for (int i = 0; i < actualBytesPerRow; ++i) {
                    int a = (i - bytesPerPixel >= 0) ? (currentRow[i - bytesPerPixel] & 0xff) : 0;
                    int b = previousRow[i] & 0xff;
                    int c = (i - bytesPerPixel >= 0) ? (previousRow[i - bytesPerPixel] & 0xff) : 0;
                    // Paeth predicts from left a, above b and upper-left c, choosing whichever is
                    // closest to a+b-c, with ties going to a, then b. With a=10, b=20 and c=15 the
                    // estimate is 15, so c is added.
                    int value = a + b - c;
                    int absA = Math.abs(value - a);
                    int absB = Math.abs(value - b);
                    int absC = Math.abs(value - c);

                    if (absA <= absB && absA <= absC) {
                        currentRow[i] = (byte) (((currentRow[i] & 0xff) + a) & 0xff);
                    } else if (absB <= absC) {
                        currentRow[i] = (byte) (((currentRow[i] & 0xff) + b) & 0xff);
                    } else {
                        currentRow[i] = (byte) (((currentRow[i] & 0xff) + c) & 0xff);
                    }
                }
                break;
            default:
        }

        // The full row is written, even when flush padded it with zeros.
        out.write(currentRow);
        // swap
        byte[] tmp = previousRow;
        previousRow = currentRow;
        currentRow = tmp;
        bufferOffset = 0;
        filterTypeRead = false;
    }

    @Override
    public final void flush() throws IOException {
        // Only a partly filled row is emitted; an empty buffer, or a type byte with no data yet,
        // writes nothing here.
        if (bufferOffset > 0) {
            // pad with 0
            Arrays.fill(currentRow, bufferOffset, bytesPerRow, (byte) 0);
            filterAndWriteRow();
        }
        super.flush();
    }


    @Override
    public final void write(int b) {
        // Single-byte writes are refused, so all input must arrive through the array methods.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        // lenLeft is the end index in b, not a remaining count.
        int lenLeft = off + len;
        int currentOfffset = off;
        while (currentOfffset < lenLeft) {
            if (hasPredictorByte && bufferOffset == 0 && !filterTypeRead) {
                predictor = b[currentOfffset] + 10;
                currentOfffset++;
                filterTypeRead = true;
            } else {
                // Copies only what fits in the current row, so one call may fill several rows and
                // one row may span several calls. With 300-byte rows and a type byte per row, 602
                // bytes make exactly two rows.
                int nextRowSize = Math.min(bytesPerRow - bufferOffset, lenLeft - currentOfffset);
                System.arraycopy(b, currentOfffset, currentRow, bufferOffset, nextRowSize);
                bufferOffset += nextRowSize;
                currentOfffset += nextRowSize;
                if (bufferOffset == currentRow.length) {
                    filterAndWriteRow();
                }
            }
        }
    }
}
