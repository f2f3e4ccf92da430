package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bg.socialcardmaker.R;

/**
 * An industry row of the post-calendar industry list: its image (in a container that hides
 * when there is no image), the loading view shown until the image arrives, and its name.
 */
public class IndustryViewHolder extends RecyclerView.ViewHolder {
    public final IndustryListAdapter adapter;
    public final View container;
    public final ImageView imageView;
    public final View loadingView;
    public final TextView titleView;

    public IndustryViewHolder(IndustryListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.container = itemView.findViewById(R.id.layIndustryImage);
        this.imageView = itemView.findViewById(R.id.imgIndustry);
        this.loadingView = itemView.findViewById(R.id.progressBar);
        this.titleView = itemView.findViewById(R.id.txtIndustryName);
    }
}
