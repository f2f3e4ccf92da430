/*
 * RecyclerView holder with four public view fields, thumbnail, badge, cardView and container; the
 * constructor only passes the row view up, leaving them null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Thuc hien luu mot VIEWHOLDER
 * ve the Card
 */
public final class ViewHolderCard extends RecyclerView.ViewHolder
{
	public ImageView thumbnail;
	public ImageView badge;
	public CardView cardView;
	public RelativeLayout container;
	
	public ViewHolderCard(View itemView)
	{
		super(itemView);
	}
}
