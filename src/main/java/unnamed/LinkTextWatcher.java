package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the link field of a hyperlink sticker editor (kind 0 the bottom sheet, kind 1 the
 * dialog): the apply button shows while the field holds a link and hides (keeping its space) when
 * it is empty. initialValue is the link the editor opened with.
 */
public final class LinkTextWatcher implements TextWatcher {
    public final Object editor;
    public final String initialValue;
    public final int kind;

    public LinkTextWatcher(Object editor, String initialValue, int kind) {
        this.editor = editor;
        this.initialValue = initialValue;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        View applyButton = kind == 0 ? ((StickerLinkSheet) editor).applyButton : ((StickerLinkDialog) editor).applyButton;
        if (applyButton != null) {
            boolean hasLink = s != null && s.toString().trim().length() > 0;
            applyButton.setVisibility(hasLink ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
