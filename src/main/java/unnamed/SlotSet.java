/*
 * Ten int slots plus a bitmask recording which are set; merging copies only the slots marked in
 * the other set.
 */
package unnamed;

public final class SlotSet {

    public int flags;
    public final int[] values = new int[10];

    public final int getSlotFourOrMax() {
        // Bit 16 marks slot 4; when it is unset the result is 65535.
        return (16 & this.flags) != 0 ? this.values[4] : '\uffff';
    }

    public final void mergeFrom(SlotSet other) {
        for(int i = 0; i < 10; ++i) {
            if ((other.flags & 1 << i) != 0) {
                this.setSlot(i, other.values[i]);
            }
        }
    }

    public final void setSlot(int index, int value) {
        // Out-of-range indexes are ignored without error.
        if (index >= 0 && index < this.values.length) {
            this.flags = 1 << index | this.flags;
            this.values[index] = value;
        }
    }
}
