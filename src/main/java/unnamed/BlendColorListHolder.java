/*
 * RecyclerView holder whose card, thumbnail, top and bottom layout fields start null and stay null
 * until code outside the constructor assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class BlendColorListHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ImageView thumbnail;
    public RelativeLayout topLayout;
    public RelativeLayout bottomLayout;

    public BlendColorListHolder(View view) {
        super(view);
    }
}
