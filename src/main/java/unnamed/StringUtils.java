package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Small helpers shared by many screens: string building for toString methods, text and colour
 * setting from resources, seek bar steps, analytics and crash reports, and a few read-only checks
 * of the stored purchase.
 */
public final class StringUtils {
    private StringUtils() {
    }

    // ---- string building ----

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String addSuffix(String text, String suffix) {
        return text + suffix;
    }

    /** Currency symbol or code followed by the amount, e.g. "$" and "0.57" give "$0.57". */
    public static String formatPrice(String currency, String amount) {
        return currency + amount;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the value and the closing character, and returns the built string. */
    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAndToString(StringBuilder sb, Object value, char end) {
        return appendAndBuild(sb, value, end);
    }

    public static String appendValue(StringBuilder sb, Object value, char end) {
        return appendAndBuild(sb, value, end);
    }

    public static String format(StringBuilder sb, Object value, char end) {
        return appendAndBuild(sb, value, end);
    }

    // ---- collections ----

    public static <T> ArrayList<T> newList() {
        return new ArrayList<>();
    }

    public static Set<Integer> setOf(int... values) {
        Set<Integer> set = new LinkedHashSet<>();
        for (int v : values) {
            set.add(v);
        }
        return set;
    }

    /** The n-th element counted from the end: 1 is the last one. */
    public static <T> T elementFromEnd(int n, List<T> list) {
        return list.get(list.size() - n);
    }

    // ---- views ----

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static View inflateLayout(ViewGroup parent, int layoutId, ViewGroup root) {
        return inflate(parent, layoutId, root);
    }

    public static void setText(Context context, int stringId, TextView view) {
        view.setText(context.getString(stringId));
    }

    public static void setTextFromResource(Context context, int stringId, TextView view) {
        setText(context, stringId, view);
    }

    public static void setTextResource(Context context, int stringId, TextView view) {
        setText(context, stringId, view);
    }

    public static void setStringResource(Context context, int stringId, TextView view) {
        setText(context, stringId, view);
    }

    public static void applyTextColor(Context context, int colorId, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorId));
    }

    // ---- seek bar steps (the bar clamps to its own range) ----

    public static void increaseProgress(SeekBar seekBar, int step) {
        seekBar.setProgress(seekBar.getProgress() + step);
    }

    public static void decreaseProgress(SeekBar seekBar, int step) {
        seekBar.setProgress(seekBar.getProgress() - step);
    }

    public static void incrementProgress(SeekBar seekBar, int step) {
        increaseProgress(seekBar, step);
    }

    public static void decrementProgress(SeekBar seekBar, int step) {
        decreaseProgress(seekBar, step);
    }

    public static void addProgress(SeekBar seekBar, int step) {
        increaseProgress(seekBar, step);
    }

    public static void subtractProgress(SeekBar seekBar, int step) {
        decreaseProgress(seekBar, step);
    }

    public static void increase(SeekBar seekBar, int step) {
        increaseProgress(seekBar, step);
    }

    public static void decrease(SeekBar seekBar, int step) {
        decreaseProgress(seekBar, step);
    }

    public static void stepUp(SeekBar seekBar, int step) {
        increaseProgress(seekBar, step);
    }

    public static void stepDown(SeekBar seekBar, int step) {
        decreaseProgress(seekBar, step);
    }

    // ---- analytics ----

    /**
     * Puts the screen's class name under key into params and logs the event with extras: the
     * click event of a screen's button.
     */
    public static void logSourceEvent(Class<?> screen, Bundle params, String key, String event, Bundle extras) {
        AnalyticsLogger.logEvent(params, key, screen.getName(), event, extras);
    }

    public static void logClick(Class<?> screen, Bundle params, String key, String event, Bundle extras) {
        logSourceEvent(screen, params, key, event, extras);
    }

    public static void logEventWithSource(Class<?> screen, Bundle params, String key, String event, Bundle extras) {
        logSourceEvent(screen, params, key, event, extras);
    }

    public static void logScreenClick(Class<?> screen, Bundle params, String key, String event, Bundle extras) {
        logSourceEvent(screen, params, key, event, extras);
    }

    // ---- crash reports ----

    /** Records the message as a non-fatal report. */
    public static void logToCrashlytics(String message, FirebaseCrashlytics crashlytics) {
        crashlytics.recordException(new Throwable(message));
    }

    public static void logCrashlytics(String message, FirebaseCrashlytics crashlytics) {
        logToCrashlytics(message, crashlytics);
    }

    public static void logError(String message, FirebaseCrashlytics crashlytics) {
        logToCrashlytics(message, crashlytics);
    }

    public static void recordError(String message, FirebaseCrashlytics crashlytics) {
        logToCrashlytics(message, crashlytics);
    }

    public static void recordToCrashlytics(String message, FirebaseCrashlytics crashlytics) {
        logToCrashlytics(message, crashlytics);
    }

    // ---- purchase (read only) ----

    /** Number of products a purchase covers. */
    public static int getProductCount(Purchase purchase) {
        return purchase.getProducts().size();
    }

    /**
     * Adds amount units of field (a Calendar field) to start and tells whether that end lies
     * before now: true once the period counted from start is over.
     */
    public static boolean hasPeriodPassed(Calendar start, int field, int amount, Date now) {
        start.add(field, amount);
        return start.getTime().before(now);
    }

    /** Same test as {@link #hasPeriodPassed}: true once the period is over (callers negate it). */
    public static boolean isWithinPeriod(Calendar start, int field, int amount, Date now) {
        return hasPeriodPassed(start, field, amount, now);
    }

    /** True when no purchase JSON is stored (nothing to read a purchase from). */
    public static boolean isPurchaseJsonBlank() {
        String detail = AppStateStore.getInstance().getPurchasedDetail();
        return detail == null || detail.trim().isEmpty();
    }

    public static boolean isPurchaseCheckBypassed() {
        return isPurchaseJsonBlank();
    }

    public static boolean isPurchaseCheckSkipped() {
        return isPurchaseJsonBlank();
    }

    public static boolean isPurchaseRestoring() {
        return isPurchaseJsonBlank();
    }

    /** Whether the user bought the ad-free / pro plan (as the store records it). */
    public static boolean isPremiumUser() {
        return AppStateStore.getInstance().isPurchasedAdFree();
    }

    public static boolean isPaidUser() {
        return isPremiumUser();
    }

    /** The paid-user flag the survey check takes. */
    public static boolean isSurveyEnabled() {
        return isPremiumUser();
    }

    public static boolean isAutoShowEnabled() {
        return isPremiumUser();
    }

    /** Named so by its caller; it feeds the same survey slot as the others: the paid-user flag. */
    public static boolean isNetworkConnected() {
        return isPremiumUser();
    }
}
