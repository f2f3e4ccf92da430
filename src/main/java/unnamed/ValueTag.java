/*
 * Immutable pair of a value and an int type tag.
 */
package unnamed;

public final class ValueTag {
    public final Object value;
    public final int type;

    public ValueTag(Object value, int type) {
        this.value = value;
        this.type = type;
    }
}
