package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * One template tile of the post calendar list: the template's sample image with its rounded
 * border, the pro label, a plain label, and the shimmer/loading views shown while the image loads.
 */
public final class BalloonHolder extends RecyclerView.ViewHolder {
    public final PostCalendarAdapter adapter;
    public final ImageFilterView balloonImage;
    public final ImageFilterView balloonImageBorder;
    public final View balloonLabel;
    public final ImageView balloonProLabel;
    public final View balloonShimmer;
    public final View loadingView;

    public BalloonHolder(PostCalendarAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.balloonImage = view.findViewById(R.id.postImg);
        this.balloonImageBorder = view.findViewById(R.id.postImgBorder);
        this.balloonLabel = view.findViewById(R.id.txtLabel);
        this.balloonProLabel = view.findViewById(R.id.proLabel);
        this.balloonShimmer = view.findViewById(R.id.shimmerFrameLayout);
        this.loadingView = view.findViewById(R.id.progressBar);
    }
}
