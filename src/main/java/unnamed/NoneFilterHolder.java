package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "none" entry of the filter list: a bordered tile with a title and no thumbnail. The adapter
 * fills the views after inflating the shared filter card.
 */
public final class NoneFilterHolder extends RecyclerView.ViewHolder {

    public RelativeLayout borderLayout;
    public TextView titleText;

    public NoneFilterHolder(View itemView) {
        super(itemView);
    }
}
