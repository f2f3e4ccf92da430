package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row of a text effect list: the effect's thumbnail, its loading bar, the selection border, the
 * opacity button shown on the selected effect, and the effect's name. The adapter looks the
 * views up when it creates the holder.
 */
public final class EffectViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ImageView thumb;
    public ProgressBar progressBar;
    public RelativeLayout borderLayout;
    public ImageView opacityBar;
    public TextView nameView;

    public EffectViewHolder(View view) {
        super(view);
    }
}
