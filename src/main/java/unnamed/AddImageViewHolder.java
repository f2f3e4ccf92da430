package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "add image" tile of the post image list; its adapter sets the click.
 */
public final class AddImageViewHolder extends RecyclerView.ViewHolder {
    public AddImageViewHolder(View itemView) {
        super(itemView);
    }
}
