/*
 * Sets a StaticLayout builder's text direction from the TextView's getTextDirectionHeuristic, read
 * by reflection through ReflectionUtils, passing FIRSTSTRONG_LTR as the default.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionHelper extends TextLayoutHelper {
    @Override
    public void applyToBuilder(StaticLayout.Builder builder, TextView textView) {
        TextDirectionHeuristic heuristic = (TextDirectionHeuristic) ReflectionUtils.invokeOrDefault(
                textView, "getTextDirectionHeuristic", TextDirectionHeuristics.FIRSTSTRONG_LTR);
        builder.setTextDirection(heuristic);
    }
}
