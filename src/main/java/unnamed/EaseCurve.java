package unnamed;

import android.view.animation.Interpolator;

/**
 * Mode 0 returns 1 - f, mode 1 is a quintic ease-in, and every other mode is a quintic ease-out.
 */
public final class EaseCurve implements Interpolator {
    public final int mode;

    public EaseCurve(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float f) {
        switch (mode) {
            case 0:
                return Math.abs(1.0f - f);
            case 1:
                return f * f * f * f * f;
            case 2:
                f -= 1.0f;
                // For example, f = 0.5 gives (-0.5)^5 + 1 = 0.96875, while mode 1 gives 0.03125.
                return (f * f * f * f * f) + 1.0f;
            case 3:
                f -= 1.0f;
                return (f * f * f * f * f) + 1.0f;
            case 4:
                f -= 1.0f;
                return (f * f * f * f * f) + 1.0f;
            default:
                f -= 1.0f;
                return (f * f * f * f * f) + 1.0f;
        }
    }
}
