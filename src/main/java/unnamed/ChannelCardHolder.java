/*
 * Bare RecyclerView holder whose image and title fields are left null for callers to assign.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelCardHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleView;

    public ChannelCardHolder(View view) {
        super(view);
    }
}
