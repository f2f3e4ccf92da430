package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.Locale;

/**
 * Small shared checks and helpers: whether an activity or context can still show UI, bitmap
 * scaling for pattern tiles and stickers, and the task runner's duration logging. Instances carry
 * one int (the descriptors and specs built on this class). The task runner's event logging,
 * copied from library internals and called by nothing, is left out (see README).
 */
public class ActivityChecks {
    public final int value;

    public ActivityChecks(int value) {
        this.value = value;
    }

    /** True while the activity exists and is neither finishing nor destroyed. */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isValid(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return isAlive(activity);
    }

    /** A context is valid when present and, if it belongs to an activity, that activity is alive. */
    public static boolean isValidContext(Context context) {
        if (context == null) return false;
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return isAlive((Activity) c);
            c = ((ContextWrapper) c).getBaseContext();
        }
        return true;
    }

    /** Platform SSL socket support (android.net.ssl, API 29 and up). */
    public static boolean isPlatformSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio. Returns null
     * for a null bitmap.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float maxWidth, float maxHeight) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) return null;
        float ratio = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Scales the bitmap to exactly width x height (at least 1 px each). Null stays null. */
    public static Bitmap resizeBitmap(Bitmap bitmap, float width, float height) {
        if (bitmap == null) return null;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
    }

    /** A nanosecond duration as a right-aligned "  12 µs", "  3 ms" or "  2 s" text. */
    public static String formatDuration(long nanos) {
        String text;
        if (nanos <= -999_500_000L) {
            text = (nanos - 500_000_000L) / 1_000_000_000L + " s ";
        } else if (nanos <= -999_500L) {
            text = (nanos - 500_000L) / 1_000_000L + " ms";
        } else if (nanos <= 0L) {
            text = (nanos - 500L) / 1_000L + " µs";
        } else if (nanos < 999_500L) {
            text = (nanos + 500L) / 1_000L + " µs";
        } else if (nanos < 999_500_000L) {
            text = (nanos + 500_000L) / 1_000_000L + " ms";
        } else {
            text = (nanos + 500_000_000L) / 1_000_000_000L + " s ";
        }
        return String.format(Locale.US, "%6s", text);
    }

}
