package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.List;

/**
 * Small shared helpers: inflating and sizing views, picking list items from the end, building
 * text and URLs, reading JSON.
 */
public final class ViewUtils {

    private static final String TAG = "ViewUtils";

    private ViewUtils() {
    }

    /**
     * Inflates layoutRes with the parent's context. With no root the view is not attached, but
     * still gets layout params from parent.
     */
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return root != null ? inflater.inflate(layoutRes, root, true) : inflater.inflate(layoutRes, parent, false);
    }

    /** Sets the string resource textRes on textView. */
    public static void setTextRes(Activity activity, int textRes, TextView textView) {
        textView.setText(activity.getString(textRes));
    }

    public static void setLayoutParams(int width, int height, View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    /** Fills rect with the view's bounds in its parent's coordinates. */
    public static void computeRect(Rect rect, View view) {
        view.getHitRect(rect);
    }

    /**
     * Width of one grid cell: the screen width less the total spacing (in dp, scaled by density),
     * shared by the columns.
     */
    public static float computeItemSize(float spacingDp, float density, float screenWidth, float columns) {
        return (screenWidth - spacingDp * density) / columns;
    }

    /** The item fromEnd places from the end of the list: 1 is the last item. */
    public static Object getItemAt(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }

    /** Same as {@link #getItemAt}. */
    public static Object findItem(int fromEnd, List<?> list) {
        return getItemAt(fromEnd, list);
    }

    /** Same as {@link #getItemAt}. */
    public static Object itemFromEnd(int fromEnd, List<?> list) {
        return getItemAt(fromEnd, list);
    }

    public static Object fromJson(Class<?> type, String json) {
        return new Gson().fromJson(json, type);
    }

    public static int getStatusCode(ApiError error) {
        return error.getCode();
    }

    public static FragmentTransaction beginTransaction(FragmentManager owner, FragmentManager fragmentManager) {
        return fragmentManager.beginTransaction();
    }

    /** Appends a, first, b and second in that order. */
    public static void appendPair(StringBuilder builder, int a, String first, int b, String second) {
        builder.append(a).append(first).append(b).append(second);
    }

    /** builder + baseUrl + fileName as text. */
    public static String appendUrl(StringBuilder builder, String baseUrl, String fileName) {
        return builder.append(baseUrl).append(fileName).toString();
    }

    /** builder + separator + name as text. */
    public static String joinPath(StringBuilder builder, String separator, String name) {
        return builder.append(separator).append(name).toString();
    }

    public static void warn(int value, String message) {
        Log.w(TAG, message + value);
    }

    /** Fails for a value the caller cannot handle. */
    public static void rejectValue(Object value) {
        throw new IllegalStateException("Unexpected value: " + value);
    }
}
