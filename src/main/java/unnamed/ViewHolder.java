/*
 * RecyclerView holder exposing a card, a thumbnail and top and bottom layouts. The constructor
 * only passes the view to the base class, so these fields start null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ImageView thumbnail;
    public RelativeLayout topLayout;
    public RelativeLayout bottomLayout;

    public ViewHolder(View view) {
        super(view);
    }
}
