/*
 * RecyclerView holder with a label and left and right layouts; the constructor sets none of them,
 * so they stay null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
   public TextView label;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
