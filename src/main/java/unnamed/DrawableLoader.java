package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

/**
 * Loads drawables by resource id: through AppCompat (so vector and tinted drawables work on every
 * API level), optionally under a given theme.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    /** The drawable with this id, in the context's theme. */
    public static Drawable getDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    /**
     * The drawable with this id, looked up from {@code ourContext} and styled by {@code theme}
     * when one is given (else by {@code targetContext}'s theme). Falls back to the plain
     * resources when AppCompat can't inflate it.
     */
    public static Drawable load(Context ourContext, Context targetContext, int id, Resources.Theme theme) {
        Context context = targetContext;
        if (theme != null) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(targetContext, 0);
            wrapper.getTheme().setTo(theme);
            context = wrapper;
        }
        try {
            Drawable drawable = AppCompatResources.getDrawable(context, id);
            if (drawable != null) {
                return drawable;
            }
        } catch (IllegalStateException | Resources.NotFoundException e) {
            // fall through to the plain lookup
        }
        return ResourcesCompat.getDrawable(ourContext.getResources(), id, theme);
    }
}
