package unnamed;

import android.view.View;

/**
 * Holder that only wraps the item view.
 */
public final class EffectViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {


    public EffectViewHolder(View view) {
        super(view);
    }
}
