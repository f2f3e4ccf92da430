package unnamed;

public final class CharRange extends CharRangeBase {
    static {
        new CharRange('\u0001', '\u0000');
    }

    public CharRange(char start, char end) {
        super(start, end);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CharRange) {
            // two empty ranges are equal regardless of their bounds
            if (CharComparisons.compare(start, end) > 0
                    && CharComparisons.compare(((CharRange) obj).start, ((CharRange) obj).end) > 0) {
                return true;
            }
            return start == ((CharRange) obj).start
                    && end == ((CharRange) obj).end;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (CharComparisons.compare(start, end) > 0) {
            return -1;
        }
        return 31 * start + (int) end;
    }

    @Override
    public final String toString() {
        return start + ".." + end;
    }
}
