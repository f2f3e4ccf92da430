package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long presses in list rows. With an adapter (brand colours and images: MultiViewTypeAdapter kinds
 * 0 and 2, MultiTypeAdapter kinds 1, 3 and 4) a long press on an entry asks the adapter's listener
 * to remove it: onItemChecked(position, FALSE). Without one (the layer list, kinds 0 and 1 for the
 * icon and the name) the press goes on to the whole row, which starts the row's own long-press action.
 */
public final class LayerLongClickListener implements View.OnLongClickListener {
    public final Object adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public LayerLongClickListener(Object adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    public LayerLongClickListener(RecyclerView.ViewHolder holder, int kind) {
        this(null, holder, kind);
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.adapter == null) {
            // Layer rows: the icon and name hand the press to the row itself.
            return this.holder.itemView.performLongClick();
        }
        Object listener;
        if (this.adapter instanceof MultiViewTypeAdapter) {
            listener = ((MultiViewTypeAdapter) this.adapter).dataSource;
        } else if (this.adapter instanceof MultiTypeAdapter) {
            listener = ((MultiTypeAdapter) this.adapter).host;
        } else {
            listener = null;
        }
        int position = this.holder.getBindingAdapterPosition();
        if (listener instanceof ItemCallback && position != RecyclerView.NO_POSITION) {
            ((ItemCallback) listener).onItemChecked(position, Boolean.FALSE);
        }
        return true;
    }
}
