/*
 * Holds a query string that getName returns as is, with type choosing behaviour: type 1 accepts a
 * null query and prints it in angle brackets, while every other type requires a non-null query and
 * uses Object's toString. register does nothing.
 */
package unnamed;

public final class RawQueryDataSpec implements NamedCallbackSource {
    public final int type;
    public final String query;

    public RawQueryDataSpec(String query, int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.query = query;
                return;
            default:
                Preconditions2.checkNotNull(query, "query");
                this.query = query;
                return;
        }
    }

    @Override
    public String getName() {
        return this.query;
    }

    @Override
    public void register(ValueWriter valueWriter) {
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                return AnalyticsLogger.appendAndClose(new StringBuilder("<"), this.query, '>');
            default:
                return super.toString();
        }
    }
}
