/*
 * Emoji init callback that holds its EditText weakly; on initialization it passes that field, or
 * null if collected, to processEditText with 1.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextRefHandler extends EmojiInitCallback {
    public final WeakReference textRef;

    public EditTextRefHandler(EditText editText) {
        super();
        this.textRef = new WeakReference(editText);
    }

    @Override
    public final void onInitialized() {
        EmojiEditTextWatcher.processEditText((EditText) this.textRef.get(), 1);
    }
}
