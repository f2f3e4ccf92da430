package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "custom gradient" cell of MixedItemAdapter; only its pro badge is bound. The adapter assigns
 * the badge after construction.
 */
public final class CustomGradientViewHolder extends RecyclerView.ViewHolder {
    public ImageView proBadge;

    public CustomGradientViewHolder(View itemView) {
        super(itemView);
    }
}
