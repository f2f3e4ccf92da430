/*
 * RecyclerView holder with card, thumbnail and two layout fields that the constructor leaves null
 * for other code to assign.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorItemHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ImageView thumbnail;
    public RelativeLayout topLayout, bottomLayout;

    public ColorItemHolder(View view) {
        super(view);
    }
}
