package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the post image list: the image, its remove and crop buttons, its upload-status badge
 * and the loading placeholder. The adapter binds the views after creating the holder.
 */
public class PostImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView primaryImage;
    public ImageView secondaryImage;
    public ImageView deleteImage;
    public ImageView checkImage;
    public View contentLayout;
    public View loadingView;

    public PostImageViewHolder(View itemView) {
        super(itemView);
    }
}
