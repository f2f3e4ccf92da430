package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Debug logging, hiding the keyboard of a screen, and the details of the last template the user
 * picked (where it was tapped from, its type and name, the create-your-own kind and ratio), which
 * the editor's analytics read later.
 */
public final class Logger {
    public static String tapFrom;
    public static String templateType;
    public static String templateName;
    public static String cyoType;
    public static String ratio;

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            focused = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
