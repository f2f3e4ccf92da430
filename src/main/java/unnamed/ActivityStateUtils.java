package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.os.Bundle;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.microedition.khronos.egl.EGL10;

/**
 * Small static helpers: whether an activity can still be used, argument checks, OAuth 1.0 encoding
 * and signing, the analytics events of the drawing menus, trace section names, float comparison,
 * bounding rectangles of point lists and EGL extension queries.
 */
public final class ActivityStateUtils {
    /** Longest section name android.os.Trace accepts. */
    private static final int MAX_TRACE_LABEL_LENGTH = 127;

    private ActivityStateUtils() {
    }

    // ---- activities ----

    /** False for null, and for an activity that is finishing or destroyed. */
    public static boolean isActive(Context context) {
        return AppUtils2.isContextAlive(context);
    }

    public static boolean isActivityValid(Context context) {
        return isActive(context);
    }

    public static boolean isValidActivity(Context context) {
        return isActive(context);
    }

    // ---- argument checks ----

    /** Returns value, or throws IllegalArgumentException naming the argument when it is null. */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return value;
    }

    public static <T> T notNull(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T requireNotNull(T value, String name) {
        return checkNotNull(value, name);
    }

    // ---- OAuth ----

    /** value's UTF-8 bytes in Base64, on one line (for a Basic authorization header). */
    public static String getBase64EncodedString(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Percent-encoding as OAuth 1.0 wants it (RFC 3986: spaces as %20, '~' and '*' as given). */
    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** HMAC-SHA1 of data with key, in Base64 (an OAuth 1.0 signature). */
    public static String hmacSign(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] signature = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String sign(String data, String key) {
        return hmacSign(data, key);
    }

    // ---- analytics of the drawing menus ----

    /** A control of a drawing menu was used: action (btn_increase, seekbar_use...) in menu. */
    public static void logEvent(String action, String menu, BitmapSubscriber subscriber) {
        if (subscriber == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        BitmapSubscriber.logEvent(bundle, menu);
    }

    /** A control of the eraser menu was used; eraserOn tells whether the eraser was the tool. */
    public static void logEvent(String action, boolean eraserOn, BitmapSubscriber subscriber) {
        if (subscriber == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("eraser_on", String.valueOf(eraserOn));
        BitmapSubscriber.logEvent(bundle, "draw_menu_eraser");
    }

    /** A colour of the drawing colour menu was picked. */
    public static void logEvent(String action, BitmapSubscriber subscriber) {
        if (subscriber == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        BitmapSubscriber.logEvent(bundle, "draw_menu_color");
    }

    // ---- tracing ----

    /** name cut to the length android.os.Trace accepts for a section. */
    public static String traceLabel(String name) {
        return name.length() <= MAX_TRACE_LABEL_LENGTH ? name : name.substring(0, MAX_TRACE_LABEL_LENGTH);
    }

    public static String traceName(String name) {
        return traceLabel(name);
    }

    public static String sectionName(String name) {
        return traceLabel(name);
    }

    // ---- geometry ----

    /** Whether a and b differ by at most tolerance. */
    public static boolean approxEquals(float a, float b, float tolerance) {
        return Math.abs(a - b) <= tolerance;
    }

    /**
     * Sets rect to the bounding box of the points in array (x, y pairs), each rounded to one
     * decimal.
     */
    public static void trapToRect(RectF rect, float[] array) {
        rect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < array.length; i += 2) {
            float x = Math.round(array[i - 1] * 10) / 10.f;
            float y = Math.round(array[i] * 10) / 10.f;
            rect.left = Math.min(x, rect.left);
            rect.top = Math.min(y, rect.top);
            rect.right = Math.max(x, rect.right);
            rect.bottom = Math.max(y, rect.bottom);
        }
        rect.sort();
    }

    // ---- EGL ----

    /** Whether the default EGL display lists the extension. */
    public static boolean isEglExtensionSupported(String extension) {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        String extensions = EGL14.eglQueryString(display, EGL10.EGL_EXTENSIONS);
        return extensions != null && extensions.contains(extension);
    }
}
