/*
 * Feeds a sticker grid in a RecyclerView from a list where a null entry becomes a loading row, a
 * CatalogImage with image id -11 becomes a refresh row, and any other entry becomes a sticker
 * cell. The constructor installs a span-size lookup and a scroll listener on the grid's layout
 * manager and then sizes the cells from the screen width. onBindViewHolder squares each cell to
 * that size, loads the sample image through the shared ImageLoader3, decides whether the pro label
 * shows and attaches a click handler. onViewRecycled clears the image from a cell before it is
 * reused.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Collections;

public final class CardStickerAdapter2
        extends RecyclerView.Adapter
        implements OnSelectionListener {

    public final ImageLoader3 loader;
    /**
     * Mixed list: null marks the loading row, and every other element must be a CatalogImage,
     * because getItemViewType and onBindViewHolder cast to it.
     */
    public ArrayList items = new ArrayList<>();
    public BaseFragment3 listener;
    public ErrorCallback imageLoader;
    public ItemCallback dialogHelper;

    public final int viewWidth;
    public Boolean showHeader = true;
    public Boolean loading = false;

    public Integer spanCount = 1;
    /**
     * Overwritten on every bind with String.valueOf of the bound item's id, so it holds the id of
     * the most recently bound item, or "null" if that id is null.
     */
    public String lastImgId = "";

    /**
     * Refreshed from the activity by computeCardSize.
     */
    public float screenWidth = 0;
    /**
     * Despite its name, computeCardSize stores the display density here.
     */
    public float cardWidth = 0;

    public int spacing;
    public int columns;
    /**
     * itemWidth and itemHeight stay 0 until computeCardSize sees a positive screen width; while
     * they are 0, binding keeps the layout's own cell size.
     */
    public float itemWidth = 0;
    public float itemHeight = 0;
    /**
     * Size value passed to ListUtils.computeItemSize for phones, while maxCardDp is used for
     * tablets.
     */
    public final float minCardDp = 32f;
    public final float maxCardDp = 48f;

    public boolean isTablet = false;



    /**
     * If the RecyclerView has a layout manager, it must be a GridLayoutManager, because the cast
     * throws otherwise; with a null view or a null manager, no lookup or scroll listener is
     * installed.
     */
    public CardStickerAdapter2(Activity activity, RecyclerView recyclerView, ImageLoader3 loader, ArrayList items, int viewWidth, Boolean isTablet) {
        new ArrayList();
        this.loader = loader;
        this.items = items;
        this.viewWidth = viewWidth;
        this.isTablet = isTablet;

        this.screenWidth = AppUtils.getScreenWidth(activity);
        if (recyclerView != null) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridLayoutManager, 8));
                recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, gridLayoutManager, 17));
            }
        }
        this.computeCardSize(activity);
    }


    /**
     * Does nothing when the activity is no longer alive. Tablets use maxCardDp with a count of 4
     * in portrait and 5 when the orientation is 2, which is Configuration.ORIENTATION_LANDSCAPE.
     * Phones use minCardDp with a count of 3. With a screen width of 0, the previous itemHeight is
     * kept, and itemWidth is then copied from it, so cells stay square.
     */
    public final void computeCardSize(Activity activity) {
        if (AppUtils2.isContextAlive(activity)) {
            this.screenWidth = AppUtils.getScreenWidth(activity);
            float density;
            this.cardWidth = density = AppUtils.getDensity(activity);
            float itemHeight;
            if (this.isTablet) {
                Resources res = activity.getResources();
                int mode = res.getConfiguration().orientation;
                itemHeight = this.maxCardDp;
                float cornersCount;
                if (mode != 2) {
                    cornersCount = 4f;
                    if (this.screenWidth > 0.0F) {
                        this.itemHeight = ListUtils.computeItemSize(itemHeight, density, this.screenWidth, cornersCount);
                    }
                } else {
                    cornersCount = 5f;
                    if (this.screenWidth > 0.0F) {
                        this.itemHeight = ListUtils.computeItemSize(itemHeight, density, this.screenWidth, cornersCount);
                    }
                }
            } else {
                if (this.screenWidth > 0.0F) {
                    itemHeight = this.minCardDp;
                    this.itemHeight = ListUtils.computeItemSize(itemHeight, density, this.screenWidth, 3f);
                }
            }
            this.itemWidth = this.itemHeight;
        }

    }

    @Override
    public final void onSelectionChanged(String color) {
    }

    @Override
    public final int getItemViewType(int position) {
        ArrayList items = this.items;
        if (items.get(position) == null) {
            return -66;
        }
        CatalogImage item = (CatalogImage) items.get(position);
        // The -11 id marks the refresh row, view type -63; every other item is a sticker cell,
        // view type -26.
        if (item != null && item.getImgId() != null && item.getImgId().intValue() == -11) {
            return -63;
        }

        return -26;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The three view types here match those returned by getItemViewType; an unknown type makes
        // this method return null.
        if (viewType == -26) {
            View itemView = ListUtils.inflate(parent, R.layout.item_view_card_sticker, parent, false);
            return new StickerViewHolder6(this, itemView);
        } else if (viewType == -66) {
            View vView = ListUtils.inflate(parent, R.layout.view_loading_item, parent, false);
            DividerHolder holder = new DividerHolder(vView);
            ProgressBar progressBar = (ProgressBar)vView.findViewById(R.id.loadMore);
            return holder;
        } else if (viewType == -63) {
            View vView = ListUtils.inflate(parent, R.layout.view_refresh_item, parent, false);
            ItemViewHolder10 holder = new ItemViewHolder10(vView);
            ImageView btnLoadMore = (ImageView)vView.findViewById(R.id.btnLoadMore);
            return holder;
        } else {
            return null;
        }
    }

    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder oHolder, int position) {
        if (oHolder instanceof StickerViewHolder6) {
            StickerViewHolder6 holder = (StickerViewHolder6) oHolder;
            CatalogImage item1 = (CatalogImage) this.items.get(position);
            View view;
            // Width is taken from itemHeight and height from itemWidth, which computeCardSize
            // keeps equal.
            if (this.itemWidth > 0.0F && this.itemHeight > 0.0F) {
                view = holder.tagItem;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = (int) this.itemHeight;
                view = holder.tagItem;
                params = view.getLayoutParams();
                params.height = (int) this.itemWidth;
                holder.tagItem.requestLayout();
            }
            if (item1 != null) {
                String imageUrl;
                // The image is loaded only when the sample image is non-empty. The shimmer is
                // shown before loading starts and hidden if loadImage throws.
                if (item1.getSampleImage() != null && item1.getSampleImage().length() > 0) {
                    imageUrl = item1.getSampleImage();
                    View shimmerView = holder.shimmerView;
                    if (imageUrl != null) {
                        try {
                            if (shimmerView != null) {
                                shimmerView.setVisibility(View.VISIBLE);
                            }

                            ImageLoader3 loader = holder.parent.loader;
                            ImageView stickerThumb = holder.stickerThumb;
                            ImageRequestListener requestListener = new ImageRequestListener(holder, 17);
                            LoadPriority priority = LoadPriority.IMMEDIATE;
                            loader.loadImage(stickerThumb, imageUrl, requestListener, priority);
                        } catch (Throwable e) {
                            if (shimmerView != null) {
                                shimmerView.setVisibility(View.GONE);
                            }
                        }
                    } else if (shimmerView != null) {
                        shimmerView.setVisibility(View.GONE);
                    }
                }
                String imageid;
                lastImgId = String.valueOf(item1.getImgId());
                boolean isPurchased = false;
                // The pro label is hidden (8 is View.GONE) for ad-free buyers or when isFree is 1.
                // Otherwise it is hidden only if the item's id, as a string, is among the free
                // sticker ids. For example, id 42 with free ids {"7","42"} hides the label, and
                // with no free ids it shows (0 is View.VISIBLE).
                if (AppStateStore.getInstance().isPurchasedAdFree() || item1.getIsFree() == 1) {
                    holder.proLabel.setVisibility(8);
                }
                else {
                    imageid = lastImgId;
                    String[] arr = AppStateStore.getInstance().getStickerFreeIds();
                    if (arr != null && arr.length > 0) {
                        ArrayList list = new ArrayList();
                        Collections.addAll(list, arr);
                        if (list.size() > 0) {
                            isPurchased = list.contains(imageid);
                        }
                        else isPurchased = false;
                    }

                    if (!isPurchased) {
                        holder.proLabel.setVisibility(0);
                    } else {
                        holder.proLabel.setVisibility(8);
                    }
                }
            }
            // Attached even when the item is null, so the click handler receives whatever was
            // bound.
            holder.itemView.setOnClickListener(new ActionClickListener(this, 29, holder, item1));
        } else if (oHolder instanceof ItemViewHolder10) {
            ItemViewHolder10 refreshHolder = (ItemViewHolder10) oHolder;
            // The refresh row's click goes to a ClickHandler3 bound to this adapter.
            refreshHolder.itemView.setOnClickListener(new ClickHandler3(this, 15));
        }
    }

    @Override
    public final int getItemCount() {
        // Counts the loading and refresh placeholders as well as stickers.
        return this.items.size();
    }


    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof StickerViewHolder6) {
            ImageView imageView = ((StickerViewHolder6) holder).stickerThumb;
            this.loader.clearImage(imageView);
        }

    }

}
