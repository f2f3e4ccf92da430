/*
 * Holds a single List reference, fixed at construction.
 */
package unnamed;

import java.util.List;

public final class ListHolder {

    public final List list;

    public ListHolder(List list) {
        this.list = list;
    }
}
