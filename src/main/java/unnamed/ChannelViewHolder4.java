/*
 * Keeps the views of one channel row, looked up by id once when the holder is built, with the
 * MultiTypeAdapter that made it. Binding code can then reach the name, the two images and the
 * progress bar without searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

public final class ChannelViewHolder4 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final TextView channelName;
    public final ImageView channelImage;
    public final ImageView channelTypeImage;
    public final ProgressBar progressBar;

    /**
     * A lookup returns null if the inflated row lacks that id, and the field then stays null for
     * the holder's life.
     */
    public ChannelViewHolder4(MultiTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        channelName = (TextView) view.findViewById(R.id.txtChannelName);
        channelImage = (ImageView) view.findViewById(R.id.imgChannel);
        channelTypeImage = (ImageView) view.findViewById(R.id.imgChannelTypes);
        progressBar = (ProgressBar) view.findViewById(R.id.progressChannel);
    }
}
