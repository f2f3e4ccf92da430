package unnamed;

/**
 * A span found in a post's text (for example a URL): where it starts and ends (end exclusive),
 * its text and its kind. Used to count the post's length the way the network does.
 */
public final class TextEntity {
    public final int start;
    public final int end;
    public final String value;
    public final EntityType type;

    public TextEntity(int start, int end, String value, EntityType type) {
        this.start = start;
        this.end = end;
        this.value = value;
        this.type = type;
    }

    @Override
    public String toString() {
        return value + "(" + type + ") [" + start + "," + end + "]";
    }
}
