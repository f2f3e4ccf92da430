/*
 * Binds each pattern item to a tile that loads its compressed image, shows the pro tag unless the
 * item has isFree == 1 or the app is purchased, and draws the selected or unselected border and
 * tint. A tap goes through select, which checks the lock again, moves selectedPosition and rebinds
 * the old and new rows so that onBindViewHolder repaints them. onViewRecycled clears the loader's
 * request for a tile that leaves the screen.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The pattern images of the shape-crop screen, one tile per {@link SearchResponse.ImageItem}. A tap
 * on a free pattern (or any pattern once purchased) highlights it and hands its image URL to the
 * host; a locked pattern is not selected.
 */
public final class PatternAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ImageLoader3 imageLoader;
    public final ArrayList items;
    public final ShapeFooter listener;
    /**
     * -1 means no row is selected yet, so no tile is painted as selected.
     */
    public int selectedPosition = -1;

    public PatternAdapter(ImageLoader3 imageLoader, ArrayList items, ShapeFooter listener) {
        this.imageLoader = imageLoader;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so select and indexOfItemType treat it as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type. So indexOfItemType returns selectedPosition when it is
        // set, else 0. For example, selection 3 gives 3, and -1 gives the loop's first row, 0.
        return StreamUtils.ITEM_TYPE;
    }

    /**
     * The row to scroll back to for rows of the given view type: the selected one when it has that
     * type, else the first of that type, else 0.
     */
    public int indexOfItemType(int viewType) {
        // The bounds check keeps a selection that is past the current row count from being
        // returned.
        if (selectedPosition >= 0 && selectedPosition < getItemCount() && getItemViewType(selectedPosition) == viewType) {
            return selectedPosition;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == viewType) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ObColorLayouts.ob_cs_hori_shape_item, parent, false);
        return new PatternHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatternHolder h = (PatternHolder) holder;
        SearchResponse.ImageItem item = (SearchResponse.ImageItem) items.get(position);
        String url = item != null ? item.getCompressedImg() : null;
        // With no URL, nothing is loaded and the spinner stays hidden.
        if (url != null && !url.isEmpty()) {
            h.progressBar.setVisibility(View.VISIBLE);
            imageLoader.load(h.image, url, null, LoadPriority.HIGH);
        } else {
            h.progressBar.setVisibility(View.GONE);
        }
        // A null isFree counts as locked, the same as select's check.
        boolean free = item != null && item.getIsFree() != null && item.getIsFree() == 1;
        h.proTag.setVisibility(free || AppConfig.getInstance().isPurchased ? View.GONE : View.VISIBLE);
        // Holders are reused, so each bind paints the tile again. Otherwise a tile would keep the
        // border and tint of the row it showed before.
        paint(h, position == selectedPosition);
        // The position is read when the tap happens, not captured at bind time. A NO_POSITION
        // value of -1 fails select's bounds check.
        h.itemView.setOnClickListener(v -> select(h.getBindingAdapterPosition()));
    }

    private void select(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        SearchResponse.ImageItem item = (SearchResponse.ImageItem) items.get(position);
        if (item == null) {
            return;
        }
        boolean free = item.getIsFree() != null && item.getIsFree() == 1;
        if (!free && !AppConfig.getInstance().isPurchased) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // Both rows are rebound so the old tile loses its highlight. With -1 there is no old tile
        // to refresh.
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
        // The host gets the original image, not the compressed one shown in the tile.
        if (listener != null && item.getOriginalImg() != null) {
            listener.onShapeUrlReceived(item.getOriginalImg());
        }
    }

    private static void paint(PatternHolder h, boolean selected) {
        h.mainLayout.setBackgroundResource(selected ? DrawableResources.ob_cs_select_border : DrawableResources.ob_cs_unselect_border);
        // SRC_ATOP tints only the image's opaque pixels with the chosen colour.
        h.image.setColorFilter(ResourceCompat.getColor(h.itemView.getContext(),
                selected ? com.bg.socialcardmaker.R.color.ob_cs_shape_selected_color : com.bg.socialcardmaker.R.color.ob_cs_shape_dis_selected_color), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the view stops a late load from landing in a tile that now shows another row.
        imageLoader.clear(((PatternHolder) holder).image);
    }

    /** One pattern tile. */
    public static final class PatternHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView proTag;
        public final RelativeLayout mainLayout;
        public final ProgressBar progressBar;

        public PatternHolder(View view) {
            super(view);
            image = view.findViewById(ViewIds.imgShape);
            proTag = view.findViewById(ViewIds.proTag);
            mainLayout = view.findViewById(ViewIds.mainView);
            progressBar = view.findViewById(ViewIds.progressBar);
        }
    }
}
