package unnamed;

/**
 * The four-letter tag of a font table ("name", "cmap", ...), a key of FontMetadata.tables.
 * ROOT_TAG is no table of the file: it keys where the table directory ends.
 */
public final class TableTag {
    public static final TableTag ROOT_TAG = new TableTag("");
    public static final TableTag NAME_TAG = new TableTag("name");

    public final String tag;

    public TableTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TableTag && tag.equals(((TableTag) other).tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    @Override
    public String toString() {
        return tag;
    }
}
