package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tap on an image row of CardImageAdapter's post image list (kind 0: story row, 1: post row):
 * the screen that shows the post (a {@link ViewPostCallback}) opens the image's preview.
 */
public final class PostImageClickListener implements View.OnClickListener {
    public final CardImageAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final PostImage image;
    public final int kind;

    public PostImageClickListener(CardImageAdapter adapter, RecyclerView.ViewHolder holder, PostImage image, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.image = image;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without a screen listening or once the row is no longer bound.
        if (image != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION
                && adapter.listener instanceof ViewPostCallback) {
            ((ViewPostCallback) adapter.listener).onImageClick(image);
        }
    }
}
