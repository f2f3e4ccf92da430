package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of the AI caption field (kind 2): the enter key hides the keyboard instead of
 * adding a new line; every other key is handled as usual.
 */
public final class CaptionKeyListener implements View.OnKeyListener {
    public final AiCaptionGeneratorFragment fragment;
    public final int kind;

    public CaptionKeyListener(AiCaptionGeneratorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(fragment.activity);
            return true;
        }
        return false;
    }
}
