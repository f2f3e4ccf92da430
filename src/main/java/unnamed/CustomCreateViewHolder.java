package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the "create custom size" tile that opens the custom size list: the tile's icon and
 * the layout that takes the click and is sized to fit the list.
 */
public final class CustomCreateViewHolder extends RecyclerView.ViewHolder {
    public ImageView customSizeButton;
    public RelativeLayout ratioLayout;

    public CustomCreateViewHolder(View itemView) {
        super(itemView);
    }
}
