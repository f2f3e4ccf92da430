/*
 * RecyclerView adapter that lists custom ratio items plus one special tile for creating a custom
 * size. A null entry in items stands for that tile: getItemViewType maps it to -99 and every other
 * entry to -26, and onCreateViewHolder inflates the matching layout. Binding loads images through
 * the optional imageLoader and attaches click listeners that hold this adapter and the holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class CustomSizeAdapter extends RecyclerView.Adapter {

    public ImageLoader3 imageLoader;
    public ArrayList items;
    /**
     * Placeholder drawable ids, indexed by the holder's binding adapter position, so they must
     * stay in step with items.
     */
    public ArrayList placeholderIds;
    public CallbackAdapter listener;
    public RecyclerView recyclerView;
    public boolean showCustomTile;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int pos) {
        // a null entry is the "create custom size" tile
        if (items.get(pos) == null)
            return -99;
        else
            return -26;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        final ImageLoader3 loader = this.imageLoader;
        if (rawHolder instanceof CustomSizeViewHolder) {
            try {
                final CustomSizeViewHolder holder = (CustomSizeViewHolder) rawHolder;
                final CustomRatioItem item = (CustomRatioItem) this.items.get(position);
                String str_icon = item.getImage();
                // The image is loaded only when a loader is set and the item's image string is not
                // empty; otherwise only the click listener is attached.
                if ((loader != null) && (str_icon.isEmpty() == false)) {
                    loader.loadImage(holder.ratioImage, (Integer) placeholderIds.get(holder.getBindingAdapterPosition()), new ImageLoadListener5(2, this, holder));
                }
                holder.ratioImage.setOnClickListener(new ActionClickListener(this, 8, rawHolder, item));
            } catch (Throwable unused) {
                unused.printStackTrace();
            }
        } else if (rawHolder instanceof CustomCreateViewHolder) {
            final CustomCreateViewHolder holder = (CustomCreateViewHolder) rawHolder;
            // Without a loader, the create tile shows no button image but still gets its click
            // listener.
            if (loader != null)
                loader.loadImage(holder.customSizeButton, R.drawable.ic_custom_create, new ImageLoadListener5(3, this, holder));
            holder.ratioLayout.setOnClickListener(new ActionClickListener2(16, this, rawHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // -99 is the create tile type from getItemViewType; every other type gets the custom size
        // layout.
        if (viewType == -99) {
            View view = ListUtils.inflate(parent, R.layout.item_view_custom_create, parent, false);
            final CustomCreateViewHolder holder = new CustomCreateViewHolder(view);
            ImageView proLabel = (ImageView) view.findViewById(R.id.proLabel);
            holder.customSizeButton = (ImageView) view.findViewById(R.id.btnCustomSize);
            holder.ratioLayout = (RelativeLayout) view.findViewById(R.id.layRatioImg_CYO);
            return holder;
        }

        View view = ListUtils.inflate(parent, R.layout.item_view_custom_size, parent, false);
        CustomSizeViewHolder holder = new CustomSizeViewHolder(view);
        holder.ratioImage = (ImageView) view.findViewById(R.id.ratioImage);
        return holder;
    }
}
