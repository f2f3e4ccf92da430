/*
 * Text listener that asks its CustomRatioFragment to refresh the DPI selection whenever the
 * watched field holds text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class CaptionTextWatcher implements TextWatcher {
    public final int kind;
    public final CustomRatioFragment host;

    public CaptionTextWatcher(CustomRatioFragment customRatioFragment, int i) {
        this.kind = i;
        this.host = customRatioFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Both switch branches do the same thing, so kind does not change behaviour. Clearing the
     * field to empty never triggers updateDpiSelection, so the selection keeps its last state
     * until text is typed again.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                if (charSequence.length() != 0) {
                    CustomRatioFragment.updateDpiSelection(this.host);
                }
                return;
            default:
                if (charSequence.length() != 0) {
                    CustomRatioFragment.updateDpiSelection(this.host);
                }
                return;
        }
    }
}
