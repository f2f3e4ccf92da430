/*
 * Continuation whose then returns Task.e applied to the incoming task.
 */
package unnamed;

import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;

public final class TaskResultContinuation implements Continuation {

    @Override
    public final Object then(Task task) {
        return Task.e(task);
    }
}
