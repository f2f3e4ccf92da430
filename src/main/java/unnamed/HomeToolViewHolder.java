package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A tool card on the home screen; the adapter binds its image after creating the holder.
 */
public class HomeToolViewHolder extends RecyclerView.ViewHolder {
    public ImageView toolImage;

    public HomeToolViewHolder(View itemView) {
        super(itemView);
    }
}
