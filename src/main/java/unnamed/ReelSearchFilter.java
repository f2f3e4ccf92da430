/*
 * Keeps two lists: itemList is what the RecyclerView shows, and filterSourceList is a snapshot of
 * the full list that filter() takes and clearFilter() empties, so each query narrows the full set
 * and not the last result. A row's view type comes from its item (null, blog id -11, or any
 * other), and creating and binding switch on that type or on the holder class. Tool rows get a
 * gradient, a title parsed from a text config and a picture; taps go to clickListener, or to
 * loadingListener on the refresh row.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Adapter of the learn-tools list: one row per tool (BlogListResult) on a gradient card, a null
 * entry for the loading row and blog id -11 for the refresh row. filter() narrows the rows to the
 * tools whose title text contains the query; clearFilter() brings every row back.
 */
public final class ReelSearchFilter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList itemList = new ArrayList();
    public ArrayList filterSourceList = new ArrayList();
    public ArrayList gradientList = new ArrayList();
    public boolean isLoading;
    public boolean hasNextPage;
    public int currentPage = 1;
    public String currentTag = "";
    public ImageLoader3 imageLoader;
    public LoadingListener loadingListener;
    public LearnToolsItemClickListener clickListener;
    public LearnToolsFragment hostFragment;

    public static TextElement parseTextConfig(String text) {
        return ItemAdapter.parseTextConfig(text);
    }

    /** Keeps the rows whose title text contains the query (ignoring case); an empty query keeps all. */
    public void filter(String query) {
        // The snapshot is taken only while it is empty, so a second query still filters the full
        // list.
        if (filterSourceList.isEmpty()) {
            filterSourceList.addAll(itemList);
        }
        currentTag = query == null ? "" : query;
        String lower = currentTag.toLowerCase();
        itemList.clear();
        for (Object o : filterSourceList) {
            // An empty query copies every item back, the null loading row and refresh rows
            // included; a non-empty query keeps only BlogListResult items with a title.
            if (lower.isEmpty()) {
                itemList.add(o);
            } else if (o instanceof BlogListResult && ((BlogListResult) o).getTitle() != null) {
                // Matching uses the parsed text value, not the raw title config: query "Logo"
                // becomes "logo" and matches a title text "Logo Maker".
                String text = parseTextConfig(((BlogListResult) o).getTitle()).getTextValue();
                if (text != null && text.toLowerCase().contains(lower)) {
                    itemList.add(o);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Restores every row the filter hid. */
    public void clearFilter() {
        currentTag = "";
        // With no snapshot, itemList is left as it is; emptying the snapshot lets the next
        // filter() take a fresh one.
        if (!filterSourceList.isEmpty()) {
            itemList.clear();
            itemList.addAll(filterSourceList);
            filterSourceList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = itemList.get(position);
        if (item == null) {
            return -66;
        }
        // Any non-null item is cast here, so itemList may hold only BlogListResult items and
        // nulls.
        Integer blogId = ((BlogListResult) item).getBlogId();
        return blogId != null && blogId == -11 ? -63 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -66) {
            return new DividerHolder(ListUtils.inflate(parent, R.layout.view_loading_item, parent, false));
        }
        if (viewType == -63) {
            return new RefreshViewHolder(ListUtils.inflate(parent, R.layout.view_refresh_item, parent, false));
        }
        return new ToolHolder(ListUtils.inflate(parent, R.layout.item_view_learn_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RefreshViewHolder) {
            // The refresh row asks for currentPage again, passing true.
            holder.itemView.setOnClickListener(v -> {
                if (loadingListener != null) {
                    loadingListener.onLoadMore(currentPage, true);
                }
            });
            return;
        }
        if (!(holder instanceof ToolHolder)) {
            return;
        }
        ToolHolder vh = (ToolHolder) holder;
        BlogListResult item = (BlogListResult) itemList.get(position);
        if (!gradientList.isEmpty() && vh.card != null) {
            Integer gradientId = item.getGradient_id();
            // With three gradients, gradient_id 7 picks index 1; without an id the position is
            // used, so row 4 also picks index 1.
            int index = Math.abs(gradientId != null ? gradientId : position) % gradientList.size();
            vh.card.setBackground((Drawable) gradientList.get(index));
        }
        if (item.getTitle() != null && vh.title != null) {
            TextElement config = parseTextConfig(item.getTitle());
            if (config.getTextValue() != null) {
                vh.title.setText(config.getTextValue());
            }
            if (config.getTextColor() != null) {
                // Color.parseColor throws IllegalArgumentException on an unknown colour string; it
                // is ignored and the title keeps its layout colour.
                try {
                    vh.title.setTextColor(Color.parseColor(config.getTextColor()));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        // The thumbnail is used only when the compressed image is null.
        String url = item.getCompressedImg() != null ? item.getCompressedImg() : item.getThumbnailImg();
        if (url != null && !url.isEmpty() && imageLoader != null && vh.image != null) {
            imageLoader.loadImage(vh.image, url, null, LoadPriority.IMMEDIATE);
        }
        vh.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind, so it matches itemList
            // after filtering; it is NO_POSITION while the row is being removed.
            int pos = vh.getBindingAdapterPosition();
            if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(v, pos, itemList.get(pos));
            }
        });
    }

    /** Row of one tool: gradient card, title and picture. */
    public static final class ToolHolder extends RecyclerView.ViewHolder {
        public final View card;
        public final TextView title;
        public final ImageView image;

        public ToolHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.layRoot);
            title = itemView.findViewById(R.id.txtTitle);
            image = itemView.findViewById(R.id.imgTool);
        }
    }
}
