/*
 * RecyclerView holder with title and content LinearLayout fields, which the constructor leaves
 * null.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public LinearLayout titleLayout, contentLayout;
    public LayoutViewHolder(View v) {
        super(v);

    }
}
