/*
 * Bolts Continuation that forwards the finished task, together with the stored cancellation token
 * and payload, to one of three Task helpers chosen by mode. Modes 0 and 1 require the payload to
 * be a Continuation and other modes a TaskCompletionSource; a payload of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

public final class TaskContinuationAdapter implements Continuation {
    public final int mode;
    public final CancellationToken token;
    public final Object payload;

    public TaskContinuationAdapter(CancellationToken token, Object payload, int mode) {
        this.mode = mode;
        this.token = token;
        this.payload = payload;
    }

    @Override
    public final Object then(Task task) {
        switch (mode) {
            case 0:
                return Task.c(token, (Continuation) payload, task);
            case 1:
                return Task.a(token, (Continuation) payload, task);
            default:
                return Task.Companion.e(token, (TaskCompletionSource) payload, task);
        }
    }
}
