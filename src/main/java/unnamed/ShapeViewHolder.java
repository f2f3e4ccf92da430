/*
 * Holds one row of the shape list: at construction it looks up the shape image, pro tag, main
 * layout and progress bar in the item view once, and keeps them with the owning adapter for later
 * binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public final class ShapeViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ShapeListAdapter adapter;
    public final ImageView proTagImage;
    public final RelativeLayout mainLayout;
    public final ProgressBar progressBar;
    public final ImageView shapeImage;

    public ShapeViewHolder(ShapeListAdapter shapeListAdapter, View view) {
        super(view);
        this.adapter = shapeListAdapter;
        // Each lookup expects the item layout to have this id; a missing id leaves the field null,
        // and a different view type fails the cast.
        ImageView imageView = (ImageView) view.findViewById(ViewIds.imgShape);
        this.shapeImage = imageView;
        ImageView imageView2 = (ImageView) view.findViewById(ViewIds.proTag);
        this.proTagImage = imageView2;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ViewIds.mainView);
        this.mainLayout = relativeLayout;
        ProgressBar progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
        this.progressBar = progressBar;
        CardView cardView = (CardView) view.findViewById(ViewIds.mainCardView);
    }
}
