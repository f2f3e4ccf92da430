package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the drag handle of a layer-list row (kind 3): a press starts dragging the row with the
 * editor's item touch helper, so the layer can be moved up or down.
 */
public final class TouchActionDispatcher implements View.OnTouchListener {
    public final StickerViewHolder5 holder;
    public final int kind;

    public TouchActionDispatcher(StickerViewHolder5 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind != 3 || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        EditorFragment editor = LayerClickListener.editorOf(holder.owner);
        if (editor == null || editor.itemTouchHelper == null) {
            return false;
        }
        editor.itemTouchHelper.startDrag(holder);
        return true;
    }
}
