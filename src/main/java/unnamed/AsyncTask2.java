/*
 * Each task is a Runnable whose run clears its scheduled flag and then hands control to its
 * owner's executePendingTask. It also carries per-task state: a status starting at PENDING, cancel
 * and finish flags, a worker wrapped in a future, and a one-shot latch. Results reach the main
 * thread through one handler that is created lazily and shared under the class lock. The static
 * block builds the default pool that executor starts out pointing to.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTask2 implements Runnable{

    public static MainThreadHandler mainHandler;
    public static final ThreadPoolExecutor DEFAULT_EXECUTOR;
    /**
     * Volatile so a replacement pool set on one thread is seen by tasks started on others.
     */
    public static volatile ThreadPoolExecutor executor;

    public boolean scheduled;
    public final PendingTaskOwner owner;
    public volatile TaskStatus state;
    public final AtomicBoolean cancelled;
    public final AtomicBoolean finished;
    public final TaskCallable worker;
    public final ResultFuture future;
    public final CountDownLatch doneLatch;

    static{
        final PoolThreadFactory factory = new PoolThreadFactory(1);
        final LinkedBlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>(10);
        // With 5 core threads and a queue bound of 10, the pool adds threads beyond 5 only once 10
        // tasks are waiting. With 128 threads busy and the queue full, a submission is rejected;
        // no handler is given, so the default handler throws RejectedExecutionException.
        DEFAULT_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, blockingQueue,
                                                  factory);
        executor = DEFAULT_EXECUTOR;
    }

    public AsyncTask2(final PendingTaskOwner params){
        this.owner = params;
        this.state = TaskStatus.PENDING;
        this.cancelled = new AtomicBoolean();
        this.finished = new AtomicBoolean();
        this.worker = new TaskCallable(this, 3);
        this.future = new ResultFuture(this, this.worker);
        // Starts at one, so a single countDown releases every waiter.
        this.doneLatch = new CountDownLatch(1);
    }

    public final void postResult(final Object result){
        Handler handler;
        // The main-thread handler is created lazily and shared by all tasks
        synchronized(AsyncTask2.class){
            if(AsyncTask2.mainHandler == null){
                AsyncTask2.mainHandler = new MainThreadHandler(Looper.getMainLooper());
            }
            handler = AsyncTask2.mainHandler;
        }
        // Pairs the result with this task in message code 1, which is delivered on the main
        // looper's thread.
        handler.obtainMessage(1, new TaskResultHolder(this, result)).sendToTarget();
    }

    @Override
    public final void run(){
        // Cleared before delegating, so a reschedule made inside executePendingTask is not wiped
        // out afterwards.
        this.scheduled = false;
        this.owner.executePendingTask();
    }

}
