/*
 * Kotlin two-argument function type that also exposes an integer arity through getArity.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ArityFunction extends Function2 {
    int getArity();
}
