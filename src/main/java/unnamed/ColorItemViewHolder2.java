/*
 * Holds a progress bar, preview image, selection icon and label for one RecyclerView item. The
 * constructor sets none of these fields, so they start null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ColorItemViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    public ImageView previewImage;
    public ImageView selectedIcon;
    public TextView label;

    public ColorItemViewHolder2(View v) {
        super(v);
    }
}
