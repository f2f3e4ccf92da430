/*
 * Picks one of three cell layouts from the item at each position, then gives each cell a click
 * action. Theme cells also load their sample image through imageLoader, and that load is cleared
 * when the cell is recycled. The items, imageLoader and listener fields are set from outside the
 * adapter; a null items list shows no cells.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Strip of text themes in TextThemeOptionsFragment. items is null first (the "none" cell, which
 * removes the theme), then one sample image per theme, then "-14" (the cell that opens the full
 * theme screen). The two fixed cells answer through listener.onOptionClick (0 = none, 1 = more,
 * see ToggleClickListener); a theme cell asks the owning fragment to apply that theme.
 */
public final class ToggleOwner extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_THEME = 0;
    public static final int TYPE_NONE = 1;
    public static final int TYPE_MORE = 2;

    public ArrayList<String> items = new ArrayList<>();
    public ImageLoader3 imageLoader;
    /** Handles the fixed cells; its target is the owning TextThemeOptionsFragment. */
    public ColorSelectListener listener;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no other method is reached with a null items list.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the none cell, "-14" is the more cell, and any other string is a theme
        // sample.
        String item = items.get(position);
        if (item == null) {
            return TYPE_NONE;
        }
        return "-14".equals(item) ? TYPE_MORE : TYPE_THEME;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case TYPE_NONE:
                layout = R.layout.card_text_bg_static_texture_options;
                break;
            case TYPE_MORE:
                layout = R.layout.card_texture_plus_right_side;
                break;
            default:
                layout = R.layout.coll_card_texture;
                break;
        }
        // attachToRoot is false because RecyclerView adds the cell to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_NONE:
                holder.itemView.setOnClickListener(new ToggleClickListener(this, 1));
                return;
            case TYPE_MORE:
                holder.itemView.setOnClickListener(new ToggleClickListener(this, 0));
                return;
            default:
                ImageView image = holder.itemView.findViewById(R.id.textureImage);
                String sample = items.get(position);
                // A null or empty sample loads nothing, so the cell keeps no image.
                if (imageLoader != null && image != null && sample != null && !sample.isEmpty()) {
                    imageLoader.loadImage(image, sample, null, LoadPriority.IMMEDIATE);
                }
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at tap time, so a cell that has moved still applies the
                    // right theme; NO_POSITION means the cell is being removed, and the tap is
                    // then ignored.
                    int at = holder.getBindingAdapterPosition();
                    if (listener != null && listener.target instanceof TextThemeOptionsFragment && at != RecyclerView.NO_POSITION) {
                        ((TextThemeOptionsFragment) listener.target).applyTheme(at);
                    }
                });
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // The fixed cells' layouts may lack textureImage; findViewById then gives null and nothing
        // is cleared.
        ImageView image = holder.itemView.findViewById(R.id.textureImage);
        if (imageLoader != null && image != null) {
            imageLoader.clear(image);
        }
    }
}
