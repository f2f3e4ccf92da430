/*
 * Each view of the testimonial row is looked up once, when the holder is built, so the adapter can
 * bind a testimonial by filling these fields without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Testimonial row of the purchase screen's banner list (item_view_purchase_testimonials): quote
 * card, quote icon, text, title, author, the author's picture and its loading spinner.
 */
public final class PurchaseTestimonialHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter that built this holder, kept so the holder can reach it.
     */
    public final PurchaseAdapter owner;
    public final CardView card;
    public final ImageView quoteIcon;
    public final TextView description;
    public final TextView title;
    public final TextView name;
    public final ImageView thumbnail;
    public final View progressView;

    /**
     * findViewById gives null for an id missing from the inflated layout, so a layout other than
     * the testimonial row leaves those fields null.
     */
    public PurchaseTestimonialHolder(PurchaseAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        card = itemView.findViewById(R.id.cardTestimonial);
        quoteIcon = itemView.findViewById(R.id.imgQuote);
        description = itemView.findViewById(R.id.txtTestimonialDesc);
        title = itemView.findViewById(R.id.txtTestimonialTitle);
        name = itemView.findViewById(R.id.txtTestimonialName);
        thumbnail = itemView.findViewById(R.id.imgTestimonial);
        progressView = itemView.findViewById(R.id.progressBar);
    }
}
