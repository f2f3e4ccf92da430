/*
 * Immutable value key made of two sizes, a flag and two TextRange values, with equals and hashCode
 * built from the same five fields so that instances can key hash-based maps.
 */
package unnamed;

public final class CacheKey {
    public final boolean flag;
    public final TextRange first;
    public final TextRange second;
    public final int sizeX;
    public final int sizeY;

    public CacheKey(int sizeX, int sizeY, boolean flag, TextRange first, TextRange second) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object object) {
        // An identical reference returns true at once. Otherwise the three primitive fields are
        // compared first, and the two ranges are checked with their own equals only if those
        // match.
        if (this != object) {
            if (object instanceof CacheKey) {
                CacheKey tmp = (CacheKey) object;

                if (tmp != null
                        && tmp.sizeX == this.sizeX
                        && tmp.sizeY == this.sizeY
                        && tmp.flag == this.flag) {

                    if (tmp.first.equals(this.first)
                            && tmp.second.equals(this.second)) {

                        return true;
                    }
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier fold over the same fields, in the same order, that equals
        // compares. For example, sizeX 2 and sizeY 3 give 65, and times 31 that is 2015 before the
        // flag's hash is added.
        int hc = 31 * this.sizeX + this.sizeY;
        hc *= 31;
        hc = (hc + Boolean.valueOf(this.flag).hashCode()) * 31;
        hc = (hc + this.first.hashCode()) * 31;
        hc += this.second.hashCode();
        return hc;
    }
}
