package unnamed;

/**
 * Posted 100 ms after a sticker's edit panel was asked to open: the editor accepts a new
 * panel-open request again (this guard stops a double tap from opening two panels). kind tells
 * which sticker type opened the panel.
 */
public final class StickerRunnable implements Runnable {
    public final TextStickerCallback listener;
    public final int kind;

    public StickerRunnable(TextStickerCallback listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        CardEditorFragment fragment = listener.fragment;
        if (fragment != null) fragment.isPanelOpening = false;
    }
}
