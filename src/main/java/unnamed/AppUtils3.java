package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared helpers (request headers, error text, brush bounds, hashing) and the base of several
 * small one-off objects: a value source that pushes its result to a SubscriberCallback
 * (subscribeActual), the answer handler of a confirm dialog (onResult, onChoice, onCancel,
 * onDismiss, onBackPressed) and the text walker of the SVG renderer (visitText, addText).
 * Each subclass overrides the hooks of its own role; the others do nothing.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public abstract class AppUtils3 {
    private static final String TAG = "AppUtils3";

    /** The starting brush opacity, in percent. */
    public static final int DEFAULT_VALUE = 100;

    public static final int MIN_BRUSH_OPACITY = 10;
    public static final int MIN_BRUSH_OFFSET = 1;
    public static final int MIN_BRUSH_SIZE = 1;
    public static final int MIN_ERASER_SIZE = 5;

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static Handler mainHandler;

    // ---- value source ----

    /** Delivers this source's values to the observer. The base source is empty. */
    public void subscribeActual(SubscriberCallback observer) {
        observer.onSubscribe(new FlagDisposable());
        observer.onComplete();
    }

    public final void subscribe(SubscriberCallback observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        subscribeActual(observer);
    }

    /** Subscribes to this source on a background thread; the scheduler names that thread pool. */
    public final AppUtils3 subscribeOn(Object scheduler) {
        final AppUtils3 source = this;
        return new AppUtils3() {
            @Override
            public void subscribeActual(SubscriberCallback observer) {
                final DisposableObserverRef parent = new DisposableObserverRef(observer);
                observer.onSubscribe(parent);
                (scheduler instanceof java.util.concurrent.Executor ? (java.util.concurrent.Executor) scheduler : BACKGROUND).execute(() -> {
                    if (!parent.isDisposed()) {
                        source.subscribe(parent);
                    }
                });
            }
        };
    }

    /** Hands this source's values, error and completion to the observer on the main thread. */
    public final AppUtils3 observeOn(Object scheduler) {
        final AppUtils3 source = this;
        return new AppUtils3() {
            @Override
            public void subscribeActual(final SubscriberCallback observer) {
                source.subscribe(new SubscriberCallback() {
                    private Disposable2 upstream;

                    @Override
                    public void onSubscribe(Disposable2 disposable) {
                        upstream = disposable;
                        observer.onSubscribe(disposable);
                    }

                    @Override
                    public void onNext(Object item) {
                        runOnMain(() -> {
                            if (upstream == null || !upstream.isDisposed()) {
                                observer.onNext(item);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable error) {
                        runOnMain(() -> observer.onError(error));
                    }

                    @Override
                    public void onComplete() {
                        runOnMain(observer::onComplete);
                    }
                });
            }
        };
    }

    private static synchronized void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    /** A disposable that only records that it was disposed. */
    static final class FlagDisposable implements Disposable2 {
        private volatile boolean disposed;

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    // ---- dialog answer hooks ----

    /** A confirm dialog's button: 0 for the negative button, -1 for the positive one. */
    public void onResult(int result) {
    }

    public void onChoice(int choice) {
    }

    public void onCancel() {
    }

    public void onDismiss() {
    }

    /** The dialog was closed with the back key. */
    public void onBackPressed() {
    }

    // ---- SVG text walker hooks ----

    public void visitText(String text) {
    }

    public void addText(String text) {
    }

    // ---- request headers ----

    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : "";
    }

    public static String getAppPackageName(Context context) {
        return getPackageName(context);
    }

    public static String getProjectPackageName(Context context) {
        return getPackageName(context);
    }

    /** The installed version code, or 0 when it cannot be read. */
    public static int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }

    public static int getAppVersion(Context context) {
        return getVersionCode(context);
    }

    // ---- errors ----

    /**
     * The sentence a user reads for a failed request (no connection, time out, else a server
     * error), from the app's strings; the error's own text goes to the log.
     */
    public static String getErrorMessage(VolleyError error) {
        if (error == null) {
            return "";
        }
        Log.w(TAG, "request failed: " + error, error);
        int sentence = error instanceof TimeoutError ? com.bg.socialcardmaker.R.string.err_time_out
                : error instanceof NetworkError ? com.bg.socialcardmaker.R.string.err_no_unable_to_connect
                : com.bg.socialcardmaker.R.string.err_server;
        return AppStateStore.currentApplication().getString(sentence);
    }

    public static String getMessage(VolleyError error) {
        return getErrorMessage(error);
    }

    /** Writes the failed request to the log and returns the user's sentence for it. */
    public static String logError(VolleyError error) {
        return getErrorMessage(error);
    }

    public static String handleVolleyError(VolleyError error) {
        return logError(error);
    }

    public static String logException(VolleyError error) {
        return logError(error);
    }

    // ---- brush bounds: each lifts a seek bar value to its lowest allowed value ----

    public static int clamp(int opacity) {
        return Math.max(opacity, MIN_BRUSH_OPACITY);
    }

    public static int clampOffset(int offset) {
        return Math.max(offset, MIN_BRUSH_OFFSET);
    }

    public static int toBrushSize(int progress) {
        return Math.max(progress, MIN_BRUSH_SIZE);
    }

    public static int clampMinSize(int size) {
        return Math.max(size, MIN_ERASER_SIZE);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // ---- hashing and copies ----

    public static int combineHash(int hash, Object value) {
        return hash * 31 + (value == null ? 0 : value.hashCode());
    }

    public static int hashBytes(byte[] data) {
        return Arrays.hashCode(data);
    }

    public static byte[] cloneBytes(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static byte[] copy(byte[] data) {
        return cloneBytes(data);
    }
}
