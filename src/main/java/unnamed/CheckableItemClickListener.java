/*
 * Handles a click on a RecyclerView row by passing the row's key to the adapter's callback through
 * onTextChanged, then redrawing the whole list. The mode given at construction picks the boolean
 * that is passed: true for mode 0 and false for any other value.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckableItemClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;
    public final String itemKey;
    public final MultiViewAdapter owner;
    /**
     * Only 0 is tested; every other value takes the default branch.
     */
    public final int mode;

    public CheckableItemClickListener(MultiViewAdapter multiviewAdapter, RecyclerView.ViewHolder viewHolder, String key, int mode) {
        this.mode = mode;
        this.owner = multiviewAdapter;
        this.holder = viewHolder;
        this.itemKey = key;
    }

    @Override
    public final void onClick(View view) {
        String itemKey = this.itemKey;
        MultiViewAdapter owner = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        switch (this.mode) {
            case 0:
                // A position of -1 means the holder is no longer bound to the adapter, so the
                // click is ignored and nothing is redrawn.
                if (holder.getBindingAdapterPosition() > -1) {
                    if (((BaseActivity) owner.callback) != null) {
                        holder.getBindingAdapterPosition();
                        ((ListenerCallbacks) ((BaseActivity) owner.callback)).onTextChanged(itemKey, true);
                    }
                    // Runs even when the callback is null, rebinding every row.
                    owner.notifyDataSetChanged();
                }
                break;
            default:
                if (holder.getBindingAdapterPosition() > -1) {
                    ((RecyclerView) owner.recyclerView).getChildLayoutPosition(view);
                    if (((BaseActivity) owner.callback) != null) {
                        holder.getBindingAdapterPosition();
                        ((ListenerCallbacks) ((BaseActivity) owner.callback)).onTextChanged(itemKey, false);
                    }
                    owner.notifyDataSetChanged();
                }
                break;
        }
    }
}
