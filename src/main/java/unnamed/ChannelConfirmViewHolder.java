package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * A channel row of the confirmation list (MixedItemAdapter type 1): avatar with its loading
 * placeholder, display name, channel-type icon and selection check box. Views missing from the
 * layout stay null; the binder checks each one.
 */
public final class ChannelConfirmViewHolder extends RecyclerView.ViewHolder {
    public final MixedItemAdapter adapter;
    public final CircularImageView avatarView;
    public final View placeholderView;
    public final TextView titleText;
    public final ImageView typeIcon;
    public final MaterialCheckBox checkBox;

    public ChannelConfirmViewHolder(MixedItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.avatarView = itemView.findViewById(R.id.imgChannel);
        this.placeholderView = itemView.findViewById(R.id.progressChannel);
        this.titleText = itemView.findViewById(R.id.txtChannelName);
        this.typeIcon = itemView.findViewById(R.id.imgChannelTypes);
        this.checkBox = itemView.findViewById(R.id.chkChannel);
    }
}
