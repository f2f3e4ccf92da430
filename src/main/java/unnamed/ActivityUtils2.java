package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress helper of the font picker: a locked font shows a wait indicator while its unlock
 * flow starts.
 */
public final class ActivityUtils2 {

    private ActivityUtils2() {
    }

    /**
     * Shows an indeterminate, cancelable progress dialog on the given activity context. Nothing
     * happens when the context is not a live activity.
     */
    public static void showProgress(Context context) {
        if (!(context instanceof Activity) || !ActivityUtils.isContextAlive(context)) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
