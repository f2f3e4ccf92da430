/*
 * Mutable state holding an optional listener, a HashMap cache, and a mode that starts at
 * TableMode.TABLE.
 */
package unnamed;

import java.util.HashMap;

public final class TableState {
    public StreamContext listener = null;
    public final HashMap cache = new HashMap();
    public TableMode style = TableMode.TABLE;
}
