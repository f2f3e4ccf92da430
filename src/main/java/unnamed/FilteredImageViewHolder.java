/*
 * RecyclerView holder for a filtered-image item; the constructor only hands itemView to the base
 * class, so every public view field stays null until it is assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class FilteredImageViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout imageContainer;
    public RelativeLayout selectionContainer;
    public RelativeLayout labelContainer;
    public CardView cardView;
    public View overlay;
    public ImageView filteredImage, checkIcon;

    public FilteredImageViewHolder(View itemView) {
        super(itemView);
    }


}
