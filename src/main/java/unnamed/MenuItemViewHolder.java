/*
 * View holder for a menu row whose public view fields are left null by the constructor and must be
 * assigned by whoever creates it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView primaryIcon;
    public ImageView secondaryIcon;
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout container;
    public RecyclerView recyclerView;

    public MenuItemViewHolder(View itemView) {
        super(itemView);
    }
}
