package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import com.android.volley.VolleyError;

import java.util.Arrays;

/**
 * Small helpers around server calls: a readable message for a Volley error, logging it, the app's
 * package name and version code for request headers, and a content hash of a byte array.
 */
public final class ErrorMessages {

    private static final String TAG = "ErrorMessages";

    private ErrorMessages() {
    }

    /** The user's sentence for the failure, from the app's strings; the exception's text goes to the log. */
    public static String fromVolleyError(VolleyError error) {
        return AppUtils3.getErrorMessage(error);
    }

    /** Logs the error with its HTTP status when the server answered. */
    public static void logError(VolleyError error) {
        if (error == null) {
            return;
        }
        int status = error.networkResponse != null ? error.networkResponse.statusCode : -1;
        Log.w(TAG, "request failed (status " + status + "): " + fromVolleyError(error), error);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The installed version code, or 0 when the package can't be read. */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (int) PackageInfoCompat.getLongVersionCode(info);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** A hash of the array's contents (equal contents, equal hash). */
    public static int hashBytes(byte[] bytes) {
        return Arrays.hashCode(bytes);
    }
}
