/*
 * Wraps one mutable raw ArrayList, created empty for each instance.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder2 {

    public final ArrayList items = new ArrayList();
}
