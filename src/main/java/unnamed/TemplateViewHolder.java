/*
 * RecyclerView holder exposing container, card, thumbnail and overlay views; the constructor
 * leaves all four null for the creator to assign.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public final class TemplateViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public RelativeLayout container;
    public CardView cardView;
    public ImageView thumbnail, overlay;

    public TemplateViewHolder(View view) {
        super(view);
    }
}
