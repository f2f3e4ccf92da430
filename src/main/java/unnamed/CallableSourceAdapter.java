/*
 * Subscribes an observer in one of two ways chosen by mode. Mode 0 calls the callable as a
 * CompressionTask and subscribes the observer to the source it returns. Any other mode emits the
 * error stored in an ErrorSupplier. A Throwable from either step goes through
 * ContextUtils.checkThrowable and then to the observer as an error.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CallableSourceAdapter extends BaseFlowable {
   public final Callable callable;
   public final int mode;

   public CallableSourceAdapter(Callable compose, int mode) {
      super();
      this.mode = mode;
      this.callable = compose;
   }

   @Override
   public final void subscribeActual(ItemCallbacks observer) {
      switch (this.mode) {
         case 0:
            FlowSource content;
            try {
               content = (FlowSource) ((CompressionTask) this.callable).call();
            } catch (Throwable e) {
               ContextUtils.checkThrowable(e);
               ErrorEmitter.error(e, observer);
               return;
            }

            ((BaseFlowable) content).subscribe(observer);
            break;
         default:
            Throwable error;
            try {
               // A failed cast or read becomes the emitted error itself.
               error = (IOException) ((ErrorSupplier) this.callable).error;
            } catch (Throwable e) {
               error = e;
               ContextUtils.checkThrowable(error);
            }

            ErrorEmitter.error(error, observer);
      }
   }
}
