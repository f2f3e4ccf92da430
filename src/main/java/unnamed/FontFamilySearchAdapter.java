/*
 * Classifies each item, inflates a matching layout and binds only family cells and the load-more
 * row, so callers only edit items and notify. Family taps go to an ActionClickListener of kind 15
 * with the family and its holder, and the load-more tap goes to a ClickDispatcher4 of kind 28;
 * both are given this adapter. A recycled family cell has its image cleared through the same
 * loader.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Grid of font families found by the font search. A null item is the loading row (type 1) and a
 * family with catalog id -11 is the "load more" row (type 2); both span the whole grid row.
 */
public final class FontFamilySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_LOAD_MORE = 2;

    public ArrayList<FontFamily2> items = new ArrayList<>();
    public Boolean isLoadMoreEnabled = Boolean.TRUE;
    public Boolean isDataLoaded = Boolean.FALSE;
    public int currentPage = 1;
    public Activity context;
    public ImageLoader3 imageLoader;
    // The font picker's host callback; a locked family is handed to it to be unlocked.
    public Object activityCallback;
    public OnItemClickListener catalogClickListener;
    public MultiActionListener actionListener;
    public LoadMoreListener loadMoreListener;
    // Scroll state kept by LoadMoreScrollListener.
    public int totalCount;
    public int lastVisible;
    public Boolean isLoading = Boolean.FALSE;

    public FontFamilySearchAdapter() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null test comes first because a loading row has no family to read a catalog id from.
        FontFamily2 family = items.get(position);
        if (family == null) {
            return TYPE_LOADING;
        }
        // The boxed id is null-checked before comparing: -11 gives type 2, while 5 or null gives
        // type 0.
        if (family.getCatalogId() != null && family.getCatalogId() == -11) {
            return TYPE_LOAD_MORE;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Loading and load-more cells are plain anonymous holders, since no child view of theirs
        // is looked up.
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.ob_font_view_loading, parent, false)) {
            };
        }
        if (viewType == TYPE_LOAD_MORE) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.ob_font_view_load_more, parent, false)) {
            };
        }
        return new SearchResultViewHolder(inflater.inflate(R.layout.ob_font_view_aspect_ratio_font_img, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only family cells are SearchResultViewHolder; a loading row falls through both branches
        // and binds nothing.
        if (holder instanceof SearchResultViewHolder) {
            SearchResultViewHolder itemHolder = (SearchResultViewHolder) holder;
            FontFamily2 family = items.get(position);
            String thumbnail = family.getWebpThumbnailImg();
            // An empty or missing thumbnail URL skips the load, and the loader is given no
            // callback for when the image arrives.
            if (thumbnail != null && !thumbnail.isEmpty() && imageLoader != null && itemHolder.sampleImage != null) {
                imageLoader.loadImageWithCallback(itemHolder.sampleImage, thumbnail, null);
            }
            // The cell's progress bar is hidden as soon as the cell is bound, without waiting for
            // the image.
            if (itemHolder.progressBar != null) {
                itemHolder.progressBar.setVisibility(View.GONE);
            }
            if (itemHolder.fontName != null && family.getName() != null) {
                itemHolder.fontName.setText(family.getName());
            }
            // Free families show the FREE label, others PRO unless the user is premium.
            boolean isFree = family.getIsFree() != null && family.getIsFree() == 1;
            if (itemHolder.freeLabel != null) {
                itemHolder.freeLabel.setVisibility(isFree ? View.VISIBLE : View.GONE);
            }
            if (itemHolder.proLabel != null) {
                // PRO shows only for a non-free family and a non-premium user: isFree 0 without
                // premium shows PRO, while isFree 1 shows FREE and never PRO.
                itemHolder.proLabel.setVisibility(isFree || AdConfig.getInstance().isPremium ? View.GONE : View.VISIBLE);
            }
            // A new listener is set on every bind, so a reused cell always carries the family it
            // currently shows.
            itemHolder.itemView.setOnClickListener(new ActionClickListener(this, 15, family, itemHolder));
        } else if (getItemViewType(position) == TYPE_LOAD_MORE) {
            // The view type is checked here because the load-more holder is a plain holder.
            holder.itemView.setOnClickListener(new ClickDispatcher4(this, 28));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only family cells hold an image view to clear.
        if (holder instanceof SearchResultViewHolder && imageLoader != null && ((SearchResultViewHolder) holder).sampleImage != null) {
            imageLoader.clear(((SearchResultViewHolder) holder).sampleImage);
        }
    }
}
