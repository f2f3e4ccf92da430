/*
 * Click listener that passes the owner's current prefix and the text view's text to
 * SuggestionAdapter.applySuggestion, and does nothing while the prefix is empty. mode decides the
 * last argument and whether the text view is checked for null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TextClickListener implements View.OnClickListener {
    /**
     * 0 passes 0 without a null check on textView, 1 passes 0 after the check, and any other value
     * passes 1 after the check.
     */
    public final int mode;
    public final SuggestionAdapter owner;
    public final TextView textView;

    public TextClickListener(SuggestionAdapter owner, TextView textView, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                SuggestionAdapter suggestionAdapter = this.owner;
                // prefix must be non-null, because isEmpty is called on it.
                if (!suggestionAdapter.prefix.isEmpty()) {
                    // This branch reads textView without checking it, so textView must be set when
                    // mode is 0.
                    SuggestionAdapter.applySuggestion(suggestionAdapter, suggestionAdapter.prefix, this.textView.getText().toString(), 0);
                    return;
                }
                return;
            case 1:
                SuggestionAdapter suggestionAdapter2 = this.owner;
                if (!suggestionAdapter2.prefix.isEmpty()) {
                    TextView textView = this.textView;
                    if (textView != null) {
                        SuggestionAdapter.applySuggestion(suggestionAdapter2, suggestionAdapter2.prefix, textView.getText().toString(), 0);
                        return;
                    }
                    return;
                }
                return;
            default:
                SuggestionAdapter suggestionAdapter3 = this.owner;
                if (!suggestionAdapter3.prefix.isEmpty()) {
                    TextView textView2 = this.textView;
                    if (textView2 != null) {
                        SuggestionAdapter.applySuggestion(suggestionAdapter3, suggestionAdapter3.prefix, textView2.getText().toString(), 1);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
