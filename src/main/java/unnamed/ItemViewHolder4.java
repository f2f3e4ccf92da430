/*
 * RecyclerView holder with a container layout and a title view; the constructor does not look them
 * up, so both stay null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder4 extends RecyclerView.ViewHolder {
  public LinearLayout containerLayout;

  public TextView titleView;

  public ItemViewHolder4(View itemView) {
    super(itemView);

  }
}
