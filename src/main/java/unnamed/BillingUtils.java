package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Small helpers of the purchase screens: subscription period checks, stored-purchase parsing
 * switches, price and URL text, and a few view helpers.
 */
public final class BillingUtils {

    /**
     * When true, the stored purchase JSON is not parsed (and so no product id is taken from it).
     * Release behaviour: the stored purchase is always checked.
     */
    private static final boolean PURCHASE_CHECK_DISABLED = false;

    private BillingUtils() {
    }

    /** True when the user has bought the ad-free / pro plan (as stored after a verified purchase). */
    public static boolean isProUser() {
        return UserSession.getInstance().isPurchasedAdFree();
    }

    public static boolean isDebugMode() {
        return PURCHASE_CHECK_DISABLED;
    }

    public static boolean isPurchaseCheckDisabled() {
        return PURCHASE_CHECK_DISABLED;
    }

    public static boolean shouldSkipPurchaseCheck() {
        return PURCHASE_CHECK_DISABLED;
    }

    /** Number of product ids in a purchase. */
    public static int getProductCount(Purchase purchase) {
        return purchase.getProducts().size();
    }

    /**
     * True while now is before start + amount units of field (a Calendar field such as
     * Calendar.MONTH). The start calendar is left unchanged.
     */
    public static boolean isWithinPeriod(Calendar start, int field, int amount, Date now) {
        Calendar end = (Calendar) start.clone();
        end.add(field, amount);
        return now.before(end.getTime());
    }

    /** True once now has reached start + amount units of field. */
    public static boolean isPeriodOver(Calendar start, int field, int amount, Date now) {
        return !isWithinPeriod(start, field, amount, now);
    }

    public static <T> ArrayList<T> newList() {
        return new ArrayList<>();
    }

    public static void recordError(String message, FirebaseCrashlytics crashlytics) {
        crashlytics.recordException(new Exception(message));
    }

    public static void logToCrashlytics(String message, FirebaseCrashlytics crashlytics) {
        crashlytics.recordException(new Exception(message));
    }

    /** The price with its currency symbol in front, e.g. "$" and "4.99" give "$4.99". */
    public static String formatPriceWithCurrency(String currencySymbol, String price) {
        return currencySymbol + price;
    }

    /** baseUrl followed by fileName. */
    public static String buildUrl(String baseUrl, String fileName) {
        return baseUrl + fileName;
    }

    /** A builder holding first + a + second + b + third. */
    public static StringBuilder newPairBuilder(String first, String second, String third, int a, int b) {
        return new StringBuilder().append(first).append(a).append(second).append(b).append(third);
    }

    /** A builder that starts with path. */
    public static StringBuilder startPath(String path) {
        return new StringBuilder(path);
    }

    /** Appends value and end, and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static void applyTextColor(Activity activity, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Same as {@link ViewUtils#inflate}. */
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root) {
        return ViewUtils.inflate(parent, layoutRes, root);
    }

    public static void increaseProgress(AppCompatSeekBar seekBar, int step) {
        seekBar.setProgress(seekBar.getProgress() + step);
    }

    public static void decreaseProgress(AppCompatSeekBar seekBar, int step) {
        seekBar.setProgress(seekBar.getProgress() - step);
    }
}
