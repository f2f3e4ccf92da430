/*
 * Adapts AutoSizeParams to one AppCompatTextView: both step callbacks pass their int to static
 * methods of AppCompatTextView for that view, and the base is built with 6.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewAutoSizeHelper extends AutoSizeParams {
    public final AppCompatTextView textView;

    public TextViewAutoSizeHelper(AppCompatTextView textView) {
        super(textView, 6);
        this.textView = textView;
    }

    @Override
    public final void applyAutoSizeStep(int i) {
        AppCompatTextView.access$1101(textView, i);
    }

    @Override
    public final void applyAutoSizeMinStep(int i) {
        AppCompatTextView.access$1001(textView, i);
    }
}
