package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.view.MyCardView;

/**
 * One sample of the aspect-ratio preview list: the sample image in a frame sized to the ratio,
 * the selection border, the one-based index and a loading placeholder. {@link #imageView} is the
 * sample image and {@link #placeholderView} the loading view, under the names the image
 * listeners use.
 */
public final class AspectSampleViewHolder extends RecyclerView.ViewHolder {

    public final AspectRatioPreviewAdapter adapter;
    public final MyCardView aspectLayout;
    public final View layPreview;
    public final ImageView imgSample;
    public final ImageView imageView;
    public final TextView txtIndex;
    public final View loadingView;
    public final View placeholderView;

    public AspectSampleViewHolder(AspectRatioPreviewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.aspectLayout = itemView.findViewById(R.id.layoutFHostFront);
        this.layPreview = itemView.findViewById(R.id.layPreview);
        this.imgSample = itemView.findViewById(R.id.imgSample);
        this.imageView = imgSample;
        this.txtIndex = itemView.findViewById(R.id.txtIndex);
        this.loadingView = itemView.findViewById(R.id.shimmerLoadingContainer);
        this.placeholderView = loadingView;
    }
}
