/*
 * A scroll listener attached in the constructor drives paging. On each scroll, onListScrolled
 * reads positions from the LinearLayoutManager and reports the scroll-to-top state. Near the end
 * of the list it sets isLoading and asks a LoadingListener for nextPage. The row kind comes only
 * from the contents of items, through getItemViewType, and onCreateViewHolder and onBindViewHolder
 * both rely on it. The paging flags isLoading, hasMorePages and nextPage are public and shared
 * with the owning screen, which grows the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * The list of popular search tags on the template search screen. A null entry is the loading
 * row, a tag with id -11 is the "load more" row, and every other entry is a tag; tapping a tag
 * searches for it. Scrolling near the end asks the screen for the next page.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The three values are distinct. Any view type other than the loading and load-more values
     * falls through to a tag chip.
     */
    public static final int TYPE_TAG = -26;
    public static final int TYPE_LOADING = -66;
    public static final int TYPE_LOAD_MORE = -63;

    /**
     * A raw list of TagModel entries and null loading rows, held by reference. Whoever adds or
     * removes rows must also notify this adapter.
     */
    public final ArrayList items;
    public RecyclerView recyclerView;
    /** The screen that runs a search for a tapped tag (a SearchQueryListener). */
    public Object listener;
    public ActionDispatcher dispatcher;
    /** Asked for the next page of tags. */
    public LoadingListener activityCallback;
    /** The screen that pages this list when it shows search results. */
    public LoadingListener activity;
    /** Told when a retry row is tapped, and whether the scroll-to-top button should show. */
    public ErrorCallback callback;
    /**
     * Told on every scroll whether the first visible position plus the visible child count has
     * reached 20.
     */
    public ErrorCallback errorCallback;
    /**
     * Adapter position of the last tapped load-more row, set just before callback hears of it.
     */
    public int itemPosition;
    public boolean isLoadingFooter;
    public boolean isLoadingMore;
    /**
     * Set TRUE when a page is requested. Nothing in this class clears it, so scrolling requests
     * nothing more until it is set back to FALSE.
     */
    public Boolean isLoading = Boolean.FALSE;
    /**
     * Starts FALSE, so scrolling requests no page until this is set TRUE.
     */
    public Boolean hasMorePages = Boolean.FALSE;
    /**
     * Page passed to onPopularTagLoadMore. When it is null, pageIndex is used instead.
     */
    public Integer nextPage = 1;
    public int pageIndex = 1;
    /**
     * Passed unchanged as the second argument of onPopularTagLoadMore when scrolling triggers a
     * request. A load-more tap passes TRUE instead.
     */
    public Boolean pageSize = Boolean.TRUE;
    public int totalCount;
    public int lastVisible;

    public SearchResultAdapter(ArrayList items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
        // With a null recyclerView no listener is added, so the adapter never asks for pages by
        // scrolling.
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    onListScrolled(view);
                }
            });
        }
    }

    private void onListScrolled(RecyclerView view) {
        // Other layout managers give no visible positions, so nothing happens for them.
        if (!(view.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        if (errorCallback != null) {
            // Example: first visible position 15 with 5 children on screen gives 20, so the view
            // shows. Position 14 with 5 children gives 19, so it hides.
            errorCallback.setViewVisible(first + manager.getChildCount() >= 20);
        }
        totalCount = manager.getItemCount();
        lastVisible = manager.findLastVisibleItemPosition();
        // Boolean.TRUE.equals treats a null flag as false. Example with 30 items: lastVisible 25
        // gives 30 <= 30, which requests a page. lastVisible 24 gives 30 <= 29, which does not.
        if (!Boolean.TRUE.equals(isLoading) && Boolean.TRUE.equals(hasMorePages) && totalCount <= lastVisible + 5) {
            // The flag is set before calling the host, so scroll events during the request do not
            // send it again. With no host it still stays TRUE.
            isLoading = Boolean.TRUE;
            LoadingListener host = activityCallback != null ? activityCallback : activity;
            if (host != null) {
                host.onPopularTagLoadMore(nextPage != null ? nextPage : pageIndex, pageSize);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item == null) {
            return TYPE_LOADING;
        }
        TagModel tag = (TagModel) item;
        // The null check avoids unboxing a null id. A tag with id 7, or with no id, is a chip;
        // only -11 gives the load-more row.
        return tag.getTagId() != null && tag.getTagId() == -11 ? TYPE_LOAD_MORE : TYPE_TAG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loading_item_horizontally, parent, false);
            ProgressBar bar = view.findViewById(R.id.loadMore);
            if (bar != null) {
                bar.setVisibility(View.VISIBLE);
            }
            // Loading and load-more rows share DividerHolder. Only TagHolder receives bound data.
            return new DividerHolder(view);
        }
        if (viewType == TYPE_LOAD_MORE) {
            return new DividerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_refresh_item_horizontallty, parent, false));
        }
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_search_popular_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagHolder) {
            TagHolder tagHolder = (TagHolder) holder;
            TagModel tag = (TagModel) items.get(position);
            // A null name shows as empty text and reaches the click handler as an empty string.
            String name = tag.getTagName() != null ? tag.getTagName() : "";
            if (tagHolder.name != null) {
                tagHolder.name.setText(name);
            }
            if (tagHolder.container != null) {
                // Only the row at EditorConstants.endIndex gets the selected background. A change
                // to that value shows only when the rows are bound again.
                tagHolder.container.setBackgroundResource(EditorConstants.endIndex == position
                        ? R.drawable.bg_home_popular_tag_selected_view : R.drawable.bg_home_popular_tag_view);
            }
            tagHolder.itemView.setOnClickListener(new ActionClickListener(this, 26, name, holder));
        } else if (getItemViewType(position) == TYPE_LOAD_MORE) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, so rows inserted since binding do not skew
                // it. It is NO_POSITION (-1) if the row is gone.
                itemPosition = holder.getBindingAdapterPosition();
                if (callback != null) {
                    callback.onItemClick(itemPosition);
                } else if (activityCallback != null) {
                    activityCallback.onPopularTagLoadMore(nextPage != null ? nextPage : pageIndex, Boolean.TRUE);
                }
            });
        }
    }

    /** One tag chip. */
    public static final class TagHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final LinearLayout container;

        /**
         * findViewById returns null for an id missing from the layout, which is why
         * onBindViewHolder checks both fields.
         */
        public TagHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tag_name);
            container = view.findViewById(R.id.lay_popular_tag);
        }
    }
}
