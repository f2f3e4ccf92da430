/*
 * Wraps another KeyListener and first offers the delete (67) and forward delete (112) keys to
 * TypedHolder.deleteSpanOnKey. When that handles the key, meta state is adjusted and the delegate
 * is skipped. Every other call and key goes straight to the delegate.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class DeleteKeyListener implements KeyListener {
    public final KeyListener delegate;
    public final UrlFetcher keyTracker = new UrlFetcher(23, false);

    public DeleteKeyListener(KeyListener delegate) {
        this.delegate = delegate;
    }

    public final void clearMetaKeyState(View view, Editable content, int states) {
        this.delegate.clearMetaKeyState(view, content, states);
    }

    public final int getInputType() {
        return this.delegate.getInputType();
    }

    public final boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        boolean handled;
        // 67 is the delete key, 112 the forward delete key
        switch (keyCode) {
            case 67:
                handled = TypedHolder.deleteSpanOnKey(text, event, false);
                break;
            default:
                handled = false;
                break;
            case 112:
                handled = TypedHolder.deleteSpanOnKey(text, event, true);
        }

        boolean isSpanDeleted = false;
        if (handled) {
            // Does the meta-state reset the delegate would otherwise do after a keypress, so
            // one-shot shift or alt states are consumed.
            MetaKeyKeyListener.adjustMetaAfterKeypress(text);
            isSpanDeleted = true;
        }

        // Short-circuit: the delegate sees the key only when no span deletion happened.
        return isSpanDeleted || this.delegate.onKeyDown(view, text, keyCode, event);
    }

    public final boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return this.delegate.onKeyOther(view, text, event);
    }

    public final boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, text, keyCode, event);
    }
}
