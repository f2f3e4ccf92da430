/*
 * RecyclerView holder for a template card with content, footer and image views. The constructor
 * only stores the item view, so these fields stay null until the caller assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class TemplateViewHolder2 extends RecyclerView.ViewHolder {
  public CardView cardView;
  
  public RelativeLayout contentLayout;
  
  public RelativeLayout footerLayout;
  
  public ImageView image;
  
  public TemplateViewHolder2(View itemView) {
    super(itemView);
  }
}
