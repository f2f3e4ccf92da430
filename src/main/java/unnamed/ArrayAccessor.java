/*
 * Gives the length and per-element byte size of arrays of one element type, which kind fixes once;
 * kind 0 gives 1 byte per element and kind 7 gives 4.
 */
package unnamed;

public final class ArrayAccessor {

    // 0 for byte arrays, any other value for int arrays
    public final int kind;

    public ArrayAccessor(int kind) {
        this.kind = kind;
    }

    /**
     * Passing an array of the other element type throws ClassCastException from the cast.
     */
    public final int length(Object array) {
        switch(kind) {
            case 0:
                return ((byte[]) array).length;
            default:
                return ((int[]) array).length;
        }
    }

    public final int elementSize() {
        switch(kind) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }
}
