/*
 * Marker interface naming a raw Kotlin two-argument function type, adding no methods.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface AdapterCallbacks extends Function2 {
}
