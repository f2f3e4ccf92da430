/*
 * Marker type that adds nothing to Kotlin's two-argument Function2.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface PlaceholderMarker extends 
        Function2 {
}
