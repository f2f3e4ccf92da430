/*
 * Fills a rectangle's pixels from a bit stream of run-length codes, writing every second row with
 * colours from a four-entry palette. The static helpers look up a palette entry with a fallback
 * and pack a colour with a 4-bit alpha.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Arrays;

public final class PixelRowDecoder {

    public final int[] palette = new int[4];
    public int lastColorIndex = -1;
    public boolean isInterlaced;
    public boolean hasTransparency;
    public int lastRowIndex = -1;
    public int rowStride;
    public int rowCount;
    public Rect bounds;
    public int[] pixelData;

    public final void decodeRows(BitBuffer reader, boolean halfOnly, Rect bounds, int[] pixelData) {
        int boundsWidth = bounds.width();
        int totalRows = bounds.height();
        // halfOnly true starts at row 0 and false at row 1, so two calls with opposite flags
        // together cover all rows.
        int currentRow = !halfOnly ? 1 : 0;
        int rowOffset = currentRow * boundsWidth;

        while (true) {
            int colIndex = 0;

            while (true) {
                int maxValue = 1;
                int value = 0;
                int color;
                int totalCount;

                while (true) {
                    // A code is 1 to 4 nibbles long. A nibble is read while value is below
                    // maxValue and maxValue is at most 64, and maxValue quadruples from 1. For
                    // example, a first nibble of 9 is at least 4, so reading stops with colour 1
                    // and a run of 2.
                    if (value < maxValue) {
                        if (maxValue <= 64) {
                            // Running out of bits ends decoding and leaves the remaining pixels
                            // unchanged.
                            if (reader.bitsLeft() < 4) {
                                totalCount = 0;
                                color = -1;
                                return;
                            }

                            value = value << 4 | reader.readBits(4);
                            maxValue <<= 2;
                            continue;
                        }
                    }

                    color = value & 3;
                    // A code below 4 has a zero run length and means "fill to the end of the row".
                    if (value < 4) {
                        totalCount = boundsWidth;
                    } else {
                        totalCount = value >> 2;
                    }
                    break;
                }

                // Runs are clipped at the row end, so a run never spills into the next row.
                int width = Math.min(totalCount, boundsWidth - colIndex);

                if (width > 0) {
                    int endOffset = rowOffset + width;
                    Arrays.fill(pixelData, rowOffset, endOffset, palette[color]);
                    colIndex += width;
                    rowOffset = endOffset;
                }

                if (colIndex >= boundsWidth) {
                    // Each pass fills every second row.
                    currentRow += 2;
                    if (currentRow >= totalRows) {
                        return;
                    }
                    rowOffset = currentRow * boundsWidth;
                    // Each row's codes start on a byte boundary.
                    reader.byteAlign();
                    break;
                }
            }
        }
    }

    public static int paletteLookup(int[] palette, int index) {
        // Indices that are negative or past the end fall back to entry 0.
        return index >= 0 && index < palette.length ? palette[index] : palette[0];
    }

    public static int packColor(int color, int alpha) {
        // alpha is a 4-bit level scaled by 17 to reach 0..255, for example 15 * 17 = 255. It
        // replaces the colour's top byte.
        return (color & 0xffffff) | ((alpha * 17) << 24);
    }

}
