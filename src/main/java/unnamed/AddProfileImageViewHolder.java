package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "add" tile at the end of the list of brand profile images (MultiTypeAdapter mode 2); the adapter sets its click listener.
 */
public final class AddProfileImageViewHolder extends RecyclerView.ViewHolder {
    public AddProfileImageViewHolder(View itemView) {
        super(itemView);
    }
}
