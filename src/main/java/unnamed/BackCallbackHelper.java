/*
 * Wraps the platform back-dispatch API: it fetches an activity's dispatcher, registers an adapter
 * around an ActivityDelegate and later unregisters it. The callback that registerBackCallback
 * returns is the object to pass to unregisterBackCallback.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackHelper {
   public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
      return activity.getOnBackInvokedDispatcher();
   }

   /**
    * Throws NullPointerException for a null delegate before anything is registered; the dispatcher
    * is typed Object and cast here, so callers need not name the platform type.
    */
   public static OnBackInvokedCallback registerBackCallback(Object dispatcher, ActivityDelegate activityDelegate) {
      Objects.requireNonNull(activityDelegate);
      BackCallbackAdapter adapter = new BackCallbackAdapter(activityDelegate, 0);
      CompatHelper2.registerBackCallback((OnBackInvokedDispatcher)dispatcher, adapter);
      return adapter;
   }

   public static void unregisterBackCallback(Object dispatcher, Object callback) {
      ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback(CompatHelper2.toBackCallback(callback));
   }
}
