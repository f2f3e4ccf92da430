/*
 * Base insets behaviour in which every query gives a default: Insets2.NONE for the inset sets,
 * false for round and consumed, null for the cutout, and the wrapped JY0 for the compat,
 * ignoring-visibility and consumed variants. The setters and onViewAttached do nothing. CONSUMED
 * is built once at class load from a builder picked by SDK level, then passed through the holder
 * chain that ends in getConsumedInsets.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class WindowInsetsHolder {

    public static final JY0 CONSUMED;


    public final JY0 insets;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // SDK 34 and up uses wY0, 30 to 33 uses vY0, 29 uses uY0, and anything older uses tY0.
        JY0 built = (sdkInt >= 34 ? new wY0() : sdkInt >= 30 ? new vY0() : sdkInt >= 29 ? new uY0() : new tY0()).b();
        CONSUMED = built.a.getInsetsCompat().a.getInsetsIgnoringVisibility().a.getConsumedInsets();
    }

    public WindowInsetsHolder(JY0 insets) {
        this.insets = insets;
    }

    public JY0 getInsetsCompat() {
        return this.insets;
    }

    public JY0 getInsetsIgnoringVisibility() {
        return this.insets;
    }

    public JY0 getConsumedInsets() {
        return this.insets;
    }

    public void onViewAttached(View view) {
    }

    public Iy getDisplayCutout() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {

        } else if (!(o instanceof WindowInsetsHolder)) {
            result = false;
        } else {
            WindowInsetsHolder other = (WindowInsetsHolder)o;
            // Equality compares the consumed and round flags, system window insets, mandatory
            // gesture insets and cutout through these methods. hashCode hashes the same five
            // values, so the two stay consistent when a subclass overrides them.
            if (this.isConsumed() != other.isConsumed() || this.isRound() != other.isRound() || !Objects.equals(this.getSystemWindowInsets(), other.getSystemWindowInsets()) || !Objects.equals(this.getMandatorySystemGestureInsets(), other.getMandatorySystemGestureInsets())) {
                return false;
            }

            if (!Objects.equals(this.getDisplayCutout(), other.getDisplayCutout())) {
                result = false;
            }
        }

        return result;
    }

    public Insets2 getInsetsForType(int type) {
        return Insets2.NONE;
    }

    public Insets2 getStableInsets() {
        // Stable, system gesture and tappable element insets all return getSystemWindowInsets, so
        // overriding that one method changes all four.
        return this.getSystemWindowInsets();
    }

    public Insets2 getMandatorySystemGestureInsets() {
        return Insets2.NONE;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.isConsumed(), this.isRound(), this.getSystemWindowInsets(), this.getMandatorySystemGestureInsets(), this.getDisplayCutout());
    }

    public Insets2 getSystemGestureInsets() {
        return this.getSystemWindowInsets();
    }

    public Insets2 getSystemWindowInsets() {
        return Insets2.NONE;
    }

    public Insets2 getTappableElementInsets() {
        return this.getSystemWindowInsets();
    }

    public JY0 inset(int left, int top, int right, int bottom) {
        // The four amounts are ignored; insetting this base gives CONSUMED.
        return CONSUMED;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    public void setInsetsArray(Insets2[] insetsArray) {
    }

    public void setRootInsets(JY0 rootInsets) {
    }

    public void setStableInsets(Insets2 stableInsets) {
    }

    public void setVisibility(int visibility) {
    }
}
