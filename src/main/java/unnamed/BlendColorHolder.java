/*
 * Holds the views of one RecyclerView row. The constructor only passes the row view up, so
 * cardView, imageView, contentLayout and rootLayout stay null until something assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class BlendColorHolder extends RecyclerView.ViewHolder {
	public CardView cardView;
	public ImageView imageView;
	public RelativeLayout contentLayout;
	public RelativeLayout rootLayout;

	public BlendColorHolder(View itemView) {
		super(itemView);
	}
}
