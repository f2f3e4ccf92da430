/*
 * Growable FIFO queue of ints kept in a circular array whose length is always a power of two, so
 * indices wrap with a bit mask. head is the next element to remove and tail the next free slot.
 * Because equal head and tail means empty, the array doubles the moment an add would make them
 * equal.
 */
package unnamed;

public final class IntRingQueue {

    public int[] elements;
    public int mask;
    public int head;
    public int tail;

    public IntRingQueue() {
        int capacity = 8;
        if (Integer.bitCount(8) != 1) {
            // not a power of 2: round up to the next one
            capacity = Integer.highestOneBit(8 - 1) << 1;
        }
        mask = capacity - 1;
        this.elements = new int[capacity];
    }

    public final void addLast(int value) {
        elements[tail] = value;

        if ((tail = (tail + 1) & mask) == head) {
            final int capacity = elements.length;
            // Example: with capacity 8 and head 3, the ninth add wraps tail to 3. Slots 3..7 are
            // copied to 0..4 and slots 0..2 to 5..7, which gives head 0, tail 8 and mask 15.
            final int rightSize = capacity - head;
            final int leftSize = tail;
            final int newCapacity = capacity << 1;

            // Doubling past Integer.MAX_VALUE wraps the capacity negative.
            if (newCapacity < 0) {
                throw new RuntimeException("Max array capacity exceeded");
            }

            final int[] a = new int[newCapacity];
            /* Arrays2.copyRange(destOffset, startIndex, endIndex, src, dest) */
            Arrays2.copyRange(0, head, capacity, this.elements, a);
            Arrays2.copyRange(rightSize, 0, leftSize, this.elements, a);
            elements = a;
            head = 0;
            tail = capacity;
            mask = newCapacity - 1;
        }
    }

    public final int removeFirst() {
        if (head == tail) {
            // Thrown when the queue is empty.
            throw new ArrayIndexOutOfBoundsException();
        } else {
            int result = elements[head];
            head = (head + 1) & mask;
            return result;
        }
    }

}
