/*
 * A continuation that holds a completion source, an inner continuation, an executor and a
 * cancellation token; when then receives a task it passes all five to one of two static Task
 * helpers chosen by mode and returns that helper's result.
 */
package unnamed;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class TaskContinuation
implements Continuation
{
	public final int mode;
	public final Continuation continuation;
	public final Executor executor;
	public final CancellationToken token;
	public final TaskCompletionSource source;

	public TaskContinuation(TaskCompletionSource source, Continuation continuation, Executor executor, CancellationToken token, int mode)
	{
		this.mode = mode;
		this.source = source;
		this.continuation = continuation;
		this.executor = executor;
		this.token = token;
	}

	@Override
	public final Object then(Task input)
	{
		Object result = null;

		// mode 0 picks d; every other value picks b.
		switch (mode)
		{
		case 0:
			result = Task.d(source, continuation, executor, token, input);
			break;
		default:
			result = Task.b(source, continuation, executor, token, input);
			break;
		}

		return result;
	}
}
