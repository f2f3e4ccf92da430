package unnamed;

/**
 * Array helpers.
 */
public final class Arrays2 {

    private Arrays2() {
    }

    /** Copies src[start, end) into dest starting at destOffset. */
    public static void copyRange(int destOffset, int start, int end, int[] src, int[] dest) {
        System.arraycopy(src, start, dest, destOffset, end - start);
    }
}
