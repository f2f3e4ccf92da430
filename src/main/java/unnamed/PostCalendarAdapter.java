/*
 * Feeds a RecyclerView from a shared list of TemplateModel entries and turns each entry into one
 * of five rows. The rows are a loading row for null entries, a "show relevant search" row, a
 * refresh row, a large first card at position 0 and template cards after it. getItemViewType
 * chooses a negative type code, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder wires clicks, corner radii, pro labels and image loads through the shared
 * ImageLoader3. On tablets with at least four highlighted items, the first card also shows four
 * corner templates. Recycled card holders have their main image load cancelled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class PostCalendarAdapter extends RecyclerView.Adapter {
    public ArrayList<TemplateModel> items;
    /**
     * Corner templates for the tablet first card, read at indexes 0 to 3; if the list is null or
     * has fewer than four entries, the card falls back to the holder's own bind.
     */
    public ArrayList<TemplateModel> highlightedItems;
    public Activity activity;
    /** Tap on the "show relevant search" row (kind 27 of the fragment). */
    public CallbackAdapter callback;
    /** Tap on a template card. */
    public CallbackDispatcher callbackDispatcher;
    /** Tap on the refresh row: reloads the page in errorCode. */
    public MultiplexedCallback headerItem;
    /**
     * Filled by setHeader.
     */
    public LoadMoreHost footerItem;
    public Boolean showHeader;
    public Boolean showFooter;
    /**
     * The constructor starts it at 1.
     */
    public Integer errorCode;

    public ImageLoader3 imageLoader;
    public int spanCount;
    public int viewMode;
    public View.OnLongClickListener listener;
    /**
     * Holds the isTablet flag: it picks the tablet first-card layout and enables the four-corner
     * bind.
     */
    public boolean firstTab;

    public PostCalendarAdapter() {
    }

    /**
     * The list of posts is shared with the fragment (it notifies after each change). Paging
     * starts on page 1 with no load in flight; tablets get the wider first card.
     */
    public PostCalendarAdapter(Activity activity, RecyclerView recyclerView, ArrayList<TemplateModel> items,
                               ImageLoader3 imageLoader, boolean isTablet) {
        this.activity = activity;
        this.items = items;
        this.imageLoader = imageLoader;
        this.firstTab = isTablet;
        this.showHeader = Boolean.FALSE;
        this.showFooter = Boolean.TRUE;
        this.errorCode = 1;
    }

    public void setOnItemClickListener(CallbackDispatcher listener) {
        this.callbackDispatcher = listener;
    }

    public void setOnPostActionListener(MultiplexedCallback listener) {
        // The listener is stored in headerItem, the refresh-row field.
        this.headerItem = listener;
    }

    public void setOnLoadMoreListener(CallbackAdapter listener) {
        // The listener is stored in callback, the relevant-search field.
        this.callback = listener;
    }

    public void setHeader(LoadMoreHost host) {
        // The host is stored in footerItem.
        this.footerItem = host;
    }

    /**
     * Converts density-independent pixels to whole pixels, rounding to the nearest: at density
     * 2.75, 10dp is 27.5 and rounds to 28.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    public int getItemCount() {
        // Null entries count too, since each becomes a loading row.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check has to come first, because the later checks call getJsonId on the entry.
        if (this.items.get(position) == null) return -66;
        // A jsonId of -23 marks the relevant-search row.
        if (this.items.get(position) != null && this.items.get(position).getJsonId() != null && this.items.get(position).getJsonId() == -23)
            return -89;
        // A jsonId of -11 marks the refresh row; the entry is known to be non-null here.
        if (this.items.get(position).getJsonId() != null && this.items.get(position).getJsonId() == -11)
            return -63;
        // Any other entry becomes the first card at position 0 and a template card elsewhere.
        // onCreateViewHolder knows only these five codes.
        return position == 0 ? -7 : -26;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is looked up by the holder's binding position, not by the position argument.
        int pos = holder.getBindingAdapterPosition();
        if (holder instanceof PostCardViewHolder) {
            PostCardViewHolder postCardViewHolder = (PostCardViewHolder) holder;

            TemplateModel item = this.items.get(pos);

            // The four-corner path needs both the tablet flag and at least four highlighted items;
            // otherwise the holder binds the item itself.
            if (firstTab && highlightedItems != null && highlightedItems.size() >= 4) {
                TemplateModel itemLT = highlightedItems.get(0);
                TemplateModel itemRT = highlightedItems.get(1);
                TemplateModel itemLB = highlightedItems.get(2);
                TemplateModel itemRB = highlightedItems.get(3);

                // The absolute position decides the radii below and is handed to each click
                // listener.
                int index = postCardViewHolder.getAbsoluteAdapterPosition();

                if (postCardViewHolder.firstHeaderLayout != null) {
                    // Each tappable area gets its own listener, tagged 1 for the main card and 2
                    // to 5 for the corners from left-top to right-bottom.
                    postCardViewHolder.firstHeaderLayout.setOnClickListener(new PostClickListener(postCardViewHolder, index, item, 1));
                }

                if (postCardViewHolder.leftTopContainer != null) {
                    postCardViewHolder.leftTopContainer.setOnClickListener(new PostClickListener(postCardViewHolder, index, itemLT, 2));
                }

                if (postCardViewHolder.rightTopContainer != null) {
                    postCardViewHolder.rightTopContainer.setOnClickListener(new PostClickListener(postCardViewHolder, index, itemRT, 3));
                }

                if (postCardViewHolder.leftBottomContainer != null) {
                    postCardViewHolder.leftBottomContainer.setOnClickListener(new PostClickListener(postCardViewHolder, index, itemLB, 4));
                }

                if (postCardViewHolder.rightBottomContainer != null) {
                    postCardViewHolder.rightBottomContainer.setOnClickListener(new PostClickListener(postCardViewHolder, index, itemRB, 5));
                }

                // The recommendation card is hidden on this path.
                if (postCardViewHolder.recommendationCard != null)
                    postCardViewHolder.recommendationCard.setVisibility(View.GONE);

                // Position 0 gets 10dp image corners and other positions 8dp; each border uses 1dp
                // more, 11dp or 9dp.
                if (postCardViewHolder.postImage != null)
                    postCardViewHolder.postImage.setRound(index == 0 ? dpToPx(postCardViewHolder.adapter.activity, 10f) : dpToPx(postCardViewHolder.adapter.activity, 8f));

                if (postCardViewHolder.postImageBorder != null)
                    postCardViewHolder.postImageBorder.setRound(index == 0 ? dpToPx(postCardViewHolder.adapter.activity, 11f) : dpToPx(postCardViewHolder.adapter.activity, 9f));

                if (postCardViewHolder.leftTopImage != null)
                    postCardViewHolder.leftTopImage.setRound(index == 0 ? dpToPx(postCardViewHolder.adapter.activity, 10f) : dpToPx(postCardViewHolder.adapter.activity, 8f));

                if (postCardViewHolder.leftTopImageBorder != null)
                    postCardViewHolder.leftTopImageBorder.setRound(index == 0 ? dpToPx(postCardViewHolder.adapter.activity, 11f) : dpToPx(postCardViewHolder.adapter.activity, 9f));

                if (postCardViewHolder.rightTopImage != null)
                    postCardViewHolder.rightTopImage.setRound(index == 0 ? dpToPx(postCardViewHolder.adapter.activity, 10f) : dpToPx(postCardViewHolder.adapter.activity, 8f));

                if (postCardViewHolder.rightTopImageBorder != null)
                    postCardViewHolder.rightTopImageBorder.setRound(index == 0 ? dpToPx(postCardViewHolder.adapter.activity, 11f) : dpToPx(postCardViewHolder.adapter.activity, 9f));

                if (postCardViewHolder.leftBottomImage != null)
                    postCardViewHolder.leftBottomImage.setRound(index == 0 ? dpToPx(postCardViewHolder.adapter.activity, 10f) : dpToPx(postCardViewHolder.adapter.activity, 8f));

                if (postCardViewHolder.leftBottomImageBorder != null)
                    postCardViewHolder.leftBottomImageBorder.setRound(index == 0 ? dpToPx(postCardViewHolder.adapter.activity, 11f) : dpToPx(postCardViewHolder.adapter.activity, 9f));

                if (postCardViewHolder.rightBottomImage != null)
                    postCardViewHolder.rightBottomImage.setRound(index == 0 ? dpToPx(postCardViewHolder.adapter.activity, 10f) : dpToPx(postCardViewHolder.adapter.activity, 8f));

                if (postCardViewHolder.rightBottomImageBorder != null)
                    postCardViewHolder.rightBottomImageBorder.setRound(index == 0 ? dpToPx(postCardViewHolder.adapter.activity, 11f) : dpToPx(postCardViewHolder.adapter.activity, 9f));

                // Any failure while styling or loading is printed and swallowed, so it does not
                // propagate out of onBindViewHolder.
                try {
                    // The ad-free purchase state is read once; when true it hides all five pro
                    // labels, otherwise it shows them.
                    boolean isPurchased = UserSession.getInstance().isPurchasedAdFree();

                    if (postCardViewHolder.proLabel != null) {
                        if (isPurchased) {
                            postCardViewHolder.proLabel.setVisibility(View.GONE);
                        } else {
                            postCardViewHolder.proLabel.setVisibility(View.VISIBLE);
                        }
                    }

                    if (postCardViewHolder.leftTopProLabel != null) {
                        if (isPurchased) {
                            postCardViewHolder.leftTopProLabel.setVisibility(View.GONE);
                        } else {
                            postCardViewHolder.leftTopProLabel.setVisibility(View.VISIBLE);
                        }
                    }

                    if (postCardViewHolder.rightTopProLabel != null) {
                        if (isPurchased) {
                            postCardViewHolder.rightTopProLabel.setVisibility(View.GONE);
                        } else {
                            postCardViewHolder.rightTopProLabel.setVisibility(View.VISIBLE);
                        }
                    }

                    if (postCardViewHolder.leftBottomProLabel != null) {
                        if (isPurchased) {
                            postCardViewHolder.leftBottomProLabel.setVisibility(View.GONE);
                        } else {
                            postCardViewHolder.leftBottomProLabel.setVisibility(View.VISIBLE);
                        }
                    }

                    if (postCardViewHolder.rightBottomProLabel != null) {
                        if (isPurchased) {
                            postCardViewHolder.rightBottomProLabel.setVisibility(View.GONE);
                        } else {
                            postCardViewHolder.rightBottomProLabel.setVisibility(View.VISIBLE);
                        }
                    }

                    String imageUrl1 = item.getSampleImage();
                    // An image loads only with a loader and a non-blank URL. The shimmer is shown
                    // first, and the load listener carries the same area number as the click
                    // listener.
                    if (imageLoader != null && imageUrl1 != null && !imageUrl1.trim().isEmpty()) {
                        View shimmerFrame = postCardViewHolder.shimmerFrame;

                        if (shimmerFrame != null) shimmerFrame.setVisibility(View.VISIBLE);

                        imageLoader.loadImage(postCardViewHolder.postImage, imageUrl1, new PostImageLoadListener(postCardViewHolder, 1));
                    }

                    // The corner images follow the same pattern; a blank URL leaves that shimmer's
                    // visibility untouched.
                    String imageUrlLT = itemLT.getSampleImage();
                    if (imageLoader != null && imageUrlLT != null && !imageUrlLT.trim().isEmpty()) {
                        View shimmerFrameLT = postCardViewHolder.leftTopShimmer;

                        if (shimmerFrameLT != null) shimmerFrameLT.setVisibility(View.VISIBLE);

                        imageLoader.loadImage(postCardViewHolder.leftTopImage, imageUrlLT, new PostImageLoadListener(postCardViewHolder, 2));
                    }

                    String imageUrlRT = itemRT.getSampleImage();
                    if (imageLoader != null && imageUrlRT != null && !imageUrlRT.trim().isEmpty()) {
                        View shimmerFrameRT = postCardViewHolder.rightTopShimmer;

                        if (shimmerFrameRT != null) shimmerFrameRT.setVisibility(View.VISIBLE);

                        imageLoader.loadImage(postCardViewHolder.rightTopImage, imageUrlRT, new PostImageLoadListener(postCardViewHolder, 3));
                    }

                    String imageUrlLB = itemLB.getSampleImage();
                    if (imageLoader != null && imageUrlLB != null && !imageUrlLB.trim().isEmpty()) {
                        View shimmerFrameLB = postCardViewHolder.leftBottomShimmer;

                        if (shimmerFrameLB != null) shimmerFrameLB.setVisibility(View.VISIBLE);

                        imageLoader.loadImage(postCardViewHolder.leftBottomImage, imageUrlLB, new PostImageLoadListener(postCardViewHolder, 4));
                    }

                    String imageUrlRB = itemRB.getSampleImage();
                    if (imageLoader != null && imageUrlRB != null && !imageUrlRB.trim().isEmpty()) {
                        View shimmerFrameRB = postCardViewHolder.rightBottomShimmer;

                        if (shimmerFrameRB != null) shimmerFrameRB.setVisibility(View.VISIBLE);

                        imageLoader.loadImage(postCardViewHolder.rightBottomImage, imageUrlRB, new PostImageLoadListener(postCardViewHolder, 5));
                    }

                } catch (Throwable t) {
                    t.printStackTrace();
                }

            } else {
                // Without the tablet data, the holder binds the item through its own bind method.
                postCardViewHolder.bind(postCardViewHolder, item);
            }
        } else if (holder instanceof BalloonHolder) {
            BalloonHolder balloonHolder = (BalloonHolder) holder;

            TemplateModel item = this.items.get(pos);
            int index = balloonHolder.getAbsoluteAdapterPosition();
            // A tap anywhere on the card goes to ClickHandler5 with the position and the entry.
            balloonHolder.itemView.setOnClickListener(new ClickHandler5(balloonHolder, index, item));

            // The balloon label is always hidden.
            balloonHolder.balloonLabel.setVisibility(View.GONE);

            // Same radius rule as the first card: 10dp and 11dp at position 0, 8dp and 9dp
            // elsewhere.
            balloonHolder.balloonImage.setRound(index == 0 ? dpToPx(balloonHolder.adapter.activity, 10f) : dpToPx(balloonHolder.adapter.activity, 8f));

            balloonHolder.balloonImageBorder.setRound(index == 0 ? dpToPx(balloonHolder.adapter.activity, 11f) : dpToPx(balloonHolder.adapter.activity, 9f));

            try {
                if (balloonHolder.balloonProLabel != null) {
                    if (UserSession.getInstance().isPurchasedAdFree()) {
                        balloonHolder.balloonProLabel.setVisibility(View.GONE);
                    } else {
                        balloonHolder.balloonProLabel.setVisibility(View.VISIBLE);
                    }
                }
                String imageUrl = item.getSampleImage();
                // Unlike the first card, a missing loader or blank URL hides the shimmer here.
                if (balloonHolder.adapter.imageLoader != null && imageUrl != null && !imageUrl.trim().isEmpty()) {
                    if (balloonHolder.balloonShimmer != null)
                        balloonHolder.balloonShimmer.setVisibility(View.VISIBLE);
                    balloonHolder.adapter.imageLoader.loadImage(balloonHolder.balloonImage, imageUrl, new ClickCallback(balloonHolder, 11));
                } else {
                    if (balloonHolder.balloonShimmer != null)
                        balloonHolder.balloonShimmer.setVisibility(View.GONE);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

        } else if (holder instanceof RefreshViewHolder) {
            ((RefreshViewHolder) holder).itemView.setOnClickListener(new ClickDispatcher3(this, 14));
        } else if (holder instanceof ColorViewHolder2) {
            ((ColorViewHolder2) holder).itemView.setOnClickListener(new ClickHandler3(this, 8));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type -7 is the first card; the tablet flag chooses between the two first-card layouts.
        if (viewType == -7) {
            View postCard;
            if (this.firstTab) {
                postCard = ListUtils.inflate(parent, R.layout.item_view_first_post_calender_tab, parent, false);
            } else {
                postCard = ListUtils.inflate(parent, R.layout.item_view_first_post_calender, parent, false);
            }
            return new PostCardViewHolder(this, postCard);
        }
        if (viewType == -26) {
            View balloonCard = ListUtils.inflate(parent, R.layout.item_view_post_calender_template, parent, false);
            return new BalloonHolder(this, balloonCard);
        }
        // The loading row's holder gets no binding in onBindViewHolder.
        if (viewType == -66) {
            View view = ListUtils.inflate(parent, R.layout.view_loading_item, parent, false);
            DividerHolder vh = new DividerHolder(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadMore);
            return vh;
        }
        if (viewType == -89) {
            View view = ListUtils.inflate(parent, R.layout.view_show_relevant_search, parent, false);
            ColorViewHolder2 vh = new ColorViewHolder2(view);
            TextView textView = (TextView) view.findViewById(R.id.textErrorView);
            return vh;
        }
        if (viewType == -63) {
            View view = ListUtils.inflate(parent, R.layout.view_refresh_item, parent, false);
            RefreshViewHolder vh = new RefreshViewHolder(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.btnLoadMore);
            return vh;
        }
        // Any code outside the five known ones yields null.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only the main image of each card holder has its pending load cancelled, and imageLoader
        // must be set by this point.
        if (holder instanceof BalloonHolder) {
            imageLoader.cancelLoad(((BalloonHolder) holder).balloonImage);
        } else if (holder instanceof PostCardViewHolder) {
            imageLoader.cancelLoad(((PostCardViewHolder) holder).postImage);
        }
    }
}
