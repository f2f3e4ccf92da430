/*
 * Holds public references to one RecyclerView item's image, card and two relative layouts. The
 * constructor only passes the item view to the base holder, so callers must assign these fields
 * themselves.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
  public ImageView imageView;
  
  public CardView cardView;
  
  public RelativeLayout overlayLayout;
  
  public RelativeLayout contentLayout;
  
  public ItemViewHolder3(View view) {
    super(view);
  }
}
