/*
 * Wraps a cancel-by-tag step as a no-argument Kotlin function: invoking it runs a
 * CancelTagRunnable for the stored tag inside a WorkDatabase transaction, then passes the
 * manager's configuration, database and scheduler list to Schedulers.schedule. The transaction
 * call comes first, so scheduling runs only after it returns.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelWorkByTagAction extends Lambda implements Function0 {
   final WorkManagerImpl workManagerImpl;
   final String tag;

   public CancelWorkByTagAction(WorkManagerImpl workManagerImpl, String tag) {
      // Arity 0 matches Function0, whose invoke takes no arguments.
      super(0);
      this.workManagerImpl = workManagerImpl;
      this.tag = tag;
   }

   @Override
   public Object invoke() {
      this.cancel();
      return Unit.INSTANCE;
   }

   public final void cancel() {
      WorkDatabase workDatabase = this.workManagerImpl.getWorkDatabase();
      // Throws NullPointerException if the manager returns no database, before anything is
      // cancelled.
      Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
      String tag = this.tag;
      WorkManagerImpl manager = this.workManagerImpl;
      workDatabase.runInTransaction(new CancelTagRunnable(workDatabase, tag, manager, 1));
      WorkManagerImpl impl = this.workManagerImpl;
      Schedulers.schedule(impl.getConfiguration(), impl.getWorkDatabase(), impl.getSchedulers());
   }
}
