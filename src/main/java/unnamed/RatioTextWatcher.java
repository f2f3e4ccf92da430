package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the width (0) or height (1) field of the custom-size dialog: after each change the
 * print resolution is picked again for the entered size.
 */
public final class RatioTextWatcher implements TextWatcher {
    public final HomeCreateFragment fragment;
    public final int field;

    public RatioTextWatcher(HomeCreateFragment fragment, int field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        HomeCreateFragment.selectRatioByInput(fragment);
    }
}
