package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Screen, network, colour and path helpers. Everything AppUtils2 has is reached through it
 * (ActivityUtils.isContextAlive, ActivityUtils.dateFormat, ...); the helpers below are the
 * ones AppUtils2 lacks.
 */
public abstract class ActivityUtils extends AppUtils2 {

    /** Orientation code the font copy task reads (0: portrait). */
    public static final int mode = 0;

    /** Two login attempts closer than this are taken as one double tap. */
    private static final long LOGIN_CLICK_INTERVAL_MS = 1000L;
    private static long lastLoginClickTime;

    // ---- analytics ----

    /**
     * Logs a shape-crop event through the host fragment, with the menu it came from as
     * "come_from". Nothing is sent without a host or an event name.
     */
    public static void logEvent(String eventName, String comeFrom, StickerCropFragment host) {
        if (host == null || eventName == null || eventName.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        if (comeFrom != null && !comeFrom.isEmpty()) {
            bundle.putString("come_from", comeFrom);
        }
        host.logAnalyticsEvent(bundle, eventName);
    }

    /**
     * Logs the pick of a shape image ("shape_click") through the host fragment: its id, file name,
     * whether it is free (1) and the screen it came from. Nothing is sent without a host.
     */
    public static void trackImageSelection(String imgId, String fileName, Integer isFree, String comeFrom, StickerCropFragment host) {
        if (host == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("image_id", imgId);
        bundle.putString("image_name", fileName);
        bundle.putString("is_free", String.valueOf(isFree));
        if (comeFrom != null && !comeFrom.isEmpty()) {
            bundle.putString("come_from", comeFrom);
        }
        host.logAnalyticsEvent(bundle, "shape_click");
    }

    // ---- activity and context checks ----

    public static boolean isAlive(Context context) {
        return isContextAlive(context);
    }

    public static boolean isValidActivity(Context context) {
        return isContextAlive(context);
    }

    public static boolean isActivityValid(Context context) {
        return isContextAlive(context);
    }

    public static boolean isActivityAvailable(Context context) {
        return isContextAlive(context);
    }

    public static boolean isContextValid(Context context) {
        return isContextAlive(context);
    }

    public static boolean isValidContext(Context context) {
        return isContextAlive(context);
    }

    /** True while the activity is neither finishing nor destroyed, so its views may change. */
    public static boolean canUpdateUi(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isTabletSize(Context context) {
        return isTablet(context);
    }

    public static boolean useTabLayout(Context context) {
        return isTablet(context);
    }

    /** The app-settings screen can be opened only from a live activity. */
    public static boolean shouldOpenSettings(Activity activity) {
        return canUpdateUi(activity);
    }

    /** False for a second login tap within a second of the first, so one login runs at a time. */
    public static boolean canStartLogin() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastLoginClickTime < LOGIN_CLICK_INTERVAL_MS) {
            return false;
        }
        lastLoginClickTime = now;
        return true;
    }

    // ---- network ----

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Network state through the application context. */
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(TaggedHolder2.appContext);
    }

    public static boolean hasNetwork() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    // ---- keyboard and navigation ----

    public static void hideKeyboard(Activity activity) {
        if (!canUpdateUi(activity)) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Before the purchase screen opens: the keyboard goes away. */
    public static void prepareForPurchase(Activity activity) {
        hideKeyboard(activity);
    }

    /** Before another screen opens from the toolbar: the keyboard goes away. */
    public static void prepareNavigation(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showSnackbar(MessageType type, Context context, View rootView, View anchorView, String message) {
        showToastDelayed(type, context, rootView, anchorView, message);
    }

    public static Intent createInstagramIntent(PackageManager packageManager) {
        Intent intent = packageManager.getLaunchIntentForPackage("com.instagram.android");
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static StaggeredGridLayoutManager createStaggeredLayoutManager(Context context, int spanCount) {
        return new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }

    // ---- colours ----

    /** "#RRGGBB" for the colour, alpha dropped. */
    public static String colorToHex(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static String ensureHashPrefix(String hex) {
        if (hex == null) {
            return null;
        }
        return hex.startsWith("#") ? hex : "#" + hex;
    }

    /** A colour code Color.parseColor accepts: "#" in front, "" for none. */
    public static String normalizeHexColor(String color) {
        return normalizeColorCode(color);
    }

    // ---- paths and urls ----

    public static String ensureHttpPrefix(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")
                || url.startsWith("content://")) {
            return url;
        }
        return "https://" + url;
    }

    /** The path with runs of "/" made single. */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        return path.replaceAll("/{2,}", "/");
    }

    public static String resolvePath(String path) {
        return normalizePath(path);
    }

    /** "file://" and the normalised local path. */
    public static String toFileUri(String path) {
        if (path == null) {
            return null;
        }
        String clean = normalizePath(path.startsWith("file://") ? path.substring("file://".length()) : path);
        return "file://" + clean;
    }

    public static String toFileUrl(String path) {
        return toFileUri(path);
    }

    // ---- error reports ----

    public static String buildLogMessage(String function, String message) {
        return buildErrorMessage(function, message);
    }

    /** Report of a failed image save: file, uri, values and the error. */
    public static String buildFileErrorReport(Object file, Uri uri, Object values, String error) {
        return "File : " + file + "\nUri : " + uri + "\nValues : " + values + "\nError : " + error;
    }

    /** Billing details go to Crashlytics' log so a failed purchase can be traced. */
    public static void logBillingInfo(Context context, String screen, String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        String line = screen + " : " + message;
        android.util.Log.i("ActivityUtils", line);
        try {
            com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
            if (crashlytics != null) {
                crashlytics.log(line);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /** Shows a cancelable spinner on a live activity while a locked item's unlock flow starts. */
    public static void showProgress(Context context) {
        if (context instanceof Activity && isActivityAvailable(context)) {
            android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
            dialog.setIndeterminate(true);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
