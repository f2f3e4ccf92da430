package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tap on an image's status icon in the post screen's image strip (BrandImageAdapter): the host
 * screen explains why the image is flagged (onImageItemClick). Kind 0 is the post layout, 1 the
 * story layout; both do the same.
 */
public final class StatusClickListener implements View.OnClickListener {
    public final BrandImageAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public StatusClickListener(BrandImageAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && adapter.activityContext instanceof ImageItemListener) {
            ((ImageItemListener) adapter.activityContext).onImageItemClick(position);
        }
    }
}
