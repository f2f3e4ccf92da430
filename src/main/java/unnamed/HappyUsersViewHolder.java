package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the "happy users" row of the purchase screen; its adapter sets the touch listener on
 * itemView.
 */
public final class HappyUsersViewHolder extends RecyclerView.ViewHolder {
    public HappyUsersViewHolder(View itemView) {
        super(itemView);
    }
}
