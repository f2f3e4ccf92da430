/*
 * Builds WindowInsetsCompat on a platform WindowInsets.Builder. Each setter converts Insets2 to
 * platform insets and passes them to InsetsBuilderHelper. build() wraps the platform result and
 * carries over the base class's overridden insets. Starting from an existing WindowInsetsCompat
 * copies its platform insets when it has them, otherwise it starts empty.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderImpl extends BuilderBase {
     public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        super();
        this.builder = InsetsBuilderHelper.createBuilder();
    }

    public WindowInsetsBuilderImpl(WindowInsetsCompat instance) {
        super(instance);
        final WindowInsets insets = instance.toWindowInsets();
        this.builder = insets != null ? InsetsBuilderHelper.createBuilderFrom(insets) :
                InsetsBuilderHelper.createBuilder();
    }

    public WindowInsetsCompat build() {
        // applyTempInsets runs before the platform builder is built. tempInsets from the base
        // class is then set as the overridden insets on the wrapper's impl.
        applyTempInsets();
        WindowInsetsCompat windowInsetsWrapper = WindowInsetsCompat.toWindowInsetsCompat(null, this.builder.build());
        windowInsetsWrapper.impl.setOverriddenInsets(tempInsets);
        return windowInsetsWrapper;
    }

    public void setSystemWindowInsets(Insets2 arg0) {
        InsetsBuilderHelper.setSystemInsets(this.builder, arg0.toPlatformInsets());
    }

    public void setStableInsets(Insets2 arg0) {
        InsetsBuilderHelper.setStableInsetsCompat(this.builder, arg0.toPlatformInsets());
    }

    public void setSystemGestureInsets(Insets2 arg0) {
        InsetsBuilderHelper.setSystemGestureInsetsCompat(this.builder, arg0.toPlatformInsets());
    }

    public void setMandatorySystemGestureInsets(Insets2 arg0) {
        InsetsBuilderHelper.setMandatorySystemGestureInsetsCompat(this.builder, arg0.toPlatformInsets());
    }

    public void setTappableElementInsets(Insets2 arg0) {
        InsetsBuilderHelper.setTappableElementInsetsCompat(this.builder, arg0.toPlatformInsets());
    }
}
