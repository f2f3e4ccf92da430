/*
 * RecyclerView adapter for a searchable list of industries. filter rebuilds filteredItems from
 * allItems and notifies the list. filteredItems alone drives getItemCount, getItemViewType and
 * binding. Each entry's view type comes from the entry itself: null means a loading row, FeedItem
 * type -11 a refresh row, type -86 the add-industry row, and anything else an industry row with
 * image and title. Row clicks go to listener objects built in onBindViewHolder, and the image
 * loader is cleared for industry rows when they are recycled.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class IndustryListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public Boolean hasMoreFlag;
    public Boolean isRefreshingFlag;
    public int pageIndex;
    public boolean emptyFlag;
    public Integer selectedIndex;
    /**
     * Visible rows; must be non-null before getItemCount or binding runs, and filter does nothing
     * while it is null.
     */
    public ArrayList filteredItems;
    /**
     * Source list that filter searches; filter does not change it.
     */
    public ArrayList allItems;
    public ImageLoader3 imageLoader;
    public int loadingState;
    public PostCalendarFragment2 headerBinder;
    public ActionDispatcher itemCheckListener;
    public CallbackHub itemClickListener;

    /**
     * querySequence must be non-null, as its length and lowercase form are read.
     */
    public final void filter(String querySequence) {
        ArrayList items = this.filteredItems;
        if (items != null) {
            String query = querySequence.toLowerCase();
            items.clear();
            if (querySequence.length() == 0) {
                items.addAll(this.allItems);
            } else {
                // Keeps non-null items whose non-empty name contains the query, ignoring case. For
                // names Bakery, Bank and Cafe with query BA, Bakery and Bank stay, and the add row
                // then makes three entries.
                for (Object element : this.allItems) {
                    FeedItem item = (FeedItem) element;
                    if (item != null && item.getName() != null) {
                        String name = item.getName();
                        if (!name.isEmpty() && name.toLowerCase().contains(query)) {
                            items.add(item);
                        }
                    }
                }
            }

            // Trailing "add industry" row
            if (items.size() > 0) {
                items.add(new FeedItem(-86));
            }

            this.notifyDataSetChanged();
            // Tells the check listener whether the result is empty: false when any row exists,
            // true otherwise, always for position 0.
            if (items.size() > 0) {
                ActionDispatcher listener = this.itemCheckListener;
                if (listener != null) {
                    listener.onItemChecked(0, false);
                }
            } else {
                ActionDispatcher listener = this.itemCheckListener;
                if (listener != null) {
                    listener.onItemChecked(0, true);
                }
            }
        }

    }

    @Override
    public final int getItemCount() {
        return this.filteredItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The checks run in order, so a null entry becomes the loading row before its type is ever
        // read.
        ArrayList items = this.filteredItems;
        if (items.get(position) == null) {
            return -66;
        } else if (items.get(position) != null && ((FeedItem) items.get(position)).getType() != null && ((FeedItem) items.get(position)).getType() == -11) {
            return -63;
        } else if (items.get(position) != null && ((FeedItem) items.get(position)).getType() != null && ((FeedItem) items.get(position)).getType() == -86) {
            return -86;
        } else {
            return -26;
        }

    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IndustryViewHolder) {
            IndustryViewHolder viewHolder = (IndustryViewHolder) holder;
            FeedItem item = (FeedItem) this.filteredItems.get(position);
            // The image container is shown and the image loaded at immediate priority only for a
            // non-empty URL; if starting the load throws, the container is hidden instead.
            if (item.getImage() != null && item.getImage().length() > 0) {
                String imageUrl = item.getImage();
                View view = viewHolder.container;
                if (imageUrl != null) {
                    try {
                        view.setVisibility(View.VISIBLE);
                        IndustryListAdapter adapter = viewHolder.adapter;
                        ImageLoader3 loader = adapter.imageLoader;
                        ImageView imageView = viewHolder.imageView;
                        ImageRequestListener listener = new ImageRequestListener(viewHolder, 10);
                        loader.loadImage(imageView, imageUrl, listener, LoadPriority.IMMEDIATE);
                    } catch (Throwable cause) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            viewHolder.titleView.setText(item.getName());
            // Listeners are rebuilt on every bind so they capture the item now at this position.
            View.OnClickListener clickListener = new IndustryItemClickListener(this, viewHolder, item, 1);
            viewHolder.itemView.setOnClickListener(clickListener);
        } else if (holder instanceof ChannelViewHolder3) {
            ChannelViewHolder3 viewHolder = (ChannelViewHolder3) holder;
            View.OnClickListener clickListener = new AddIndustryClickListener(this, position, 2);
            viewHolder.itemView.setOnClickListener(clickListener);
        } else if (holder instanceof RefreshViewHolder) {
            RefreshViewHolder refreshHolder = (RefreshViewHolder) holder;
            View.OnClickListener clickListener = new ClickHandler3(this, 7);
            refreshHolder.itemView.setOnClickListener(clickListener);
        }

    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes match getItemViewType: -26 industry, -66 loading, -63 refresh, -86 add industry.
        // getItemViewType returns no other code, so the null return is not reached through it.
        if (viewType == -26) {
            View view = ListUtils.inflate(parent, R.layout.rv_industry, parent, false);
            return new IndustryViewHolder(this, view);
        } else if (viewType == -66) {
            View view = ListUtils.inflate(parent, R.layout.view_loading_item, parent, false);
            DividerHolder loadingHolder = new DividerHolder(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadMore);
            return loadingHolder;
        } else if (viewType == -63) {
            View view = ListUtils.inflate(parent, R.layout.view_refresh_item, parent, false);
            RefreshViewHolder refreshHolder = new RefreshViewHolder(view);
            ImageView loadMoreButton = (ImageView) view.findViewById(R.id.btnLoadMore);
            return refreshHolder;
        } else if (viewType == -86) {
            View view = ListUtils.inflate(parent, R.layout.view_add_industry_item, parent, false);
            return new ChannelViewHolder3(view);
        } else {
            return null;
        }
    }

    @Override
    public final void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only industry rows load images, so only they need the loader to clear the image view
        // before reuse.
        if (holder instanceof IndustryViewHolder) {
            IndustryViewHolder viewHolder = (IndustryViewHolder) holder;
            ImageView imageView = viewHolder.imageView;
            ImageLoader3 loader = this.imageLoader;
            loader.clearImage(imageView);
        }

    }
}
