package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Purchase-screen row that shows the picture for the user's stated intention. The adapter looks
 * the image view up after inflating the row.
 */
public final class IntentionViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public IntentionViewHolder(View itemView) {
        super(itemView);
    }
}
