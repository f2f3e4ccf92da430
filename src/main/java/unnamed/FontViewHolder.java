/*
 * Plain RecyclerView holder for an item view, with no fields or binding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FontViewHolder extends RecyclerView.ViewHolder {
   public FontViewHolder(View view) {
      super(view);
   }
}
