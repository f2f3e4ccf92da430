/*
 * Drives a RecyclerView in one of three modes fixed by the constructor used. Mode 0 shows Card
 * templates in a GridLayoutManager. Mode 2 shows Card templates in a StaggeredGridLayoutManager
 * with full-span loading, refresh, error and improved-tag rows. Mode 1 shows FeedItem industries
 * in a LinearLayoutManager with search filtering and a trailing add row. Each row goes through
 * getItemViewType, which maps an entry to a numeric view type, then onCreateViewHolder, which
 * picks a layout and holder class for that type, then onBindViewHolder, which branches on the
 * holder class; onViewRecycled then passes images to the loader to clear. The items list is the
 * live data, allItems and selectedPosition hold different kinds of value per mode, and in mode 1
 * restoreAllItems must snapshot items before filterItems can rebuild the list from that snapshot.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bg.socialcardmaker.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ui.view.MyCardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class TemplateListAdapter extends RecyclerView.Adapter {
    public static final int DEFAULT_MODE = 0;
    public ErrorCallback extraBinding;
    public int columnCount;
    public int spanCount;
    public Object pendingSelection;
    /**
     * Cast to ItemCallback in filterItems, which tells it after each filter whether the list came
     * out empty.
     */
    public Object itemCheckListener;
    /**
     * Set to 0, 1 or 2 by the constructor and never changed; every overridden callback switches on
     * it, with mode 2 handled after the switch rather than as a case.
     */
    public final int viewMode;
    /**
     * Entries shown, indexed by adapter position: Card objects in modes 0 and 2, FeedItem objects
     * in mode 1, and a null entry renders as the loading row. The constructor keeps the caller's
     * list by reference, so filterItems changes that same list.
     */
    public ArrayList items = new ArrayList<>();
    public Boolean enabled = Boolean.TRUE;
    public Boolean expanded = Boolean.FALSE;
    public Integer layoutType = 1;
    /**
     * Holds the Activity in modes 0 and 2, which onBindViewHolder casts back to pass to
     * adjustSize; in mode 1 it holds the ArrayList snapshot that filterItems searches.
     */
    public Object allItems;
    public final ImageLoader3 imageLoader;
    /**
     * When true, card images load with loadSized at their own pixel size, at least 512 per side;
     * otherwise they load with loadFit.
     */
    public boolean fullSize;
    /**
     * In modes 0 and 2 this holds what AppUtils.getScreenWidth returned and is passed to
     * adjustSize on every card bind; in mode 1 it is the index of the selected industry, or -1
     * when none is selected.
     */
    public int selectedPosition;

    /**
     * Mode 0 constructor. The layout manager is cast to GridLayoutManager without a check; it gets
     * a span size lookup and a load-more scroll listener, both bound to this adapter.
     */
    public TemplateListAdapter(ImageLoader3 imageLoader, Activity activity, RecyclerView recyclerView, ArrayList items, boolean fullSize) {
        super();
        this.viewMode = 0;
        this.allItems = activity;
        this.imageLoader = imageLoader;
        this.fullSize = fullSize;
        this.items = items;
        this.selectedPosition = AppUtils.getScreenWidth(activity);
        if(recyclerView != null) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridLayoutManager, 0));
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, gridLayoutManager, 1));
        }
    }

    /**
     * Mode 2 constructor. The layout manager must be a StaggeredGridLayoutManager, or null, which
     * skips the scroll listener; onBindViewHolder relies on this when it casts row layout params
     * to StaggeredGridLayoutManager.LayoutParams.
     */
    public TemplateListAdapter(BaseActivity activity, RecyclerView recyclerView, ImageLoader3 imageLoader, ArrayList items, boolean fullSize) {
        super();
        this.viewMode = 2;
        this.allItems = activity;
        this.fullSize = fullSize;
        this.imageLoader = imageLoader;
        this.items = items;
        this.selectedPosition = AppUtils.getScreenWidth(activity);
        if(recyclerView != null) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if(staggeredGridLayoutManager != null) {
                recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, staggeredGridLayoutManager, 16));
            }
        }
    }

    /**
     * Mode 1 constructor for the industry list. allItems starts as an empty list, so filterItems
     * finds nothing until restoreAllItems has copied items into it, and no industry is selected
     * (-1). The layout manager must be a LinearLayoutManager or null.
     */
    public TemplateListAdapter(BaseActivity activity, ImageLoader3 imageLoader, RecyclerView recyclerView, ArrayList items) {
        super();
        this.viewMode = 1;
        this.allItems = new ArrayList();
        this.fullSize = false;
        this.selectedPosition = -1;
        this.imageLoader = imageLoader;
        this.items = items;
        AppUtils.getScreenWidth(activity);
        items.size();
        if(recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if(linearLayoutManager != null) {
                recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, linearLayoutManager, 4));
            }
        }
    }

    /**
     * fullSize is assigned first, so the flag changes even if restoreAllItems throws; any
     * Throwable from the snapshot is printed and swallowed. Turning fullSize off also refreshes
     * the allItems snapshot.
     */
    public void setFullSize(boolean fullSize) {
        try {
            this.fullSize = fullSize;
            if(!fullSize) {
                this.restoreAllItems();
            }
        }
        catch(Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Rebuilds allItems as a copy of the current items. An existing snapshot is emptied and
     * refilled, and a null one is replaced by a new list. Because the snapshot is a separate list,
     * clearing items in filterItems leaves it intact. allItems must hold an ArrayList, as it does
     * in mode 1.
     */
    public void restoreAllItems() {
        if(this.allItems != null) {
            if(((ArrayList) this.allItems).size() > 0) {
                ((ArrayList) this.allItems).clear();
            }
        }
        else {
            this.allItems = new ArrayList();
        }

        if(this.items != null && this.items.size() > 0) {
            ((ArrayList) this.allItems).addAll(this.items);
        }
    }

    /**
     * Refills items from the allItems snapshot with entries whose name contains the query,
     * ignoring case. An empty query restores every snapshot entry, while a non-empty query never
     * matches an entry that is null or has a null or empty name; query itself must not be null.
     * Example: a snapshot of Retail and Food with query "FO" gives [Food, add row] and the
     * callback gets (0, FALSE); query "xyz" gives an empty list and (0, TRUE).
     */
    public void filterItems(String query) {
        String lowerQuery = query.toLowerCase();
        this.items.clear();
        if(query.length() == 0) {
            this.items.addAll(((ArrayList) this.allItems));
        }
        else {
            Iterator iterator = ((ArrayList) this.allItems).iterator();
            while(iterator.hasNext()) {
                FeedItem item = (FeedItem) iterator.next();
                if(item != null && item.getName() != null && !item.getName().isEmpty() && item.getName().toLowerCase().contains(lowerQuery)) {
                    this.items.add(item);
                }
            }
        }

        if(this.items.size() > 0) {
            // A FeedItem built from -86 is appended as the last row whenever anything is listed,
            // and getItemViewType turns an entry whose getType is -86 into the add-industry row.
            // An empty result gets no such row.
            this.items.add(new FeedItem(Integer.valueOf(-86)));
        }

        // The whole list is redrawn because filtering may change any row.
        this.notifyDataSetChanged();
        // The second argument is FALSE when rows are listed and TRUE when the filter left nothing;
        // with no listener set, nothing is reported.
        if(this.items.size() > 0) {
            if(this.itemCheckListener == null) {
                return;
            }

            ((ItemCallback) this.itemCheckListener).onItemChecked(0, Boolean.FALSE);
        }
        else if(this.itemCheckListener == null) {
            return;
        }
        else {
            ((ItemCallback) this.itemCheckListener).onItemChecked(0, Boolean.TRUE);
        }
    }

    /**
     * Marks as selected the entry whose id equals the industry stored in AppStateStore, and
     * redraws only that row. A failed lookup is printed and treated as no stored industry.
     */
    public void selectCurrentItem() {
        FeedItem item;
        FeedItem current;
        try {
            current = AppStateStore.getInstance().getPostCalendarIndustry();
        }
        catch(Exception exception) {
            exception.printStackTrace();
            current = null;
        }

        // Walks items in order. A null stored industry or id, or a null entry or entry id, ends
        // the search at once with selectedPosition set to -1, even if a later entry would match.
        // Running off the end without a match, including on an empty list, returns and leaves
        // selectedPosition as it was. Example: stored id 7 and ids [3, 7] give selectedPosition 1
        // with row 1 redrawn; ids [3, null, 7] give -1.
        for(int i = 0; true; ++i) {
            if(i >= this.items.size()) {
                return;
            }

            item = (FeedItem) this.items.get(i);
            if(current == null) {
                break;
            }

            if(current.getId() == null) {
                break;
            }

            if(item == null) {
                break;
            }

            if(item.getId() == null) {
                break;
            }

            // Earlier selections are not cleared here; only the matching entry is set to TRUE.
            if(current.getId().equals(item.getId())) {
                this.selectedPosition = i;
                item.setSelected(Boolean.TRUE);
                this.notifyItemChanged(this.selectedPosition);
                return;
            }
        }

        this.selectedPosition = -1;
    }

    /**
     * Every mode counts the same list, so loading, refresh and add rows are all entries in items.
     */
    @Override  // RecyclerView.Adapter
    public final int getItemCount() {
        switch(this.viewMode) {
            case 0: {
                return this.items.size();
            }
            case 1: {
                return this.items.size();
            }
        }

        return this.items.size();
    }

    /**
     * Maps entries to the view types that onCreateViewHolder switches on: null gives -66 (loading
     * row), a marker value gives its own type, and anything else gives -26 (content row). Mode 0
     * checks Card.getJsonId for -11, mode 1 checks FeedItem.getType for -11 and -86, and mode 2
     * checks Card.getJsonId for -20, -21 and -11.
     */
    @Override  // RecyclerView.Adapter
    public final int getItemViewType(int position) {
        switch(this.viewMode) {
            case 0: {
                if(this.items.get(position) == null) {
                    return -66;
                }

                if(this.items.get(position) != null && ((Card) this.items.get(position)).getJsonId() != null && ((Card) this.items.get(position)).getJsonId().intValue() == -11) {
                    return -63;
                }

                return -26;
            }
            case 1: {
                if(this.items.get(position) == null) {
                    return -66;
                }

                if(this.items.get(position) != null && ((FeedItem) this.items.get(position)).getType() != null && ((FeedItem) this.items.get(position)).getType().intValue() == -11) {
                    return -63;
                }

                if(this.items.get(position) != null && ((FeedItem) this.items.get(position)).getType() != null && ((FeedItem) this.items.get(position)).getType().intValue() == -86) {
                    return -86;
                }

                return -26;
            }
        }

        // Mode 2 path. Entries must be Card objects, since they are cast without a check. Example:
        // jsonId -21 gives -69, which inflates the improved-tag row.
        if(this.items.get(position) == null) {
            return -66;
        }

        if(this.items.get(position) != null && ((Card) this.items.get(position)).getJsonId() != null && ((Card) this.items.get(position)).getJsonId().intValue() == -20) {
            return -60;
        }

        if(this.items.get(position) != null && ((Card) this.items.get(position)).getJsonId() != null && ((Card) this.items.get(position)).getJsonId().intValue() == -21) {
            return -69;
        }

        if(this.items.get(position) != null && ((Card) this.items.get(position)).getJsonId() != null && ((Card) this.items.get(position)).getJsonId().intValue() == -11) {
            return -63;
        }

        return -26;
    }

    @Override  // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Width and height fall back to 512 when a card gives zero or a negative value, so the
        // aspect ratio never divides by zero.
        float width = 512.0f;
        String imageUrl = null;
        ArrayList items = this.items;
        // Modes 0 and 1 bind inside the switch and return; mode 2 continues below the switch.
        switch(this.viewMode) {
            case 0: {
                if(holder instanceof CardViewHolder4) {
                    CardViewHolder4 imageHolder = (CardViewHolder4) holder;
                    Card card = (Card) items.get(position);
                    MyCardView cardView = imageHolder.frontCardLayout;
                    if(cardView != null) {
                        String transitionName = ListUtils.uniqueKey(position, "shared_template_card_");
                        ViewCompat.setTransitionName(cardView, transitionName);
                    }

                    if(card.getWebpOriginalImg() != null && !card.getWebpOriginalImg().isEmpty()) {
                        imageUrl = card.getWebpOriginalImg();
                    }

                    // Example: a 1080 by 1920 card gets ratio 0.5625 and, with fullSize, loadSized
                    // at 1080 by 1920. A 300 by 0 card uses height 512, giving a ratio of about
                    // 0.586, and loads at 512 by 512, since each side is raised to at least 512.
                    float height = card.getHeight() > 0.0f ? card.getHeight() : 512.0f;
                    if(card.getWidth() > 0.0f) {
                        width = card.getWidth();
                    }

                    TemplateListAdapter adapter = imageHolder.adapter;
                    int selected = adapter.selectedPosition;
                    // Passes the Activity held in allItems and the value the constructor stored in
                    // selectedPosition.
                    imageHolder.clickView.adjustSize((Activity) adapter.allItems, selected);
                    imageHolder.frontCardLayout.setAspectRatio(width / height, width, height);
                    int widthPx = (int) width;
                    int heightPx = (int) height;
                    // The shimmer is shown before any load starts. This method hides it again only
                    // when there is no URL, loader or image view, or when starting the load
                    // throws.
                    View shimmer = imageHolder.shimmerView;
                    if(shimmer != null) {
                        shimmer.setVisibility(View.VISIBLE);
                    }

                    ImageLoader3 loader;
                    ImageView image;
                    if(imageUrl != null && !imageUrl.isEmpty() && (loader = adapter.imageLoader) != null && (image = imageHolder.frontCardView) != null) {
                        try {
                            if(adapter.fullSize) {
                                loader.loadSized(image, imageUrl, new ImageLoadListener7(imageHolder, 0), Math.max(widthPx, 512), Math.max(heightPx, 512), LoadPriority.IMMEDIATE);
                            }
                            else {
                                loader.loadFit(image, imageUrl, new ImageLoadListener7(imageHolder, 1), false, LoadPriority.IMMEDIATE);
                            }
                        }
                        catch(Throwable ignorableException) {
                            if(shimmer != null) {
                                shimmer.setVisibility(View.GONE);
                            }
                        }
                    }
                    else if(shimmer != null) {
                        shimmer.setVisibility(View.GONE);
                    }

                    // When getTotalPages is null, the label keeps whatever state a recycled holder
                    // last gave it; " 1 OF n " is shown only for more than one page.
                    if(card.getTotalPages() != null) {
                        int totalPages = card.getTotalPages();
                        TextView totalPagesLabel = imageHolder.totalPagesLabel;
                        if(totalPages > 1) {
                            totalPagesLabel.setText(" 1 OF " + totalPages + " ");
                            totalPagesLabel.setVisibility(View.VISIBLE);
                        }
                        else {
                            totalPagesLabel.setVisibility(View.GONE);
                        }
                    }

                    Integer isFree = card.getIsFree();
                    ImageView proLabel = imageHolder.proLabelView;
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. The pro badge shows only
                    // for a card whose getIsFree is 0 while ad-free has not been purchased.
                    if(isFree != null && card.getIsFree().intValue() == 0 && !AppStateStore.getInstance().isPurchasedAdFree()) {
                        proLabel.setVisibility(0);
                    }
                    else {
                        proLabel.setVisibility(8);
                    }

                    // The listener is rebuilt on each bind, so it captures this card rather than
                    // the one the holder showed before.
                    imageHolder.itemView.setOnClickListener(new ActionClickListener(this, 7, imageHolder, card));
                }
                else if(holder instanceof RefreshViewHolder) {
                    ((RefreshViewHolder) holder).itemView.setOnClickListener(new ClickDispatcher4(this, 9));
                }

                return;
            }
            case 1: {
                if(holder instanceof IndustryRowHolder) {
                    IndustryRowHolder industryViewHolder = (IndustryRowHolder) holder;
                    FeedItem item = (FeedItem) items.get(position);
                    // With a null or empty URL the icon load is skipped and the placeholder keeps
                    // whatever visibility the holder had. Otherwise the placeholder is hidden by
                    // PlaceholderHider once the icon is ready, or here if starting the load
                    // throws.
                    if(item.getImageUrl() != null && item.getImageUrl().length() > 0) {
                        String url = item.getImageUrl();
                        View placeholder = industryViewHolder.placeholder;
                        if(url != null) {
                            try {
                                placeholder.setVisibility(View.VISIBLE);
                                industryViewHolder.adapter.imageLoader.loadPlain(industryViewHolder.icon, url, new PlaceholderHider(placeholder), LoadPriority.IMMEDIATE);
                            }
                            catch(Throwable ignorableException) {
                                placeholder.setVisibility(View.GONE);
                            }
                        }
                        else {
                            placeholder.setVisibility(View.GONE);
                        }
                    }

                    industryViewHolder.title.setText(item.getName());
                    // checkBadge is hidden in both branches. Only selectedIcon and the
                    // fg_industry_selection background mark the selected row, and resource 0
                    // removes the background on the other rows.
                    boolean selected = item.isSelected();
                    ImageView checkBadge = industryViewHolder.checkBadge;
                    ImageView selectedIcon = industryViewHolder.selectedIcon;
                    if(selected) {
                        selectedIcon.setVisibility(View.VISIBLE);
                        industryViewHolder.itemView.setBackgroundResource(R.drawable.fg_industry_selection);
                        checkBadge.setVisibility(View.GONE);
                    }
                    else {
                        selectedIcon.setVisibility(View.GONE);
                        checkBadge.setVisibility(View.GONE);
                        industryViewHolder.itemView.setBackgroundResource(0);
                    }

                    // The listener gets the item and its position as they were at bind time.
                    industryViewHolder.itemView.setOnClickListener(new IndustryItemClickListener(this, item, position));
                }
                else if(holder instanceof AddIndustryHolder) {
                    ((AddIndustryHolder) holder).itemView.setOnClickListener(new IndustryClickListener(this, position, 0));
                }
                else if(holder instanceof RefreshViewHolder) {
                    ((RefreshViewHolder) holder).itemView.setOnClickListener(new ClickDispatcher4(this, 18));
                }

                return;
            }
        }

        Card card;
        // Bounds-checked, so an out-of-range position leaves card null instead of throwing; a card
        // holder then stays unbound.
        if(items != null && items.size() > 0 && position >= 0 && position < items.size()) {
            card = (Card) items.get(position);
        }
        else {
            card = null;
        }

        if(holder instanceof CardViewHolder4) {
            if(card == null) {
                return;
            }

            CardViewHolder4 cardViewHolder = (CardViewHolder4) holder;
            if(card.getWebpOriginalImg() != null && !card.getWebpOriginalImg().isEmpty()) {
                imageUrl = card.getWebpOriginalImg();
            }

            float height = card.getHeight() > 0.0f ? card.getHeight() : 512.0f;
            if(card.getWidth() > 0.0f) {
                width = card.getWidth();
            }

            TemplateListAdapter adapter = cardViewHolder.adapter;
            int selected = adapter.selectedPosition;
            // Same sizing and loading as mode 0, but allItems is cast to BaseActivity, matching
            // the mode-2 constructor.
            cardViewHolder.clickView.adjustSize((BaseActivity) adapter.allItems, selected);
            cardViewHolder.frontCardLayout.setAspectRatio(width / height, width, height);
            int widthPx = (int) width;
            int heightPx = (int) height;
            View shimmerView = cardViewHolder.shimmerView;
            if(shimmerView != null) {
                shimmerView.setVisibility(View.VISIBLE);
            }

            ImageLoader3 loader;
            ImageView frontCardView;
            if(imageUrl != null && !imageUrl.isEmpty() && (loader = cardViewHolder.adapter.imageLoader) != null && (frontCardView = cardViewHolder.frontCardView) != null) {
                try {
                    if(cardViewHolder.adapter.fullSize) {
                        loader.loadSized(frontCardView, imageUrl, new ImageLoadListener7(cardViewHolder, 0), Math.max(widthPx, 512), Math.max(heightPx, 512), LoadPriority.IMMEDIATE);
                    }
                    else {
                        loader.loadFit(frontCardView, imageUrl, new ImageLoadListener7(cardViewHolder, 1), false, LoadPriority.IMMEDIATE);
                    }
                }
                catch(Throwable ignorableException) {
                    if(shimmerView != null) {
                        shimmerView.setVisibility(View.GONE);
                    }
                }
            }
            else if(shimmerView != null) {
                shimmerView.setVisibility(View.GONE);
            }

            if(card.getTotalPages() != null) {
                int totalPages = card.getTotalPages();
                TextView totalPagesLabel = cardViewHolder.totalPagesLabel;
                if(totalPages > 1) {
                    totalPagesLabel.setText(" 1 OF " + totalPages + " ");
                    totalPagesLabel.setVisibility(0);
                }
                else {
                    totalPagesLabel.setVisibility(8);
                }
            }

            Integer isFree = card.getIsFree();
            ImageView proLabelView = cardViewHolder.proLabelView;
            if(isFree != null && card.getIsFree().intValue() == 0 && !AppStateStore.getInstance().isPurchasedAdFree()) {
                proLabelView.setVisibility(0);
            }
            else {
                proLabelView.setVisibility(8);
            }

            cardViewHolder.itemView.setOnClickListener(new ActionClickListener(this, 28, cardViewHolder, card));
            return;
        }

        // The cast to staggered layout params holds only with the StaggeredGridLayoutManager set
        // up by the mode-2 constructor. Full span makes the row cross every column; this applies
        // to the refresh row (SimpleViewHolder4), the error and improved-tag rows, and the loading
        // row (BackgroundViewHolder).
        if(holder instanceof SimpleViewHolder4) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);

            ((SimpleViewHolder4) holder).itemView.setOnClickListener(new ClickHandler3(this, 14));
            return;
        }

        if(holder instanceof ErrorHolder) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);

            // Error and improved-tag rows show the name of their Card; with no card, they keep
            // their previous text.
            if(card != null) {
                TextView text = ((ErrorHolder) holder).text;
                if(text != null) {
                    text.setText(card.getName());
                }
            }

            return;
        }

        if(holder instanceof ImprovedTagHolder) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);

            if(card != null) {
                ImprovedTagHolder improvedTagHolder = (ImprovedTagHolder) holder;
                TextView text = improvedTagHolder.text;
                if(text != null) {
                    text.setText(card.getName());
                }

                View itemView = improvedTagHolder.itemView;
                if(itemView != null) {
                    itemView.setOnClickListener(new ClickDispatcher2(5, this, holder));
                }
            }

            return;
        }

        // BackgroundViewHolder is the mode-2 loading row and only needs full span; any other
        // holder is left as it is.
        if(!(holder instanceof BackgroundViewHolder)) {
            return;
        }

        ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
    }

    /**
     * Inflates a layout for the type from getItemViewType. The holder class chosen decides which
     * branch onBindViewHolder runs, so mode 2 uses BackgroundViewHolder and SimpleViewHolder4 for
     * its loading and refresh rows, where modes 0 and 1 use DividerHolder and RefreshViewHolder.
     * An unknown type returns null.
     */
    @Override  // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch(this.viewMode) {
            case 0: {
                if(viewType == -26) {
                    // Modes 0 and 2 share this aspect-ratio layout and its holder.
                    view = ListUtils.inflate(parent, R.layout.item_view_aspect_ratio_template, parent, false);
                    holder = new CardViewHolder4(this, view);
                }
                else if(viewType == -66) {
                    view = ListUtils.inflate(parent, R.layout.view_loading_item, parent, false);
                    holder = new DividerHolder(view);
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadMore);
                }
                else if(viewType == -63) {
                    view = ListUtils.inflate(parent, R.layout.view_refresh_item, parent, false);
                    holder = new RefreshViewHolder(view);
                    ImageView loadMoreButton = (ImageView) view.findViewById(R.id.btnLoadMore);
                }
                else {
                    holder = null;
                }

                return holder;
            }
            case 1: {
                if(viewType == -26) {
                    view = ListUtils.inflate(parent, R.layout.rv_industry_selection, parent, false);
                    holder = new IndustryRowHolder(this, view);
                }
                else if(viewType == -66) {
                    view = ListUtils.inflate(parent, R.layout.view_loading_item, parent, false);
                    holder = new DividerHolder(view);
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadMore);
                }
                else if(viewType == -63) {
                    view = ListUtils.inflate(parent, R.layout.view_refresh_item, parent, false);
                    holder = new RefreshViewHolder(view);
                    ImageView loadMoreButton = (ImageView) view.findViewById(R.id.btnLoadMore);
                }
                else if(viewType == -86) {
                    view = ListUtils.inflate(parent, R.layout.view_add_industry_item, parent, false);
                    holder = new AddIndustryHolder(view);
                }
                else {
                    holder = null;
                }

                return holder;
            }
        }

        if(viewType == -26) {
            view = ListUtils.inflate(parent, R.layout.item_view_aspect_ratio_template, parent, false);
            return new CardViewHolder4(this, view);
        }

        if(viewType == -66) {
            view = ListUtils.inflate(parent, R.layout.view_loading_item, parent, false);
            holder = new BackgroundViewHolder(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadMore);
            return holder;
        }

        if(viewType == -63) {
            view = ListUtils.inflate(parent, R.layout.view_refresh_item, parent, false);
            holder = new SimpleViewHolder4(view);
            ImageView loadMoreButton = (ImageView) view.findViewById(R.id.btnLoadMore);
            return holder;
        }

        if(viewType == -60) {
            view = ListUtils.inflate(parent, R.layout.view_show_invalidtag_error, parent, false);
            ErrorHolder errorHolder = new ErrorHolder(view);
            // text is filled in after construction; findViewById gives null if the layout has no
            // textErrorView, and onBindViewHolder checks for that.
            errorHolder.text = (TextView) view.findViewById(R.id.textErrorView);
            return errorHolder;
        }

        if(viewType == -69) {
            view = ListUtils.inflate(parent, R.layout.view_show_improved_tag, parent, false);
            ImprovedTagHolder improvedTagHolder = new ImprovedTagHolder(view);
            improvedTagHolder.text = (TextView) view.findViewById(R.id.textImprovedTag);
            return improvedTagHolder;
        }

        return null;
    }

    /**
     * Before a holder is reused, passes its card image view or industry icon to
     * imageLoader.clearImage; other holders get only the default handling.
     */
    @Override  // RecyclerView.Adapter
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch(this.viewMode) {
            case 0: {
                super.onViewRecycled(holder);
                if(!(holder instanceof CardViewHolder4)) {
                    return;
                }

                this.imageLoader.clearImage(((CardViewHolder4) holder).frontCardView);
                return;
            }
            case 1: {
                super.onViewRecycled(holder);
                if(!(holder instanceof IndustryRowHolder)) {
                    return;
                }

                this.imageLoader.clearImage(((IndustryRowHolder) holder).icon);
                return;
            }
        }

        super.onViewRecycled(holder);
        if(!(holder instanceof CardViewHolder4)) {
            return;
        }

        this.imageLoader.clearImage(((CardViewHolder4) holder).frontCardView);
    }

    /** Row of an industry in mode 1 (rv_industry_selection): icon, its placeholder, name and selection marks. */
    public static final class IndustryRowHolder extends RecyclerView.ViewHolder {
        /**
         * Used during bind to reach the adapter's imageLoader.
         */
        public final TemplateListAdapter adapter;
        public final ImageView icon;
        public final View placeholder;
        public final TextView title;
        public final ImageView checkBadge;
        public final ImageView selectedIcon;

        public IndustryRowHolder(TemplateListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.icon = (ImageView) itemView.findViewById(R.id.imgIndustry);
            // Looked up by the id progressBar; shown while the icon loads.
            this.placeholder = itemView.findViewById(R.id.progressBar);
            this.title = (TextView) itemView.findViewById(R.id.txtIndustryName);
            this.checkBadge = (ImageView) itemView.findViewById(R.id.imgIndustryCheck);
            this.selectedIcon = (ImageView) itemView.findViewById(R.id.imgIndustrySelected);
        }
    }

    /** The "add industry" row at the end of the mode-1 list. */
    public static final class AddIndustryHolder extends RecyclerView.ViewHolder {
        public AddIndustryHolder(View itemView) {
            super(itemView);
        }
    }

    /** Full-span row telling that a searched tag gave nothing; text shows the tag. */
    public static final class ErrorHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned by onCreateViewHolder after construction, not by the constructor.
         */
        public TextView text;

        public ErrorHolder(View itemView) {
            super(itemView);
        }
    }

    /** Full-span row offering an improved tag; text shows it and a tap selects the row. */
    public static final class ImprovedTagHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public ImprovedTagHolder(View itemView) {
            super(itemView);
        }
    }

    /** Hides an industry icon's placeholder once the icon is ready; a failed load leaves it shown. */
    static final class PlaceholderHider implements RequestListener<Object> {
        private final View placeholder;

        PlaceholderHider(View placeholder) {
            this.placeholder = placeholder;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
            // Returning false lets Glide go on to the target's own failure handling, so the
            // placeholder stays visible.
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
            if (placeholder != null) {
                placeholder.setVisibility(View.GONE);
            }
            // Returning false leaves the target to set the image as usual.
            return false;
        }
    }
}
