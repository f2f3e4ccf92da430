/*
 * RecyclerView holder that keeps only the row view, with no cached child views.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder5 extends RecyclerView.ViewHolder {
   public SimpleViewHolder5(View itemView) {
      super(itemView);
   }
}
