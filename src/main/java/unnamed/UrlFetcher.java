package unnamed;

import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

/**
 * Merged handler class: one instance per {@code kind}, each method switches on it.
 * Kind 10: delete icon of a StickerView (a tap on it removes the sticker being handled).
 * Kind 19: OK of an alert dialog with nothing to follow (the page editor's error dialog): it closes.
 * Other kinds are used by other screens and are written with their callers.
 */
public final class UrlFetcher implements StickerTouchListener2, DialogClickListener {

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

    @Override
    public void onDialogClick(android.content.DialogInterface dialog, int which, Integer fromAlertDialog) {
        switch (kind) {
            case 19:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
