/*
 * One shared instance plus a static WeakHashMap whose keys can be garbage-collected.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakRegistry {
    public static final WeakHashMap entries = new WeakHashMap();
    public static final WeakRegistry instance = new WeakRegistry();
}
