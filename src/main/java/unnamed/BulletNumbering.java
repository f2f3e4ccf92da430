package unnamed;

/**
 * Roman numerals for the numbered-list styles of a text sticker ("IV. line", "iv. line").
 */
public final class BulletNumbering {
    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] SYMBOLS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    private BulletNumbering() {
    }

    /** {@code num} in upper-case Roman numerals; a number below 1 comes back in digits. */
    public static String toUpperRoman(int num) {
        if (num < 1) {
            return String.valueOf(num);
        }
        StringBuilder sb = new StringBuilder();
        int rest = num;
        for (int i = 0; i < VALUES.length; i++) {
            while (rest >= VALUES[i]) {
                sb.append(SYMBOLS[i]);
                rest -= VALUES[i];
            }
        }
        return sb.toString();
    }

    /** {@code num} in lower-case Roman numerals. */
    public static String toLowerRoman(int num) {
        return toUpperRoman(num).toLowerCase(java.util.Locale.ROOT);
    }
}
