/*
 * Click listener for a link list item that passes the bound StickerData to the editor and closes
 * the bottom sheet. Both switch branches do the same thing. Each reads the adapter's callback
 * holder and casts its target to BottomSheetLinkFragment. It then adds the sticker to the current
 * card editor if there is one, and dismisses the sheet.
 */
package unnamed;

import android.view.View;

public final class ClickHandler6 implements View.OnClickListener {
    /**
     * Chooses the switch branch, but every value, including 0, ends in the same behaviour.
     */
    public final int viewType;
    public final LinkAdapter holder;
    public final StickerData item;

    public ClickHandler6(LinkAdapter holder, StickerData item, int viewType) {
        this.viewType = viewType;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.viewType) {
            case 0:
                // With no callback holder, the click does nothing.
                CallbackHolder callbackHolder = this.holder.callbackHolder;
                if (callbackHolder != null) {
                    StickerData stickerData = this.item;
                    // The cast assumes the holder's target is the link bottom sheet, and any other
                    // type throws ClassCastException.
                    BottomSheetLinkFragment bottomSheetLinkFragment = (BottomSheetLinkFragment) callbackHolder.target;
                    EditorFragment editorFragment = bottomSheetLinkFragment.stickerEditor;
                    // Without a sticker editor the sheet stays open. It is dismissed whenever an
                    // editor fragment exists, even if that fragment has no current editor.
                    if (editorFragment != null) {
                        if (editorFragment.hasCurrentEditor()) {
                            ((CardEditorFragment) editorFragment.getCurrentEditor()).addLinkSticker(stickerData);
                        }
                        bottomSheetLinkFragment.dismissSafely();
                        return;
                    }
                    return;
                }
                return;
            default:
                CallbackHolder callbackHolder2 = this.holder.callbackHolder;
                if (callbackHolder2 != null) {
                    StickerData stickerData2 = this.item;
                    BottomSheetLinkFragment bottomSheetLinkFragment2 = (BottomSheetLinkFragment) callbackHolder2.target;
                    EditorFragment editorFragment2 = bottomSheetLinkFragment2.stickerEditor;
                    if (editorFragment2 != null) {
                        if (editorFragment2.hasCurrentEditor()) {
                            ((CardEditorFragment) editorFragment2.getCurrentEditor()).addLinkSticker(stickerData2);
                        }
                        bottomSheetLinkFragment2.dismissSafely();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
