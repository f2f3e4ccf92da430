package unnamed;

import android.graphics.BlendMode;
import android.graphics.Paint;

/**
 * Blend-mode calls that exist from API 29 on; callers check the release first.
 */
public final class Api29Helper {

    private Api29Helper() {
    }

    /** The platform blend mode of the same name, or null for null. */
    public static BlendMode toBlendMode(BlendMode2 mode) {
        if (mode == null) {
            return null;
        }
        return BlendMode.valueOf(mode.name());
    }

    /** Sets the paint's blend mode; null clears it. */
    public static void setBlendMode(Paint paint, Object blendMode) {
        paint.setBlendMode((BlendMode) blendMode);
    }
}
