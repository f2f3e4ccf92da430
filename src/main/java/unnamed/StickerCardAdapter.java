/*
 * Feeds a RecyclerView with sticker cards built from CatalogImage entries plus footer rows, using
 * one of three layouts chosen by the final viewType mode. getItemViewType sets the row codes: a
 * null entry becomes a loading row, an entry whose image id is -11 becomes a refresh row, and any
 * other entry becomes a sticker card. onCreateViewHolder and onBindViewHolder work from those same
 * codes. updateCardSize fills cardWidth and cardHeight, which binding applies to each card, and
 * isPremium together with the store's free-id list decides the pro badge. Each mode has its own
 * holder classes and click listeners, and recycled card thumbnails are released through
 * imageLoader.
 */
package unnamed;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * RecyclerView adapter for sticker card lists with loading and refresh footer rows.
 *
 * The {@code viewType} passed to the constructor selects the holder classes, click handlers
 * and column counts used.
 */
public final class StickerCardAdapter extends RecyclerView.Adapter {

    /**
     * Mode fixed at construction; every override switches on it, with 0 and 1 as explicit cases
     * and any other value taking the default branch.
     */
    public final int viewType;
    /**
     * Shared with the caller rather than copied. Entries are either null (a loading row) or
     * CatalogImage objects, because getItemViewType and binding cast every non-null entry to
     * CatalogImage.
     */
    public ArrayList items;

    // Layout dimensions
    public float screenWidth;
    public Boolean isLoading;
    public float screenDensity;
    /**
     * Card width in pixels, set by updateCardSize. It stays 0 until that call succeeds, and
     * binding skips resizing while either card dimension is not positive.
     */
    public float cardWidth;
    /**
     * Always set equal to cardWidth, so mode 1 and the default mode draw square cards. Mode 0 only
     * checks that it is positive and derives each height from the image.
     */
    public float cardHeight;
    /**
     * When true, selects the larger column counts and uses spacing instead of basePadding as the
     * padding argument.
     */
    public boolean isGridLayout;
    /**
     * Padding passed to calculateColumnWidth in grid layouts (48), while basePadding (32) is
     * passed for the plain two or three column layout.
     */
    public float spacing;
    public float basePadding;

    /**
     * Replaced in onAttachedToRecyclerView, so it follows the RecyclerView the adapter is actually
     * attached to.
     */
    public RecyclerView recyclerView;

    public Boolean hasFreeFlag;
    public int scrollPosition;

    /**
     * When true, the pro badge is hidden on every card, whatever the image's free flag or the
     * free-id list says.
     */
    public boolean isPremium;
    public ImageLoader3 imageLoader;
    /**
     * Id of the most recently bound image as text. Each card bind overwrites it, and the free-id
     * lookup in that same bind then reads it.
     */
    public String lastImageId;

    public Object stickerHelper;
    public Integer lastCount;

    public ErrorCallback footerHelper;
    public int columnCount;
    public BaseFragment3 headerHelper;

    /**
     * Sets only the mode. items, imageLoader and the card sizes stay unset, so items must be
     * assigned before the RecyclerView asks for the item count.
     */
    public StickerCardAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Mode 0, the background catalog list: staggered cards whose height follows each image's
     * aspect ratio. isGridLayout (tablets) gives 3 or 4 columns, otherwise 2. The list is shared
     * with the caller; the card size is computed from the activity's screen.
     */
    public StickerCardAdapter(Activity activity, RecyclerView recyclerView, ImageLoader3 imageLoader, ArrayList items, boolean isGridLayout) {
        this.viewType = 0;
        this.lastImageId = "";
        this.basePadding = 32.0f;
        this.spacing = 48.0f;
        this.hasFreeFlag = Boolean.TRUE;
        this.isLoading = Boolean.FALSE;
        this.lastCount = 1;
        this.items = items;
        this.recyclerView = recyclerView;
        this.imageLoader = imageLoader;
        this.isGridLayout = isGridLayout;
        // Called last because updateCardSize reads isGridLayout, spacing and basePadding, which
        // must already hold their values.
        updateCardSize(activity);
    }

    // -------------------------------------------------------------------------
    // Shared helpers

    /**
     * Recalculates cardWidth and cardHeight based on column count and screen density.
     */
    public final void updateCardSize(Activity activity) {
        // The three branches differ only in column counts: mode 0 uses 4 in landscape, 3 in
        // portrait and 2 without grid layout; every other mode uses 5, 4 and 3.
        switch (viewType) {
            case 0: {
                // Returns without touching the sizes when the activity is not alive, so the
                // previous values (0 on first call) remain.
                if (!AppUtils2.isContextAlive(activity)) {
                    return;
                }
                // getScreenWidth's result is stored in screenDensity and getDensity's in
                // screenWidth. calculateColumnWidth then receives them in that order, after the
                // padding and before the column count.
                screenDensity = AppUtils.getScreenWidth(activity);
                screenWidth = AppUtils.getDensity(activity);
                if (isGridLayout) {
                    int orientation = activity.getResources().getConfiguration().orientation;
                    float paddingTotal = spacing;
                    // 2 is Configuration.ORIENTATION_LANDSCAPE, which gets one more column than
                    // portrait.
                    if (orientation == 2) {
                        // A non-positive screenDensity skips the calculation and leaves cardWidth
                        // at its previous value.
                        if (screenDensity > 0) {
                            cardWidth = ListUtils.calculateColumnWidth(paddingTotal, screenWidth, screenDensity, 4.0f);
                        }
                    } else if (screenDensity > 0) {
                        cardWidth = ListUtils.calculateColumnWidth(paddingTotal, screenWidth, screenDensity, 3.0f);
                    }
                } else if (screenDensity > 0) {
                    cardWidth = ListUtils.calculateColumnWidth(basePadding, screenWidth, screenDensity, 2.0f);
                }
                // Square by default. In this mode, binding replaces each card's height using that
                // image's aspect ratio.
                cardHeight = cardWidth;
                break;
            }
            case 1: {
                if (!AppUtils2.isContextAlive(activity)) {
                    return;
                }
                screenDensity = AppUtils.getScreenWidth(activity);
                screenWidth = AppUtils.getDensity(activity);
                if (isGridLayout) {
                    int orientation = activity.getResources().getConfiguration().orientation;
                    float paddingTotal = spacing;
                    if (orientation == 2) {
                        if (screenDensity > 0) {
                            cardWidth = ListUtils.calculateColumnWidth(paddingTotal, screenWidth, screenDensity, 5.0f);
                        }
                    } else if (screenDensity > 0) {
                        cardWidth = ListUtils.calculateColumnWidth(paddingTotal, screenWidth, screenDensity, 4.0f);
                    }
                } else if (screenDensity > 0) {
                    cardWidth = ListUtils.calculateColumnWidth(basePadding, screenWidth, screenDensity, 3.0f);
                }
                cardHeight = cardWidth;
                break;
            }
            // Any mode other than 0 and 1 sizes cards exactly as mode 1 does.
            default: {
                if (!AppUtils2.isContextAlive(activity)) {
                    return;
                }
                screenDensity = AppUtils.getScreenWidth(activity);
                screenWidth = AppUtils.getDensity(activity);
                if (isGridLayout) {
                    int orientation = activity.getResources().getConfiguration().orientation;
                    float paddingTotal = spacing;
                    if (orientation == 2) {
                        if (screenDensity > 0) {
                            cardWidth = ListUtils.calculateColumnWidth(paddingTotal, screenWidth, screenDensity, 5.0f);
                        }
                    } else if (screenDensity > 0) {
                        cardWidth = ListUtils.calculateColumnWidth(paddingTotal, screenWidth, screenDensity, 4.0f);
                    }
                } else if (screenDensity > 0) {
                    cardWidth = ListUtils.calculateColumnWidth(basePadding, screenWidth, screenDensity, 3.0f);
                }
                cardHeight = cardWidth;
                break;
            }
        }
    }

    // -------------------------------------------------------------------------
    // Universal RecyclerView.Adapter methods

    @Override
    public final int getItemCount() {
        // The count includes footer placeholders, so 10 images plus a trailing null entry report
        // 11 rows.
        switch (viewType) {
            case 0: return items.size();
            case 1: return items.size();
            default: return items.size();
        }
    }

    /**
     * Maps each entry to a row code that onCreateViewHolder reads back: -66 for null (loading),
     * -63 for an image whose id is -11 (refresh), and -26 for a sticker card. For example, id 42
     * gives -26. All three mode branches behave identically.
     */
    @Override
    public final int getItemViewType(int position) {
        switch (viewType) {
            case 0: {
                if (items.get(position) == null) return -66;
                if (items.get(position) != null
                        && ((CatalogImage) items.get(position)).getImgId() != null
                        && ((CatalogImage) items.get(position)).getImgId().intValue() == -11) {
                    return -63;
                }
                return -26;
            }
            case 1: {
                if (items.get(position) == null) return -66;
                if (items.get(position) != null
                        && ((CatalogImage) items.get(position)).getImgId() != null
                        && ((CatalogImage) items.get(position)).getImgId().intValue() == -11) {
                    return -63;
                }
                return -26;
            }
            default: {
                if (items.get(position) == null) return -66;
                if (items.get(position) != null
                        && ((CatalogImage) items.get(position)).getImgId() != null
                        && ((CatalogImage) items.get(position)).getImgId().intValue() == -11) {
                    return -63;
                }
                return -26;
            }
        }
    }

    /**
     * Same in every mode: records the attached RecyclerView, then delegates to the superclass.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (viewType) {
            case 0:
                this.recyclerView = recyclerView;
                super.onAttachedToRecyclerView(recyclerView);
                break;
            case 1:
                this.recyclerView = recyclerView;
                super.onAttachedToRecyclerView(recyclerView);
                break;
            default:
                this.recyclerView = recyclerView;
                super.onAttachedToRecyclerView(recyclerView);
                break;
        }
    }

    /**
     * Dispatches on the holder's class rather than the row code, so each mode binds only the
     * holder types it creates. Holders with no matching branch are left untouched, such as the
     * DividerHolder loading rows of mode 1 and the default mode.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                if (holder instanceof StickerViewHolder) {
                    StickerViewHolder stickerHolder = (StickerViewHolder) holder;
                    CatalogImage image = (CatalogImage) items.get(position);
                    // Width becomes cardWidth and height scales by the image's aspect ratio. For
                    // example, cardWidth 300 with a 600 by 900 image gives a 300 by 450 card,
                    // computed in float and then truncated to int.
                    if (cardHeight > 0 && cardWidth > 0) {
                        stickerHolder.tagItem.getLayoutParams().width = (int) cardWidth;
                        stickerHolder.tagItem.getLayoutParams()
                                .height = (int) ((cardWidth * image.getHeight()) / image.getWidth());
                        // Needed because the layout params are edited in place, and the view is
                        // only measured again after a layout request.
                        stickerHolder.tagItem.requestLayout();
                    }
                    // Stored as text because the free-id list holds strings; a null id becomes
                    // "null".
                    lastImageId = String.valueOf(image.getImgId());
                    // An empty compressed URL is treated the same as a missing one.
                    String imageUrl = (image.getCompressedImg() == null
                            || image.getCompressedImg().length() <= 0)
                            ? null : image.getCompressedImg();
                    View shimmerContainer = stickerHolder.shimmerContainer;
                    // If the URL, the loader reached through the holder's adapter or the thumbnail
                    // view is missing, the shimmer is hidden and no load starts. Otherwise the
                    // shimmer is shown and a listener built from the holder is passed to the load.
                    if (imageUrl == null || imageUrl.isEmpty()
                            || stickerHolder.adapter.imageLoader == null
                            || stickerHolder.stickerThumb == null) {
                        if (shimmerContainer != null) {
                            shimmerContainer.setVisibility(View.GONE);
                        }
                    } else {
                        if (shimmerContainer != null) {
                            shimmerContainer.setVisibility(View.VISIBLE);
                        }
                        ImageLoadListener2 loadListener = new ImageLoadListener2(stickerHolder, 4);
                        stickerHolder.adapter.imageLoader.loadImage(stickerHolder.stickerThumb, imageUrl, loadListener);
                    }
                    boolean premiumCheck = isPremium;
                    ImageView proIcon = stickerHolder.proLabel;
                    // The badge is hidden (8 is View.GONE) for premium users or images with isFree
                    // equal to 1. Otherwise it is hidden only if the id is in the store's free
                    // sticker ids. For example, id 42 with free ids "7" and "42" hides it, while a
                    // null or empty list shows it.
                    if (premiumCheck || image.getIsFree() == 1) {
                        proIcon.setVisibility(8);
                    } else {
                        String imageId = lastImageId;
                        String[] stickerIds = AppStateStore.getInstance().getStickerFreeIds();
                        boolean found = false;
                        if (stickerIds != null && stickerIds.length > 0) {
                            ArrayList<String> stickerList = new ArrayList<>();
                            Collections.addAll(stickerList, stickerIds);
                            if (stickerList.size() > 0) {
                                found = stickerList.contains(imageId);
                            }
                        }
                        if (found) {
                            proIcon.setVisibility(View.GONE);
                        } else {
                            proIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    // The listener is set again on every bind, so a recycled view takes the click
                    // target of the item it now shows.
                    stickerHolder.itemView.setOnClickListener(new ActionClickListener2(1, this, stickerHolder));
                    break;
                }
                // Refresh and loading rows span every column. The cast requires a
                // StaggeredGridLayoutManager whenever this mode is in use.
                if (holder instanceof RefreshViewHolder) {
                    ((RefreshViewHolder) holder).itemView.setOnClickListener(new ClickDispatcher4(this, 5));
                    ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                    break;
                }
                if (holder instanceof LoadingViewHolder) {
                    ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                    break;
                }
                break;
            }
            // Mode 1 binds like mode 0, but every card keeps the fixed cardWidth by cardHeight
            // size. Only refresh rows get a click handler; loading rows get nothing.
            case 1: {
                if (holder instanceof StickerViewHolder3) {
                    StickerViewHolder3 stickerHolder = (StickerViewHolder3) holder;
                    CatalogImage image = (CatalogImage) items.get(position);
                    if (cardHeight > 0 && cardWidth > 0) {
                        stickerHolder.tagCard.getLayoutParams().width = (int) cardWidth;
                        stickerHolder.tagCard.getLayoutParams().height = (int) cardHeight;
                        stickerHolder.tagCard.requestLayout();
                    }
                    lastImageId = String.valueOf(image.getImgId());
                    String imageUrl = (image.getCompressedImg() == null
                            || image.getCompressedImg().length() <= 0)
                            ? null : image.getCompressedImg();
                    View shimmerContainer = stickerHolder.shimmerContainer;
                    if (imageUrl == null || imageUrl.isEmpty()
                            || stickerHolder.adapter.imageLoader == null
                            || stickerHolder.thumbnail == null) {
                        if (shimmerContainer != null) {
                            shimmerContainer.setVisibility(View.GONE);
                        }
                    } else {
                        if (shimmerContainer != null) {
                            shimmerContainer.setVisibility(View.VISIBLE);
                        }
                        ImageRequestListener loadListener = new ImageRequestListener(stickerHolder, 8);
                        stickerHolder.adapter.imageLoader.loadImage(stickerHolder.thumbnail, imageUrl, loadListener);
                    }
                    boolean premiumCheck = isPremium;
                    ImageView proIcon = stickerHolder.proLabel;
                    if (premiumCheck || image.getIsFree() == 1) {
                        proIcon.setVisibility(8);
                    } else {
                        String imageId = lastImageId;
                        String[] stickerIds = AppStateStore.getInstance().getStickerFreeIds();
                        boolean found = false;
                        if (stickerIds != null && stickerIds.length > 0) {
                            ArrayList<String> stickerList = new ArrayList<>();
                            Collections.addAll(stickerList, stickerIds);
                            if (stickerList.size() > 0) {
                                found = stickerList.contains(imageId);
                            }
                        }
                        if (found) {
                            proIcon.setVisibility(View.GONE);
                        } else {
                            proIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    stickerHolder.itemView.setOnClickListener(
                            new ClickDispatcher2(this, 0, stickerHolder, image));
                    break;
                }
                if (holder instanceof RefreshViewHolder) {
                    ((RefreshViewHolder) holder).itemView.setOnClickListener(new ClickHandler3(this, 5));
                }
                break;
            }
            // In every other mode, the load starts whenever a URL exists, without the loader and
            // thumbnail checks of the other modes. The refresh row here is a FontViewHolder.
            default: {
                if (holder instanceof StickerViewHolder2) {
                    StickerViewHolder2 stickerHolder = (StickerViewHolder2) holder;
                    CatalogImage image = (CatalogImage) items.get(position);
                    if (cardHeight > 0 && cardWidth > 0) {
                        stickerHolder.tagCard.getLayoutParams().width = (int) cardWidth;
                        stickerHolder.tagCard.getLayoutParams().height = (int) cardHeight;
                        stickerHolder.tagCard.requestLayout();
                    }
                    lastImageId = String.valueOf(image.getImgId());
                    String imageUrl = (image.getCompressedImg() == null
                            || image.getCompressedImg().length() <= 0)
                            ? null : image.getCompressedImg();
                    View shimmerContainer = stickerHolder.brandingShimmer;
                    if (imageUrl != null) {
                        if (shimmerContainer != null) {
                            // 0 and 8 are View.VISIBLE and View.GONE.
                            shimmerContainer.setVisibility(0);
                        }
                        ImageLoader3 loader = stickerHolder.adapter.imageLoader;
                        ImageRequestListener loadListener = new ImageRequestListener(stickerHolder, 24);
                        loader.loadImage(stickerHolder.stickerThumb, imageUrl, loadListener);
                    } else if (shimmerContainer != null) {
                        shimmerContainer.setVisibility(8);
                    }
                    boolean premiumCheck = isPremium;
                    ImageView proIcon = stickerHolder.proBadge;
                    if (premiumCheck || image.getIsFree() == 1) {
                        proIcon.setVisibility(8);
                    } else {
                        String imageId = lastImageId;
                        String[] stickerIds = AppStateStore.getInstance().getStickerFreeIds();
                        boolean found = false;
                        if (stickerIds != null && stickerIds.length > 0) {
                            ArrayList<String> stickerList = new ArrayList<>();
                            Collections.addAll(stickerList, stickerIds);
                            if (stickerList.size() > 0) {
                                found = stickerList.contains(imageId);
                            }
                        }
                        if (found) {
                            proIcon.setVisibility(View.GONE);
                        } else {
                            proIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    stickerHolder.itemView.setOnClickListener(
                            new ClickDispatcher2(this, 13, stickerHolder, image));
                    break;
                }
                if (holder instanceof FontViewHolder) {
                    ((FontViewHolder) holder).itemView.setOnClickListener(new ClickHandler3(this, 19));
                }
                break;
            }
        }
    }

    /**
     * Creates a holder for each of the three row codes from getItemViewType; any other code yields
     * null. Mode 0 uses LoadingViewHolder for the loading row while the other modes use
     * DividerHolder, and the default mode builds a FontViewHolder for the refresh row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field this.viewType, because the parameter with the same name carries
        // the row code.
        switch (this.viewType) {
            case 0: {
                if (viewType == -26) {
                    View itemView = StringUtils.inflateLayout(parent, R.layout.item_view_card_sticker, null);
                    return new StickerViewHolder(this, itemView);
                }
                if (viewType == -66) {
                    View itemView = ListUtils.inflate(parent, R.layout.view_loading_item, parent, false);
                    ProgressBar loadMore = (ProgressBar) itemView.findViewById(R.id.loadMore);
                    return new LoadingViewHolder(itemView);
                }
                if (viewType == -63) {
                    View itemView = ListUtils.inflate(parent, R.layout.view_refresh_item, parent, false);
                    ImageView btnRefresh = (ImageView) itemView.findViewById(R.id.btnLoadMore);
                    return new RefreshViewHolder(itemView);
                }
                return null;
            }
            case 1: {
                if (viewType == -26) {
                    View itemView = StringUtils.inflateLayout(parent, R.layout.item_view_card_sticker, null);
                    return new StickerViewHolder3(this, itemView);
                }
                if (viewType == -66) {
                    View itemView = ListUtils.inflate(parent, R.layout.view_loading_item, parent, false);
                    ProgressBar loadMore = (ProgressBar) itemView.findViewById(R.id.loadMore);
                    return new DividerHolder(itemView);
                }
                if (viewType == -63) {
                    View itemView = ListUtils.inflate(parent, R.layout.view_refresh_item, parent, false);
                    ImageView btnRefresh = (ImageView) itemView.findViewById(R.id.btnLoadMore);
                    return new RefreshViewHolder(itemView);
                }
                return null;
            }
            default: {
                if (viewType == -26) {
                    View itemView = StringUtils.inflateLayout(parent, R.layout.item_view_card_sticker, null);
                    return new StickerViewHolder2(this, itemView);
                }
                if (viewType == -66) {
                    View itemView = ListUtils.inflate(parent, R.layout.view_loading_item, parent, false);
                    ProgressBar loadMoreProgress = (ProgressBar) itemView.findViewById(R.id.loadMore);
                    return new DividerHolder(itemView);
                }
                if (viewType == -63) {
                    View itemView = ListUtils.inflate(parent, R.layout.view_refresh_item, parent, false);
                    ImageView btnRetry = (ImageView) itemView.findViewById(R.id.btnLoadMore);
                    return new FontViewHolder(itemView);
                }
                return null;
            }
        }
    }

    /**
     * For card holders, passes the thumbnail to imageLoader.clear before the view is reused;
     * footer holders have nothing to release. The superclass call comes first in every mode.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (viewType) {
            case 0:
                super.onViewRecycled(holder);
                if (holder instanceof StickerViewHolder) {
                    ImageView stickerThumb = ((StickerViewHolder) holder).stickerThumb;
                    imageLoader.clear(stickerThumb);
                }
                break;
            case 1:
                super.onViewRecycled(holder);
                if (holder instanceof StickerViewHolder3) {
                    ImageView thumbnail = ((StickerViewHolder3) holder).thumbnail;
                    imageLoader.clear(thumbnail);
                }
                break;
            default:
                super.onViewRecycled(holder);
                if (holder instanceof StickerViewHolder2) {
                    ImageView stickerThumb = ((StickerViewHolder2) holder).stickerThumb;
                    imageLoader.clear(stickerThumb);
                }
                break;
        }
    }
}
