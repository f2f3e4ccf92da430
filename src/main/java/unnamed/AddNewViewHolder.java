/*
 * Holds the views of one "add new" cell in a RecyclerView list whose adapter is ChannelCollection,
 * looking each view up once by resource id when the holder is built.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bg.socialcardmaker.R;
import com.ui.view.MaxHeightLinearLayout;
import com.ui.view.MyCardView;

public final class AddNewViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder{
    public final ChannelCollection parentAdapter;
    public final ImageView addNewImage;
    public final MyCardView addNewLayout;
    public final MaxHeightLinearLayout clickView;
    public final ImageView proLabel;

    /**
     * The inflated view must contain every id looked up here, because findViewById returns null
     * for a missing id. Each cast assumes the id is bound to the stated widget type, and a wrong
     * type throws ClassCastException at construction.
     */
    public AddNewViewHolder(ChannelCollection channelCollection, View view) {
        super(view);
        this.parentAdapter = channelCollection;
        addNewImage = (ImageView) view.findViewById(R.id.addNewImg);
        addNewLayout = (MyCardView) view.findViewById(R.id.layoutAddNew);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layAdd);
        clickView = (MaxHeightLinearLayout) view.findViewById(R.id.clickViewAddNew);
        proLabel = (ImageView) view.findViewById(R.id.proLabelAdd);
    }
}
