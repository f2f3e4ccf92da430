/*
 * Exposes a bound reference, named after SyncRepository's
 * onCancellationChannelResultImplDoNotCall, as a three-argument function. invoke unpacks the
 * Result wrapper's value and passes it with the context to invoke_5_sEAP8, which hands it to the
 * receiver's onCancellation handler through Sentinels.dispatchResult.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CancellationChannelAdapter extends FunctionReferenceImpl implements TriFunction {
    public CancellationChannelAdapter(Object receiver) {
        // Arity 3 matches invoke's three arguments; the receiver must be a SyncRepository, since
        // invoke_5_sEAP8 casts it back.
        super(3, receiver, SyncRepository.class, "onCancellationChannelResultImplDoNotCall", "onCancellationChannelResultImplDoNotCall-5_sEAP8(Ljava/lang/Throwable;Ljava/lang/Object;Lkotlin/coroutines/CoroutineContext;)V", 0);
    }

    @Override
    public Object invoke(Object cause, Object result, Object context) {
        this.invoke_5_sEAP8((Throwable) cause, ((Result) result).value, (CoroutineContext) context);
        return Unit.INSTANCE;
    }

    public final void invoke_5_sEAP8(Throwable cause, Object element, CoroutineContext context) {
        ApplyGradientFunction handler = ((SyncRepository) this.receiver).onCancellation;
        Intrinsics.checkNotNull(handler);
        // A Failure becomes null and then fails the not-null check below, so only successful
        // elements reach the handler.
        if (element instanceof Failure) {
            element = null;
        }

        Intrinsics.checkNotNull(element);
        Sentinels.dispatchResult(handler, element, context);
    }
}
