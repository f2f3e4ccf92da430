/*
 * A no-argument Kotlin function that unregisters networkCallback from connManager when invoked and
 * returns Unit. The registration flag is read from the shared BooleanBox at call time, so a value
 * set after construction still counts.
 */
package unnamed;

import android.net.ConnectivityManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnregisterNetworkCallbackAction extends LambdaBase implements Function0 {
   final BooleanBox callbackRegistered;
   final ConnectivityManager connManager;
   final NetworkCallback networkCallback;

   public UnregisterNetworkCallbackAction(BooleanBox callbackRegistered, ConnectivityManager connManager, NetworkCallback networkCallback) {
      super(0);
      this.callbackRegistered = callbackRegistered;
      this.connManager = connManager;
      this.networkCallback = networkCallback;
   }

   @Override
   public Object invoke() {
      this.unregisterIfRegistered();
      return Unit.INSTANCE;
   }

   public final void unregisterIfRegistered() {
      // Unregisters only when the flag is true; the flag is not reset here, so a second invocation
      // tries to unregister again.
      boolean registered = this.callbackRegistered.element;
      if (registered) {
         Logger5 logger = Logger5.getInstance();
         int priority = ConstraintsTrackerSupport.priority;
         logger.getClass();
         this.connManager.unregisterNetworkCallback(this.networkCallback);
      }

   }
}
