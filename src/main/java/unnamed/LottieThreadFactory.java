/*
 * Names threads "lottie-<pool>-thread-<n>": the pool number rises with each factory created in the
 * process, and n rises with each thread a factory makes. Threads join the security manager's group
 * if one is installed, otherwise the creating thread's group. They are non-daemon and run at
 * priority 10, the maximum.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final public class LottieThreadFactory implements ThreadFactory {

    public static final AtomicInteger poolNumber = new AtomicInteger(1);

    public final ThreadGroup threadGroup;

    public final String namePrefix;

    public final AtomicInteger threadNumber = new AtomicInteger(1);


    public LottieThreadFactory() {
        SecurityManager securityManager = System.getSecurityManager();
        ThreadGroup group = securityManager == null ? Thread.currentThread().getThreadGroup() : securityManager.getThreadGroup();
        threadGroup = group;
        String base = "lottie-";
        String prefix = base +
                poolNumber.getAndIncrement() +
                "-thread-";
        this.namePrefix = prefix;
    }

    final public Thread newThread(Runnable runnable) {
        String prefix = this.namePrefix;
        String threadName = prefix + this.threadNumber.getAndIncrement();
        // A stack size of 0 lets the VM pick its default.
        Thread thread = new Thread(threadGroup, runnable, threadName, 0);
        thread.setDaemon(false);
        thread.setPriority(10);
        return thread;
    }
}
