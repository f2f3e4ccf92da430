package unnamed;

import android.content.res.Resources;

public final class NightModeFunction extends LambdaBase implements ApplyGradientFunction {
    public static final NightModeFunction INSTANCE = new NightModeFunction();

    public NightModeFunction() {
        super(1);
    }

    // True when the night bits of the UI mode are set to "night"
    public final Boolean invoke(Resources resources) {
        Preconditions2.checkNotNullParameter(resources, "resources");
        // 48 is UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so an undefined night mode counts
        // as false.
        return Boolean.valueOf((resources.getConfiguration().uiMode & 48) == 32);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((Resources) obj);
    }
}
