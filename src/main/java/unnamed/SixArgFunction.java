/*
 * Kotlin function type taking six untyped arguments and returning an object.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;

public interface SixArgFunction extends FunctionBase {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
