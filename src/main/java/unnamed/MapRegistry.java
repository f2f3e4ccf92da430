/*
 * Keeps a HashMap beside the inherited map: get reads only from the HashMap, and remove deletes
 * the key from both and returns the inherited map's result.
 */
package unnamed;

import java.util.HashMap;

public final class MapRegistry extends IterableEntryMap {
   public final HashMap map = new HashMap<>();

   @Override
   public final MapEntry get(Object key) {
      return (MapEntry)this.map.get(key);
   }

   @Override
   public final Object remove(Object key) {
      Object removed = super.remove(key);
      this.map.remove(key);
      return removed;
   }
}
