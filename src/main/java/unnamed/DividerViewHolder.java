/*
 * Wraps a divider row's item view for a RecyclerView adapter and adds no state beyond the base
 * holder.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

public final class DividerViewHolder extends RecyclerView.ViewHolder {

    public DividerViewHolder(View view) {
        super(view);
        LinearLayout linearLayout = (LinearLayout) this.itemView.findViewById(R.id.devider);
    }
}
