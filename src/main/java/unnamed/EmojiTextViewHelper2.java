/*
 * Manages emoji-compat behaviour for a TextView by wrapping it in a TaggedHolder2 and forwarding
 * the filter and enable calls to the holder's target, cast to AppLog. loadAttributes reads the
 * emojiCompatEnabled flag from the view's AppCompatTextView styled attributes and applies it
 * through setEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextViewHelper2 {
    public final TaggedHolder2 helper;
    public final TextView textView;

    public EmojiTextViewHelper2(TextView textView) {
        this.textView = textView;
        // Every delegating method casts this holder's target to AppLog, so any other target type
        // throws ClassCastException on first use.
        this.helper = new TaggedHolder2(textView);
    }

    public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
        return ((AppLog) this.helper.target).filterInputs(inputFilterArr);
    }

    public final boolean isEnabled() {
        return ((AppLog) this.helper.target).isEnabled();
    }

    public final void loadAttributes(AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes = this.textView.getContext().obtainStyledAttributes(attributeSet, StyleableIds.AppCompatTextView, i, 0);
        boolean enabled;
        try {
            int i2 = StyleableIds.AppCompatTextView_emojiCompatEnabled;
            // A missing attribute leaves the flag at true, the same default used when it is read.
            enabled = obtainStyledAttributes.hasValue(i2) ? obtainStyledAttributes.getBoolean(i2, true) : true;
        } finally {
            // recycle runs in finally so the TypedArray is released even if reading throws;
            // setEnabled runs only after the release.
            obtainStyledAttributes.recycle();
        }
        setEnabled(enabled);
    }

    public final void setRegisteredEnabled(boolean z) {
        ((AppLog) this.helper.target).setEnabledRegistered(z);
    }

    public final void setEnabled(boolean z) {
        ((AppLog) this.helper.target).setEnabledInternal(z);
    }
}
