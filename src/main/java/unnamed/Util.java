package unnamed;

import android.content.ContentValues;
import android.net.Uri;

/**
 * General helpers; everything {@link AppUtils2} has (isContextAlive, isTablet, ...) is reached
 * through it, plus the two below.
 */
public abstract class Util extends AppUtils2 {

    /** The number in base 36, the shortest form Integer.toString offers (bundle keys). */
    public static String intToStringMaxRadix(int value) {
        return Integer.toString(value, Character.MAX_RADIX);
    }

    /** A report of a failed MediaStore insert: device details, the URI, the values and the message. */
    public static String buildUriErrorMessage(String screenName, Uri uri, ContentValues values, String message) {
        return buildMediaStoreErrorReport(screenName, uri, values, message);
    }
}
