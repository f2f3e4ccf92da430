package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the rate-us dialog: activity checks, the keyboard, the sheet's width on tablets and
 * the date formats its stored dates use. Everything ActivityUtils has is reached through it.
 */
public abstract class RatingUtils extends ActivityUtils {

    /** Format of the dates the dialog stores (feedback given, opened): day precision. */
    public static final SimpleDateFormat storedDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

    /** Shared calendar for date arithmetic; reset with setTime before each use. */
    public static final Calendar calendar = Calendar.getInstance();

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Hides the soft keyboard that {@code view}'s window shows. */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sizes the sheet's window: with a factor above 0 its width is the screen width divided by the
     * factor (a narrower sheet on tablets); with 0 it spans the screen.
     */
    public static void applyDim(Activity activity, BottomSheetDialog dialog, float widthFactor) {
        if (!isActivityValid(activity) || dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = widthFactor > 0f ? (int) (metrics.widthPixels / widthFactor) : ViewGroup.LayoutParams.MATCH_PARENT;
        window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** A date written with storedDateFormat, or null when it can't be read. */
    public static Date parseStoredDate(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return storedDateFormat.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Lays the sheet's window out edge to edge when {@code edgeToEdge} is set: the root view takes
     * the status-bar inset as top padding and the content view the navigation-bar inset as bottom
     * padding. {@code lightStatusBar} picks dark status-bar icons. Without edgeToEdge the window
     * keeps fitting the system bars.
     */
    public static void setupWindowLayout(Window window, View rootView, View contentView, boolean lightStatusBar, boolean edgeToEdge) {
        if (window == null) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(lightStatusBar);
        if (!edgeToEdge || rootView == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
            if (contentView != null) {
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), bars.bottom);
            }
            return insets;
        });
    }
}
