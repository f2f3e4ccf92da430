/*
 * Auto-size helper that applies each computed size through AppCompatTextView.access$1201 on the
 * wrapped view, passing the unit and size unchanged.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextViewSizeSetter extends TextViewAutoSizeHelper {
    public final AppCompatTextView textView2;

    public TextViewSizeSetter(AppCompatTextView view) {
        super(view);
        this.textView2 = view;
    }

    @Override
    public final void setTextSizeInternal(int unit, float size) {
        AppCompatTextView.access$1201(textView2, unit, size);
    }
}
