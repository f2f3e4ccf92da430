/*
 * RecyclerView adapter for a horizontal list of shape images held as SearchResponse.ImageItem
 * entries. A null entry stands for a loading row and an item with imgId -11 for a refresh row. The
 * constructor hooks a PagingScrollListener onto the list's LinearLayoutManager for paging. Binding
 * loads each shape's compressed image through imageLoader, shows a pro tag unless the item is free
 * or the user is premium, styles the selected position, and installs a click listener. Recycling a
 * shape row clears its image load.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ShapeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public final StickerCropFragment settings;
    public final Context context;
    public final ImageLoader3 imageLoader;
    /**
     * Raw list of ImageItem or null entries; getItemViewType and onBindViewHolder cast each
     * non-null entry to ImageItem.
     */
    public final ArrayList items;
    public DelegatingCallbacks pageLoader;
    public RecyclerView recyclerView;
    public MultiActionListener clickListener;
    public SessionFragment session;
    /** Asked for the next page when the list nears its end (see PagingScrollListener). */
    public LoadingListener adapterListener;
    /**
     * Position drawn with the selected border and tint; onBindViewHolder compares it with each
     * bound position.
     */
    public int selectedPosition;
    public int pendingPosition;
    public Boolean flagTrue = Boolean.TRUE;
    public Boolean flagFalse = Boolean.FALSE;
    public Integer loadingType = 1;
    public int pageIndex;
    /**
     * -1 means none; it is reset to -1 when its position is bound again.
     */
    public int clearedPosition = -1;

    public ShapeListAdapter(Context context, ImageLoader3 imageLoader, RecyclerView recyclerView, ArrayList items) {
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.recyclerView = recyclerView;
        this.settings = AppConfig.getInstance().listener;
        items.size();
        Logger3.logDebug();

        if (recyclerView != null) {
            // The cast assumes a LinearLayoutManager; when no layout manager is set yet, no paging
            // listener is added.
            LinearLayoutManager gridLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (gridLayoutManager != null) {
                RecyclerView.OnScrollListener scrollListener = new PagingScrollListener(this, gridLayoutManager, context);
                recyclerView.addOnScrollListener(scrollListener);
            }
        }else {
            Logger3.logDebug();
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final int getItemViewType(int position) {
        // Example: for [item, null] this gives 0, then 1, and an item whose imgId is -11 gives 2.
        if (this.items.get(position) == null) {
            return 1;
        } else if (this.items.get(position) != null && ((SearchResponse.ImageItem) this.items.get(position)).getImgId() != null && ((SearchResponse.ImageItem) this.items.get(position)).getImgId().intValue() == -11)
            return 2;

        return TYPE_ITEM;
    }

    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        Logger3.logDebug();
        super.onAttachedToRecyclerView(recyclerView);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShapeViewHolder) {
            ShapeViewHolder viewHolder = (ShapeViewHolder) holder;
            SearchResponse.ImageItem item = (SearchResponse.ImageItem) this.items.get(position);
            if (item != null) {
                String imageUrl = item.getCompressedImg();
                // A missing or empty URL hides the progress bar and starts no load.
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    Logger3.logDebug();
                    ImageLoader3 loader = viewHolder.adapter.imageLoader;
                    ImageLoadListener2 loadListener = new ImageLoadListener2(viewHolder, 28);
                    loader.load(viewHolder.shapeImage, imageUrl, loadListener, LoadPriority.HIGH);
                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
            }

            ImageView proTagView = viewHolder.proTagImage;
            // The || binds loosest, so a premium user hides the tag on every row, even one with a
            // null item.
            if ((item != null) && (item.getIsFree() != null) && (item.getIsFree() == 1) || AppConfig.getInstance().isPremium) {
                proTagView.setVisibility(View.GONE);
            } else {
                proTagView.setVisibility(View.VISIBLE);
            }

            Context context1 = this.context;
            // A selected row gets the selected border and tint only when it is free or the user is
            // premium; a selected locked row gets neither the selected nor the unselected style
            // here.
            if (this.selectedPosition == position) {
                if ((item.getIsFree() != null) && (item.getIsFree() == 1) || AppConfig.getInstance().isPremium) {
                    viewHolder.mainLayout.setBackgroundResource(DrawableResources.ob_cs_select_border);
                    viewHolder.shapeImage.setColorFilter(ResourceCompat.getColor(context1, ShapeColorRes.ob_cs_shape_selected_color), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                viewHolder.shapeImage.setColorFilter(ResourceCompat.getColor(context1, ShapeColorRes.ob_cs_shape_dis_selected_color), PorterDuff.Mode.SRC_ATOP);
                viewHolder.mainLayout.setBackgroundResource(DrawableResources.ob_cs_unselect_border);
            }

            if (this.clearedPosition == position) {
                this.clearedPosition = -1;
            }

            // Position and item are captured at bind time; each bind installs a new listener over
            // the old one.
            viewHolder.itemView.setOnClickListener(new ShapeItemClickListener(this, position, item, viewHolder));
        } else if (holder instanceof ItemViewHolder2) {
            ItemViewHolder2 viewHolder = (ItemViewHolder2) holder;
            viewHolder.itemView.setOnClickListener(new ClickDispatcher4(this, 23));
        }

    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Matches getItemViewType: 0 is a shape row, 1 a loading row and 2 a refresh row; any
        // other type returns null.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(ObColorLayouts.ob_cs_hori_shape_item, parent, false);
            return new ShapeViewHolder(this, view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(ObColorLayouts.ob_cs_view_loading_item_horizontal, parent, false);
            // The loading row always shows its spinner.
            RecyclerView.ViewHolder viewHolder = new DividerHolder(view);
            ((ProgressBar) view.findViewById(ViewIds.loadMore)).setVisibility(View.VISIBLE);
            return viewHolder;
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(ObColorLayouts.ob_cs_view_refresh_item_horizontal, parent, false);
            RecyclerView.ViewHolder viewHolder = new ItemViewHolder2(view);
            ImageView btnLoadMore = (ImageView) view.findViewById(ViewIds.btnLoadMore);
            return viewHolder;
        } else {
            return null;
        }
    }

    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only shape rows hold images, so only they clear their image load when recycled.
        if (holder instanceof ShapeViewHolder) {
            ImageView imageView = ((ShapeViewHolder) holder).shapeImage;
            this.imageLoader.clear(imageView);
        }

    }

}
