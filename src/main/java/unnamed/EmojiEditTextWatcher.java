/*
 * Keeps the emoji in an EditText processed by EmojiCompat. onTextChanged processes the changed
 * range directly when the load state is 1. For states 0 and 3 it instead passes a lazily created
 * EditTextRefHandler to EmojiCompat's f. processEditText re-runs processing over the whole text
 * and puts the selection back afterwards.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiEditTextWatcher implements TextWatcher {
    public boolean enabled;
    public final EditText editText;
    public EditTextRefHandler emojiWatcher;

    public EmojiEditTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    /**
     * Acts only when i is 1 and the view is attached. It processes the full text from 0 to its
     * length and then restores the selection it read beforehand.
     */
    public static void processEditText(EditText editText, int i) {
        if (i == 1) {
            if (editText == null || !editText.isAttachedToWindow()) {
                return;
            }
            Editable editableText = editText.getEditableText();
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            EmojiCompat emojiCompat = EmojiCompat.a();
            // A null Editable leaves end at 0, so the processed range is empty.
            int end = 0;
            if (editableText != null) {
                end = editableText.length();
            }
            emojiCompat.e(editableText, 0, end);
            // The Selection getters return -1 when there is no selection, and only valid ends are
            // restored. For example, start 3 with end -1 puts the cursor at 3.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionEnd);
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        EditText editText = this.editText;
        // Skips layout-editor preview, a disabled watcher, a null EmojiCompat.k, edits where
        // before exceeds count (deletions), and text that cannot hold spans.
        if (editText.isInEditMode() || !this.enabled || EmojiCompat.k == null || before > count || !(charSequence instanceof Spannable)) {
            return;
        }
        int loadState = EmojiCompat.a().b();
        if (loadState != 0) {
            if (loadState == 1) {
                // Only the inserted range from start to start plus count is processed. For
                // example, typing 2 characters at 5 processes 5 to 7.
                EmojiCompat.a().e((Spannable) charSequence, start, count + start);
                return;
            } else if (loadState != 3) {
                return;
            }
        }
        EmojiCompat emojiCompat = EmojiCompat.a();
        // Created once and then reused, so repeated edits pass the same handler object to
        // EmojiCompat.
        if (this.emojiWatcher == null) {
            this.emojiWatcher = new EditTextRefHandler(editText);
        }
        emojiCompat.f(this.emojiWatcher);
    }
}
