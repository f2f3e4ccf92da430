package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads the app's bundled fonts (res/font) by resource id and keeps each loaded typeface, so a font
 * is read from the resources once. A font that cannot be loaded gives {@link Typeface#DEFAULT}.
 */
public final class FontLoader {

    private static final SparseArray<Typeface> CACHE = new SparseArray<>();

    private FontLoader() {
    }

    public static Typeface getFont(int fontRes, Context context) {
        synchronized (CACHE) {
            Typeface cached = CACHE.get(fontRes);
            if (cached != null) {
                return cached;
            }
        }
        Typeface typeface = null;
        if (context != null) {
            try {
                typeface = ResourcesCompat.getFont(context, fontRes);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (typeface == null) {
            return Typeface.DEFAULT;
        }
        synchronized (CACHE) {
            CACHE.put(fontRes, typeface);
        }
        return typeface;
    }

    public static Typeface loadFont(int fontRes, Context context) {
        return getFont(fontRes, context);
    }

    public static Typeface load(int fontRes, Context context) {
        return getFont(fontRes, context);
    }
}
