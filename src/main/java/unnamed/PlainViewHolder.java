/*
 * Plain RecyclerView holder for an item view, with no fields or binding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
   public PlainViewHolder(View view) {
      super(view);
   }
}
