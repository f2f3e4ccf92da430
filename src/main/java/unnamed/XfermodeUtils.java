/*
 * Applies a BlendMode2 to a Paint2, picking the mechanism by platform level.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;

public abstract class XfermodeUtils
{
    public static final int NO_MODE;
    static {
        NO_MODE = 0;
        new ThreadLocal<>();
    }
    
    public static void applyXfermode(final Paint2 paint2, final BlendMode2 blendMode2) {
        // From API 29 the value is converted and set as a blend mode through Api29Helper, and a
        // null input clears it.
        if (Build.VERSION.SDK_INT >= 29) {
            Object blendMode;
            if (blendMode2 != null) {
                blendMode = Api29Helper.toBlendMode(blendMode2);
            }
            else {
                blendMode = null;
            }
            Api29Helper.setBlendMode(paint2, blendMode);
            return;
        }
        // Older platforms fall back to a PorterDuff xfermode; a blend mode with no PorterDuff
        // equivalent yields null, so the paint ends up with no xfermode, the same as for a null
        // input.
        if (blendMode2 != null) {
            final PorterDuff.Mode mode = AssetReader.toPorterDuffMode(blendMode2);
            PorterDuffXfermode xfermode;
            if (mode != null) {
                xfermode = new PorterDuffXfermode(mode);
            }
            else {
                xfermode = null;
            }
            paint2.setXfermode(xfermode);
            return;
        }
        paint2.setXfermode(null);
    }
}
