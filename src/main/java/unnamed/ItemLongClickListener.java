package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Long presses on list rows. A channel row (MixedItemAdapter) flips its check box like a tap,
 * unless the channel is already added. A post image tile (BrandImageAdapter) starts dragging the
 * tile through the adapter's item listener; kinds 6 and 7 are the add/placeholder tiles, which do
 * not move, and kinds 2 and 5 (the whole tile) need the tile's image.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final Object adapter;
    public final Object holder;
    public final PostImage imageData;
    public final boolean locked;
    public final int kind;

    public ItemLongClickListener(RecyclerView.ViewHolder holder, boolean locked) {
        this.adapter = null;
        this.holder = holder;
        this.imageData = null;
        this.locked = locked;
        this.kind = -1;
    }

    public ItemLongClickListener(BrandImageAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this(adapter, holder, null, kind);
    }

    public ItemLongClickListener(BrandImageAdapter adapter, RecyclerView.ViewHolder holder, PostImage imageData, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageData = imageData;
        this.locked = false;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case -1: {
                MaterialCheckBox box = CheckBoxToggleListener.checkBoxOf((RecyclerView.ViewHolder) holder);
                if (box != null && !locked) {
                    box.setChecked(!box.isChecked());
                }
                return true;
            }
            case 6:
            case 7:
                // The add tile stays where it is.
                return true;
            case 2:
            case 5:
                if (imageData == null) {
                    return false;
                }
                return startDrag();
            default:
                return startDrag();
        }
    }

    private boolean startDrag() {
        BrandImageAdapter imageAdapter = (BrandImageAdapter) adapter;
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
        if (imageAdapter.itemListener == null || viewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return false;
        }
        imageAdapter.itemListener.attachTouchHelper(viewHolder);
        return true;
    }
}
