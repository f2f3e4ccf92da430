/*
 * On each scroll event, decides whether a paged list should show an extra view, shrink a floating
 * button or ask its host for the next page. Most branches follow one pattern. They read child
 * count, first and last visible positions and item count from the layout manager, and write the
 * item count and last visible position into two adapter fields. They then call the host's
 * onLoadMore when the last visible position is within a fixed margin of the end and the adapter's
 * guard flag is clear. The guard flag is then set, so later events skip the request while it stays
 * set. Several branches also call setViewVisible or onFlagChanged with whether first visible plus
 * child count reached a threshold.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.concurrent.Executor;

/**
 * Shared scroll listener for many paged lists. The type value picks the branch, and each branch
 * casts owner and layoutManager to fixed classes, so both must match the type given to the
 * constructor or the first scroll event throws ClassCastException. Any type outside 0 to 20 falls
 * to the default branch.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The adapter whose fields each branch reads and writes; its class must be the one that branch
     * casts to.
     */
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
    /**
     * Types 0, 2, 15 and 16 cast this to StaggeredGridLayoutManager. Types 1, 5, 7, 8, 11, 13, 17
     * and 20 and the default cast it to GridLayoutManager, and 4, 6, 9, 10, 12, 14, 18 and 19 to
     * LinearLayoutManager. GridLayoutManager extends LinearLayoutManager, so a grid also passes
     * the linear casts.
     */
    public final androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager;
    /**
     * Fixed at construction, so one listener instance always runs the same branch.
     */
    public final int type;

    /**
     * Stores the three values without checking them; a mismatch shows up only when onScrolled
     * casts.
     */
    public LoadMoreScrollListener(androidx.recyclerview.widget.RecyclerView.Adapter adapter, androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, int type) {
        this.type = type;
        this.owner = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (type) {
            case 0:
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                // Staggered layouts report one position per span; passing null lets the manager
                // allocate each array.
                int[] lastVisible = manager.findLastVisibleItemPositions(null);
                int[] position = manager.findFirstVisibleItemPositions(null);
                int total = ((StaggeredGridLayoutManager) layoutManager).getChildCount();
                // AppUtils2.minValue reduces the per-span first positions to one number for the
                // visibility threshold. Example: 12 children and a first position of 30 give 42,
                // which reaches 40 and calls setViewVisible(true).
                int first = AppUtils2.minValue(position);
                StickerCardAdapter adapter = (StickerCardAdapter) owner;
                int positionTotal = (total + first);
                if (positionTotal >= 40) {
                    // Casting a null stickerHelper succeeds and the null check then skips the
                    // call; a non-null helper of another class throws ClassCastException here.
                    CallbackHolder callbackHolder = (CallbackHolder) adapter.stickerHelper;
                    if (callbackHolder != null)
                        callbackHolder.setViewVisible(true);
                } else {
                    CallbackHolder callbackHolder = (CallbackHolder) adapter.stickerHelper;
                    if (callbackHolder != null)
                        callbackHolder.setViewVisible(false);
                }
                // scrollPosition receives the item count and columnCount the AppUtils2.maxValue
                // result over the per-span last positions; these two fields drive the load test
                // below.
                adapter.scrollPosition = ((StaggeredGridLayoutManager) layoutManager).getItemCount();
                adapter.columnCount = AppUtils2.maxValue(lastVisible);
                // Requests a page when at most 10 items lie past the last visible one and
                // hasFreeFlag is clear. Example: 60 items with last visible 52 gives 60 <= 62, so
                // onLoadMore runs with lastCount and isLoading, and hasFreeFlag becomes true.
                if (!adapter.hasFreeFlag && adapter.scrollPosition <= (adapter.columnCount + 10)) {
                    BackgroundListFragment hostFragment = (BackgroundListFragment) adapter.footerHelper;
                    if (hostFragment != null)
                        hostFragment.onLoadMore(adapter.lastCount, adapter.isLoading);
                    // Set even when footerHelper is null, so later scrolls do not retry while the
                    // flag stays true.
                    adapter.hasFreeFlag = Boolean.TRUE;
                }
                break;
            case 1:
                GridLayoutManager templateGridLayoutManager = (GridLayoutManager) layoutManager;
                int totalCountTemplateGrid = templateGridLayoutManager.getChildCount();
                int firstTemplateGrid = templateGridLayoutManager.findFirstVisibleItemPosition();
                int sumTemplateGrid = firstTemplateGrid + totalCountTemplateGrid;
                TemplateListAdapter templateListAdapter = (TemplateListAdapter) owner;
                // Same visibility rule as type 0, but with a threshold of 20 and
                // findFirstVisibleItemPosition on a plain grid.
                if (sumTemplateGrid >= 20) {
                    ErrorCallback errorCallback = templateListAdapter.extraBinding;
                    if (errorCallback != null)
                        errorCallback.setViewVisible(true);
                } else {
                    ErrorCallback errorCallback = templateListAdapter.extraBinding;
                    if (errorCallback != null)
                        errorCallback.setViewVisible(false);
                }
                templateListAdapter.spanCount = templateGridLayoutManager.getItemCount();
                templateListAdapter.columnCount = templateGridLayoutManager.findLastVisibleItemPosition();
                // On an empty list findLastVisibleItemPosition returns NO_POSITION (-1) and the
                // item count is 0, so 0 <= 9 holds and the request fires at once; the same holds
                // for each branch using a margin of 10.
                if (!templateListAdapter.enabled && templateListAdapter.spanCount <= (templateListAdapter.columnCount + 10)) {
                    CategoryImageListFragment categoryFragment = (CategoryImageListFragment) templateListAdapter.pendingSelection;
                    if (categoryFragment != null)
                        categoryFragment.onLoadMore(templateListAdapter.layoutType, templateListAdapter.expanded);
                    // Types 4 and 16 use this same enabled field on TemplateListAdapter as their
                    // guard.
                    templateListAdapter.enabled = Boolean.TRUE;
                }
                break;
            case 2:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int totalCountSLM = staggeredGridLayoutManager.getChildCount();
                int totalItemCountSLM = staggeredGridLayoutManager.getItemCount();
                int spanCountSLM = staggeredGridLayoutManager.getSpanCount();
                // Sized to the span count and filled in place by the manager, one first position
                // per span.
                int[] firstVisibleItemPositions = new int[spanCountSLM];
                staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
                DesignAdapter designAdapter = (DesignAdapter) owner;
                int lastVisibleSLM = Integer.MAX_VALUE;
                // Spans reporting NO_POSITION are skipped, so firstSLM is the smallest real first
                // position across spans.
                for (int i = 0; i < spanCountSLM; i++) {
                    int position2 = firstVisibleItemPositions[i];
                    if (position2 != RecyclerView.NO_POSITION) {
                        lastVisibleSLM = Math.min(lastVisibleSLM, position2);
                    }
                }
                int firstSLM = lastVisibleSLM;
                int sumSLM = firstSLM + totalCountSLM;
                // Unlike most branches, the load test here uses the first visible position. It
                // fires when first visible plus child count reaches the item count minus 5.
                // Example: 30 items, first 20 and 6 children give 26 >= 25.
                if (!designAdapter.isLoading && !designAdapter.endReached) {
                    int screenThreshold = totalItemCountSLM - 5;
                    if (sumSLM >= screenThreshold) {
                        MyDesignFragment myDesignFragment = designAdapter.designFragment;
                        if (myDesignFragment != null) {
                            DesignAdapter fragmentAdapter = myDesignFragment.adapter;
                            // The fragment's own adapter is read from the fragment rather than
                            // from owner and is checked again. Its loading flag is set before the
                            // executor runs LoadDesignsRunnable.
                            if (fragmentAdapter != null && !fragmentAdapter.isLoading && !fragmentAdapter.endReached) {
                                View mRecyclerView = myDesignFragment.recyclerView;
                                if (mRecyclerView != null) {
                                    mRecyclerView.post(new DeferredTask(myDesignFragment, 9));
                                }
                                myDesignFragment.adapter.isLoading = true;
                                final Executor executor = myDesignFragment.executor;
                                if (executor != null) {
                                    executor.execute(new LoadDesignsRunnable(myDesignFragment, 1));
                                }
                            }
                            // owner is marked loading whenever the fragment exists, even when the
                            // check on the fragment's adapter skipped the load.
                            designAdapter.isLoading = true;
                        }
                    }
                    break;
                } else {
                    break;
                }
            case 4:
                LinearLayoutManager popularTagLinearLayoutManager = (LinearLayoutManager) layoutManager;
                int totalCountPopularTagLinear = popularTagLinearLayoutManager.getChildCount();
                int firstPopularTagLinear = popularTagLinearLayoutManager.findFirstVisibleItemPosition();
                int sumPopularTagLinear = firstPopularTagLinear + totalCountPopularTagLinear;
                TemplateListAdapter templateListAdapterLinear = (TemplateListAdapter) owner;
                // The visibility threshold here is 500, and the load test below uses a margin of
                // 250 plus a fullSize check.
                if (sumPopularTagLinear >= 500) {
                    ErrorCallback errorCallback = templateListAdapterLinear.extraBinding;
                    if (errorCallback != null)
                        errorCallback.setViewVisible(true);
                } else {
                    ErrorCallback errorCallback = templateListAdapterLinear.extraBinding;
                    if (errorCallback != null)
                        errorCallback.setViewVisible(false);
                }
                templateListAdapterLinear.spanCount = popularTagLinearLayoutManager.getItemCount();
                templateListAdapterLinear.columnCount = popularTagLinearLayoutManager.findLastVisibleItemPosition();
                // Example: 1000 items with last visible 760 gives 1000 <= 1010, so a request fires
                // with about 240 items still below, unless fullSize is true.
                if (!templateListAdapterLinear.enabled && templateListAdapterLinear.spanCount <= (templateListAdapterLinear.columnCount + 250) && !templateListAdapterLinear.fullSize) {
                    // pendingSelection is typed Object and is cast to BaseActivity only when
                    // non-null.
                    Object baseActivity = templateListAdapterLinear.pendingSelection;
                    if (baseActivity != null)
                        ((BaseActivity) baseActivity).onLoadMore(templateListAdapterLinear.layoutType, templateListAdapterLinear.expanded);
                    templateListAdapterLinear.enabled = Boolean.TRUE;
                }
                break;
            case 5:
                GridLayoutManager itemGridLayoutManager = (GridLayoutManager) layoutManager;
                int totalCountItemGrid = itemGridLayoutManager.getChildCount();
                int firstItemGrid = itemGridLayoutManager.findFirstVisibleItemPosition();
                int sumItemGrid = firstItemGrid + totalCountItemGrid;
                ItemAdapter itemAdapter = (ItemAdapter) owner;
                // No visibility callback here; columnCount receives the item count and rowCount
                // the last visible position.
                itemAdapter.columnCount = itemGridLayoutManager.getItemCount();
                itemAdapter.rowCount = itemGridLayoutManager.findLastVisibleItemPosition();
                if (!itemAdapter.loading && itemAdapter.columnCount <= (itemAdapter.rowCount + 10)) {
                    LearnDesignFragment learnDesignFragment = itemAdapter.itemClickListener;
                    if (learnDesignFragment != null)
                        learnDesignFragment.onLoadMore(itemAdapter.lastPosition, itemAdapter.hasMore);
                    itemAdapter.loading = Boolean.TRUE;
                }
                break;
            case 6:
                ReelSearchFilter adapter2 = (ReelSearchFilter) owner;
                String text = adapter2.currentTag;
                // Paging runs only when currentTag is an empty string; a null or non-empty tag
                // skips the branch, and this branch writes no counts back into the adapter.
                if (text != null && text.isEmpty()) {
                    LinearLayoutManager reelSearchLinearLayoutManager = (LinearLayoutManager) layoutManager;
                    int totalCountReelSearch = reelSearchLinearLayoutManager.getChildCount();
                    int firstReelSearch = reelSearchLinearLayoutManager.findFirstVisibleItemPosition();
                    int sumReelSearch = totalCountReelSearch + firstReelSearch;
                    int reelTotalCount = reelSearchLinearLayoutManager.getItemCount();
                    int reelLastVisible = reelSearchLinearLayoutManager.findLastVisibleItemPosition();
                    if (!adapter2.isLoading && reelTotalCount <= (reelLastVisible + 10)) {
                        LearnToolsFragment learnToolsFragment = adapter2.hostFragment;
                        if (learnToolsFragment != null)
                            learnToolsFragment.onLoadMore(adapter2.currentPage + 1, adapter2.hasNextPage);
                        adapter2.isLoading = Boolean.TRUE;
                    }
                }
                break;
            case 7:
                GridLayoutManager templateGridLayoutManager2 = (GridLayoutManager) layoutManager;
                int totalCountTemplateGrid2 = templateGridLayoutManager2.getChildCount();
                int firstTemplateGrid2 = templateGridLayoutManager2.findFirstVisibleItemPosition();
                int sumTemplateGrid2 = firstTemplateGrid2 + totalCountTemplateGrid2;
                TemplateGridAdapter templateGridAdapter = (TemplateGridAdapter) owner;
                if (sumTemplateGrid2 >= 20) {
                    FlagSelectionListener callback = templateGridAdapter.holderFactory;
                    if (callback != null)
                        callback.onFlagChanged(true);
                } else {
                    FlagSelectionListener callback2 = templateGridAdapter.holderFactory;
                    if (callback2 != null)
                        callback2.onFlagChanged(false);
                }

                templateGridAdapter.columns = templateGridLayoutManager2.getItemCount();
                templateGridAdapter.spanSize = templateGridLayoutManager2.findLastVisibleItemPosition();
                // The margin here is 5 items. Example: 50 items need a last visible position of 45
                // or more.
                if (!templateGridAdapter.isLoading && templateGridAdapter.columns <= templateGridAdapter.spanSize + 5) {
                    ActivityContext host = templateGridAdapter.host;
                    if (host != null)
                        host.onLoadMore(templateGridAdapter.columnCount, templateGridAdapter.isEmpty);
                    templateGridAdapter.isLoading = Boolean.TRUE;
                }
                break;
            case 8:
                GridLayoutManager fontGridLayoutManager = (GridLayoutManager) layoutManager;
                int totalCountFontGrid = fontGridLayoutManager.getChildCount();
                int firstFontGrid = fontGridLayoutManager.findFirstVisibleItemPosition();
                int sumFontGrid = firstFontGrid + totalCountFontGrid;
                FontFamilySearchAdapter fontFamilySearchAdapter = (FontFamilySearchAdapter) owner;
                fontFamilySearchAdapter.totalCount = fontGridLayoutManager.getItemCount();
                fontFamilySearchAdapter.lastVisible = fontGridLayoutManager.findLastVisibleItemPosition();
                // Font search pages load within 5 items of the end, and no visibility callback is
                // made.
                if (!fontFamilySearchAdapter.isLoading && fontFamilySearchAdapter.totalCount <= (fontFamilySearchAdapter.lastVisible + 5)) {
                    LoadMoreListener listener = fontFamilySearchAdapter.loadMoreListener;
                    if (listener != null)
                        listener.onLoadMore(fontFamilySearchAdapter.currentPage, fontFamilySearchAdapter.isLoadMoreEnabled);
                    fontFamilySearchAdapter.isLoading = Boolean.TRUE;
                }
                break;
            case 9:
                LinearLayoutManager tagLinearLayoutManager = (LinearLayoutManager) layoutManager;
                int totalCountTagLinear = tagLinearLayoutManager.getChildCount();
                int firstTagLinear = tagLinearLayoutManager.findFirstVisibleItemPosition();
                int sumTagLinear = totalCountTagLinear + firstTagLinear;
                TagListAdapter tagListAdapter = (TagListAdapter) owner;
                tagListAdapter.totalCount = tagLinearLayoutManager.getItemCount();
                tagListAdapter.lastVisible = tagLinearLayoutManager.findLastVisibleItemPosition();
                // Same margin of 5 as type 8, with the request going to itemClickListener.
                if (!tagListAdapter.isLoading && tagListAdapter.totalCount <= (tagListAdapter.lastVisible + 5)) {
                    LoadMoreListener listener2 = tagListAdapter.itemClickListener;
                    if (listener2 != null)
                        listener2.onLoadMore(tagListAdapter.currentPage, tagListAdapter.isLoadMoreEnabled);
                    tagListAdapter.isLoading = Boolean.TRUE;
                }
                break;
            case 10:
                LinearLayoutManager searchLinearLayoutManager = (LinearLayoutManager) layoutManager;
                int totalCountSearchLinear = searchLinearLayoutManager.getChildCount();
                int firstSearchLinear = searchLinearLayoutManager.findFirstVisibleItemPosition();
                int sumSearchLinear = firstSearchLinear + totalCountSearchLinear;
                SearchHistoryAdapter searchHistoryAdapter = (SearchHistoryAdapter) owner;
                if (sumSearchLinear >= 10) {
                    // do nothing
                } else {
                    // do nothing
                }
                searchHistoryAdapter.itemPaddingLeft = searchLinearLayoutManager.getItemCount();
                searchHistoryAdapter.itemPaddingRight = searchLinearLayoutManager.findLastVisibleItemPosition();
                // No listener is called; the branch only stores the counts and sets hasHistory
                // once the last visible position is within 5 of the end.
                if (!searchHistoryAdapter.hasHistory && searchHistoryAdapter.itemPaddingLeft <= (searchHistoryAdapter.itemPaddingRight + 5)) {
                    searchHistoryAdapter.hasHistory = Boolean.TRUE;
                }
                break;
            case 11:
                GridLayoutManager stickerGridLayoutManager = (GridLayoutManager) layoutManager;
                int totalCountStickerGrid = stickerGridLayoutManager.getChildCount();
                int firstStickerGrid = stickerGridLayoutManager.findFirstVisibleItemPosition();
                int sumStickerGrid = totalCountStickerGrid + firstStickerGrid;
                StickerCardAdapter stickerCardAdapter = (StickerCardAdapter) owner;
                // Same rule as type 0 on a plain grid, so single first and last positions replace
                // the per-span arrays, and stickerHelper is cast to DataHolder.
                if (sumStickerGrid >= 40) {
                    DataHolder callbackDataHolder = (DataHolder) stickerCardAdapter.stickerHelper;
                    if (callbackDataHolder != null)
                        callbackDataHolder.setViewVisible(true);
                } else {
                    DataHolder callbackDataHolder2 = (DataHolder) stickerCardAdapter.stickerHelper;
                    if (callbackDataHolder2 != null)
                        callbackDataHolder2.setViewVisible(false);
                }
                stickerCardAdapter.scrollPosition = stickerGridLayoutManager.getItemCount();
                stickerCardAdapter.columnCount = stickerGridLayoutManager.findLastVisibleItemPosition();
                if (!stickerCardAdapter.hasFreeFlag && stickerCardAdapter.scrollPosition <= (stickerCardAdapter.columnCount + 10)) {
                    PatternListFragment patternFragment = (PatternListFragment) stickerCardAdapter.footerHelper;
                    if (patternFragment != null)
                        patternFragment.onLoadMore(stickerCardAdapter.lastCount, stickerCardAdapter.isLoading);
                    stickerCardAdapter.hasFreeFlag = Boolean.TRUE;
                }
                break;
            case 12:
                LinearLayoutManager industryLinearLayoutManager = (LinearLayoutManager) layoutManager;
                int totalCountIndustry = industryLinearLayoutManager.getChildCount();
                int firstIndustry = industryLinearLayoutManager.findFirstVisibleItemPosition();
                int sumIndustry = totalCountIndustry + firstIndustry;
                IndustryListAdapter industryAdapter = (IndustryListAdapter) owner;
                industryAdapter.loadingState = industryLinearLayoutManager.getItemCount();
                industryAdapter.pageIndex = industryLinearLayoutManager.findLastVisibleItemPosition();
                // Margin 250 and an emptyFlag test, as in type 4, with hasMoreFlag as the guard.
                if (!industryAdapter.hasMoreFlag && industryAdapter.loadingState <= (industryAdapter.pageIndex + 250) && !industryAdapter.emptyFlag) {
                    PostCalendarFragment2 industryFragment = industryAdapter.headerBinder;
                    if (industryFragment != null)
                        industryFragment.onLoadMore(industryAdapter.selectedIndex, industryAdapter.isRefreshingFlag);
                    industryAdapter.hasMoreFlag = Boolean.TRUE;
                }
                break;
            case 13:
                GridLayoutManager postCalendarGridLayoutManager = (GridLayoutManager) layoutManager;
                int totalCountPostCalendarGrid = postCalendarGridLayoutManager.getChildCount();
                int firstPostCalendarGrid = postCalendarGridLayoutManager.findFirstVisibleItemPosition();
                int sumPostCalendarGrid = totalCountPostCalendarGrid + firstPostCalendarGrid;
                PostCalendarAdapter postCalendarAdapter = (PostCalendarAdapter) owner;
                postCalendarAdapter.spanCount = postCalendarGridLayoutManager.getItemCount();
                postCalendarAdapter.viewMode = postCalendarGridLayoutManager.findLastVisibleItemPosition();
                // showHeader acts as the guard flag here, and the counts go into spanCount and
                // viewMode.
                if (!postCalendarAdapter.showHeader && postCalendarAdapter.spanCount <= (postCalendarAdapter.viewMode + 10)) {
                    LoadMoreHost loadMoreHost = postCalendarAdapter.footerItem;
                    if (loadMoreHost != null)
                        loadMoreHost.onLoadMore(postCalendarAdapter.errorCode, postCalendarAdapter.showFooter);
                    postCalendarAdapter.showHeader = Boolean.TRUE;
                }
                break;
            case 14:
                LinearLayoutManager searchResultLinearLayoutManager = (LinearLayoutManager) layoutManager;
                int totalCountSearchResult = searchResultLinearLayoutManager.getChildCount();
                int firstSearchResult = searchResultLinearLayoutManager.findFirstVisibleItemPosition();
                int sumSearchResult = firstSearchResult + totalCountSearchResult;
                SearchResultAdapter searchResultAdapter = (SearchResultAdapter) owner;
                if (sumSearchResult >= 20) {
                    ErrorCallback callback2 = searchResultAdapter.errorCallback;
                    if (callback2 != null)
                        callback2.setViewVisible(true);
                } else {
                    ErrorCallback callback3 = searchResultAdapter.errorCallback;
                    if (callback3 != null)
                        callback3.setViewVisible(false);
                }
                searchResultAdapter.totalCount = searchResultLinearLayoutManager.getItemCount();
                searchResultAdapter.lastVisible = searchResultLinearLayoutManager.findLastVisibleItemPosition();
                // Pages through onPopularTagLoadMore rather than onLoadMore, within 5 items of the
                // end.
                if (!searchResultAdapter.isLoading && searchResultAdapter.totalCount <= (searchResultAdapter.lastVisible + 5)) {
                    LoadingListener searchResultActivity = searchResultAdapter.activity;
                    if (searchResultActivity != null)
                        searchResultActivity.onPopularTagLoadMore(searchResultAdapter.pageIndex, searchResultAdapter.pageSize);
                    searchResultAdapter.isLoading = Boolean.TRUE;
                }
                break;
            case 15:
                StaggeredGridLayoutManager stickerStaggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] lastVisibleStaggered = stickerStaggeredGridLayoutManager.findLastVisibleItemPositions(null);
                int[] positionStaggered = stickerStaggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                int totalCountStickerStaggered = ((StaggeredGridLayoutManager) layoutManager).getChildCount();
                int firstStickerStaggered = AppUtils2.minValue(positionStaggered);
                CardStickerAdapter cardStickerAdapter = (CardStickerAdapter) owner;
                int sumStickerStaggered = totalCountStickerStaggered + firstStickerStaggered;
                // Staggered like type 0 with a threshold of 40, using isSubscribed as the guard
                // and lastCount for the AppUtils2.maxValue result.
                if (sumStickerStaggered >= 40) {
                    MultiListener2 listener3 = cardStickerAdapter.resultHandler;
                    if (listener3 != null)
                        listener3.setViewVisible(true);
                } else {
                    MultiListener2 listener4 = cardStickerAdapter.resultHandler;
                    if (listener4 != null)
                        listener4.setViewVisible(false);
                }
                cardStickerAdapter.lastPosition = ((StaggeredGridLayoutManager) layoutManager).getItemCount();
                cardStickerAdapter.lastCount = AppUtils2.maxValue(lastVisibleStaggered);
                if (!cardStickerAdapter.isSubscribed && cardStickerAdapter.lastPosition <= (cardStickerAdapter.lastCount + 10)) {
                    SearchFragment backgroundSearchFragment = cardStickerAdapter.listener;
                    if (backgroundSearchFragment != null)
                        backgroundSearchFragment.onLoadMore(cardStickerAdapter.selectedId, cardStickerAdapter.isLoading);
                    cardStickerAdapter.isSubscribed = Boolean.TRUE;
                }
                break;
            case 16:
                StaggeredGridLayoutManager templateStaggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] lastVisibleTemplateStaggered = templateStaggeredGridLayoutManager.findLastVisibleItemPositions(null);
                int[] positionTemplateStaggered = templateStaggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                int totalCountTemplateStaggered = ((StaggeredGridLayoutManager) layoutManager).getChildCount();
                int firstTemplateStaggered = AppUtils2.minValue(positionTemplateStaggered);
                TemplateListAdapter templateListAdapterStaggered = (TemplateListAdapter) owner;
                int sumTemplateStaggered = totalCountTemplateStaggered + firstTemplateStaggered;
                // Staggered form of type 1 on the same TemplateListAdapter fields; the request
                // goes to pendingSelection cast to BaseActivity, as in type 4.
                if (sumTemplateStaggered >= 20) {
                    ErrorCallback callback4 = templateListAdapterStaggered.extraBinding;
                    if (callback4 != null)
                        callback4.setViewVisible(true);
                } else {
                    ErrorCallback callback5 = templateListAdapterStaggered.extraBinding;
                    if (callback5 != null)
                        callback5.setViewVisible(false);
                }
                templateListAdapterStaggered.spanCount = ((StaggeredGridLayoutManager) layoutManager).getItemCount();
                templateListAdapterStaggered.columnCount = AppUtils2.maxValue(lastVisibleTemplateStaggered);
                if (!templateListAdapterStaggered.enabled && templateListAdapterStaggered.spanCount <= (templateListAdapterStaggered.columnCount + 10)) {
                    Object baseActivityStaggered = templateListAdapterStaggered.pendingSelection;
                    if (baseActivityStaggered != null)
                        ((BaseActivity) baseActivityStaggered).onLoadMore(templateListAdapterStaggered.layoutType, templateListAdapterStaggered.expanded);
                    templateListAdapterStaggered.enabled = Boolean.TRUE;
                }
                break;
            case 17:
                GridLayoutManager cardStickerGridLayoutManager = (GridLayoutManager) layoutManager;
                int totalCountCardStickerGrid = cardStickerGridLayoutManager.getChildCount();
                int firstCardStickerGrid = cardStickerGridLayoutManager.findFirstVisibleItemPosition();
                int sumCardStickerGrid = totalCountCardStickerGrid + firstCardStickerGrid;
                CardStickerAdapter2 cardStickerAdapter2 = (CardStickerAdapter2) owner;
                if (sumCardStickerGrid >= 40) {
                    ErrorCallback callback6 = cardStickerAdapter2.imageLoader;
                    if (callback6 != null)
                        callback6.setViewVisible(true);
                } else {
                    ErrorCallback callback7 = cardStickerAdapter2.imageLoader;
                    if (callback7 != null)
                        callback7.setViewVisible(false);
                }
                cardStickerAdapter2.spacing = cardStickerGridLayoutManager.getItemCount();
                cardStickerAdapter2.columns = cardStickerGridLayoutManager.findLastVisibleItemPosition();
                if (!cardStickerAdapter2.showHeader && cardStickerAdapter2.spacing <= (cardStickerAdapter2.columns + 10)) {
                    BaseFragment3 baseFragment3 = cardStickerAdapter2.listener;
                    // The list's fragment asks for the next page when it takes page requests.
                    if (baseFragment3 instanceof LoadMoreListener)
                        ((LoadMoreListener) baseFragment3).onLoadMore(cardStickerAdapter2.spanCount, cardStickerAdapter2.loading);
                    // Set even when the listener is not a LoadMoreListener, so no later request is
                    // made either while the flag stays true.
                    cardStickerAdapter2.showHeader = Boolean.TRUE;
                }
                break;
            case 18:
                LinearLayoutManager socialChannelLinearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstSocialChannel = socialChannelLinearLayoutManager.findFirstVisibleItemPosition();
                MultiViewAdapter multiViewAdapter = (MultiViewAdapter) owner;
                // This branch has no paging; a non-null listener of any class other than
                // SocialChannelListFragment throws ClassCastException here.
                SocialChannelListFragment socialChannelListFragment = (SocialChannelListFragment) multiViewAdapter.loadMoreListener;
                if (socialChannelListFragment != null) {
                    // findFirstVisibleItemPosition returns NO_POSITION (-1) on an empty list, so
                    // the flag and setFabShrunk get true only once the first item has scrolled off
                    // the top. Example: first visible 0 keeps false, 3 gives true.
                    socialChannelListFragment.pendingFlag = firstSocialChannel > 0;
                    if (socialChannelListFragment.getHostFragment() != null) {
                        socialChannelListFragment.getHostFragment().setFabShrunk(firstSocialChannel > 0);
                    }
                }
                break;
            case 19:
                LinearLayoutManager postLinearLayoutManager = (LinearLayoutManager) layoutManager;
                int totalPost = postLinearLayoutManager.getChildCount();
                int firstPost = postLinearLayoutManager.findFirstVisibleItemPosition();
                PostAdapter postAdapter = (PostAdapter) owner;
                SocialPostListFragment postListFragment = postAdapter.fragment;
                if (postListFragment != null) {
                    // Same shrink rule as type 18, applied before the paging test below.
                    postListFragment.unusedFlag = firstPost > 0;
                    if (postListFragment.getPostHost() != null) {
                        postListFragment.getPostHost().setFabShrunk(firstPost > 0);
                    }
                }
                postAdapter.totalCount = postLinearLayoutManager.getItemCount();
                postAdapter.lastVisible = postLinearLayoutManager.findLastVisibleItemPosition();
                if (!postAdapter.isLoading && postAdapter.totalCount <= (postAdapter.lastVisible + 10)) {
                    // The request goes to listener, a separate field from the fragment used for
                    // the button above.
                    SocialPostListFragment socialPostListFragment = postAdapter.listener;
                    if (socialPostListFragment != null)
                        socialPostListFragment.onLoadMore(postAdapter.pageIndex, postAdapter.pageSize);
                    postAdapter.isLoading = Boolean.TRUE;
                }
                break;
            case 20:
                GridLayoutManager stickerGridLayoutManager2 = (GridLayoutManager) layoutManager;
                int totalCountStickerGrid2 = stickerGridLayoutManager2.getChildCount();
                int firstStickerGrid2 = stickerGridLayoutManager2.findFirstVisibleItemPosition();
                int sumStickerGrid2 = totalCountStickerGrid2 + firstStickerGrid2;
                StickerCardAdapter stickerCardAdapter2 = (StickerCardAdapter) owner;
                // Same as type 11, except that stickerHelper is cast to AdapterCallback and
                // footerHelper to StickerListFragment.
                if (sumStickerGrid2 >= 40) {
                    AdapterCallback callbackAdapter = (AdapterCallback) stickerCardAdapter2.stickerHelper;
                    if (callbackAdapter != null)
                        callbackAdapter.setViewVisible(true);
                } else {
                    AdapterCallback callbackAdapter2 = (AdapterCallback) stickerCardAdapter2.stickerHelper;
                    if (callbackAdapter2 != null)
                        callbackAdapter2.setViewVisible(false);
                }
                stickerCardAdapter2.scrollPosition = stickerGridLayoutManager2.getItemCount();
                stickerCardAdapter2.columnCount = stickerGridLayoutManager2.findLastVisibleItemPosition();
                if (!stickerCardAdapter2.hasFreeFlag && stickerCardAdapter2.scrollPosition <= (stickerCardAdapter2.columnCount + 10)) {
                    StickerListFragment stickerListFragment = (StickerListFragment) stickerCardAdapter2.footerHelper;
                    if (stickerListFragment != null)
                        stickerListFragment.onLoadMore(stickerCardAdapter2.lastCount, stickerCardAdapter2.isLoading);
                    stickerCardAdapter2.hasFreeFlag = Boolean.TRUE;
                }
                break;
            default:
                // Type 3 has no case label, so it also runs this branch; it needs a
                // GridLayoutManager and a SampleCardAdapter.
                GridLayoutManager sampleCardGridLayoutManager = (GridLayoutManager) layoutManager;
                int totalCountSampleCardGrid = sampleCardGridLayoutManager.getChildCount();
                int firstSampleCardGrid = sampleCardGridLayoutManager.findFirstVisibleItemPosition();
                int sumSampleCardGrid = totalCountSampleCardGrid + firstSampleCardGrid;
                SampleCardAdapter sampleCardAdapter = (SampleCardAdapter) owner;
                if (sumSampleCardGrid >= 40) {
                    MultiListener2 listener7 = sampleCardAdapter.callback;
                    if (listener7 != null)
                        listener7.setViewVisible(true);
                } else {
                    MultiListener2 listener8 = sampleCardAdapter.callback;
                    if (listener8 != null)
                        listener8.setViewVisible(false);
                }
                sampleCardAdapter.loadMoreCount = sampleCardGridLayoutManager.getItemCount();
                sampleCardAdapter.parentOffset = sampleCardGridLayoutManager.findLastVisibleItemPosition();
                // Threshold 40 for the callback and a margin of 10 for loading, with isFreeFlag as
                // the guard.
                if (!sampleCardAdapter.isFreeFlag && sampleCardAdapter.loadMoreCount <= (sampleCardAdapter.parentOffset + 10)) {
                    TextEffectListFragment textEffectListFragment = sampleCardAdapter.fragment;
                    if (textEffectListFragment != null)
                        textEffectListFragment.onLoadMore(sampleCardAdapter.viewType, sampleCardAdapter.isLoadingFlag);
                    sampleCardAdapter.isFreeFlag = Boolean.TRUE;
                }
                break;
        }
    }
}
