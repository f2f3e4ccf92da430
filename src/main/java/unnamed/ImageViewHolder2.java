/*
 * RecyclerView holder with image and title slots; the constructor leaves both null, so they must
 * be assigned before binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleView;

    public ImageViewHolder2(View view) {
        super(view);
    }
}
