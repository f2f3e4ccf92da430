/*
 * The static block registers four SchedulerFactory instances through SchedulerHooks.initScheduler,
 * in the order 3, 0, 1, 2. Only the result for 1 is kept as scheduler.
 */
package unnamed;

public abstract class SchedulerRegistry {
    public static final TaskScheduler scheduler;

    static {
        SchedulerHooks.initScheduler(new SchedulerFactory(3));
        SchedulerHooks.initScheduler(new SchedulerFactory(0));
        scheduler = SchedulerHooks.initScheduler(new SchedulerFactory(1));
        int mode = SchedulerConfig.mode;
        SchedulerHooks.initScheduler(new SchedulerFactory(2));
    }
}
