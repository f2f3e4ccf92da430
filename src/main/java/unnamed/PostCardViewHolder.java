/*
 * Caches the views of one calendar post item and fills them for a template. The constructor looks
 * up every view once by id. These are the main post image with its border, the shimmer frame, the
 * recommendation card and the pro label, plus a container, border, image, pro label and shimmer
 * for each of four corners. bind attaches a click listener and sizes the item as a square from the
 * screen width. It then sets corner radii and shows the pro label only to users without the
 * ad-free purchase. Finally it starts loading the sample image through the adapter's image loader,
 * with the shimmer visible.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

public final class PostCardViewHolder extends RecyclerView.ViewHolder {
    public final PostCalendarAdapter adapter;
    public final RelativeLayout firstHeaderLayout;
    public final ImageFilterView leftBottomImage;
    public final ImageFilterView leftBottomImageBorder;
    public final ConstraintLayout leftBottomContainer;
    public final ImageView leftBottomProLabel;
    public final RelativeLayout leftBottomShimmer;
    public final ImageFilterView leftTopImage;
    public final ImageFilterView leftTopImageBorder;
    public final ConstraintLayout leftTopContainer;
    public final ImageView leftTopProLabel;
    public final RelativeLayout leftTopShimmer;
    public final ImageView proLabel;
    public final ImageFilterView postImage;
    public final ImageFilterView postImageBorder;
    public final RelativeLayout shimmerFrame;
    public final ImageFilterView rightBottomImage;
    public final ImageFilterView rightBottomImageBorder;
    public final ConstraintLayout rightBottomContainer;
    public final ImageView rightBottomProLabel;
    public final RelativeLayout rightBottomShimmer;
    public final ImageFilterView rightTopImage;
    public final ImageFilterView rightTopImageBorder;
    public final ConstraintLayout rightTopContainer;
    public final ImageView rightTopProLabel;
    public final RelativeLayout rightTopShimmer;
    public final CardView recommendationCard;

    /**
     * findViewById returns null when an id is absent from the inflated layout; bind null-checks
     * only the shimmer frame, the pro label and itemView.
     */
    public PostCardViewHolder(PostCalendarAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.firstHeaderLayout = (RelativeLayout) view.findViewById(R.id.relativeFirstHeader);
        this.postImage = (ImageFilterView) view.findViewById(R.id.postImg);
        this.postImageBorder = (ImageFilterView) view.findViewById(R.id.postImgBorder);
        this.shimmerFrame = (RelativeLayout) view.findViewById(R.id.shimmerFrameLayout);
        this.recommendationCard = (CardView) view.findViewById(R.id.recommendation);
        this.proLabel = (ImageView) view.findViewById(R.id.proLabel);
        this.leftTopContainer = (ConstraintLayout) view.findViewById(R.id.imgLeftTopContainer);
        this.leftTopImageBorder = (ImageFilterView) view.findViewById(R.id.postImgLeftTopBorder);
        this.leftTopImage = (ImageFilterView) view.findViewById(R.id.postLeftTopImg);
        this.leftTopProLabel = (ImageView) view.findViewById(R.id.proLeftTopLabel);
        this.leftTopShimmer = (RelativeLayout) view.findViewById(R.id.shimmerLeftTopFrameLayout);
        this.rightTopContainer = (ConstraintLayout) view.findViewById(R.id.imgRightTopContainer);
        this.rightTopImageBorder = (ImageFilterView) view.findViewById(R.id.postImgRightTopBorder);
        this.rightTopImage = (ImageFilterView) view.findViewById(R.id.postRightTopImg);
        this.rightTopProLabel = (ImageView) view.findViewById(R.id.proRightTopLabel);
        this.rightTopShimmer = (RelativeLayout) view.findViewById(R.id.shimmerRightTopFrameLayout);
        this.leftBottomContainer = (ConstraintLayout) view.findViewById(R.id.imgLeftBottomContainer);
        this.leftBottomImageBorder = (ImageFilterView) view.findViewById(R.id.postImgLeftBottomBorder);
        this.leftBottomImage = (ImageFilterView) view.findViewById(R.id.postLeftBottomImg);
        this.leftBottomProLabel = (ImageView) view.findViewById(R.id.proLeftBottomLabel);
        this.leftBottomShimmer = (RelativeLayout) view.findViewById(R.id.shimmerLeftBottomFrameLayout);
        this.rightBottomContainer = (ConstraintLayout) view.findViewById(R.id.imgRightBottomContainer);
        this.rightBottomImageBorder = (ImageFilterView) view.findViewById(R.id.postImgRightBottomBorder);
        this.rightBottomImage = (ImageFilterView) view.findViewById(R.id.postRightBottomImg);
        this.rightBottomProLabel = (ImageView) view.findViewById(R.id.proRightBottomLabel);
        this.rightBottomShimmer = (RelativeLayout) view.findViewById(R.id.shimmerRightBottomFrameLayout);
    }

    public final void bind(PostCardViewHolder holder, TemplateModel templateModel) {
        View itemView;
        View shimmerView = this.shimmerFrame;
        PostCalendarAdapter postCalendarAdapter = this.adapter;
        // The position is read once and baked into the click listener, so a click reports the
        // position at bind time. It is RecyclerView.NO_POSITION (-1) when the holder has no
        // adapter position.
        int absoluteAdapterPosition = getAbsoluteAdapterPosition();
        // The listener is set on the holder argument's view, which need not be this holder; a null
        // holder skips it.
        if (holder != null && (itemView = holder.itemView) != null) {
            itemView.setOnClickListener(new PostClickListener(this, absoluteAdapterPosition, templateModel, 0));
        }
        try {
            // square item sized to the screen width minus the margins
            int screenWidth = AppUtils.getScreenWidth(postCalendarAdapter.activity) - 48;
            View view = holder.itemView;
            if (view != null && screenWidth > 0) {
                view.getLayoutParams().width = screenWidth;
                holder.itemView.getLayoutParams().height = screenWidth;
                holder.itemView.requestLayout();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        this.recommendationCard.setVisibility(View.VISIBLE);
        // Position 0 gets radius 10 for the image and 11 for its border, other positions 8 and 9,
        // so the border radius always stays one dp above the image's.
        this.postImage.setRound(PostCalendarAdapter.dpToPx(absoluteAdapterPosition == 0 ? postCalendarAdapter.activity : postCalendarAdapter.activity, absoluteAdapterPosition == 0 ? 10.0f : 8.0f));
        this.postImageBorder.setRound(PostCalendarAdapter.dpToPx(absoluteAdapterPosition == 0 ? postCalendarAdapter.activity : postCalendarAdapter.activity, absoluteAdapterPosition == 0 ? 11.0f : 9.0f));
        try {
            ImageView imageView = this.proLabel;
            if (imageView != null) {
                // 8 and 0 are View.GONE and View.VISIBLE, so users who bought ad-free do not see
                // the label.
                imageView.setVisibility(UserSession.getInstance().isPurchasedAdFree() ? 8 : 0);
            }
            String sampleImage = templateModel.getSampleImage();
            // A blank or whitespace-only sample path, or a null loader, skips loading and hides
            // the shimmer.
            if (postCalendarAdapter.imageLoader != null && sampleImage != null && !sampleImage.trim().isEmpty()) {
                if (shimmerView != null) {
                    shimmerView.setVisibility(View.VISIBLE);
                }
                // Returning here keeps the shimmer visible; this method does not hide it after the
                // load.
                postCalendarAdapter.imageLoader.loadImage(this.postImage, sampleImage, new PostImageLoadListener(this, 0));
                return;
            }
            if (shimmerView != null) {
                shimmerView.setVisibility(View.GONE);
            }
        } catch (Throwable throwable) {
            // A failure while reading the purchase state or starting the load also hides the
            // shimmer, so a failed bind does not leave it shown.
            if (shimmerView != null) {
                shimmerView.setVisibility(View.GONE);
            }
            throwable.printStackTrace();
        }
    }
}
