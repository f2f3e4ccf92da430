/*
 * A metadata entry identified by a name, which is also its string form.
 */
package unnamed;

public abstract class NamedItem implements MetadataEntry {

    public final String name;

    public NamedItem(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
