/*
 * Adapts a list of tags for a RecyclerView: null entries become loading rows, a tag whose id is
 * -11 becomes a refresh row, and any other tag becomes a selectable chip. getItemViewType picks
 * one of three codes, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the chips and attaches click listeners. The highlighted chip is the one
 * at the position held in ViewDefaults.endIndex, so that shared value has to change before rows
 * are rebound.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class PopularTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public TaggedHolder2 refreshListener;
    public CallbackDispatcher loadMoreListener;
    public CallbackAdapter tagListener;
    public ArrayList tags;
    public Integer selectedTag;
    public Boolean isLoading;
    public int columnCount;
    public int loadedCount;

    /**
     * tags must be set before the adapter is attached; a null list throws here.
     */
    @Override
    public final int getItemCount() {
        return this.tags.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // -66 marks a loading placeholder, -63 a tag with id -11, and -26 any other tag, including
        // one whose id is null.
        if (this.tags.get(position) == null) {
            return -66;
        }
        if (this.tags.get(position) == null || ((TagModel) this.tags.get(position)).getTagId() == null || ((TagModel) this.tags.get(position)).getTagId().intValue() != -11) {
            return -26;
        }
        return -63;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Each code maps to its own layout. For tag chips, the name and container views are looked
        // up once here and kept in the holder.
        if (viewType == -66) {
            view = ListUtils.inflate(parent, R.layout.view_loading_item_horizontally, parent, false);
            holder = new DividerHolder(view);
            ProgressBar loadMoreBar = (ProgressBar) view.findViewById(R.id.loadMore);
        } else if (viewType == -63) {
            view = ListUtils.inflate(parent, R.layout.view_refresh_item_horizontallty, parent, false);
            holder = new LoadMoreHolder(view);
            ImageView loadMoreButton = (ImageView) view.findViewById(R.id.btnLoadMore);
        } else {
            view = ListUtils.inflate(parent, R.layout.view_home_search_popular_tag, parent, false);
            holder = new TagViewHolder(view);
            ((TagViewHolder) holder).nameView = (TextView) view.findViewById(R.id.tag_name);
            ((TagViewHolder) holder).container = (LinearLayout) view.findViewById(R.id.lay_popular_tag);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only tag chips and refresh rows are bound; loading rows get no data. A null tag at a
        // chip position is skipped, so the recycled view keeps its old content.
        if (holder instanceof TagViewHolder) {
            TagModel tagModel = (TagModel) this.tags.get(position);
            if (tagModel != null) {
                String tagName = tagModel.getTagName();
                // getTagName must not be null here. An empty name clears the text from a recycled
                // view's previous binding.
                if (!tagName.isEmpty()) {
                    TextView textView = ((TagViewHolder) holder).nameView;
                    if (textView != null) {
                        textView.setText(tagName);
                    }
                } else if (((TagViewHolder) holder).nameView != null) {
                    ((TagViewHolder) holder).nameView.setText("");
                }
                if (((TagViewHolder) holder).container != null) {
                    // The highlight follows the shared ViewDefaults.endIndex compared with this
                    // position, so moving it takes a rebind of both affected rows.
                    if (ViewDefaults.endIndex == position) {
                        ((TagViewHolder) holder).container.setBackgroundResource(R.drawable.bg_home_popular_tag_selected_view);
                    } else {
                        ((TagViewHolder) holder).container.setBackgroundResource(R.drawable.bg_home_popular_tag_view);
                    }
                }
                ((TagViewHolder) holder).itemView.setOnClickListener(new MultiModeClickListener(this, tagName, holder, tagModel));
            }
        } else if (holder instanceof LoadMoreHolder) {
            ((LoadMoreHolder) holder).itemView.setOnClickListener(new ClickDispatcher4(this, 17));
        }
    }
}
