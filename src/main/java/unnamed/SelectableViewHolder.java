package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/** Thumbnail row of one page in the page strip: the page image, its selection border, the pro badge. */
public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public final ImageView pageImage;
    public final View selectionBorder;
    public final ImageView proLabel;

    public SelectableViewHolder(View itemView) {
        super(itemView);
        this.pageImage = (ImageView) itemView.findViewById(R.id.imgPagePreview);
        this.selectionBorder = itemView.findViewById(R.id.layPageSelection);
        this.proLabel = (ImageView) itemView.findViewById(R.id.proLabel);
    }
}
