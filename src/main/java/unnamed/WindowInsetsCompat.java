/*
 * Wraps platform window insets in a holder chosen by API level and exposes the four system inset
 * edges, equality and hashing through that holder. Constructors pick the holder subclass from
 * Build.VERSION.SDK_INT, so behavior varies with the device's API level. toWindowInsetsCompat also
 * copies root insets, the root view and system UI visibility from an attached view. inset builds a
 * new instance through a builder matched to the API level, and subtract shrinks each edge of an
 * Insets2 without going below zero.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {

    /**
     * Consumed-insets instance chosen once, at class load, for the running API level.
     */
    public static WindowInsetsCompat DEFAULT_INSETS;

    public final WindowInsetsHolder impl;

    public static WindowInsetsCompat toWindowInsetsCompat(View view, WindowInsets windowInsets) {
        // A null WindowInsets throws NullPointerException here, before any holder is built.
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        // Root data is copied only from a view attached to a window; a null or detached view gives
        // insets with no root information.
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap weakHashMap = ViewTags.map;
            WindowInsetsCompat rootInsets = WindowInsetsHelper2.getRootWindowInsets(view);
            WindowInsetsHolder windowInsetsHolder = windowInsetsCompat.impl;
            windowInsetsHolder.setRootInsets(rootInsets);
            windowInsetsHolder.onViewAttached(view.getRootView());
            windowInsetsHolder.setVisibility(view.getWindowSystemUiVisibility());
        }
        return windowInsetsCompat;
    }

    /**
     * This form uses the base holder, with no platform insets behind it.
     */
    public WindowInsetsCompat() {
        this.impl = new WindowInsetsHolder(this);
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        WindowInsetsHolder windowInsetsHolder;
        // Levels are checked from newest down so each device gets the most specific holder, e.g.
        // API 31 gets ConsumedInsetsCompat and API 26 gets ApiWindowInsets.
        if (Build.VERSION.SDK_INT >= 34) {
            windowInsetsHolder = new Api34Insets(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 30) {
            windowInsetsHolder = new ConsumedInsetsCompat(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            windowInsetsHolder = new WindowInsetsCompatBase(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            windowInsetsHolder = new Api28Insets(this, windowInsets);
        } else {
            windowInsetsHolder = new ApiWindowInsets(this, windowInsets);
        }
        this.impl = windowInsetsHolder;
    }

    public final int getBottom() {
        return this.impl.getInsets().bottom;
    }

    public final int getLeft() {
        return this.impl.getInsets().left;
    }

    public final int getRight() {
        return this.impl.getInsets().right;
    }

    public final int getTop() {
        return this.impl.getInsets().top;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompat)) {
            return false;
        }
        // Two instances are equal when their holders are equal, so the result rests on the
        // holder's equals.
        WindowInsetsHolder windowInsetsHolder = ((WindowInsetsCompat) obj).impl;
        return Objects.equals(this.impl, windowInsetsHolder);
    }

    /**
     * Arguments go to Insets2.of as left, top, right, bottom, the order subtract uses. API 28
     * falls to InsetsBuilder20 here, although the constructor has a separate API 28 holder.
     */
    public final WindowInsetsCompat inset(int i, int i2, int i3, int i4) {
        InsetsBuilder insetsBuilder2;
        if (Build.VERSION.SDK_INT >= 34) {
            insetsBuilder2 = new InsetsBuilder34(this);
        } else if (Build.VERSION.SDK_INT >= 30) {
            insetsBuilder2 = new InsetsBuilder30(this);
        } else if (Build.VERSION.SDK_INT >= 29) {
            insetsBuilder2 = new WindowInsetsBuilderImpl(this);
        } else {
            insetsBuilder2 = new InsetsBuilder20(this);
        }
        insetsBuilder2.setInsets(Insets2.of(i, i2, i3, i4));
        return insetsBuilder2.build();
    }

    public final WindowInsets toWindowInsets() {
        WindowInsetsHolder windowInsetsHolder = this.impl;
        // Only a wrapper holder keeps the platform object; any other holder yields null.
        if (windowInsetsHolder instanceof WindowInsetsWrapper) {
            return ((WindowInsetsWrapper) windowInsetsHolder).platformInsets;
        }
        return null;
    }

    @Override
    public final int hashCode() {
        WindowInsetsHolder windowInsetsHolder = this.impl;
        // A null holder hashes to 0.
        if (windowInsetsHolder == null) {
            return 0;
        }
        return windowInsetsHolder.hashCode();
    }

    static {
        WindowInsetsCompat windowInsetsCompat;
        // Below API 30, including 28 and 29, the base holder's consumed instance is used.
        if (Build.VERSION.SDK_INT >= 34) {
            windowInsetsCompat = Api34Insets.CONSUMED;
        } else if (Build.VERSION.SDK_INT >= 30) {
            windowInsetsCompat = ConsumedInsetsCompat.CONSUMED_INSETS;
        } else {
            windowInsetsCompat = WindowInsetsHolder.CONSUMED;
        }
        DEFAULT_INSETS = windowInsetsCompat;
    }

    public static Insets2 subtract(Insets2 insets2, int i, int i2, int i3, int i4) {
        // Each edge is reduced by its amount and clamped at zero, e.g. left 10 minus 15 gives 0
        // and top 24 minus 4 gives 20.
        int max = Math.max(0, insets2.left - i);
        int max2 = Math.max(0, insets2.top - i2);
        int max3 = Math.max(0, insets2.right - i3);
        int max4 = Math.max(0, insets2.bottom - i4);
        // When no edge changes, such as when all amounts are zero, the same object is returned
        // rather than a new one.
        if (max == insets2.left && max2 == insets2.top && max3 == insets2.right && max4 == insets2.bottom) {
            return insets2;
        }
        return Insets2.of(max, max2, max3, max4);
    }
}
