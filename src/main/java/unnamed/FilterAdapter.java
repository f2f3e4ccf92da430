/*
 * Shows a list of filter entries as cards in a RecyclerView, highlighting the card whose name
 * equals selectedFilter and giving each card click objects that carry the adapter, the holder or
 * the filter name. The owner fills items, filterNamesNew and context before the list binds.
 * selectedFilter is read on every bind, so changing it and rebinding moves the highlight. Both
 * variants build and mark cards the same way. They differ in the listener classes they attach and
 * in how strictly they check holder types. Recycled filter cards have their thumbnail view passed
 * to the image loader for clearing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Adapter for the filter thumbnail strip. A null entry in items is the "none" card (view type
 * 1), and any other entry must be a FilteredImage (view type 0). Every view type inflates the same
 * item_filter_card layout and uses ItemViewHolder7 (filter) and FilterNoneViewHolder ("none").
 * The variant picks the click handlers: 0 is the font strip, any other value the sticker filters.
 */
public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Equals the type getItemViewType returns for a non-null entry; a null entry gives 1.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    /**
     * Same value as the case 0 branch in each variant switch.
     */
    public static final int DEFAULT_VARIANT = 0;
    /**
     * Must be set before a "none" card is created, since its label text is read through it.
     */
    public Context context;
    /**
     * Used only in onViewRecycled; when it is null, recycled thumbnails are not cleared.
     */
    public ImageLoader3 imageLoader;
    /**
     * Set in onAttachedToRecyclerView for either variant.
     */
    public RecyclerView recyclerView;
    /** Position of the filter selected last; -1 before any tap. */
    public int count;
    /**
     * Compared with each entry's filter name on bind; when it is null or empty, the "none" card is
     * highlighted and no filter card is.
     */
    public String selectedFilter;
    public ArrayList items;
    /**
     * Indexed by the same position as items. Positions past its end keep whatever label text
     * the recycled view already had.
     */
    public String[] filterNamesNew;
    /** Told of each tapped card (filter or "none"). */
    public FilterItemCallback itemCallback;
    /** Given the name of the selected filter when it is tapped again, to open its settings. */
    public TextCallback payload;
    /**
     * Fixed at construction; every override switches on it.
     */
    public final int variant;

    public FilterAdapter(int variant) {
        this.variant = variant;
    }

    @Override
    public final int getItemCount() {
        switch (this.variant) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (this.variant) {
            case 0:
                // A null entry stands for the "none" item.
                if (this.items.get(position) == null) {
                    return 1;
                }
                return 0;
            default:
                if (this.items.get(position) == null) {
                    return 1;
                }
                return 0;
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.variant) {
            case 0:
                this.recyclerView = recyclerView;
                return;
            default:
                this.recyclerView = recyclerView;
                return;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.variant) {
            case 0:
                // In this branch any holder that is not a filter holder is cast straight to
                // FilterNoneViewHolder.
                if (!(holder instanceof ItemViewHolder7)) {
                    FilterNoneViewHolder noneHolder = (FilterNoneViewHolder) holder;
                    String str = this.selectedFilter;
                    // The "none" card is highlighted only when no filter is selected, meaning
                    // selectedFilter is null or empty.
                    if (str != null && !str.isEmpty()) {
                        noneHolder.contentLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
                        noneHolder.label.setBackgroundResource(R.color.color_app_non_selected);
                    } else {
                        noneHolder.contentLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                        noneHolder.label.setBackgroundResource(R.color.colorStart);
                    }
                    // A new listener is attached on every bind, replacing the one the recycled
                    // holder had for its previous position.
                    noneHolder.itemView.setOnClickListener(new ClickDispatcher4(this, 13));
                    return;
                }
                ItemViewHolder7 itemViewHolder7 = (ItemViewHolder7) holder;
                FilteredImage filteredImage = (FilteredImage) this.items.get(position);
                String filterName = filteredImage.getFilterName();
                int imgId = filteredImage.getImgId();
                // A non-positive imgId leaves whatever image the view already shows.
                if (imgId > 0) {
                    itemViewHolder7.primaryImage.setImageResource(imgId);
                }
                String[] strArr = this.filterNamesNew;
                // Guards against filterNamesNew being shorter than items.
                if (position < strArr.length) {
                    itemViewHolder7.label.setText(strArr[position]);
                }
                View view = itemViewHolder7.progressBar;
                // The progress bar is hidden on every bind, with a null check that the sticker
                // branch below does not make.
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                String str2 = this.selectedFilter;
                View view2 = itemViewHolder7.label;
                View view3 = itemViewHolder7.contentLayout;
                ImageView imageView = itemViewHolder7.secondaryImage;
                // A card is highlighted only when selectedFilter is non-null and exactly equals
                // the entry's name; e.g. selectedFilter "Sepia" highlights just the entry named
                // "Sepia", and null highlights none.
                if (str2 == null || !str2.equals(filterName)) {
                    view3.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
                    view2.setBackgroundResource(R.color.color_app_non_selected);
                    // The opacityBar image (secondaryImage) is visible only on the selected card.
                    imageView.setVisibility(View.GONE);
                } else {
                    view3.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                    view2.setBackgroundResource(R.color.colorStart);
                    imageView.setVisibility(View.VISIBLE);
                }
                // The whole card and the opacityBar icon get separate listeners, both carrying
                // this entry's filter name; the card listener also holds the holder.
                itemViewHolder7.itemView.setOnClickListener(new ActionClickListener(this, 9, itemViewHolder7, filterName));
                imageView.setOnClickListener(new ActionClickListener2(18, this, filterName));
                return;
            default:
                // Here an unknown holder type falls through the instanceof check and is left
                // unbound instead of being cast.
                if (!(holder instanceof ItemViewHolder7)) {
                    if (holder instanceof FilterNoneViewHolder) {
                        FilterNoneViewHolder stickerNoneViewHolder = (FilterNoneViewHolder) holder;
                        String str3 = this.selectedFilter;
                        if (str3 != null && !str3.isEmpty()) {
                            stickerNoneViewHolder.contentLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
                            stickerNoneViewHolder.label.setBackgroundResource(R.color.color_app_non_selected);
                        } else {
                            stickerNoneViewHolder.contentLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                            stickerNoneViewHolder.label.setBackgroundResource(R.color.colorStart);
                        }
                        stickerNoneViewHolder.itemView.setOnClickListener(new ClickHandler3(this, 20));
                    }
                    return;
                }
                ItemViewHolder7 stickerFilterViewHolder = (ItemViewHolder7) holder;
                FilteredImage filteredImage2 = (FilteredImage) this.items.get(position);
                String filterName2 = filteredImage2.getFilterName();
                int imgId2 = filteredImage2.getImgId();
                if (imgId2 > 0) {
                    stickerFilterViewHolder.primaryImage.setImageResource(imgId2);
                }
                String[] strArr2 = this.filterNamesNew;
                if (position < strArr2.length) {
                    stickerFilterViewHolder.label.setText(strArr2[position]);
                }
                // Resets the border and hides the progress bar and opacityBar, before the
                // highlight check below sets them again for this entry.
                stickerFilterViewHolder.contentLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
                // This branch has no null check, so it requires the card layout to contain the
                // progressBar view.
                stickerFilterViewHolder.progressBar.setVisibility(View.GONE);
                ImageView imageView2 = stickerFilterViewHolder.secondaryImage;
                imageView2.setVisibility(View.GONE);
                String str4 = this.selectedFilter;
                View view4 = stickerFilterViewHolder.label;
                View view5 = stickerFilterViewHolder.contentLayout;
                if (str4 == null || !str4.equals(filterName2)) {
                    view5.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
                    view4.setBackgroundResource(R.color.color_app_non_selected);
                    imageView2.setVisibility(View.GONE);
                } else {
                    view5.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                    view4.setBackgroundResource(R.color.colorStart);
                    imageView2.setVisibility(View.VISIBLE);
                }
                // As in the font branch, the card and the opacityBar icon get their own listeners
                // with this entry's filter name.
                stickerFilterViewHolder.itemView.setOnClickListener(new ClickListener(this, stickerFilterViewHolder, filterName2, 1));
                imageView2.setOnClickListener(new ClickDispatcher2(15, this, filterName2));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.variant) {
            case 0:
                // A filter card only stores its views here; image, label and highlight are filled
                // on bind.
                if (viewType == 0) {
                    View filterLayout = StringUtils.inflate(viewGroup, R.layout.item_filter_card, null);
                    ItemViewHolder7 itemViewHolder7 = new ItemViewHolder7(filterLayout);
                    itemViewHolder7.primaryImage = (ImageView) filterLayout.findViewById(R.id.stickerThumb);
                    itemViewHolder7.progressBar = (ProgressBar) filterLayout.findViewById(R.id.progressBar);
                    itemViewHolder7.contentLayout = (RelativeLayout) filterLayout.findViewById(R.id.borderLayout);
                    itemViewHolder7.secondaryImage = (ImageView) filterLayout.findViewById(R.id.opacityBar);
                    itemViewHolder7.label = (TextView) filterLayout.findViewById(R.id.txtFilterName);
                    return itemViewHolder7;
                }
                // The "none" card's label text and hidden progress and opacityBar views are set
                // only here, because binding never touches them; the label comes from the
                // context's resources.
                View noneLayout = StringUtils.inflate(viewGroup, R.layout.item_filter_card, null);
                FilterNoneViewHolder noneHolder = new FilterNoneViewHolder(noneLayout);
                noneHolder.contentLayout = (RelativeLayout) noneLayout.findViewById(R.id.borderLayout);
                TextView textView = (TextView) noneLayout.findViewById(R.id.txtFilterName);
                noneHolder.label = textView;
                if (textView != null) {
                    textView.setText(this.context.getResources().getString(R.string.txt_bg_filter_none));
                }
                View view = (ProgressBar) noneLayout.findViewById(R.id.progressBar);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                ImageView imageView = (ImageView) noneLayout.findViewById(R.id.opacityBar);
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                return noneHolder;
            default:
                // This branch inflates before checking the view type; both types get the same card
                // layout.
                View cardLayout = StringUtils.inflate(viewGroup, R.layout.item_filter_card, null);
                if (viewType == 0) {
                    ItemViewHolder7 stickerFilterViewHolder = new ItemViewHolder7(cardLayout);
                    stickerFilterViewHolder.primaryImage = (ImageView) cardLayout.findViewById(R.id.stickerThumb);
                    stickerFilterViewHolder.progressBar = (ProgressBar) cardLayout.findViewById(R.id.progressBar);
                    stickerFilterViewHolder.contentLayout = (RelativeLayout) cardLayout.findViewById(R.id.borderLayout);
                    stickerFilterViewHolder.secondaryImage = (ImageView) cardLayout.findViewById(R.id.opacityBar);
                    stickerFilterViewHolder.label = (TextView) cardLayout.findViewById(R.id.txtFilterName);
                    return stickerFilterViewHolder;
                }
                FilterNoneViewHolder stickerNoneViewHolder = new FilterNoneViewHolder(cardLayout);
                stickerNoneViewHolder.contentLayout = (RelativeLayout) cardLayout.findViewById(R.id.borderLayout);
                TextView textView2 = (TextView) cardLayout.findViewById(R.id.txtFilterName);
                stickerNoneViewHolder.label = textView2;
                if (textView2 != null) {
                    textView2.setText(this.context.getResources().getString(R.string.txt_bg_filter_none));
                }
                View view2 = (ProgressBar) cardLayout.findViewById(R.id.progressBar);
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                ImageView imageView2 = (ImageView) cardLayout.findViewById(R.id.opacityBar);
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
                return stickerNoneViewHolder;
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (this.variant) {
            case 0:
                super.onViewRecycled(holder);
                if (holder instanceof ItemViewHolder7) {
                    ItemViewHolder7 itemViewHolder7 = (ItemViewHolder7) holder;
                    ImageLoader3 imageLoader = this.imageLoader;
                    if (imageLoader != null) {
                        ImageView imageView = itemViewHolder7.primaryImage;
                        if (imageView != null) {
                            imageLoader.clear(imageView);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onViewRecycled(holder);
                if (holder instanceof ItemViewHolder7) {
                    ItemViewHolder7 stickerFilterViewHolder = (ItemViewHolder7) holder;
                    ImageLoader3 imageLoader = this.imageLoader;
                    if (imageLoader != null) {
                        ImageView imageView2 = stickerFilterViewHolder.primaryImage;
                        if (imageView2 != null) {
                            imageLoader.clear(imageView2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
