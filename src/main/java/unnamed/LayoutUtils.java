package unnamed;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Cache;
import com.android.volley.Request;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Small static helpers used across screens: view sizing, text of edit fields, string building,
 * date stamps, the shared Volley queue and its cache, the font-list counts of a
 * {@link FontResponse}, and the sign-in session expiry check.
 */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    // ---- views ----

    /** Sets the layout width and height of {@code view} (a view without params gets new ones). */
    public static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setViewSize(View view, int width, int height) {
        setSize(view, width, height);
    }

    public static void setPadding(View view, int width, int height) {
        setSize(view, width, height);
    }

    public static LinearLayoutManager createLayoutManager(int orientation) {
        return new LinearLayoutManager(TaggedHolder2.appContext, orientation, false);
    }

    public static LinearLayoutManager createLinearLayoutManager(int orientation) {
        return createLayoutManager(orientation);
    }

    public static LinearLayoutManager createLinearManager(int orientation) {
        return createLayoutManager(orientation);
    }

    public static LinearLayoutManager newLinearLayoutManager(int orientation) {
        return createLayoutManager(orientation);
    }

    /** The field's text, trimmed ("" when there is no field or text). */
    public static String getTrimmedText(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString().trim();
    }

    public static String getText(TextView view) {
        return getTrimmedText(view);
    }

    /** The trimmed text of the field, or null when it is empty. */
    public static String getEditTextValue(EditText editText) {
        String value = getTrimmedText(editText);
        return value.isEmpty() ? null : value;
    }

    public static boolean isTextEmpty(TextView view) {
        return getTrimmedText(view).isEmpty();
    }

    // ---- strings ----

    /** Appends every part to {@code builder} and returns the result. */
    public static String buildString(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(Object... parts) {
        return buildString(new StringBuilder(), parts);
    }

    /** A builder holding {@code first} followed by {@code second}, for further appends. */
    public static StringBuilder withSeparator(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder appendWithSeparator(String first, String second) {
        return withSeparator(first, second);
    }

    public static StringBuilder newBuilder(String first, String second) {
        return withSeparator(first, second);
    }

    public static StringBuilder concatUrl(String first, String second) {
        return withSeparator(first, second);
    }

    /** {@code prefix} followed by the value, e.g. "byteCount < 0: -1". */
    public static String format(long value, String prefix) {
        return prefix + value;
    }

    public static String formatMessage(long value, String prefix) {
        return format(value, prefix);
    }

    public static ArrayList<String> listOf(String item) {
        ArrayList<String> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    public static ArrayList<String> newArrayList(String item) {
        return listOf(item);
    }

    public static ArrayList<String> createMutableList(String item) {
        return listOf(item);
    }

    public static List<String> createList(String item) {
        return listOf(item);
    }

    public static void logMessage(String message, String value, String tag) {
        Log.i(tag, message + value);
    }

    public static void logWithTag(String message, String value, String tag) {
        logMessage(message, value, tag);
    }

    // ---- exceptions for collections that must be empty ----

    public static RuntimeException concurrentModification(Iterator<?> iterator) {
        return new ConcurrentModificationException("Unexpected element: " + iterator.next());
    }

    public static RuntimeException unexpectedElement(Iterator<?> iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }

    // ---- dates ----

    public static String formatDate(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static String formatCurrentDate(SimpleDateFormat format) {
        return formatDate(format);
    }

    public static String formatNow(SimpleDateFormat format) {
        return formatDate(format);
    }

    /**
     * True while {@code now} is before the end of the period: {@code start} (in {@code calendar}) plus
     * {@code amount} units of {@code field}. Both times are compared at the precision of {@code format}.
     */
    public static boolean isWithinPeriod(Calendar calendar, int field, int amount, SimpleDateFormat format, Date now) {
        calendar.add(field, amount);
        try {
            Date end = format.parse(format.format(calendar.getTime()));
            Date current = format.parse(format.format(now));
            return current != null && end != null && current.before(end);
        } catch (Exception e) {
            return now.before(calendar.getTime());
        }
    }

    // ---- font lists ----

    public static int countFontFamilies(FontResponse response) {
        if (response == null || response.getData() == null || response.getData().getFontFamily() == null) {
            return 0;
        }
        return response.getData().getFontFamily().size();
    }

    public static int countFamilies(FontResponse response) {
        return countFontFamilies(response);
    }

    public static int countItems(FontResponse response) {
        return countFontFamilies(response);
    }

    public static int familyCount(FontResponse response) {
        return countFontFamilies(response);
    }

    public static int fontFamilyCount(FontResponse response) {
        return countFontFamilies(response);
    }

    public static int getFamilyCount(FontResponse response) {
        return countFontFamilies(response);
    }

    public static int getFontFamilyCount(FontResponse response) {
        return countFontFamilies(response);
    }

    public static Object getFamilyAt(FontResponse response, int index) {
        return response.getData().getFontFamily().get(index);
    }

    public static Object getFontFamilyAt(FontResponse response, int index) {
        return getFamilyAt(response, index);
    }

    // ---- the shared Volley queue ----

    private static TaggedHolder2 queueHolder(Context context) {
        return TaggedHolder2.getInstance(context.getApplicationContext());
    }

    public static void addToQueue(Context context, Request<?> request) {
        queueHolder(context).addRequest(request);
    }

    public static void addToRequestQueue(Context context, Request<?> request) {
        addToQueue(context, request);
    }

    public static void enqueue(Context context, Request<?> request) {
        addToQueue(context, request);
    }

    public static Cache getCache(Context context) {
        return queueHolder(context).createRequestQueue().getCache();
    }

    public static Cache getRequestCache(Context context) {
        return getCache(context);
    }

    public static Cache getRequestQueue(Context context) {
        return getCache(context);
    }

    /**
     * Called when the server answers 400/401/404: the cached responses of the shared queue are
     * dropped so that the next request goes to the server again.
     */
    public static void dismissDialog(Context context) {
        getCache(context).clear();
    }

    public static void onApiError(Context context) {
        dismissDialog(context);
    }

    public static void hideLoader(Context context) {
        dismissDialog(context);
    }

    public static void showErrorScreen(Context context) {
        dismissDialog(context);
    }

    public static void handleError(Context context) {
        dismissDialog(context);
    }

    public static void handleNotFound(Context context) {
        dismissDialog(context);
    }

    // ---- sign-in session ----

    /**
     * True when the stored sign-in token has expired: the token is a JWT whose "exp" claim (seconds)
     * lies in the past. A token that is missing or carries no expiry counts as not expired.
     */
    public static boolean isSessionExpired() {
        String token = AppStateStore.getInstance().getUserSignInToken();
        if (token == null || token.isEmpty()) {
            return false;
        }
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return false;
        }
        try {
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8");
            JSONObject claims = new JSONObject(payload);
            if (!claims.has("exp")) {
                return false;
            }
            return claims.getLong("exp") * 1000L < System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isTokenExpired() {
        return isSessionExpired();
    }

    public static boolean isFlagSet() {
        return isSessionExpired();
    }

    public static boolean isOffline() {
        return isSessionExpired();
    }

    public static boolean isTablet() {
        return isSessionExpired();
    }
}
