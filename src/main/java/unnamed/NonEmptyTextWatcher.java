/*
 * Watches text fields of a canvas-resize fragment; each change that leaves a non-empty value makes
 * the fragment refresh its fixed-ratio radio buttons. Both modes behave the same, and the before
 * and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class NonEmptyTextWatcher implements TextWatcher {
    public final int mode;
    public final CanvasResizeFragment2 owner;

    public NonEmptyTextWatcher(CanvasResizeFragment2 canvasResizeFragment2, int i) {
        this.mode = i;
        this.owner = canvasResizeFragment2;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.mode;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int i4 = this.mode;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                // A cleared field gives an empty string, which is ignored, so the radios keep
                // their current state.
                if (!charSequence.toString().equals("")) {
                    CanvasResizeFragment2.updateFixedRatioRadios(this.owner);
                    return;
                }
                return;
            default:
                if (!charSequence.toString().equals("")) {
                    CanvasResizeFragment2.updateFixedRatioRadios(this.owner);
                    return;
                }
                return;
        }
    }
}
