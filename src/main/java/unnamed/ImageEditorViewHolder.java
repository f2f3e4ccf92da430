package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One brand image in the editor picker (MultiTypeAdapter mode 1). The adapter binds image and progressBar after inflating the row.
 */
public final class ImageEditorViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ProgressBar progressBar;

    public ImageEditorViewHolder(View itemView) {
        super(itemView);
    }
}
