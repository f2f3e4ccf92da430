/*
 * Shows a list of SavedProject entries as RecyclerView rows of three kinds: null entries are
 * loading rows, entries whose JSON id is -11 are refresh rows, and the rest are cards sized by
 * updateItemSize that load their sample image through imageLoader and may show a premium badge.
 * Card clicks go to a ClickListener and refresh clicks to a ClickHandler3, each built with this
 * adapter; recycling a card cancels its thumbnail load.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class SampleCardAdapter extends RecyclerView.Adapter {

    public ArrayList<SavedProject> items;
    public Boolean isLoadingFlag;
    public Boolean isFreeFlag;
    public MultiListener2 callback;
    public ImageLoader3 imageLoader;
    public TextEffectListFragment fragment;
    public Integer viewType = null;
    public boolean useTabletLayout;
    public float baseWidth, baseHeightTablet;
    public float itemWidth, itemHeight, screenWidth, density;

    public int parentOffset;
    public CallbackHub listener;

    public int loadMoreCount;

    public final void updateItemSize(Activity activity) {
        if (AppUtils2.isContextAlive(activity)) {
            // density is filled from getScreenWidth and screenWidth from getDensity, and both go
            // to computeWidth in that order.
            density = AppUtils.getScreenWidth(activity);
            screenWidth = AppUtils.getDensity(activity);

            // Tablets use baseHeightTablet with 6 columns in landscape and 4 in portrait; phones
            // use baseWidth with 2.
            if (useTabletLayout) {
                int orientation = activity.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // A non-positive density leaves itemWidth as it was.
                    if (density > 0) {
                        itemWidth = ListUtils.computeWidth(baseHeightTablet,
                                screenWidth, density, 6);
                    }
                } else {
                    if (density > 0) {
                        itemWidth = ListUtils.computeWidth(baseHeightTablet,
                                screenWidth, density, 4);
                    }
                }
            } else {
                if (density > 0) {
                    itemWidth = ListUtils.computeWidth(baseWidth,
                            screenWidth, density, 2);
                }
            }
            // Cards are twice as wide as tall: width 300 gives height 150.
            itemHeight = itemWidth / 2;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Codes -66 (loading), -63 (refresh) and -26 (card) must match those onCreateViewHolder
        // checks.
        return items.get(position) == null ? -66
                : (items.get(position) != null && items.get(position).getJsonId() != null
                && items.get(position).getJsonId() == -11
                ? -63 : -26);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CardViewHolder8) {
            CardViewHolder8 cardViewHolder = (CardViewHolder8) holder;
            SavedProject templateItem = items.get(position);
            // Sizes are applied only after updateItemSize has set both positive; until then the
            // layout's own size is kept.
            if (itemHeight > 0 && itemWidth > 0) {
                cardViewHolder.cardView.getLayoutParams().width = (int) itemWidth;
                cardViewHolder.cardView.getLayoutParams().height = (int) itemHeight;
                cardViewHolder.cardView.requestLayout();
            }
            if (templateItem.getSampleImg() != null && !templateItem.getSampleImg().isEmpty()) {
                String sampleImg = templateItem.getSampleImg();
                View progressView = cardViewHolder.progressView;
                SampleCardAdapter adapter;
                if (sampleImg != null && !sampleImg.isEmpty()
                        && (adapter = cardViewHolder.adapter).imageLoader != null) {
                    try {
                        // The progress view shows while loading and is hidden again if loadImage
                        // throws.
                        if (progressView != null) {
                            progressView.setVisibility(View.VISIBLE);
                        }
                        adapter.imageLoader.loadImage(cardViewHolder.thumbnail, sampleImg,
                                new ThumbnailLoadListener(cardViewHolder, 27), LoadPriority.IMMEDIATE);
                    } catch (Throwable e) {
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }
                    }
                } else if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }
            // The badge shows only for items with isFree 0 while ad-free has not been bought; a
            // null isFree hides it.
            if (templateItem.getIsFree() != null && templateItem.getIsFree() == 0
                    && !AppStateStore.getInstance()
                    .isPurchasedAdFree()) {
                cardViewHolder.premiumBadge.setVisibility(View.VISIBLE);
            } else {
                cardViewHolder.premiumBadge.setVisibility(View.GONE);
            }
            // The listener is replaced on each bind so a reused row reports its current item.
            cardViewHolder.itemView.setOnClickListener(new ClickListener(this, cardViewHolder, templateItem, 3));
        } else {
            if (holder instanceof RefreshViewHolder3) {
                RefreshViewHolder3 holder1 = (RefreshViewHolder3) holder;
                // Refresh rows get a click handler tied to this adapter.
                holder1.itemView.setOnClickListener(new ClickHandler3(this, 24));

            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType1) {
        RecyclerView.ViewHolder holder = null;
        if (viewType1 == -26) {
            View itemView = ListUtils.inflate(parent, R.layout.item_view_card_text_effect, parent, false);
            holder = new CardViewHolder8(this, itemView);
        } else if (viewType1 == -66) {
            View view = ListUtils.inflate(parent, R.layout.view_loading_item, parent, false);
            final SimpleViewHolder3 simpleViewHolder = new SimpleViewHolder3(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadMore);
            return simpleViewHolder;
        } else if (viewType1 == -63) {
            View view = ListUtils.inflate(parent, R.layout.view_refresh_item, parent, false);
            RefreshViewHolder3 refreshViewHolder = new RefreshViewHolder3(view);
            ImageView loadButton = (ImageView) view.findViewById(R.id.btnLoadMore);
            return refreshViewHolder;
        }
        // Any other view type returns null here.
        return holder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof CardViewHolder8) {
            ImageView target = ((CardViewHolder8) holder).thumbnail;
            // Cancels the thumbnail's pending load before the row is reused; imageLoader must be
            // set by then, unlike binding, which checks it.
            imageLoader.cancelLoad(target);
        }
    }
}
