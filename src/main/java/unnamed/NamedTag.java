/*
 * Holds a name and reports a fixed integer type code through getType.
 */
package unnamed;

public final class NamedTag implements TypedEntry {

    public final String name;

    public NamedTag(String name) {
        this.name = name;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }

}
