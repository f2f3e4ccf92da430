package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * A selectable channel row (MixedItemAdapter type 7): avatar with its loading placeholder, name,
 * subtitle, channel-type icon, check box with its checked indicator, and the divider below the
 * row, and an action button. Types 5 and 8 use the same row. Views missing from the layout stay null; the binder checks each one.
 */
public final class CheckBoxHolder extends RecyclerView.ViewHolder {
    public final MixedItemAdapter adapter;
    public final CircularImageView avatarView;
    public final View placeholderView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView typeIcon;
    public final MaterialCheckBox checkBox;
    public final View checkedIndicator;
    public final View dividerView;
    public final View actionButton;

    public CheckBoxHolder(MixedItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.avatarView = itemView.findViewById(R.id.imgChannel);
        this.placeholderView = itemView.findViewById(R.id.progressChannel);
        this.titleText = itemView.findViewById(R.id.txtChannelName);
        this.subtitleText = itemView.findViewById(R.id.txtChannelSubName);
        this.typeIcon = itemView.findViewById(R.id.imgChannelTypes);
        this.checkBox = itemView.findViewById(R.id.chkChannel);
        this.checkedIndicator = itemView.findViewById(R.id.laySelectedChannel);
        this.dividerView = itemView.findViewById(R.id.devider);
        this.actionButton = itemView.findViewById(R.id.btnChannelAction);
    }
}
