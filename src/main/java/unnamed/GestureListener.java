package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Merged gesture listener: one instance per {@code kind}, each callback switches on it.
 * Kind 8: a single tap on a card editor page's zoom layout (forwarded by CompositeHandler kind 25)
 * deselects every sticker and frame of the page.
 * Other kinds are used by other screens and are written with their callers.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    public final int kind;

    public GestureListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (kind) {
            case 8:
                CardEditorFragment editor = (CardEditorFragment) target;
                if (AppUtils2.isContextAlive(editor.activity) && editor.isAdded()) {
                    editor.deselectAll();
                    editor.hideGuides();
                }
                return true;
            default:
                return false;
        }
    }
}
