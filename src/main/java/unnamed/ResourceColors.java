package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour resources read with the context's theme.
 */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
