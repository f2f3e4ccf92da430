/*
 * Builds a tag with the "Data" prefix when the class loads, checks that it is non-null and then
 * discards it. FLAG_NONE is 0.
 */
package unnamed;

public abstract class DataTags {
    public static final int FLAG_NONE = 0;

    static {
        String tag = Logger5.tagWithPrefix("Data");
        Preconditions2.checkExpressionNotNull(tag, "tagWithPrefix(\"Data\")");
    }
}
