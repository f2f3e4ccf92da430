package unnamed;

import android.util.Log;

/**
 * Debug logging, and the analytics context shared by the screens: which template, category,
 * search and screen the current event comes from, and whether offer events may still be sent.
 */
public final class AppLogger {

    /** Where the app was opened from (notification, deep link, ...); "" when opened normally. */
    public static String appOpenFrom = "";
    /** The screen and action that led to the current design. */
    public static String sourceScreen = "";
    public static String sourceAction = "";
    /** The template the user picked last. */
    public static String templateId = "";
    public static String templateName = "";
    public static String templateType = "";
    public static String isProTemplate = "";
    public static String categoryName = "";
    public static String searchText = "";
    public static String screenName = "";
    /** The last canvas size picked in the resize sheet, "width*height". */
    public static String lastCanvasSize = "";
    /** Whether the user came from the content or the schedule intro of onboarding. */
    public static boolean isFromContentIntro = false;
    public static boolean isFromScheduleIntro = false;
    /** Offer events are sent once per session; cleared after they were sent. */
    public static boolean allowOfferEvent = true;
    public static boolean allowOfferEventRetry = true;

    private AppLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
