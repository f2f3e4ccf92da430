package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks that work on every API level.
 */
public final class ContextCompatUtils {
    private ContextCompatUtils() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
