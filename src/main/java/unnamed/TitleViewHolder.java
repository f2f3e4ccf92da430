/*
 * RecyclerView holder with a title and content layout; the constructor sets neither, so both stay
 * null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
   public LinearLayout contentLayout;
    public TitleViewHolder(View itemView) {
        super(itemView);
    }

}
