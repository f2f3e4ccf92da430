package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one user review row. The purchase screen's testimonial uses the header, rating text
 * and user name; the review carousel uses its card layout, review text, name, quote background
 * and profile image. Views a layout lacks stay null.
 */
public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    // Purchase screen testimonial
    public TextView header;
    public TextView ratingDesc;
    public TextView userName;

    // Review carousel card
    public ConstraintLayout layRelativeReview;
    public TextView txtReviewDetails;
    public TextView txtUserName;
    public ImageView imgQuoteBg;
    public ImageView imgUserProfile;

    public ReviewViewHolder(View itemView) {
        super(itemView);
    }
}
