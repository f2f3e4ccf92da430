package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of text shadow themes (TextShadowThemeFragment) or of the user's saved art (MyArtFragment).
 * A theme cell shows its sample image; the pro label shows on a theme that is not free while
 * ad-free is not purchased. A tap hands the position and the theme to {@link #listener}. An art
 * cell (a File) shows the image and a tap hands on its path; the empty leading cell (null) is the
 * "add" tile, handed on as the tapped view and position.
 */
public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public float width;
    public float height;
    public float previewWidth;
    public float previewHeight;
    public float padding;
    public float margin;
    public ItemCallback listener;
    public ImageLoader3 imageLoader;
    public ArrayList items = new ArrayList();
    public boolean isTablet;

    /**
     * Sizes the square cells from the screen: 3 columns on phones, 4 (portrait) or 5 (landscape)
     * on tablets, the same counts the fragment gives its grid.
     */
    public final void updateItemSize(Activity activity) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        previewWidth = AppUtils.getScreenWidth(activity);
        previewHeight = AppUtils.getDensity(activity);
        int columns = 3;
        if (isTablet) {
            columns = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 4;
        }
        if (previewWidth > 0.0F && previewHeight > 0.0F) {
            width = ListUtils.computeWidth(isTablet ? margin : padding, previewHeight, previewWidth, columns);
            height = width;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ListUtils.inflate(parent, R.layout.item_view_card_sticker, parent, false);
        return new StickerThumbHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof StickerThumbHolder)) {
            return;
        }
        StickerThumbHolder thumbHolder = (StickerThumbHolder) holder;
        Object item = items.get(position);
        if (width > 0.0F && height > 0.0F) {
            thumbHolder.itemView.getLayoutParams().width = (int) width;
            thumbHolder.itemView.getLayoutParams().height = (int) height;
            thumbHolder.itemView.requestLayout();
        }
        if (item instanceof SavedProject) {
            SavedProject theme = (SavedProject) item;
            String sampleImg = theme.getSampleImg();
            if (imageLoader != null && thumbHolder.thumbnail != null && sampleImg != null && !sampleImg.isEmpty()) {
                imageLoader.loadImage(thumbHolder.thumbnail, sampleImg, null, LoadPriority.IMMEDIATE);
            }
            if (thumbHolder.proLabel != null) {
                boolean locked = theme.getIsFree() != null && theme.getIsFree() == 0
                        && !AppStateStore.getInstance().isPurchasedAdFree();
                thumbHolder.proLabel.setVisibility(locked ? View.VISIBLE : View.GONE);
            }
        }
        if (item instanceof File && imageLoader != null && thumbHolder.thumbnail != null) {
            imageLoader.loadImage(thumbHolder.thumbnail, ((File) item).getAbsolutePath(), null, LoadPriority.IMMEDIATE);
        }
        if (thumbHolder.shimmerContainer != null) {
            thumbHolder.shimmerContainer.setVisibility(View.GONE);
        }
        thumbHolder.itemView.setOnClickListener(v -> {
            int at = thumbHolder.getBindingAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION && at < items.size()) {
                Object tapped = items.get(at);
                if (tapped == null) {
                    listener.onItemClick(v, at);
                } else if (tapped instanceof File) {
                    listener.onItemClick(at, ((File) tapped).getAbsolutePath());
                } else {
                    listener.onItemClick(at, tapped);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof StickerThumbHolder && imageLoader != null && ((StickerThumbHolder) holder).thumbnail != null) {
            imageLoader.clear(((StickerThumbHolder) holder).thumbnail);
        }
    }
}
