package unnamed;

import android.view.View;

/**
 * Long press on a layer-list row (kind 5): starts dragging the row with the editor's item touch
 * helper, as the drag handle does. Drawing stickers' rows can be dragged too.
 */
public final class LongClickActionDispatcher implements View.OnLongClickListener {
    public final LayerListAdapter adapter;
    public final StickerViewHolder5 holder;
    public final int kind;

    public LongClickActionDispatcher(LayerListAdapter adapter, StickerViewHolder5 holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind != 5) {
            return false;
        }
        EditorFragment editor = LayerClickListener.editorOf(adapter);
        if (editor == null || editor.itemTouchHelper == null) {
            return false;
        }
        editor.itemTouchHelper.startDrag(holder);
        return true;
    }
}
