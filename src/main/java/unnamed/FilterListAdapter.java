/*
 * Feeds a RecyclerView with filter cards. Position 0 is a "none" row and every later position
 * previews one custom filter by tinting a fixed sample image with that filter's colour matrix.
 * selectedId drives the highlight of every row, and each setSelectedId call rebinds the whole
 * list. Clicks on any row are passed to FilterOptionClickListener, whose last flag tells the none
 * row apart from the filter rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ITEM = 0;
    public Context context;
    /**
     * The loader is only used here to clear a thumbnail's ImageView when its holder is recycled.
     */
    public ImageLoader3 listener;
    public OnOptionSelectedListener callback;
    public OnOptionChangedListener dataSource;
    public RecyclerView recyclerView;
    public int selectedIndex;
    /**
     * A value of -1 or null means no filter is chosen, which highlights the none row. Any other
     * value highlights the filter whose getId() equals it.
     */
    public Integer selectedId;
    /**
     * Index 0 still needs an entry, because the none row fetches items.get(0) and hands it to its
     * click listener.
     */
    public ArrayList<CustomFilterManager.CustomFilterInfo> items;

    public FilterListAdapter(Context context, ImageLoader3 imageLoader, ArrayList items) {
        this.context = context;
        this.listener = imageLoader;
        this.items = items;
    }

    public final void setCallback(OnOptionSelectedListener callback) {
        this.callback = callback;
    }

    public final void setDataSource(OnOptionChangedListener dataSource) {
        this.dataSource = dataSource;
    }

    public final void setSelectedId(Integer num) {
        if (num.intValue() == -1) {
            this.selectedId = -1;
        } else {
            this.selectedId = num;
        }
        // This redraws every row, so the old and new highlights both update.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // For example, position 0 gives type 1 (the none row) and position 3 gives type 0 (a
        // filter thumbnail).
        return position == 0 ? 1 : 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ThumbnailViewHolder) {
            ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
            ArrayList<CustomFilterManager.CustomFilterInfo> arrayList = this.items;
            // An out-of-range position or a null entry leaves the recycled view as it was.
            if (arrayList == null || position >= arrayList.size() || arrayList.get(position) == null) {
                return;
            }
            CustomFilterManager.CustomFilterInfo option = arrayList.get(position);
            String name = option.getName() != null ? option.getName() : "";
            Integer id = option.getId();
            try {
                // The preview is the plain filter sample drawn through the option's colour matrix.
                thumbnailViewHolder.thumbnailImage.setImageResource(R.drawable.img_filter_normal);
                float[] matrix = option.getColorMatrix();
                // ColorMatrixColorFilter takes a 4x5 matrix, which is 20 floats. Any other array
                // clears the filter so that a recycled view does not keep the previous item's
                // tint.
                if (matrix != null && matrix.length == 20) {
                    thumbnailViewHolder.thumbnailImage.setColorFilter(new ColorMatrixColorFilter(matrix));
                } else {
                    thumbnailViewHolder.thumbnailImage.clearColorFilter();
                }
            } catch (Throwable th) {
                // A failure while setting the preview is printed and binding goes on with the
                // title and highlight.
                th.printStackTrace();
            }
            TextView view = thumbnailViewHolder.titleText;
            view.setText(name);
            View view2 = thumbnailViewHolder.progressBar;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            View view3 = thumbnailViewHolder.badgeImage;
            View relativeLayout = thumbnailViewHolder.containerLayout;
            // Highlighting only runs when the border, title and badge were all found in the
            // layout. For example, with selectedId 7, the filter with id 7 gets the start border,
            // the start title colour and a visible badge, and every other card gets the black
            // border with the badge hidden.
            if (relativeLayout != null && view != null && view3 != null) {
                Integer num = this.selectedId;
                if (num == null || !num.equals(id)) {
                    relativeLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
                    view.setBackgroundResource(R.color.color_app_non_selected);
                    view3.setVisibility(View.GONE);
                } else {
                    relativeLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                    view.setBackgroundResource(R.color.colorStart);
                    view3.setVisibility(View.VISIBLE);
                }
            }
            // The whole card and the badge report the same option, with the flag false for a
            // filter row.
            thumbnailViewHolder.itemView.setOnClickListener(new FilterOptionClickListener(this, thumbnailViewHolder, option, false));
            view3.setOnClickListener(new FilterOptionClickListener(this, thumbnailViewHolder, option, false));
            return;
        }
        NoneFilterHolder noneFilterHolder = (NoneFilterHolder) viewHolder;
        ArrayList<CustomFilterManager.CustomFilterInfo> arrayList2 = this.items;
        CustomFilterManager.CustomFilterInfo option2 = arrayList2.get(position);
        View relativeLayout2 = noneFilterHolder.borderLayout;
        if (relativeLayout2 != null && noneFilterHolder.titleText != null) {
            Integer num2 = this.selectedId;
            // Here the none row looks selected only when no real filter id is set, so null or -1.
            if (num2 != null && num2.intValue() != -1) {
                relativeLayout2.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
                noneFilterHolder.titleText.setBackgroundResource(R.color.color_app_non_selected);
            } else {
                relativeLayout2.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                noneFilterHolder.titleText.setBackgroundResource(R.color.colorStart);
            }
        }
        // The flag is true, marking this click as the none choice.
        noneFilterHolder.itemView.setOnClickListener(new FilterOptionClickListener(this, noneFilterHolder, option2, true));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types inflate the same card layout and differ only in which holder wraps it
        // and how it is set up.
        if (viewType == 0) {
            View inflate = StringUtils.inflate(viewGroup, R.layout.item_filter_card, null);
            ThumbnailViewHolder thumbnailViewHolder = new ThumbnailViewHolder(inflate);
            thumbnailViewHolder.thumbnailImage = (ImageView) inflate.findViewById(R.id.stickerThumb);
            thumbnailViewHolder.progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
            thumbnailViewHolder.containerLayout = (RelativeLayout) inflate.findViewById(R.id.borderLayout);
            thumbnailViewHolder.badgeImage = (ImageView) inflate.findViewById(R.id.opacityBar);
            thumbnailViewHolder.titleText = (TextView) inflate.findViewById(R.id.txtFilterName);
            return thumbnailViewHolder;
        }
        View inflate2 = StringUtils.inflate(viewGroup, R.layout.item_filter_card, null);
        NoneFilterHolder noneFilterHolder = new NoneFilterHolder(inflate2);
        noneFilterHolder.borderLayout = (RelativeLayout) inflate2.findViewById(R.id.borderLayout);
        TextView textView = (TextView) inflate2.findViewById(R.id.txtFilterName);
        noneFilterHolder.titleText = textView;
        if (textView != null) {
            // The none row's title, progress bar and badge are fixed once here because
            // onBindViewHolder never touches them for this row.
            textView.setText(this.context.getResources().getString(R.string.txt_bg_filter_none));
        }
        ProgressBar progressBar = (ProgressBar) inflate2.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) inflate2.findViewById(R.id.opacityBar);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        return noneFilterHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        if (viewHolder instanceof ThumbnailViewHolder) {
            ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
            ImageLoader3 imageLoader3 = this.listener;
            if (imageLoader3 == null || thumbnailViewHolder.thumbnailImage == null) {
                return;
            }
            // Only filter thumbnails are cleared, since the none row's image is never loaded
            // through the loader.
            imageLoader3.clear(thumbnailViewHolder.thumbnailImage);
        }
    }
}
