package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a post's image list in the feed-post shape (CardImageAdapter mode 1); story-shaped rows
 * use {@link ImageHolder}. The adapter sets the image and its loading container after inflating.
 */
public final class PostImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public RelativeLayout container;

    public PostImageHolder(View view) {
        super(view);
    }
}
