package unnamed;

import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

/**
 * Merged handler class: one instance per {@code kind}, each method switches on it.
 * Kind 10: delete icon of a StickerView (a tap on it removes the sticker being handled).
 * Other kinds are used by other screens and are written with their callers.
 */
public final class UrlFetcher implements StickerTouchListener2 {

    public final int kind;
    public final boolean flag;

    public UrlFetcher(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
        switch (kind) {
            case 10:
                if (stickerView != null && stickerView.handlingSticker != null) {
                    stickerView.removeSticker(stickerView.handlingSticker);
                }
                break;
            default:
                break;
        }
    }
}
