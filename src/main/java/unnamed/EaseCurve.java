package unnamed;

import android.view.animation.Interpolator;

/**
 * Mode 0 returns 1 - input, mode 1 is a quintic ease-in, and every other mode is a quintic ease-out.
 */
public final class EaseCurve implements Interpolator {
    public final int mode;

    public EaseCurve(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float input) {
        switch (mode) {
            case 0:
                return Math.abs(1.0f - input);
            case 1:
                return input * input * input * input * input;
            case 2:
                input -= 1.0f;
                // For example, input = 0.5 gives (-0.5)^5 + 1 = 0.96875, while mode 1 gives 0.03125.
                return (input * input * input * input * input) + 1.0f;
            case 3:
                input -= 1.0f;
                return (input * input * input * input * input) + 1.0f;
            case 4:
                input -= 1.0f;
                return (input * input * input * input * input) + 1.0f;
            default:
                input -= 1.0f;
                return (input * input * input * input * input) + 1.0f;
        }
    }
}
