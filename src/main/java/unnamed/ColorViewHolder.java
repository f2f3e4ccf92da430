/*
 * Wraps a list item view for RecyclerView without adding fields or behavior.
 */
package unnamed;

import android.view.View;

public final class ColorViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public ColorViewHolder(View itemView) {
        super(itemView);
    }
}
