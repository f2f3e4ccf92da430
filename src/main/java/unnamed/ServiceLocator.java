package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared services: the saved-designs store (reached as designSource, dataSource or
 * designDataSource), the record checker, the saved-purchases loader (execute/register load the
 * saved purchases off the main thread and hand them to the listener on it) and the main-thread
 * handler. They are built on first use from the application context (TaggedHolder2.appContext,
 * else the running application), or earlier by init(context).
 *
 * It also keeps a screen's saved values (values, with flows and providers that are read into
 * values when the state is saved).
 */
public final class ServiceLocator {
    private static ServiceLocator instance;
    private static Handler mainThreadHandler;

    public Object designSource;
    public Object dataSource;
    public Object designDataSource;
    public Object recordChecker;
    /** Set while saved purchases can be loaded. */
    public Object dao;
    public Object handler;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> flows = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> providers = new LinkedHashMap<>();

    public ServiceLocator() {
        this.handler = getMainThreadHandler();
    }

    private ServiceLocator(Context context) {
        this();
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DesignDataSource designs = new DesignDataSource(app);
        this.designSource = designs;
        this.dataSource = designs;
        this.designDataSource = designs;
        this.recordChecker = new RecordExistenceChecker(app);
        // The purchase store reads through the application context.
        this.dao = app;
    }

    /** Builds the services from the application context; later calls keep the first ones. */
    public static synchronized ServiceLocator init(Context context) {
        if (instance == null) {
            instance = new ServiceLocator(context);
        }
        return instance;
    }

    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            Context context = TaggedHolder2.appContext;
            if (context == null) {
                context = currentApplication();
            }
            if (context == null) {
                throw new IllegalStateException("ServiceLocator used before the application started");
            }
            instance = new ServiceLocator(context);
        }
        return instance;
    }

    /** The application object, found through the framework's ActivityThread (null if unavailable). */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }

    public static ServiceLocator getLocator() {
        return getInstance();
    }

    public static ServiceLocator getServices() {
        return getInstance();
    }

    public static synchronized Handler getMainThreadHandler() {
        if (mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return mainThreadHandler;
    }

    /** Loads the saved purchases off the main thread; the listener gets them on it. */
    public void execute(ListResultListener listener) {
        executor.execute(new DispatchRunnable(listener, 14, this, false));
    }

    public void register(ListResultListener listener) {
        execute(listener);
    }

    /** A failed load still answers the listener, with no purchases. */
    public void notifyFailure(ListResultListener listener, Exception error) {
        error.printStackTrace();
        ((Handler) handler).post(new DispatchRunnable(listener, 15, new ArrayList<>(), false));
    }

    public void putValue(Object value, String key) {
        values.put(key, value);
    }
}
