package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * An Instagram channel row (MixedItemAdapter type 6): the Instagram account (avatar, placeholder,
 * name, icon and label), the Facebook page it is linked through (icon and page name), and the
 * check box with its checked indicator. Views missing from the layout stay null.
 */
public final class CheckBoxHolder2 extends RecyclerView.ViewHolder {
    public final MixedItemAdapter adapter;
    public final ImageView avatarView;
    public final View placeholderView;
    public final TextView channelNameText;
    public final ImageView instagramIcon;
    public final TextView instagramLabel;
    public final ImageView facebookIcon;
    public final TextView facebookPageName;
    public final MaterialCheckBox checkBox;
    public final View checkedIndicator;

    public CheckBoxHolder2(MixedItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.avatarView = itemView.findViewById(R.id.imgChannel);
        this.placeholderView = itemView.findViewById(R.id.progressChannel);
        this.channelNameText = itemView.findViewById(R.id.txtChannelName);
        this.instagramIcon = itemView.findViewById(R.id.imgChannelTypes);
        this.instagramLabel = itemView.findViewById(R.id.txtInstagramLabel);
        this.facebookIcon = itemView.findViewById(R.id.imgFacebookPage);
        this.facebookPageName = itemView.findViewById(R.id.txtFacebookPageName);
        this.checkBox = itemView.findViewById(R.id.chkChannel);
        this.checkedIndicator = itemView.findViewById(R.id.laySelectedChannel);
    }
}
