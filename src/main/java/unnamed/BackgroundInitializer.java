/*
 * Constructing an initializer stores the context and config, builds an InitializerHandler bound to
 * it, and at once starts a new thread running a DeferredTask that wraps an InitTask made from
 * config.taskSource.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class BackgroundInitializer {

    public static final HashMap instances = new HashMap();
    public final Context context;
    public final InitializerConfig config;
    public final InitializerHandler handler;

    public BackgroundInitializer(Context context, InitializerConfig config) {
        this.context = context;
        this.config = config;
        config.getClass();
        this.handler = new InitializerHandler(this);
        InitTask task = new InitTask(config.taskSource);
        new Thread(new DeferredTask(task, 11)).start();
    }

    public static void checkCurrentThread(BackgroundInitializer initializer) {
        initializer.getClass();
        Thread.currentThread().getId();
    }
}
