/*
 * Reports a TextView's horizontal scrolling flag and copies its text direction heuristic onto a
 * StaticLayout builder.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public final class TextLayoutDirectionHelper extends TextDirectionHelper {

    @Override
    public boolean isHorizontallyScrolling(TextView textView) {
        return textView.isHorizontallyScrollable();
    }

    @Override
    public void applyToBuilder(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection(textView.getTextDirectionHeuristic());
    }
}
