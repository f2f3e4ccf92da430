/*
 * Cancellable continuation, built with mode 1, that resumes a coroutine waiting on a Deferred. It
 * picks the failure to report for that wait from the deferred's current state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation extends CancellableContinuation {
   public final Deferred deferred;

   public AwaitContinuation(Continuation continuation, Deferred deferred) {
      super(1, continuation);
      this.deferred = deferred;
   }

   @Override
   public final String getName() {
      return "AwaitContinuation";
   }

   @Override
   public final Throwable getExceptionalResult(AbstractDeferred job) {
      // A cancelled state with a non-null cause wins. One whose cause is null falls through to the
      // later checks: an exceptional completion gives its own cause, and any other state falls
      // back to the job's failure.
      Object state = AbstractDeferred.stateUpdater.get(this.deferred);
      Throwable cause;
      if (state instanceof CancelledState) {
         cause = ((CancelledState)state).getCause();
         if (cause != null) {
            return cause;
         }
      }

      if (state instanceof CompletedExceptionally) {
         return ((CompletedExceptionally)state).cause;
      } else {
         cause = job.getFailure();
         return cause;
      }
   }
}
