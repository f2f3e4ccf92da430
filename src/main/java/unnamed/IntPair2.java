/*
 * Holds two mutable ints, compared by value, with a hash built from both.
 */
package unnamed;

public final class IntPair2 {
    public int first;
    public int second;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IntPair2.class != obj.getClass()) {
            return false;
        }
        IntPair2 other = (IntPair2) obj;
        return this.first == other.first && this.second == other.second;
    }

    @Override
    public final int hashCode() {
        // Example: first 1 and second 2 give 31 + 62 + 3100 = 3193; equal pairs always get equal
        // hashes.
        return (this.first * 31) + (this.second * 31) + 3100;
    }
}
