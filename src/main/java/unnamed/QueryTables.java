/*
 * Pairs a SyncRepository with an array of table names; only the array passes through
 * Preconditions2.checkNotNull before it is stored.
 */
package unnamed;

public final class QueryTables {

    public final SyncRepository schema;
    public final String[] tables;

    public QueryTables(String[] tables, SyncRepository schema) {
        this.schema = schema;
        Preconditions2.checkNotNull(tables, "tables");
        this.tables = tables;
    }

}
