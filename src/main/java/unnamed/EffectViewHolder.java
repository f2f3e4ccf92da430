package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holder of one effect card.
 */
public final class EffectViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    /** Views of a text-effect card, found by TextEffectAdapter when it creates the holder. */
    public ImageView thumb;
    public TextView nameView;
    public RelativeLayout borderLayout;
    public ProgressBar progressBar;
    public ImageView opacityBar;


    public EffectViewHolder(View view) {
        super(view);
    }
}
