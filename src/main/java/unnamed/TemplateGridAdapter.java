/*
 * RecyclerView adapter for a grid of SearchResponse.ImageItem thumbnails plus loading and refresh
 * rows. Null entries in items become loading rows, items with image id -11 become refresh rows,
 * and the rest become image cells sized from the screen width in the constructor. The constructor
 * also installs a span-size lookup and a load-more scroll listener on the given RecyclerView's
 * GridLayoutManager. Binding sets the pro tag, shows a progress or shimmer indicator and starts an
 * image load; recycling clears both image views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class TemplateGridAdapter extends RecyclerView.Adapter {
    public final ActivityContext context;
    public final ImageLoader2 imageLoader;
    /**
     * Held as passed in; entries are null or SearchResponse.ImageItem, and every non-null entry is
     * cast to that type.
     */
    public final ArrayList items;
    public final String title;
    public ActivityContext host;
    public final StickerCropFragment settings;
    public StringResultCallback listener;
    public FlagSelectionListener holderFactory;
    public Boolean isLoading = Boolean.TRUE;
    public Boolean isEmpty = Boolean.FALSE;
    public Integer columnCount = 1;
    /**
     * Square cell size in pixels; both stay 0 when the context check fails or the width is not
     * positive, and binding then leaves card sizes alone.
     */
    public float itemHeight = 0.0f;
    public float itemWidth = 0.0f;
    public int spanSize;
    public int columns;

    public TemplateGridAdapter(ActivityContext context, ImageLoader2 imageLoader, RecyclerView recyclerView, ArrayList items, String title) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.items = items;
        this.title = title;
        this.settings = AppConfig.getInstance().listener;
        Logger3.log();
        // computeItemSize gets 40 and 5 for tablet landscape and phone landscape, 40 and 4 for
        // tablet portrait, and 16 and 2 for phone portrait.
        if (Preconditions2.isValid(context)) {
            float widthPx = KeyboardUtils.getScreenWidth(context);
            float densityScale = KeyboardUtils.getDensity(context);
            if (Preconditions2.isTabletLayout(context)) {
                if (widthPx > 0.0f && Preconditions2.isLandscape(context)) {
                    this.itemWidth = ViewUtils.computeItemSize(40.0f, densityScale, widthPx, 5.0f);
                } else if (widthPx > 0.0f) {
                    this.itemWidth = ViewUtils.computeItemSize(40.0f, densityScale, widthPx, 4.0f);
                }
            } else if (!Preconditions2.isLandscape(context)) {
                if (widthPx > 0.0f) {
                    this.itemWidth = ViewUtils.computeItemSize(16.0f, densityScale, widthPx, 2.0f);
                }
            } else if (widthPx > 0.0f) {
                this.itemWidth = ViewUtils.computeItemSize(40.0f, densityScale, widthPx, 5.0f);
            }
            // Height copies width, so cells are square.
            this.itemHeight = this.itemWidth;
        }
        items.size();
        Logger3.log();
        if (recyclerView != null) {
            // Expects a GridLayoutManager; another manager type throws ClassCastException, while
            // none skips the lookup and scroll listener.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridLayoutManager, 4));
                recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, gridLayoutManager, 7));
            }
        } else {
            Logger3.log();
        }
    }

    public static final int TYPE_IMAGE = 0;

    /**
     * An item whose id is null counts as an image, not a refresh row.
     */
    @Override
    public int getItemViewType(int position) {
        // 1: loading row, 2: refresh row (image id -11), 0: image
        return this.items.get(position) == null ? 1 :
                (this.items.get(position) != null && ((SearchResponse.ImageItem) this.items.get(position)).getImgId() != null && ((SearchResponse.ImageItem) this.items.get(position)).getImgId() == -11 ? 2 : 0);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Logger3.log();
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ObColorLayouts.ob_cs_shape_image_item, parent, false);
            return new StickerViewHolder7(this, view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ObColorLayouts.ob_cs_view_loading_item, parent, false);
            DividerHolder obViewLoading = new DividerHolder(view);
            ((ProgressBar) view.findViewById(ViewIds.loadMore)).setVisibility(View.VISIBLE);
            return obViewLoading;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ObColorLayouts.ob_cs_view_refresh_item, parent, false);
            PlainViewHolder obViewRefresh = new PlainViewHolder(view);
            ImageView loadMoreButton = (ImageView) view.findViewById(ViewIds.btnLoadMore);
            return obViewRefresh;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof StickerViewHolder7) {
            final StickerViewHolder7 imageViewHolder = (StickerViewHolder7) holder;
            final SearchResponse.ImageItem imageInfo = (SearchResponse.ImageItem) this.items.get(position);
            if (imageInfo != null) {
                // Resizes only when the constructor computed a size; the cast truncates, so 180.7
                // px becomes 180.
                if (itemHeight > 0.0f && itemWidth > 0.0f && imageViewHolder.cardView != null) {
                    imageViewHolder.cardView.getLayoutParams().width = (int) itemWidth;
                    imageViewHolder.cardView.getLayoutParams().height = (int) itemHeight;
                    imageViewHolder.cardView.requestLayout();
                }
                // isPackPurchased hides the pro tag for every item; otherwise only isFree equal to
                // 1 hides it, and a null isFree counts as not free.
                final boolean isPackPurchased = AuthSession.getInstance().isPackPurchased;
                if ((imageInfo.getIsFree() != null && imageInfo.getIsFree() == 1) || isPackPurchased) {
                    imageViewHolder.proTagView.setVisibility(View.GONE);
                } else {
                    imageViewHolder.proTagView.setVisibility(View.VISIBLE);
                }
                // The free tag is hidden for every image cell.
                imageViewHolder.freeTagView.setVisibility(View.GONE);
                if (imageInfo.getOriginalImg() != null && imageInfo.getOriginalImg().length() > 0) {
                    final String originalImg = imageInfo.getOriginalImg();
                    // isShowPremiumOverlay picks the indicator shown while loading: shimmerView
                    // when true, otherwise progressBar; the preview stays invisible here.
                    final View proOverlay = imageViewHolder.progressBar;
                    final View premiumOverlay = imageViewHolder.shimmerView;
                    if (originalImg != null) {
                        try {
                            if (AuthSession.getInstance().isShowPremiumOverlay) {
                                if (premiumOverlay != null) {
                                    premiumOverlay.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (proOverlay != null) {
                                    proOverlay.setVisibility(View.VISIBLE);
                                }
                            }
                            imageViewHolder.previewView.setVisibility(View.INVISIBLE);
                            Logger3.log();
                            // Loads through the holder's adapter's loader at HIGH priority, with
                            // ClickCallback variant 0 receiving the result.
                            imageViewHolder.adapter.imageLoader.load(imageViewHolder.thumbView, originalImg, new ClickCallback(imageViewHolder, 0), LoadPriority.HIGH);
                        } catch (Throwable t) {
                            // If starting the load throws, the progress bar is hidden, while the
                            // shimmer branch sets its view visible again.
                            if (AuthSession.getInstance().isShowPremiumOverlay) {
                                if (premiumOverlay != null) {
                                    premiumOverlay.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (proOverlay != null) {
                                    proOverlay.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        if (AuthSession.getInstance().isShowPremiumOverlay) {
                            if (premiumOverlay != null) {
                                premiumOverlay.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (proOverlay != null) {
                                proOverlay.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // The click listener gets the position and item as they were at bind time.
                imageViewHolder.itemView.setOnClickListener(new ThumbnailClickListener(this, position, imageInfo));
            }
        } else if (holder instanceof PlainViewHolder) {
            ((PlainViewHolder) holder).itemView.setOnClickListener(new ClickDispatcher4(this, 24));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the loader's work on both image views before the holder is reused for another
        // item.
        if (holder instanceof StickerViewHolder7) {
            StickerViewHolder7 vh = (StickerViewHolder7) holder;
            imageLoader.clear(vh.thumbView);
            imageLoader.clear(vh.previewView);
        }
    }
}
