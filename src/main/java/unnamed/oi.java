/*
 * Records a cancelled continuation, supplying a CancellationException naming it when no cause is
 * given; c updates the resumed flag atomically.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class oi extends Am {
   // Resolves the field below by its name.
   public static final AtomicIntegerFieldUpdater c = AtomicIntegerFieldUpdater.newUpdater(oi.class, "_resumed$volatile");
   private volatile int _resumed$volatile = 0;

   public oi(mi continuation, Throwable cause, boolean handled) {
      super(handled, cause == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : cause);
   }
}
