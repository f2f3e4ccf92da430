package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A size tile of the custom-size list: the ratio picture, and the tile itself as the container
 * that is resized to the picture's aspect once it has loaded.
 */
public final class CustomSizeViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    /** Set by the adapter after inflating. */
    public ImageView ratioImage;

    public CustomSizeViewHolder(View view) {
        super(view);
        this.container = view;
    }
}
