package unnamed;

/**
 * A unique marker object with a name, compared by identity (for example the "closed" mark of a
 * linked list, or "no thread elements").
 */
public final class NamedMarker {

    public final String name;
    public final int kind;

    public NamedMarker(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
