/*
 * Callback interface through which a raw ArrayList of items is delivered to onItemsReady.
 */
package unnamed;

import java.util.ArrayList;

public interface ListResultListener {

    void onItemsReady(ArrayList arrayList);

}
