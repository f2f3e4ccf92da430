/*
 * Builds a StaticLayout for text that copies the given TextView's line spacing, font padding,
 * break strategy and hyphenation, then lets a helper adjust the builder.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

public abstract class StaticLayoutBuilder {
    public static StaticLayout createStaticLayout(CharSequence text, Layout.Alignment alignment, int textWidth, int maxLines, TextView textView, TextPaint textPaint, TextLayoutHelper textLayoutHelper) {
        StaticLayout.Builder builderObtain = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth);
        // A maxLines of -1 means no limit and is mapped to Integer.MAX_VALUE.
        builderObtain.setAlignment(alignment).setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier()).setIncludePad(textView.getIncludeFontPadding()).setBreakStrategy(textView.getBreakStrategy()).setHyphenationFrequency(textView.getHyphenationFrequency()).setMaxLines(maxLines == -1 ? Integer.MAX_VALUE : maxLines);
        try {
            // A ClassCastException from the helper is ignored, and the layout is built with the
            // settings already applied.
            textLayoutHelper.configure(builderObtain, textView);
        } catch (ClassCastException e) {
        }
        return builderObtain.build();
    }
}
