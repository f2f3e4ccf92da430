/*
 * A CipherParams whose matches rejects every Filterable; all instances are equal, so clone makes a
 * fresh one and the fixed hash 3 stays consistent with equals.
 */
package unnamed;

public final class AlwaysFalseFilter extends CipherParams {
    @Override
    public final Object clone() {
        return new AlwaysFalseFilter();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof AlwaysFalseFilter)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 3;
    }

    @Override
    public final boolean matches(Filterable item) {
        return false;
    }
}
