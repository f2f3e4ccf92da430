/*
 * NodeFilter that matches nothing: matches always returns false, and the name serves only as its
 * toString text.
 */
package unnamed;

public final class StringTagFilter implements NodeFilter {
    public final String name;

    public StringTagFilter(String name) {
        this.name = name;
    }

    @Override // unnamed.NodeFilter
    public final boolean matches(AppUtils logItem, BaseView baseView) {
        return false;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
