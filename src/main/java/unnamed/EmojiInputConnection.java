/*
 * The wrapper forwards to the editor's real InputConnection. At construction, and only when an
 * EmojiCompat instance exists with load state 1, it writes a metadata version and replaceAll=false
 * into editorInfo.extras. Each deletion first goes through the static delegate call; only when
 * that returns false does the wrapped connection delete normally.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.nio.ByteBuffer;

// Input connection that lets emoji spans be deleted as a whole and reports emoji metadata to the editor.
public final class EmojiInputConnection extends InputConnectionWrapper {
    public final EditText editText;
    public final UrlFetcher emojiDelegate;

    public EmojiInputConnection(EditText editText, InputConnection target, EditorInfo editorInfo) {
        // false marks the wrapped target as fixed for this wrapper's life.
        super(target, false);
        UrlFetcher delegate = new UrlFetcher(22, false);
        this.editText = editText;
        this.emojiDelegate = delegate;
        // With no EmojiCompat instance, no extras are written and the editor sees no version key.
        if (EmojiCompat.instance != null) {
            EmojiCompat emoji = EmojiCompat.get();
            // Load state 1: metadata is loaded
            if (emoji.getLoadState() == 1 && editorInfo != null) {
                // Creates the bundle when absent, so the puts below have somewhere to write.
                if (editorInfo.extras == null)
                    editorInfo.extras = new Bundle();
                EmojiHelper helper = emoji.helper;
                // Throws NullPointerException here if the helper is null, before its repo is read.
                helper.getClass();
                BaseBundle extras = editorInfo.extras;
                FlatTable metadataList = (EmojiMetadataList) ((EmojiMetadataRepo) helper.repo).metadataList;
                // A zero offset means the field is absent from the table; then 0 is written
                // instead of reading the buffer at offset plus position.
                int offset = metadataList.fieldOffset(4);
                extras.putInt(
                        "android.support.text.emoji.emojiCompat_metadataVersion",
                        offset != 0 ? ((ByteBuffer) metadataList.buffer).getInt(offset + metadataList.position) : 0);
                BaseBundle extras1 = editorInfo.extras;
                extras1.putBoolean(
                        "android.support.text.emoji.emojiCompat_replaceAll",
                        false);
            }
        }
    }

    // Both overrides let the delegate remove whole emoji first and fall back to the default deletion.
    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editable = this.editText.getEditableText();
        // Null check only: the call below is static and does not use this instance.
        this.emojiDelegate.getClass();
        // The last argument is false here and true in the code-point variant, matching the unit of
        // the lengths. On true the super call is skipped, so the text is not deleted twice.
        if (UrlFetcher.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, false)) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editable = this.editText.getEditableText();
        this.emojiDelegate.getClass();
        if (UrlFetcher.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, true)) {
            return true;
        }
        return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
