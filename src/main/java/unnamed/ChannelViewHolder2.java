package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Row of a connected social channel in MultiViewAdapter (mode 2): avatar with its loading view,
 * name, channel type label and icon, the action (edit/reconnect) icon, the disconnect badge and the
 * sync background.
 */
public final class ChannelViewHolder2 extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final ImageView avatarImage;
    public final View progressView;
    public final TextView nameText;
    public final TextView typeText;
    public final ImageView typeIcon;
    public final ImageView actionIcon;
    public final View disconnectBadge;
    public final View syncBackground;

    public ChannelViewHolder2(MultiViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.avatarImage = itemView.findViewById(R.id.imgChannel);
        this.progressView = itemView.findViewById(R.id.progressChannel);
        this.nameText = itemView.findViewById(R.id.txtChannelName);
        this.typeText = itemView.findViewById(R.id.txtChannelType);
        this.typeIcon = itemView.findViewById(R.id.imgChannelTypes);
        this.actionIcon = itemView.findViewById(R.id.imgChannelAction);
        this.disconnectBadge = itemView.findViewById(R.id.layChannelDisconnect);
        this.syncBackground = itemView.findViewById(R.id.layChannelSync);
    }
}
