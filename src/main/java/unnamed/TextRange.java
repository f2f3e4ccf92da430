package unnamed;

/**
 * A range of character indices in a text, both ends inclusive. {@link #EMPTY} (-1, -1) stands
 * for "no range".
 */
public final class TextRange {

    public static final TextRange EMPTY = new TextRange(-1, -1);

    public final int start;
    public final int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextRange)) {
            return false;
        }
        TextRange other = (TextRange) o;
        return start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        return 31 * start + 31 * end;
    }

    @Override
    public String toString() {
        return "TextRange{start=" + start + ", end=" + end + '}';
    }
}
