package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Clicks in a row of the editor's layer list (LayerListAdapter, mode 0), acting on the row's
 * canvas sticker through the EditorFragment the adapter's CallbackAdapter holds. kind 0 deletes
 * the sticker (unlocked and visible ones, drawing stickers while visible); 1 toggles its lock;
 * 2 toggles its visibility; 3 (the icon), 4 (the name) and 5 (the row) select it on the canvas.
 * Locked or hidden stickers are not selected. Each change redraws the canvas and the row.
 */
public final class LayerClickListener implements View.OnClickListener {
    public final LayerListAdapter adapter;
    public final Sticker sticker;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public LayerClickListener(LayerListAdapter adapter, Sticker sticker, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.holder = holder;
        this.kind = kind;
    }

    public LayerClickListener(LayerListAdapter adapter, RecyclerView.ViewHolder holder, Sticker sticker, int kind) {
        this(adapter, sticker, holder, kind);
    }

    @Override
    public void onClick(View view) {
        EditorFragment editor = editorOf(adapter);
        if (editor == null || sticker == null || !editor.isCardEditorActive()) {
            return;
        }
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        if (page == null || page.stickerView == null) {
            return;
        }
        int position = holder.getBindingAdapterPosition();
        switch (kind) {
            case 0: {
                boolean deletable = sticker.isDrawingSticker()
                        ? sticker.isStickerVisible()
                        : !sticker.isStickerLock() && sticker.isStickerVisible();
                if (!deletable) {
                    return;
                }
                page.stickerView.removeSticker(sticker);
                if (adapter.items != null && position != RecyclerView.NO_POSITION && position < adapter.items.size()) {
                    adapter.items.remove(position);
                    adapter.notifyItemRemoved(position);
                }
                page.refreshStickerList();
                editor.updateLayerButton();
                return;
            }
            case 1:
                if (sticker.isDrawingSticker()) {
                    return;
                }
                sticker.setStickerLock(!sticker.isStickerLock());
                page.updateLockState();
                break;
            case 2:
                sticker.setStickerVisible(!sticker.isStickerVisible());
                page.stickerView.invalidate();
                break;
            default:
                if (sticker.isStickerLock() || !sticker.isStickerVisible()) {
                    return;
                }
                ViewDefaults.selectedStickerId = sticker.getId();
                page.selectSticker(sticker);
                adapter.notifyDataSetChanged();
                return;
        }
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }

    /** The EditorFragment behind a layer list (its CallbackAdapter's target), or null. */
    public static EditorFragment editorOf(LayerListAdapter adapter) {
        if (adapter == null || !(adapter.callbackOrTitles instanceof CallbackAdapter)) {
            return null;
        }
        Object target = ((CallbackAdapter) adapter.callbackOrTitles).target;
        return target instanceof EditorFragment ? (EditorFragment) target : null;
    }
}
