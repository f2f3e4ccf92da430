/*
 * Drawable constant state that wraps a platform VectorDrawable state. Each newDrawable variant
 * asks the wrapped state for a fresh drawable, casts it to VectorDrawable and sets it as the
 * delegate of a new VectorDrawableImpl. The cast throws ClassCastException if the wrapped state
 * produces any other drawable type. Theme support and changing configurations are passed straight
 * through.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorDrawableStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState wrappedState;

    public VectorDrawableStateWrapper(Drawable.ConstantState wrappedState) {
        this.wrappedState = wrappedState;
    }

    @Override
    public final Drawable newDrawable() {
        VectorDrawableCompat wrapper = new VectorDrawableImpl();
        wrapper.mDelegateDrawable = (VectorDrawable)wrappedState.newDrawable();
        return wrapper;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        VectorDrawableCompat wrapper = new VectorDrawableImpl();
        // Passes the Resources on so the delegate is built for those resources rather than the
        // wrapped state's defaults.
        wrapper.mDelegateDrawable = (VectorDrawable)wrappedState.newDrawable(res);
        return wrapper;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        VectorDrawableCompat wrapper = new VectorDrawableImpl();
        wrapper.mDelegateDrawable = (VectorDrawable)wrappedState.newDrawable(res, theme);
        return wrapper;
    }

    @Override
    public final boolean canApplyTheme() {
        return wrappedState.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return wrappedState.getChangingConfigurations();
    }
}
