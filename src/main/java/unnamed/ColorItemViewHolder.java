/*
 * RecyclerView holder whose public container field the constructor leaves null for callers to set.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorItemViewHolder extends RecyclerView.ViewHolder
{
	public LinearLayout container;

	public ColorItemViewHolder(View itemView)
	{
		super(itemView);
	}
}
