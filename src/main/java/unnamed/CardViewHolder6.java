/*
 * Holds one card row's views for a RecyclerView. The constructor leaves thumbnail, titleText and
 * container null, so they must be assigned before use.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder6 extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView titleText;
    public LinearLayout container;

    public CardViewHolder6(View itemView) {
        super(itemView);
    }
}
