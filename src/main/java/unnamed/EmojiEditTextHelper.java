/*
 * Adds emoji support to one EditText by wrapping its key listener and input connection and by
 * switching the emoji text watcher on or off. The TaggedDelegate made in the constructor holds an
 * EmojiEditTextDelegate whose payload is the EditText and whose extra is the watcher. Both
 * wrapInputConnection and setEnabled reach their objects through that delegate.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiEditTextHelper {

    public final EditText editText;
    public final TaggedDelegate helper;

    public EmojiEditTextHelper(EditText view) {
        this.editText = view;
        this.helper = new TaggedDelegate(view);
    }

    public final KeyListener wrapKeyListener(final KeyListener listener) {
        KeyListener keyListener = listener;
        // Null stays null, and NumberKeyListener or DeleteKeyListener instances come back
        // unchanged, so a listener is never wrapped twice; any other listener is returned inside a
        // new DeleteKeyListener.
        if (!(listener instanceof NumberKeyListener) && !(listener instanceof DeleteKeyListener)) {
            keyListener = listener == null ? null : (listener instanceof NumberKeyListener) ? listener : new DeleteKeyListener(listener);
        }
        return (KeyListener) keyListener;
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = editText.getContext().obtainStyledAttributes(attrs, AppCompatThemeAttrs.AppCompatTextView, defStyleAttr, 0);
        // Emoji support defaults to on and is turned off only when the style explicitly sets
        // emojiCompatEnabled to false.
        boolean enable = true;
        try {
            if (typedArray.hasValue(AppCompatThemeAttrs.AppCompatTextView_emojiCompatEnabled)) {
                enable = typedArray.getBoolean(AppCompatThemeAttrs.AppCompatTextView_emojiCompatEnabled, true);
            }
        } finally {
            // Recycling in finally releases the TypedArray even if reading it throws.
            typedArray.recycle();
        }
        setEnabled(enable);
    }

    public final EmojiInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        InputConnection editableInputConnection = inputConnection;
        // A null connection is returned as null, and one that is already an EmojiInputConnection
        // is returned as is, so repeated calls do not stack wrappers.
        if (inputConnection != null) {
            EmojiEditTextDelegate delegate = (EmojiEditTextDelegate) helper.target;
            if (!(editableInputConnection instanceof EmojiInputConnection)) {
                editableInputConnection = new EmojiInputConnection((EditText) delegate.payload, inputConnection, editorInfo);
            }
        }
        return (EmojiInputConnection) editableInputConnection;
    }

    public final void setEnabled(boolean enabled) {
        EmojiEditTextWatcher emojiEditTextWatcher = (EmojiEditTextWatcher) ((EmojiEditTextDelegate) helper.target).extra;
        // Setting the current state again does nothing, so repeated calls neither unregister nor
        // reprocess.
        if (emojiEditTextWatcher.enabled != enabled) {
            if (emojiEditTextWatcher.emojiWatcher != null) {
                // unregister the init callback while holding the write lock
                EmojiCompat emojiCompat = EmojiCompat.get();
                NullChecks.checkNotNull(emojiEditTextWatcher.emojiWatcher, "initCallback cannot be null");
                ReentrantReadWriteLock lock = emojiCompat.mInitLock;
                lock.writeLock().lock();
                try {
                    emojiCompat.mInitCallbacks.remove(emojiEditTextWatcher.emojiWatcher);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            emojiEditTextWatcher.enabled = enabled;
            // Turning support on reprocesses the existing text at once with EmojiCompat's present
            // load state instead of waiting for new input.
            if (enabled) {
                EmojiEditTextWatcher.processEditText(emojiEditTextWatcher.editText, EmojiCompat.get().getLoadState());
            }
        }
    }
}
