/*
 * RecyclerView adapter for a carousel of review cards. The item count comes from the static
 * reviewTexts array, while the reviews JSON array only gates each position: a position is bound
 * only if it lies inside that array, and an entry that is not a JSON object hides its card. A
 * bound card gets its review HTML with bold runs drawn in a bundled bold font, a name from the
 * parallel name array, and one of four background, tint and profile image sets picked by position.
 * isTabletLayout and orientation choose the layout, and context must be set before binding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReviewCarouselAdapter extends RecyclerView.Adapter {
    /**
     * Review bodies as HTML snippets; their <b> runs become bold spans that formatReviewHtml
     * restyles with the bundled font.
     */
    public static final String[] reviewTexts = {"My first attempt at using an app for my small business advertising. <b>This App was incredibly easy to use.</b>",
            "I had been trying for days to create something and thought there must be an app. Found this one and wow—I’m a total beginner but <b>got great results in minutes. Super easy to use!</b>",
            "I tried many apps for almost a month before finding this one. It’s so easy to use and has everything I need. <b>The results impressed my family so much</b>—they asked me to create posters for our big event!",
            "<b>The best and easiest app</b> I’ve used to create social media posts. Lots of design options, and perfect for beginners like me. <b>Highly recommend!</b>"
    };
    /**
     * Read with position modulo reviewTexts.length, so it needs at least as many entries as
     * reviewTexts.
     */
    public static final String[] reviewerNames = {"— Mara Quinn", "— Tessa V", "— DORIS HALVEN", "— Nora Pell"};
    public Context context;
    public boolean isTabletLayout;
    /**
     * Set by the owner; binding uses only its length and whether each entry is a JSON object.
     */
    public JSONArray reviews;

    public static SpannableStringBuilder formatReviewHtml(Context context, String htmlText) {
        // Flag 0 is FROM_HTML_MODE_LEGACY, under which each <b> run becomes a StyleSpan with
        // Typeface.BOLD.
        Spanned parsed = Html.fromHtml(htmlText, 0);
        SpannableStringBuilder spannable = new SpannableStringBuilder(parsed);
        Typeface boldTypeface = FontLoader.load(R.font.mulish_bold, context);
        // If the font cannot be loaded, the plain bold styling from the HTML parse is kept.
        if (boldTypeface == null) {
            return spannable;
        }
        // Swap bold style spans for spans using the bundled bold font.
        for (StyleSpan styleSpan : spannable.getSpans(0, spannable.length(), StyleSpan.class)) {
            // Style 1 is Typeface.BOLD, so italic and bold-italic spans are left alone.
            if (styleSpan.getStyle() == 1) {
                int start = spannable.getSpanStart(styleSpan);
                int end = spannable.getSpanEnd(styleSpan);
                // Reusing the original range and flags makes the new span cover exactly the same
                // text, e.g. the bold sentence at the end of the first review.
                int flags = spannable.getSpanFlags(styleSpan);
                spannable.removeSpan(styleSpan);
                spannable.setSpan(new CustomTypefaceSpan(boldTypeface), start, end, flags);
            }
        }
        return spannable;
    }

    @Override
    public final int getItemCount() {
        // Always the length of the static texts, whatever reviews.length() is; positions past the
        // end of reviews are never bound and keep whatever the holder showed before.
        return reviewTexts.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Tablets split by orientation when the holder is created, while phones always use one
        // layout.
        if (this.isTabletLayout) {
            if (AppUtils2.isLandscape(this.context)) {
                inflate = from.inflate(R.layout.item_view_user_trust_reviews_tab_landscape, viewGroup, false);
            } else {
                inflate = from.inflate(R.layout.item_view_user_trust_reviews_tab, viewGroup, false);
            }
        } else {
            inflate = from.inflate(R.layout.item_view_user_trust_reviews, viewGroup, false);
        }
        ReviewViewHolder holder = new ReviewViewHolder(inflate);
        // Views are looked up once per holder; binding checks each for null, so a layout lacking
        // one of these ids still binds the rest.
        holder.layRelativeReview = (ConstraintLayout) inflate.findViewById(R.id.layRelativeReview);
        holder.txtReviewDetails = (TextView) inflate.findViewById(R.id.txtTrustReviewUserReviewDetails);
        holder.txtUserName = (TextView) inflate.findViewById(R.id.txtTrustReviewUserName);
        holder.imgQuoteBg = (ImageView) inflate.findViewById(R.id.imgQuoteBg);
        holder.imgUserProfile = (ImageView) inflate.findViewById(R.id.imgUserProfile);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int profileImageRes;
        int drawableRes;
        int iconColor;
        ReviewViewHolder holder = (ReviewViewHolder) viewHolder;
        try {
            // With no reviews array set, the card is left untouched.
            if (holder.itemView != null && this.reviews != null) {
                if (i < this.reviews.length()) {
                    JSONObject review = this.reviews.optJSONObject(i);
                    if (review == null) {
                        holder.itemView.setVisibility(View.GONE);
                    } else {
                        holder.itemView.setVisibility(View.VISIBLE);
                        // Taking the modulo keeps the index inside the array, e.g. a position of 5
                        // would use review 1.
                        String reviewText = reviewTexts[i % reviewTexts.length];
                        Context context = this.context;
                        TextView detailsView = holder.txtReviewDetails;
                        if (detailsView != null) {
                            CharSequence formatted = formatReviewHtml(context, reviewText);
                            detailsView.setText(formatted);
                        }
                        TextView nameView = holder.txtUserName;
                        if (nameView != null) {
                            String reviewerName = reviewerNames[i % reviewTexts.length];
                            nameView.setText(reviewerName);
                        }
                        // Four styles cycle with position, using the background resources named
                        // green, yellow, grey and purple for remainders 0 to 3; e.g. position 6
                        // gives 6 % 4 = 2, the grey set.
                        int colorIndex = i % 4;
                        if (colorIndex == 0) {
                            iconColor = Color.parseColor("#E8F6E8");
                            drawableRes = R.drawable.bg_user_trust_review_in_green;
                            profileImageRes = R.drawable.ic_user_review_img_v1;
                        } else if (colorIndex != 1) {
                            if (colorIndex == 2) {
                                iconColor = Color.parseColor("#E5EBF3");
                                drawableRes = R.drawable.bg_user_trust_review_in_grey;
                                profileImageRes = R.drawable.ic_user_review_img_v3;
                            } else {
                                iconColor = Color.parseColor("#F0F0FE");
                                profileImageRes = R.drawable.ic_user_review_img_v4;
                                drawableRes = R.drawable.bg_user_trust_review_in_purple;
                            }
                        } else {
                            iconColor = Color.parseColor("#FFF3DD");
                            profileImageRes = R.drawable.ic_user_review_img_v2;
                            drawableRes = R.drawable.bg_user_trust_review_in_yellow;
                        }
                        ConstraintLayout layout2 = holder.layRelativeReview;
                        if (layout2 != null) {
                            layout2.setBackground(ResourceHelper.getDrawable(context, drawableRes));
                        }
                        ImageView quoteIcon = holder.imgQuoteBg;
                        if (quoteIcon != null) {
                            quoteIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                        }
                        ImageView profileImage = holder.imgUserProfile;
                        if (profileImage != null) {
                            profileImage.setImageResource(profileImageRes);
                        }
                        ViewTouchListener touchListener = new ViewTouchListener(this, 2);
                        // setOnTouchListener replaces any listener a recycled card still carries.
                        holder.itemView.setOnTouchListener(touchListener);
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure while binding is only logged, which can leave the card partly bound.
            th.printStackTrace();
        }
    }
}
