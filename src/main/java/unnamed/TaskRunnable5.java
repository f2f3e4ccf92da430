/*
 * Runnable with two modes, chosen by the constructor used; it stores its arguments in untyped
 * fields that run casts back. Kind 0 passes a URL, holder, label, lock and condition to an
 * OidcSecurityUtil method. Kind 1 invokes a task, reports SUCCESS or an ErrorResult to the result
 * sink, and marks the completer holder as set or failed. When tracing is enabled, that work runs
 * inside a trace section.
 */
package unnamed;

import android.os.Trace;

import com.facebook.internal.security.OidcSecurityUtil;

import java.net.URL;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class TaskRunnable5 implements Runnable {
    public final int kind;
    public final Object owner;
    public final String label;
    public final Object task;
    public final Object completion;
    public final Object listener;

    public TaskRunnable5(
        AppCallbacks owner,
        String label,
        TaskFunction task,
        ResultSink completion,
        CompleterHolder listener) {
        this.kind = 1;
        this.owner = owner;
        this.label = label;
        this.task = task;
        this.completion = completion;
        this.listener = listener;
    }

    /**
     * Kind 0 constructor; here the fields take other roles, with completion holding the lock and
     * listener holding the condition.
     */
    public TaskRunnable5(
        URL owner,
        ElementHolder task,
        String label,
        ReentrantLock completion,
        Condition listener) {
        this.kind = 0;
        this.owner = owner;
        this.task = task;
        this.label = label;
        this.completion = completion;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                OidcSecurityUtil.a((URL)this.owner, (ElementHolder)this.task, this.label, (ReentrantLock)this.completion, (Condition)this.listener);
                break;
            }

            default: {
                final String label = this.label;
                final TaskFunction task = (TaskFunction) this.task;
                final ResultSink completion = (ResultSink) this.completion;
                final CompleterHolder listener = (CompleterHolder) this.listener;
                // Read once so that beginSection and endSection stay paired even if tracing is
                // switched during the task.
                final boolean tracing = TracingHelper.isEnabled();

                try {
                    if (tracing) {
                        // The label is checked only when tracing, because only then is it needed
                        // to name the section.
                        Preconditions2.checkNotNullParameter(label, "label");
                        Trace.beginSection(TracingHelper.sectionLabel(label));
                    }
                    try {
                        task.invoke();
                        final ResultSink util = completion;
                        final Result SUCCESS = Logger5.SUCCESS;
                        util.accept(SUCCESS);
                        listener.set(SUCCESS);
                    } catch (final Throwable t) {
                        final ResultSink util2 = completion;
                        final ErrorResult errorResult = new ErrorResult(t);
                        util2.accept(errorResult);
                        listener.setFailure(t);
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection();
                    }
                }

                break;
            }
        }
    }
}
