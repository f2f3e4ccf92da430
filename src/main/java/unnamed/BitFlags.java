package unnamed;

public final class BitFlags {
    public boolean flag;
    public int bits;

    /* Reads the first four bytes as a big-endian int. */
    public BitFlags(byte[] bytes) {
        // The array needs at least four bytes, and any bytes after the fourth are ignored. For
        // example, {0, 0, 1, 2} gives 258.
        this.flag = false;
        this.bits = 0;
        this.bits = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        this.bits = (this.bits << 8) | (bytes[2] & 0xFF);
        this.bits = (this.bits << 8) | (bytes[3] & 0xFF);
    }

    /* Sets or clears the 1-based bit at position i. */
    public final void setBit(int i, boolean isSet) {
        if (isSet) {
            // Java masks shift counts to five bits, so i = 33 touches bit 1 and i = 0 touches the
            // sign bit.
            this.bits |= 1 << (i - 1);
        } else {
            this.bits &= ~(1 << (i - 1));
        }
    }

    public BitFlags() {
    }
}
