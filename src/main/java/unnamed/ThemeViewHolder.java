/*
 * A row holder with thumbnail and badge image slots; both slots are still null after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public ImageView badge;

    public ThemeViewHolder(View view) {
        super(view);
    }
}
