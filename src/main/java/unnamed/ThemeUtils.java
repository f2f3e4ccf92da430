/*
 * Static helpers that read a color from a single theme attribute, using a shared one-element
 * attribute array and a per-thread cached TypedValue. getThemeColor returns a plain color and
 * getThemeColorStateList returns a state list. getDisabledColor combines them: it prefers the
 * list's color for disabledStateSet, else it fades the plain color by the theme's disabledAlpha.
 * Every lookup recycles its typed array in a finally block.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.bg.socialcardmaker.R;

public abstract class ThemeUtils {
    /**
     * Holds one TypedValue per thread, reused by getDisabledColor so only the first call on a
     * thread allocates one.
     */
    public static final ThreadLocal typedValueCache;
    public static final int[] disabledStateSet;
    public static final int[] focusedStateSet;
    public static final int[] pressedStateSet;
    public static final int[] checkedStateSet;
    public static final int[] emptyStateSet;
    /**
     * Shared one-element attribute array; getThemeColor and getThemeColorStateList write the
     * requested attribute into slot 0 before each lookup.
     */
    public static final int[] singleIntArray;

    static {
        typedValueCache = new ThreadLocal();
        disabledStateSet = new int[]{-16842910};
        focusedStateSet = new int[]{16842908};
        pressedStateSet = new int[]{16842919};
        checkedStateSet = new int[]{16842912};
        emptyStateSet = new int[0];
        singleIntArray = new int[1];
    }

    public static void checkActionBarTheme(Context context, View view) {
        TypedArray typedArray = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            if (!typedArray.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                view.getClass().toString();
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Uses the state list's color for disabledStateSet, falling back to the list's default, when
     * the attribute gives a stateful list. Otherwise it scales the theme color's alpha by
     * disabledAlpha: alpha 255 with disabledAlpha 0.5 gives round(127.5) = 128.
     */
    public static int getDisabledColor(int colorAttrResId, Context context) {
        ColorStateList themeColorStateList = getThemeColorStateList(colorAttrResId, context);
        if (themeColorStateList == null || !themeColorStateList.isStateful()) {
            TypedValue typedValue = (TypedValue) typedValueCache.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                typedValueCache.set(typedValue);
            }
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
            float disabledAlpha = typedValue.getFloat();
            int themeColor = getThemeColor(colorAttrResId, context);
            return ColorUtils.withAlpha(themeColor, Math.round(Color.alpha(themeColor) * disabledAlpha));
        }
        return themeColorStateList.getColorForState(disabledStateSet, themeColorStateList.getDefaultColor());
    }

    public static int getThemeColor(int i, Context context) {
        int[] attrs = singleIntArray;
        attrs[0] = i;
        TintTypedArray tintArray = TintTypedArray.obtain(context, null, attrs);
        try {
            // Returns 0 when the attribute resolves to no color, and the recycle in finally still
            // runs.
            return tintArray.typedArray.getColor(0, 0);
        } finally {
            tintArray.recycle();
        }
    }

    public static ColorStateList getThemeColorStateList(int i, Context context) {
        int[] attrs = singleIntArray;
        attrs[0] = i;
        TintTypedArray tintArray = TintTypedArray.obtain(context, null, attrs);
        try {
            return tintArray.getColorStateList(0);
        } finally {
            tintArray.recycle();
        }
    }
}
