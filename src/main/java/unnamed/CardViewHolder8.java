package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.bg.socialcardmaker.R;

/**
 * A sample card of the text-effect list: the card, its thumbnail, the pro badge and the
 * loading view shown while the thumbnail loads (progressView and loadingView are that one view).
 */
public class CardViewHolder8 extends RecyclerView.ViewHolder {
    public final SampleCardAdapter adapter;
    public final CardView cardView;
    public final ImageView thumbnail;
    public final ImageView premiumBadge;
    public final View progressView;
    public final View loadingView;

    public CardViewHolder8(SampleCardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.cardView = itemView.findViewById(R.id.layCardView);
        this.thumbnail = itemView.findViewById(R.id.frontCard);
        this.premiumBadge = itemView.findViewById(R.id.proLabel);
        this.progressView = itemView.findViewById(R.id.progressBar);
        this.loadingView = this.progressView;
    }
}
