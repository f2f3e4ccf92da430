package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One channel chip of the AI caption screen: the channel's icon and name. The adapter looks the
 * views up when it creates the holder.
 */
public final class CaptionChannelViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgChannel;
    public TextView txtChannel;

    public CaptionChannelViewHolder(View itemView) {
        super(itemView);
    }
}
