package unnamed;

/**
 * Operation listener of CardEditorFragment's BorderView: when the user has finished moving,
 * scaling, rotating or removing a framed image, the editor records the new state as an undo entry.
 */
public final class ConfirmListener implements StickerOperationListener {
    /** History code that snapshots the whole project without naming one changed element. */
    private static final int SNAPSHOT = 13;

    public final CardEditorFragment editor;

    public ConfirmListener(CardEditorFragment editor) {
        this.editor = editor;
    }

    private void record() {
        if (editor != null && editor.isAdded() && editor.isRecordingHistory) {
            editor.applyStickerChange(SNAPSHOT, null);
        }
    }

    @Override
    public void onStickerMoved(Sticker sticker) {
        record();
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        record();
    }

    @Override
    public void onStickerLayerChanged(Sticker sticker) {
        record();
    }

    @Override
    public void onStickerChanged() {
        record();
    }
}
