/*
 * Wraps one row view for a RecyclerView adapter by passing it to the base ViewHolder constructor.
 */
package unnamed;

import android.view.View;

public final class ItemViewHolder9 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public View itemView;

   public ItemViewHolder9(View view) {
      super(view);
   }
}
