/*
 * Kotlin function reference object for FlowCollector.emit that takes a collector, a value and a
 * continuation. The untyped invoke casts its arguments and passes the call straight to emit,
 * returning its result unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function3;

public final class EmitFunction extends FunctionReferenceImpl implements Function3
{
	public static final EmitFunction INSTANCE = new EmitFunction();

	public EmitFunction()
	{
		super(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
	}

	public final Object invoke(FlowCollector collector, Object value, Continuation continuation)
	{
		return collector.emit(value, continuation);
	}

	@Override
	public Object invoke(Object collector, Object value, Object continuation)
	{
		// Arguments of the wrong type fail here with ClassCastException.
		return invoke((FlowCollector) collector, value, (Continuation) continuation);
	}
}
