package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the "edit brand kit" cell at the null entries of the brand palette list; its adapter
 * sets the click on itemView.
 */
public final class ColorEditViewHolder extends RecyclerView.ViewHolder {
    public ColorEditViewHolder(View itemView) {
        super(itemView);
    }
}
