package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.volley.Cache;
import com.android.volley.Request;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import org.json.JSONObject;

/**
 * Small shared helpers: dates, input text, the sign-in session's expiry, the app's Volley
 * queue (held by TaggedHolder2) and list building.
 */
public final class DateUtils2 {
    private DateUtils2() {
    }

    // ---- dates ----

    public static String formatCurrentDate(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static String formatNow(SimpleDateFormat format) {
        return formatCurrentDate(format);
    }

    // ---- text ----

    /** The field's text, trimmed; null when there is no field or no text. */
    public static String getInputText(TextView field) {
        if (field == null || field.getText() == null) {
            return null;
        }
        return field.getText().toString().trim();
    }

    /** The field's text, trimmed; "" when there is none. */
    public static String getText(TextView field) {
        String text = getInputText(field);
        return text != null ? text : "";
    }

    public static boolean isTextBlank(TextView field) {
        return getText(field).isEmpty();
    }

    public static String appendAndToString(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static void log(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }

    // ---- session ----

    /**
     * Whether the saved sign-in token has run out: the token is a JWT whose payload's "exp"
     * (seconds since 1970) lies in the past. A token that carries no expiry never runs out.
     */
    public static boolean isSessionExpired() {
        String token = UserSession.getInstance().getUserSignInToken();
        if (token == null || token.isEmpty()) {
            return false;
        }
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return false;
        }
        try {
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8");
            JSONObject claims = new JSONObject(payload);
            if (!claims.has("exp")) {
                return false;
            }
            return claims.getLong("exp") * 1000L <= System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    /** Logs the account out so that the next signed-in action asks for a sign-in again. */
    public static void redirectToLogin(Activity activity) {
        AccountManager.getInstance().logout(activity);
    }

    // ---- the app's request queue ----

    public static void addToRequestQueue(Context context, Request<?> request) {
        TaggedHolder2.getInstance(context).addRequest(request);
    }

    public static Cache getCache(Context context) {
        return TaggedHolder2.getInstance(context).createRequestQueue().getCache();
    }

    /** The queue's response cache, where callers drop a request's cached answer. */
    public static Cache getRequestQueue(Context context) {
        return getCache(context);
    }

    // ---- lists ----

    public static LinearLayoutManager createLinearLayoutManager(int orientation) {
        // LinearLayoutManager keeps no reference to the context it is given.
        return new LinearLayoutManager(null, orientation, false);
    }

    public static ArrayList<String> arrayListOf(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static ArrayList<String> listOf(String... items) {
        return arrayListOf(items);
    }
}
