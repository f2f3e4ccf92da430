/*
 * Holds one RecyclerView row view and adds no behaviour of its own.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SheetItemViewHolder extends RecyclerView.ViewHolder {

  public SheetItemViewHolder(View view) {
    super(view);
  }
}
