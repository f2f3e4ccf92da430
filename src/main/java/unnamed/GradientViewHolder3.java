package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gradient cell of MixedItemAdapter: the preview, the selected and default borders, the check
 * mark and the pro badge. The adapter looks the views up and assigns them after construction.
 */
public final class GradientViewHolder3 extends RecyclerView.ViewHolder {
    public ImageView gradientPreview;
    public RelativeLayout selectedBorder;
    public ImageView checkIcon;
    public ImageView proBadge;
    public RelativeLayout defaultBorder;

    public GradientViewHolder3(View itemView) {
        super(itemView);
    }
}
