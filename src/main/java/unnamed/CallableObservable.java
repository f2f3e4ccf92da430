/*
 * Adapts a Callable into a single-result source. call() returns the wrapped result and rejects
 * null. subscribeActual hands the observer an emitter before running the callable, and skips the
 * work if the observer has already disposed it. Failures go to the observer, or to
 * ContextUtils.onError once the emitter is disposed.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableObservable extends AppUtils3 implements Callable {
   public final Callable source;

   public CallableObservable(Callable source) {
      this.source = source;
   }

   @Override
   public final Object call() throws Exception {
      Object result = this.source.call();
      AppUtils.requireNonNull(result, "The callable returned a null value");
      return result;
   }

   @Override
   public final void subscribeActual(SubscriberCallback observer) {
      ResultEmitter emitter = new ResultEmitter(observer);
      observer.onSubscribe(emitter);
      if (!emitter.isDisposed()) {
         Object result;
         try {
            result = this.source.call();
            AppUtils.requireNonNull(result, "Callable returned null");
         } catch (Throwable e) {
            ContextUtils.throwIfFatal(e);
            if (!emitter.isDisposed()) {
               observer.onError(e);
            } else {
               ContextUtils.onError(e);
            }

            return;
         }

         emitter.complete(result);
      }
   }
}
