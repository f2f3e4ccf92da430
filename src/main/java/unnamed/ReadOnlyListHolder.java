/*
 * SpliceCommand subtype holding a read-only view of the given list; later changes to the passed
 * ArrayList still show through it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReadOnlyListHolder extends SpliceCommand {

    public final List items;

    public ReadOnlyListHolder(ArrayList arrayList) {
        items = Collections.unmodifiableList(arrayList);
    }
}
