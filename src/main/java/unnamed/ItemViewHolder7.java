/*
 * RecyclerView view holder with public slots for a row's layout, progress bar, label and two
 * images; the constructor only hands the view to the superclass, so callers fill these fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder7 extends RecyclerView.ViewHolder {
    public RelativeLayout contentLayout;
    public ProgressBar progressBar;
    public TextView label;
    public ImageView primaryImage;
    public ImageView secondaryImage;

    public ItemViewHolder7(View view) {
        super(view);
    }
}
