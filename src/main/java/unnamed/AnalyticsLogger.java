/*
 * Stateless static helpers. Most methods are aliases that only forward to one implementation:
 * logEvent, createBundle, buildEventKey, appendAndClose or setTransparentBackground. Changing one
 * of these changes every alias that forwards to it. Events go out through AnalyticsManager's
 * singleton.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import java.util.Collection;

/**
 * Small helpers for analytics events (bundles of string parameters, event names built from
 * parts), for the dialogs' window backgrounds, and for joining text.
 */
public final class AnalyticsLogger {
    /**
     * No instances; only static use.
     */
    private AnalyticsLogger() {
    }

    // ---- events ----

    /** Puts key/value into the bundle and logs the event with it. */
    public static void logEvent(Bundle params, String key, String value, String eventName, Bundle eventParams) {
        // The value goes into params, but the event is sent with eventParams. It reaches the event
        // only when the caller passes the same bundle for both.
        params.putString(key, value);
        // Bundle-first form of AnalyticsManager.logEvent: a null eventParams is sent as an empty
        // bundle.
        AnalyticsManager.getInstance().logEvent(eventParams, eventName);
    }

    /**
     * This method and the next only forward to logEvent.
     */
    public static void putAndLogEvent(Bundle params, String key, String value, String eventName, Bundle eventParams) {
        logEvent(params, key, value, eventName, eventParams);
    }

    public static void logEventWithParam(Bundle params, String key, String value, String eventName, Bundle eventParams) {
        logEvent(params, key, value, eventName, eventParams);
    }

    public static Bundle createBundle(String key, String value) {
        // A fresh bundle on every call, holding the one string.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle bundleOf(String key, String value) {
        return createBundle(key, value);
    }

    /** Puts key/value into the bundle and starts an event name or parameter with the prefix. */
    public static StringBuilder buildEventKey(String key, String value, Bundle params, String prefix) {
        // Changes the given bundle in place. The returned builder holds only the prefix; the
        // caller appends the rest and can finish with appendAndClose.
        params.putString(key, value);
        return new StringBuilder(prefix);
    }

    public static StringBuilder buildParameter(String key, String value, Bundle params, String prefix) {
        return buildEventKey(key, value, params, prefix);
    }

    public static StringBuilder putAndCreateBuilder(String key, String value, Bundle params, String prefix) {
        return buildEventKey(key, value, params, prefix);
    }

    /** Opens the editor's pro screen with two string extras naming where the user came from. */
    public static void openWithExtras(String key1, String value1, String key2, String value2, CardEditorFragment editor) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        // The editor is dereferenced directly, so it must not be null; the bundle carries only the
        // two given pairs.
        editor.openPremiumScreen(bundle);
    }

    // ---- text ----

    public static String buildMessage(String a, String b, String c, String d) {
        // Plain concatenation turns any null part into "null".
        return a + b + c + d;
    }

    public static StringBuilder concat(Object a, Object b, Object c, Object d, Object e) {
        StringBuilder sb = new StringBuilder();
        // append(Object) writes "null" for a null argument, so all five positions always appear.
        sb.append(a).append(b).append(c).append(d).append(e);
        return sb;
    }

    public static String appendAndClose(StringBuilder sb, Object value, char end) {
        // Also changes the caller's builder: for a builder holding "a=", value 5 and end ';', the
        // builder becomes "a=5;" and that text is returned.
        return sb.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return appendAndClose(sb, value, end);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void addItems(Collection list, Object a, Object b, Object c, Object d) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    // ---- dialog windows: each gives the window a plain background of the colour (0 = clear) ----

    public static void setTransparentBackground(int color, Window window) {
        // A null window is ignored. Colour 0 has alpha 0, so it gives a fully transparent
        // background.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    public static void setWindowFlags(int color, Window window) {
        // This and the six methods below only forward to setTransparentBackground; despite the
        // names, no window flags are set.
        setTransparentBackground(color, window);
    }

    public static void setBackgroundColor(int color, Window window) {
        setTransparentBackground(color, window);
    }

    public static void setWindowBackground(int color, Window window) {
        setTransparentBackground(color, window);
    }

    public static void applyWindowFlags(int color, Window window) {
        setTransparentBackground(color, window);
    }

    public static void applyWindowBackground(int color, Window window) {
        setTransparentBackground(color, window);
    }

    public static void applyWindowStyle(int color, Window window) {
        setTransparentBackground(color, window);
    }

    public static void applyWindowColor(int color, Window window) {
        setTransparentBackground(color, window);
    }
}
