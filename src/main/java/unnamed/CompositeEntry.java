/*
 * Equal only to another CompositeEntry that BaseEntry's equals also accepts.
 */
package unnamed;

public final class CompositeEntry extends BaseEntry {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CompositeEntry && super.equals(obj);
    }
}
