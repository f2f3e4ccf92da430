/*
 * A RecyclerView view holder that only wraps the given item view and adds no state.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PanelViewHolder extends RecyclerView.ViewHolder {

   public PanelViewHolder(View view) {
      super(view);
   }
}
