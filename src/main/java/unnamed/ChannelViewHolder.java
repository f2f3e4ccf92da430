/*
 * Holds the views of one channel row, found by id once in the constructor, and loads the row's
 * channel image through the owning adapter's imageLoader. With a non-empty URL and a loader, it
 * shows the progress bar and loads the image at high priority. Otherwise it hides the progress bar
 * and sets a default profile image.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final ImageView channelImage;
    public final TextView nameText;
    public final ImageView channelTypeImage;
    public final ProgressBar progressBar;
    public final ChannelListAdapter owner;

    public ChannelViewHolder(ChannelListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.nameText = itemView.findViewById(R.id.txtChannelName);
        this.channelImage = itemView.findViewById(R.id.imgChannel);
        this.channelTypeImage = itemView.findViewById(R.id.imgChannelTypes);
        this.progressBar = itemView.findViewById(R.id.progressChannel);
    }

    public final void bindChannelImage(String imageUrl) {
        ProgressBar progress = this.progressBar;
        // A null or empty URL, or a missing loader, takes the fallback branch.
        if (imageUrl != null && !imageUrl.isEmpty() && this.owner.imageLoader != null) {
            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }

            this.owner.imageLoader.load(this.channelImage, imageUrl, new ImageRequestListener(this, 22), false, LoadPriority.HIGH);
        } else {
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }

            ImageLoader3 imageLoader;
            // The default image also needs the loader, so with no loader the image view is left
            // unchanged.
            if (this.channelImage != null && (imageLoader = this.owner.imageLoader) != null) {
                AppUtils2.loadDefaultProfileImage(this.channelImage, imageLoader);
            }
        }

    }
}
