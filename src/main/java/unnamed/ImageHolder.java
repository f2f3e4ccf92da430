/*
 * RecyclerView holder whose image and container fields stay null until code outside the
 * constructor assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public RelativeLayout container;

    public ImageHolder(View view) {
        super(view);
    }
}
