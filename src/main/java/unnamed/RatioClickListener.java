package unnamed;

import android.view.View;

/**
 * A tap on a canvas-ratio thumbnail: the ratio's number becomes the adapter's selection, the list
 * redraws its borders, and the adapter's listener (a CanvasResizeFragment) gets the chosen position.
 */
public final class RatioClickListener implements View.OnClickListener {
    public final AspectRatioAdapter adapter;
    public final ItemViewHolder holder;
    public final int resizeType;
    public final int kind;

    public RatioClickListener(AspectRatioAdapter adapter, ItemViewHolder holder, int resizeType, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.resizeType = resizeType;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        // A row that is no longer bound (position -1) ignores the tap.
        if (position < 0 || adapter.items == null || position >= adapter.items.size()) {
            return;
        }
        adapter.selectedOrViews = resizeType;
        adapter.notifyDataSetChanged();
        if (adapter.listener instanceof RatioItemFragment) {
            // The auto-resize sheet's list takes the tap itself.
            ((ItemCallback) adapter.listener).onItemClick(position, adapter.items.get(position));
        } else if (adapter.listener instanceof CanvasResizeFragment) {
            ((CanvasResizeFragment) adapter.listener).onRatioSelected(position);
        }
    }
}
