/*
 * Stateless singleton value: any two instances are equal and every instance hashes to 0. Its
 * static block calls ArrayUtils.fromInt with 0, 1 and 2 at class load and discards the results.
 */
package unnamed;

public final class EmptyOptions {
    public static final EmptyOptions INSTANCE = new EmptyOptions();

    static {
        ArrayUtils.fromInt(0);
        ArrayUtils.fromInt(1);
        ArrayUtils.fromInt(2);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyOptions)) {
            return false;
        }
        ((EmptyOptions) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
