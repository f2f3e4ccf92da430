package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the width (field 0) or height (field 1) box of the custom-size dialog: keeps the typed
 * value on the fragment and updates the DPI choice after each edit.
 */
public final class DimensionTextWatcher implements TextWatcher {
    public final CanvasResizeFragment3 fragment;
    public final int field;

    public DimensionTextWatcher(CanvasResizeFragment3 fragment, int field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        float value = 0.0f;
        if (editable != null) {
            String text = editable.toString().trim();
            if (!text.isEmpty()) {
                try {
                    value = Float.parseFloat(text);
                } catch (NumberFormatException e) {
                    value = 0.0f;
                }
            }
        }
        if (field == 0) {
            fragment.inputWidth = value;
        } else {
            fragment.inputHeight = value;
        }
        CanvasResizeFragment3.updateDpiRadios(fragment);
    }
}
