/*
 * Gives a Kotlin two-argument function type its own interface name.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ImageStateHook extends Function2 {
}
