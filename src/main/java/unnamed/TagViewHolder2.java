/*
 * Plain RecyclerView holder for an item view, with no fields or binding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TagViewHolder2 extends RecyclerView.ViewHolder {
   public TagViewHolder2(View view) {
      super(view);
   }
}
