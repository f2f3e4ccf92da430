/*
 * A one-argument function that runs with a Throwable cause. It calls onComplete first, then closes
 * the owner's queue with that cause, then takes every element still queued and passes each one,
 * with the cause, to onUndeliveredElement.
 */
package unnamed;

import kotlin.Unit;

public final class CancelHandler extends LambdaBase implements ApplyGradientFunction {
    final ApplyGradientFunction onComplete;
    final MessageActor owner;
    final Operation onUndeliveredElement;

    public CancelHandler(ApplyGradientFunction onComplete, MessageActor owner, Operation onUndeliveredElement) {
        super(1);
        this.onComplete = onComplete;
        this.owner = owner;
        this.onUndeliveredElement = onUndeliveredElement;
    }

    @Override
    public Object invoke(Object value) {
        // Entry point for the generic call: casts the argument to Throwable and returns Unit.
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        this.onComplete.invoke(th);
        this.owner.queue.close(false, th);
        // Hand every element still queued to onUndeliveredElement
        Unit result;
        // The loop stops at the first null or Failure from tryReceive. Example: two queued
        // elements cause two handler calls, then the third read ends the loop.
        do {
            Object element = this.owner.queue.tryReceive();
            result = null;
            if (element instanceof Failure) {
                element = null;
            }
            if (element != null) {
                this.onUndeliveredElement.invoke(element, th);
                result = Unit.INSTANCE;
            }
        } while (result != null);
    }
}
