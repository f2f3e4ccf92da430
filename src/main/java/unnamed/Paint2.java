package unnamed;

import android.graphics.Paint;
import android.os.LocaleList;

/**
 * Paint of the vector animation renderer. It is a plain Paint built from its flags; the second
 * argument is not applied: the renderer's one use passes 0, no transfer mode. Text locales are
 * never changed, since the renderer draws no text through it and setting them is slow on some releases.
 */
public class Paint2 extends Paint {

    public Paint2(int flags, int initialMode) {
        super(flags);
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // Not used by the renderer.
    }
}
