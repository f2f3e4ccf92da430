package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.view.MyCardView;

/**
 * Row of the learn-design list (item_view_learn_design): the post's picture in a card sized to
 * the picture's aspect ratio, a loading container shown until the picture arrives, and the title.
 */
public final class LearnDesignViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final MyCardView sizer;
    public final View container;
    public final ImageView imageView;
    public final TextView titleView;

    public LearnDesignViewHolder(ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.sizer = itemView.findViewById(R.id.layoutFHostFront);
        this.container = itemView.findViewById(R.id.shimmer_branding_view_container);
        this.imageView = itemView.findViewById(R.id.frontCard);
        this.titleView = itemView.findViewById(R.id.txtTitle);
    }
}
