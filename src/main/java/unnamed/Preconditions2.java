package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Shared checks and small helpers: null and state checks that throw with the given name, equality,
 * small list builders, colour interpolation, activity/layout checks and tagged logging.
 */
public class Preconditions2 {
    private static final String TAG = "Preconditions2";

    // ---- null and state checks ----

    /** Returns value, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    /** Returns value, or throws NullPointerException naming it when it is null. */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
        return value;
    }

    public static void checkNotNullNamed(Object value, String name) {
        checkNotNull(value, name);
    }

    /** A null parameter value throws NullPointerException naming the parameter. */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    /** A null expression value throws NullPointerException naming the expression. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String name) {
        checkNotNull(value, name);
    }

    public static void checkValue(Object value, String name) {
        checkNotNull(value, name);
    }

    /** Throws IllegalStateException when the condition is false. */
    public static void checkState(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }

    // ---- equality ----

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    // ---- lists and text ----

    /** A fixed-size list of the elements, in order. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return elements == null || elements.length == 0 ? new ArrayList<>() : Arrays.asList(elements);
    }

    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }

    /** Lower case without locale effects (Locale.ROOT). */
    public static String lowerCase(String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }

    // ---- colours ----

    /** ARGB colour between start (fraction 0) and end (fraction 1), each channel linear. */
    public static int evaluateColor(float fraction, int start, int end) {
        int a = (start >>> 24) + Math.round(fraction * ((end >>> 24) - (start >>> 24)));
        int r = ((start >> 16) & 0xff) + Math.round(fraction * (((end >> 16) & 0xff) - ((start >> 16) & 0xff)));
        int g = ((start >> 8) & 0xff) + Math.round(fraction * (((end >> 8) & 0xff) - ((start >> 8) & 0xff)));
        int b = (start & 0xff) + Math.round(fraction * ((end & 0xff) - (start & 0xff)));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static int interpolateColor(float fraction, int start, int end) {
        return evaluateColor(fraction, start, end);
    }

    // ---- activity and layout ----

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A context is valid when present and, if it belongs to an activity, that activity is alive. */
    public static boolean isValid(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return isActivityAlive((Activity) c);
            c = ((ContextWrapper) c).getBaseContext();
        }
        return context != null;
    }

    /** Tablet layouts come from the sw600dp resources (R.bool.isTablet). */
    public static boolean isTabletLayout(Context context) {
        return context != null && AppUtils2.isTablet(context);
    }

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // ---- logging ----

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void reportError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
