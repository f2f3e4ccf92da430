/*
 * Walks the bytes of each sequence produced by a SequenceIterator in order, as one byte stream.
 * innerIterator is either null, once every sequence is used up, or points at an iterator that
 * still has a byte, so hasNext only needs to test for null.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class FlatteningByteIterator extends AbstractByteIterator {
    public final SequenceIterator outerIterator;
    public ByteIterator innerIterator;
    public FlatteningByteIterator(ByteSequences outerSequence) {
        this.outerIterator = new SequenceIterator(outerSequence);
        this.innerIterator = this.outerIterator.hasNext() ? this.outerIterator.next().iterator() : null;
        // Skips empty inner sequences so the invariant holds before the first call.
        while (this.innerIterator != null && !this.innerIterator.hasNext()) {
            this.innerIterator = this.outerIterator.hasNext() ? this.outerIterator.next().iterator() : null;
        }
    }
    @Override
    public final boolean hasNext() {
        return this.innerIterator != null;
    }
    @Override
    public final byte nextByte() {
        ByteIterator currentInnerIterator = this.innerIterator;
        if (currentInnerIterator != null) {
            byte b = currentInnerIterator.nextByte();
            // After taking a byte, moves past exhausted or empty sequences to restore the
            // invariant.
            while (this.innerIterator != null && !this.innerIterator.hasNext()) {
                SequenceIterator sequenceIterator = this.outerIterator;
                this.innerIterator = sequenceIterator.hasNext() ? sequenceIterator.next().iterator() : null;
            }
            return b;
        }
        throw new NoSuchElementException();
    }
}
