package unnamed;

import kotlin.jvm.internal.FunctionBase;

/**
 * Marker type that adds nothing to FunctionBase.
 */
public interface ExtendedFunction extends FunctionBase {
}
