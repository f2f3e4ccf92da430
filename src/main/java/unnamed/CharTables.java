package unnamed;

/**
 * Lookup tables built once when the class is loaded.
 */
    public abstract class CharTables
    {
        /**
         * One entry per value 0..127: the low byte holds the value of the
         * value's class, the high byte the bits of the value kept by the
         * class mask.
         */
        public final static short[] CHAR_FLAGS = new short[128];

        /**
         * Transition table; every entry not set below is -2.
         */
        public final static byte[] CHAR_CATEGORY = new byte[112];

        /**
         * Writes value into table[first..last], both ends inclusive. An index outside the array
         * throws ArrayIndexOutOfBoundsException, and first > last writes nothing.
         */
        public static void fill(byte[] table, byte value, int first, int last)
        {
            for (int i = first; i <= last; ++i) {
                table[i] = value;
            }
        }

        static {
            // Holds the class of each value 0..127. Each class is used as an index into the two
            // per-class arrays below, so it must stay within 0..10.
            byte[] table11 = new byte[128];

            fill(table11, (byte) 1, 0, 15);

            fill(table11, (byte) 2, 16, 31);

            fill(table11, (byte) 3, 32, 63);

            fill(table11, (byte) 0, 64, 65);

            fill(table11, (byte) 4, 66, 95);

            fill(table11, (byte) 5, '`', '`');
            fill(table11, (byte) 6, 'a', 'l');
            fill(table11, (byte) 7, 'm', 'm');
            fill(table11, (byte) 6, 'n', 'o');
            fill(table11, (byte) 8, 'p', 'p');
            fill(table11, (byte) 9, 'q', 's');
            fill(table11, (byte) 10, 't', 't');
            fill(table11, (byte) 0, 'u', 127);

            // This must run before the single assignments below, or it would overwrite them.
            fill(CHAR_CATEGORY, (byte) -2, 0, CHAR_CATEGORY.length-1);
            // Plus few additional
            CHAR_CATEGORY[8] = -1;
            CHAR_CATEGORY[9] = -1;
            CHAR_CATEGORY[10] = -1;
            CHAR_CATEGORY[11] = -1;
            CHAR_CATEGORY[24] = 0;
            CHAR_CATEGORY[25] = 0;
            CHAR_CATEGORY[26] = 0;
            CHAR_CATEGORY[27] = 0;
            CHAR_CATEGORY[40] = 16;
            CHAR_CATEGORY[41] = 16;
            CHAR_CATEGORY[42] = 16;
            CHAR_CATEGORY[43] = 16;
            CHAR_CATEGORY[58] = 0;
            CHAR_CATEGORY[59] = 0;
            CHAR_CATEGORY[72] = 0;
            CHAR_CATEGORY[73] = 0;
            CHAR_CATEGORY[89] = 16;
            CHAR_CATEGORY[90] = 16;
            CHAR_CATEGORY[91] = 16;
            CHAR_CATEGORY[104] = 16;

            /* Per class: mask of the value bits kept in the high byte
             */
            final byte[] XML11_SPACE_MASKS = new byte[] { 0, 0, 0, 0, 31, 15, 15, 15, 7, 7, 7 };
            /* Per class: value stored in the low byte
             */
            final byte[] XML11_SPACE_EXPECTED = new byte[] { -2, -2, -2, -2, 0, 0x30, 0x10, 0x40, 0x50, 0x20, 0x60 };

            short[] flags = CHAR_FLAGS;
            for (int i = 0, last = CHAR_FLAGS.length; i < last; ++i) {
                int value = table11[i];
                int mask = XML11_SPACE_MASKS[value];
                int valueFlags = XML11_SPACE_EXPECTED[value];
                // A negative expected value sign-extends, so for classes 0..3 the whole short is
                // -2 whatever the mask. For example, 'a' (97) is class 6 with mask 15, giving (97
                // & 15) << 8 | 0x10 = 0x110.
                flags[i] = (short)((i & mask) << 8 | valueFlags);
            }
        }
    }
