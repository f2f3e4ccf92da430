/*
 * Builds a WindowInsetsCompat from a view's root window insets, then gives its impl the compat
 * object itself and the bounds of the root view, in that order. Also passes scroll indicator flags
 * straight through to the view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper2
{
    public static WindowInsetsCompat getRootWindowInsetsCompat(View view)
    {
        WindowInsets insets = view.getRootWindowInsets();

        // getRootWindowInsets returns null while the view is not attached to a window, so callers
        // must handle a null result.
        if (insets == null)
        {
            return null;
        }
        WindowInsetsCompat inseCom = WindowInsetsCompat.toWindowInsetsCompat(null, insets);

        InsetsImpl impl = inseCom.impl;
        impl.setRootWindowInsets(inseCom);
        impl.copyRootViewBounds(view.getRootView());
        return inseCom;
    }

    public static void setScrollIndicatorsCompat(View view, int indicators, int mask)
    {
        view.setScrollIndicators(indicators, mask);
    }
}
