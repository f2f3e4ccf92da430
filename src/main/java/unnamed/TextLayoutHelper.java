/*
 * Reads a TextView's horizontal-scrolling flag by reflection, and leaves it to subclasses to apply
 * TextView settings to a StaticLayout.Builder.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public abstract class TextLayoutHelper {

    public boolean isHorizontallyScrolling(TextView textView) {
        return (Boolean) ReflectionHelper.invokeMethod(
                textView, "getHorizontallyScrolling", false);
    }

    public abstract void applyToBuilder(StaticLayout.Builder builder, TextView textView);
}
