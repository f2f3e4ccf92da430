package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields the object numbers named by /Index start/count pairs, in array order.
 */
public final class XrefIterator implements Iterator<Long> {

    public final long[] rangeStarts;
    public final long[] rangeEnds;

    // Current position
    public int segmentIndex = 0;

    public long rangeLimit = 0;
    public long nextNumber = 0;

    public long endNumber = 0;

    /**
     * Creates a new iterator over the object numbers described by an /Index array.
     * @param index the given /Index array
     * @throws IOException if the array is invalid
     */
    public XrefIterator(COSArray index) throws IOException {
        ArrayList elements = index.items;
        // Entries of the /Index array come in pairs of start and count
        this.rangeStarts = new long[elements.size() / 2];
        this.rangeEnds = new long[elements.size() / 2];

        int arrIndex = 0;
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            ValueReader next = (ValueReader)it.next();
            if (!(next instanceof CosInteger)) {
                throw new IOException("Xref stream must have integer in /Index array");
            }
            long rangeStart = ((CosInteger)next).value;

            // A trailing start without a count is ignored.
            if (!it.hasNext()) {
                break;
            }

            next = (ValueReader)it.next();
            if (!(next instanceof CosInteger)) {
                throw new IOException("Xref stream must have integer in /Index array");
            }
            long rangeCount = ((CosInteger)next).value;

            this.rangeStarts[arrIndex] = rangeStart;
            // Ranges are half-open: [0 3 10 2] yields 0, 1, 2, 10, 11.
            this.rangeEnds[arrIndex++] = rangeStart + rangeCount;
        }

        // An /Index array with no full pair leaves these arrays empty, and the reads throw
        // ArrayIndexOutOfBoundsException.
        this.nextNumber = this.rangeStarts[0];
        this.rangeLimit = this.rangeEnds[0];

        // Iteration ends at the last non-empty range's end, not at the largest end overall.
        int lastRange = arrIndex - 1;
        while (lastRange > 0 && this.rangeEnds[lastRange] <= this.rangeStarts[lastRange]) {
            lastRange--;
        }
        this.endNumber = this.rangeEnds[lastRange];
    }

    @Override
    public final Long next() {
        if (this.nextNumber >= this.endNumber) {
            throw new NoSuchElementException();
        }

        long result;
        if (this.nextNumber < this.rangeLimit) {
            result = this.nextNumber++;
        } else {
            // When the current range is used up, the next value is the next non-empty range's start.
            do {
                this.segmentIndex++;
                this.nextNumber = this.rangeStarts[this.segmentIndex];
                this.rangeLimit = this.rangeEnds[this.segmentIndex];
            } while (this.nextNumber >= this.rangeLimit);
            result = this.nextNumber++;
        }

        return result;
    }

    @Override
    public final boolean hasNext() {
        return this.nextNumber < this.endNumber;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
