/*
 * Provides guards that throw a standard unchecked exception at the first broken rule, a test of
 * whether a context can still be used, device-shape checks, list scrolling helpers and an asset
 * reader. The guards keep no state, and each one that takes a reference returns it unchanged, so
 * it can wrap an expression in place. The only shared state is the single worker thread behind the
 * asset reader, so reads run one at a time in the order they were asked for.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Argument and state checks (they throw on a broken rule), checks that a screen is still usable,
 * device shape (tablet, landscape), list helpers (grid managers, centring scrolls) and reading
 * a bundled JSON file off the main thread.
 */
public class Assertions {
    /** The marker of a claimed reusable dispatch slot. */
    public static final RawQueryDataSpec CLAIMED_MARKER = new RawQueryDataSpec("REUSABLE_CLAIMED", 1);

    /**
     * One worker thread, so queued asset reads never overlap and finish in the order they were
     * submitted.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    // ---- checks ----

    public static void checkArgument(boolean expression) {
        if (!expression) {
            // Thrown with no message, so only the stack trace shows which check failed.
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Same as the one-argument checkState: throws IllegalStateException, not
     * IllegalArgumentException.
     */
    public static void check(boolean expression) {
        checkState(expression);
    }

    public static <T> T checkNotNull(T reference) {
        // Returning the reference lets a caller check and assign in one expression.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static <T> T requireNonNull(T reference, String message) {
        return checkNotNull(reference, message);
    }

    public static <T> T checkArgumentNotNull(T reference, String message) {
        if (reference == null) {
            // Reports a null as a bad argument (IllegalArgumentException) instead of a
            // NullPointerException.
            throw new IllegalArgumentException(message);
        }
        return reference;
    }

    public static <T> T checkStateNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    public static <T> T n(T reference) {
        // Delegates to checkStateNotNull, so a null gives IllegalStateException.
        return checkStateNotNull(reference);
    }

    // ---- screens ----

    /** A context is usable when it exists and, for an activity, is neither finishing nor destroyed. */
    public static boolean isActivityValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context that is not an activity, such as the application context, always counts as
        // usable.
        return true;
    }

    public static boolean isActivityAlive(Context context) {
        return isActivityValid(context);
    }

    public static boolean isAlive(Context context) {
        return isActivityValid(context);
    }

    public static boolean isValid(Context context) {
        return isActivityValid(context);
    }

    public static boolean isValidContext(Context context) {
        return isActivityValid(context);
    }

    public static boolean isValidActivity(Context context) {
        return isActivityValid(context);
    }

    public static boolean isTablet(Context context) {
        // The null check comes first, so AppUtils2.isTablet is never called with null.
        return context != null && AppUtils2.isTablet(context);
    }

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // ---- lists ----

    public static GridLayoutManager createGridManager(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

    /** How far the child's centre is from the list's centre, along the list. */
    public static int calculateOffset(LinearLayoutManager layoutManager, View child, LinearLayoutHelperAxis axis) {
        return com.ui.activity.EditActivityTab.calculateCenterOffset(layoutManager, child, axis);
    }

    /** Scrolls the list smoothly until the item sits in the middle. */
    public static void smoothScrollToPosition(Context context, RecyclerView recyclerView, int position) {
        // A null argument or a negative position makes the call do nothing.
        if (context == null || recyclerView == null || position < 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids also get the centring scroller;
        // any other manager falls back to RecyclerView's own smooth scroll.
        if (manager instanceof LinearLayoutManager) {
            CenterSmoothScroller scroller = new CenterSmoothScroller(context, (LinearLayoutManager) manager, 0);
            scroller.setTargetPosition(position);
            manager.startSmoothScroll(scroller);
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public static void scrollToPosition(Context context, RecyclerView recyclerView, int position) {
        // Delegates to the smooth, centring scroll, so this also animates.
        smoothScrollToPosition(context, recyclerView, position);
    }

    // ---- files ----

    /**
     * Reads a JSON file bundled in the app's assets off the main thread; the callback gets the
     * text, or the error, on the main thread.
     */
    public static void readJsonFile(Context context, String assetName, FontCallback2 callback) {
        // The application context keeps the background task from holding an activity; the passed
        // context is used only when that is null. A null context throws on the caller's thread
        // before anything is queued.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Posting through a main-looper handler puts the callback on the main thread whatever
        // thread called this method.
        final Handler main = new Handler(Looper.getMainLooper());
        IO.execute(() -> {
            // Try-with-resources closes the asset stream on success and on failure.
            try (InputStream in = app.getAssets().open(assetName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                // Reads in 8192-byte chunks: a 20,000-byte file takes reads of 8192, 8192 and 3616
                // bytes, then -1 ends the loop.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The whole file is decoded as UTF-8 only after every byte is read.
                String json = new String(out.toByteArray(), StandardCharsets.UTF_8);
                main.post(() -> callback.onSuccess(json));
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        });
    }
}
