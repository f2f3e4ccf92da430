package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "add" tile at the end of the list of brand background images (MultiTypeAdapter mode 0); the adapter sets its click listener.
 */
public final class AddBrandImageViewHolder extends RecyclerView.ViewHolder {
    public AddBrandImageViewHolder(View itemView) {
        super(itemView);
    }
}
