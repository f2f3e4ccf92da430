package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One brand background image (MultiTypeAdapter mode 0). The adapter binds image and progressBar after inflating the row.
 */
public final class BrandImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ProgressBar progressBar;

    public BrandImageViewHolder(View itemView) {
        super(itemView);
    }
}
