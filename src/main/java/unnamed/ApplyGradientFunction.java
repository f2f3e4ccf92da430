package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument, as Kotlin code passes it (completion and cancel handlers, view
 * filters, the gradient step of the gradient builder).
 */
public interface ApplyGradientFunction extends Function1 {
    @Override
    Object invoke(Object value);
}
