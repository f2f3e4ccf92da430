package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Paged list of font search tags. A null row shows the loading footer and a row with id -11 the
 * "load more" retry footer; any other row is a tag the user can tap.
 */
public final class TagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_LOAD_MORE = 2;
    /** Id of the retry row appended when a page failed. */
    public static final int LOAD_MORE_ID = -11;

    public ArrayList<Tag> items = new ArrayList<>();
    public Boolean isLoadMoreEnabled = Boolean.TRUE;
    public Boolean isDataLoaded = Boolean.FALSE;
    public int currentPage = 1;
    /** Receives taps on a tag. */
    public TagEventListener tagClickListener;
    /** Retries the failed page when the "load more" row is tapped. */
    public DownloadProgressListener loadMoreListener;
    /** Asked for the next page when the list scrolls near its end. */
    public LoadMoreListener itemClickListener;
    public int totalCount;
    public int lastVisible;
    public Boolean isLoading = Boolean.FALSE;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Tag tag = items.get(position);
        if (tag == null) {
            return TYPE_LOADING;
        }
        if (tag.getId() != null && tag.getId() == LOAD_MORE_ID) {
            return TYPE_LOAD_MORE;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.ob_font_view_loading, parent, false)) {
            };
        }
        if (viewType == TYPE_LOAD_MORE) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.ob_font_view_load_more, parent, false)) {
            };
        }
        View itemView = inflater.inflate(LayoutIds.ob_font_card_search_history, parent, false);
        ItemViewHolder4 holder = new ItemViewHolder4(itemView);
        holder.titleView = itemView.findViewById(ViewIds.tagName);
        holder.containerLayout = itemView.findViewById(ViewIds.tagItemLay);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder4) {
            ItemViewHolder4 itemHolder = (ItemViewHolder4) holder;
            Tag tag = items.get(position);
            String name = tag.getTagName() == null ? "" : tag.getTagName();
            if (itemHolder.titleView != null) {
                itemHolder.titleView.setText(name);
            }
            itemHolder.itemView.setOnClickListener(new ActionClickListener(this, tag, itemHolder, name));
        } else if (getItemViewType(position) == TYPE_LOAD_MORE) {
            holder.itemView.setOnClickListener(new ClickDispatcher4(this, 29));
        }
    }
}
