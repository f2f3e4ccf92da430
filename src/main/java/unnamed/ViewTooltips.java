/*
 * Sets or clears a view's tooltip text; passing null removes the tooltip.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewTooltips {

    public static void setTooltip(@NonNull View view, @Nullable CharSequence tooltip) {
        view.setTooltipText(tooltip);
    }
}
