package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Row of the post list for a post without images: the channel's picture and name, the post text,
 * its schedule time and status, and the row's menu button.
 */
public class PostTextHolder extends RecyclerView.ViewHolder {
    public final ImageView channelImage;
    public final TextView channelName;
    public final TextView postMessage;
    public final TextView postTime;
    public final TextView postStatus;
    public final ImageView menuButton;

    public PostTextHolder(View itemView) {
        super(itemView);
        channelImage = itemView.findViewById(R.id.imgChannel);
        channelName = itemView.findViewById(R.id.txtChannelName);
        postMessage = itemView.findViewById(R.id.txtPostMessage);
        postTime = itemView.findViewById(R.id.txtPostTime);
        postStatus = itemView.findViewById(R.id.txtPostStatus);
        menuButton = itemView.findViewById(R.id.btnPostMenu);
    }
}
