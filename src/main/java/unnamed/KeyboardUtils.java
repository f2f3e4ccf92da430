package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.WindowCompat;
import androidx.emoji2.text.flatbuffer.MetadataList;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Small helpers for the soft keyboard, the screen size and the window, plus the editor's shared
 * "last picked" state: the background border and background settings of the page being edited and
 * the colour, gradient and pattern last chosen in the pickers. The editor writes these fields when a
 * page is opened or a pick is made and reads them back when it saves.
 */
public final class KeyboardUtils {
    /** Value the ruler controls start from. */
    public static final int DEFAULT_VALUE = 1;
    /** Id the pickers use for "custom / none of the presets". */
    public static final int CUSTOM_ID = 9999;

    /** Interpolator names in the order of ConstraintLayout's motion easing enum. */
    public static final String[] interpolatorNames = {"standard", "accelerate", "decelerate", "linear"};

    /** True while the soft keyboard is shown over the editor. */
    public static boolean isKeyboardVisible;

    // ---- background border of the page being edited ----
    public static boolean borderEnabled;
    public static int borderSize;
    public static Integer borderSolidColor;
    public static GradientColor borderGradientColor;
    public static String borderTexture;
    public static int borderTextureType;
    /** Border as last applied by the sticker binder (colour, gradient or texture). */
    public static String solidColor;
    public static GradientColor gradientColor;
    public static String texture;
    public static int textureType;

    /** Border last picked from a style. */
    public static boolean borderApplied;
    public static Integer borderType;
    public static GradientColor borderStyle;
    public static String borderName;
    public static Integer borderExtra;

    // ---- background of the page being edited ----
    public static String backgroundColor;
    public static int backgroundColorBrightness;
    public static int backgroundImageScale;
    public static String backgroundTexture;
    public static int backgroundTextureType;
    public static int blurImageView;
    public static String filterImageView;
    public static int opacityImageView;
    public static String filterImageCustom;
    public static int oppacityImageCustom;
    public static Integer isFromBackground;
    public static GradientColor obGradientColor;

    /** Background colour last picked. */
    public static boolean hasBackgroundColor;
    public static Integer colorId;
    public static String colorName;
    public static Integer opacity;

    // ---- pickers ----
    public static Integer defaultSelection = CUSTOM_ID;
    public static Integer defaultColorData = CUSTOM_ID;
    public static Integer current = CUSTOM_ID;
    public static int currentMode;
    public static int sourceType;
    public static String selectedUrl;
    /** Name of the filter last applied; "" for none. */
    public static String currentFilter = "";
    public static int selectedColor = CUSTOM_ID;
    public static GradientColor currentGradient;
    public static GradientColor pickedGradient;
    public static String pickedColorHex;
    public static int pickedColor;
    public static int pickedColorType;

    // ---- option list selection ----
    public static boolean isEnabled;
    public static Object selectedItem;
    public static int selectedPosition = -1;
    public static int maxCount = CUSTOM_ID;
    public static String selectedValue = "";
    public static int lastPosition = -1;

    private static final int META_TAG = 0x6D657461;        // "meta"
    private static final int EMJI_TAG = 0x456D6A69;        // "Emji"
    private static final int EMJI_TAG_OLD = 0x656D6A69;    // "emji"

    private KeyboardUtils() {
    }

    // ---- keyboard ----

    /** Hides the keyboard of whatever view has the focus in the activity. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        isKeyboardVisible = false;
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideKeyboardFromView(Context context, View view) {
        hideKeyboard(context, view);
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            isKeyboardVisible = true;
        }
    }

    // ---- screen ----

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Screen width in pixels. */
    public static float getScreenWidth(Context context) {
        return context == null ? 0f : metrics(context).widthPixels;
    }

    public static float getDensity(Context context) {
        return context == null ? 1f : metrics(context).density;
    }

    /** Screen width in dp. */
    public static float getWidthDp(Context context) {
        return context == null ? 0f : metrics(context).widthPixels / metrics(context).density;
    }

    /** Screen height in dp. */
    public static float getHeightDp(Context context) {
        return context == null ? 0f : metrics(context).heightPixels / metrics(context).density;
    }

    // ---- window ----

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, fits);
        }
    }

    /** Turns the system's forced contrast scrim of the status and navigation bars on or off. */
    public static void setSystemBarContrast(Window window, boolean enforced) {
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(enforced);
            window.setNavigationBarContrastEnforced(enforced);
        }
    }

    // ---- streams ----

    /**
     * Closes the stream and returns the first failure: {@code first} when there already was one,
     * else this close's exception, else null.
     */
    public static IOException closeAndCollect(Closeable closeable, IOException first) {
        if (closeable == null) {
            return first;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            if (first == null) {
                return e;
            }
        }
        return first;
    }

    // ---- emoji font metadata ----

    /**
     * Reads the emoji metadata of an emoji font: finds the OpenType "meta" table and in it the
     * "Emji" data map, which is a flatbuffer MetadataList.
     */
    public static MetadataList readMetadata(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.position(4);
        int numTables = buffer.getShort() & 0xFFFF;
        buffer.position(buffer.position() + 6);
        long metaOffset = -1;
        for (int i = 0; i < numTables; i++) {
            int tag = buffer.getInt();
            buffer.getInt();
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt();
            if (tag == META_TAG) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset < 0) {
            throw new IOException("Cannot read metadata.");
        }
        buffer.position((int) metaOffset + 12);
        long mapsCount = buffer.getInt() & 0xFFFFFFFFL;
        for (long i = 0; i < mapsCount; i++) {
            int tag = buffer.getInt();
            long dataOffset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt();
            if (tag == EMJI_TAG || tag == EMJI_TAG_OLD) {
                buffer.position((int) (metaOffset + dataOffset));
                return MetadataList.getRootAsMetadataList(buffer);
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
