/*
 * Holds the views of one testimonial row. The constructor assigns none of the fields, so whoever
 * creates the holder must set them before use.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class TestimonialViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public ImageView overlay;
    public RelativeLayout container;
    public RelativeLayout contentLayout;
    public ImageView playIcon;

    public TestimonialViewHolder(View view) {
        super(view);
    }
}
