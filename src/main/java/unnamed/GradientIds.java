package unnamed;

import com.bg.socialcardmaker.R;

/**
 * View ids of a gradient list row (the app's R.id values).
 */
public final class GradientIds {
    private GradientIds() {
    }

    public static final int imgSelectRight = R.id.imgSelectRight;
    public static final int layGradient = R.id.layGradient;
    public static final int laySelectGradient = R.id.laySelectGradient;
    public static final int proLabel = R.id.proLabel;
}
