package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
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

    /** A message for the user that says what kind of failure happened. */
    public static String fromVolleyError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            return "No internet connection. Please check your network and try again.";
        }
        if (error instanceof TimeoutError) {
            return "The connection timed out. Please try again.";
        }
        if (error instanceof AuthFailureError) {
            return "Authentication failed. Please sign in again.";
        }
        if (error instanceof ServerError) {
            return "The server could not complete the request. Please try again later.";
        }
        if (error instanceof ParseError) {
            return "The server sent a reply the app could not read.";
        }
        if (error instanceof NetworkError) {
            return "A network error occurred. Please try again.";
        }
        if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
            return error.getMessage();
        }
        return "Something went wrong. Please try again.";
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
