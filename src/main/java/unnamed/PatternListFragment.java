/*
 * Shows one catalog's background patterns in a paged grid and hands the tapped pattern's image
 * path back to the hosting activity as its result. Lifecycle calls run in order: onAttach caches
 * the activity, onCreate reads the catalog arguments, onCreateView binds the views, and
 * onViewCreated builds the grid and adapter, then requests page 1. loadPatterns sends an
 * authenticated catalog search when an access token exists, or a plain request otherwise. Its
 * listeners and the adapter's load-more callback feed back into patternItems, the one list the
 * adapter also renders. onDestroyView, onDetach and onDestroy drop view and adapter references so
 * nothing outlives the fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.google.gson.Gson;
import com.ui.fragment.background.pattern.BackgroundPatternActivity;
import com.ui.fragment.background.pattern.BackgroundPatternActivityTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PatternListFragment extends BaseFragment3 implements ItemCallback, View.OnClickListener, LoadingListener, ErrorCallback {

    /**
     * Pages are 1-based on the wire; onViewCreated requests START_PAGE + 1, so the first request
     * is page 1.
     */
    public static final int START_PAGE = 0;
    public String categoryName = "";
    public Activity activity;
    public int catalogId;
    public boolean isFree = false;
    public String contentIsPro = "";
    /**
     * The same list object is assigned to adapter.items, so every add or remove here must be
     * followed by a matching adapter notify call, or the grid and list disagree.
     */
    public final ArrayList<CatalogImage> patternItems = new ArrayList<>();
    public StickerCardAdapter adapter;
    public RecyclerView recyclerView;
    public RelativeLayout rootView;
    /**
     * Filled in onViewCreated with the parent PatternMainFragment's allowed ids, or an empty list,
     * so onResume never sees null after the view exists.
     */
    public ArrayList freeCatalogIds;
    public RelativeLayout errorView;
    public RelativeLayout retryView;
    public RelativeLayout emptyView;
    public TextView progressIndicator;
    public ProgressBar errorProgressBar;
    public ImageView scrollToTopButton;
    public FileUtils2 glideHelper;
    public ImageLoader3 imageLoader;
    /**
     * Must be non-blank for returnSelectedPattern to deliver a result.
     */
    public String selectedPatternPath = "";
    /** Id of the locked pattern last tapped; a reward earned on the pattern screen unlocks it. */
    public int selectedImageId = -1;
    public String analyticsEventParam = "";
    /**
     * Elapsed-realtime of the last accepted tap; rejected taps do not move it, so the 500 ms
     * window counts from the last accepted tap.
     */
    public long lastClickTime = 0L;
    public boolean isTabletLayout = false;

    /**
     * Cleans up after a page load: both trailing placeholder rows are dropped first. When page 1
     * leaves the list empty, the error view is shown. When disableLoadMore is true, the adapter's
     * hasFreeFlag is cleared before the grid posts PatternRunnable kind 2.
     */
    public static void handleLoadResult(PatternListFragment fragment, int page, boolean disableLoadMore) {
        fragment.removeProgressItem();
        fragment.removeLoadingItem();
        if (page == 1) {
            ArrayList items = fragment.patternItems;
            if (items == null || items.size() == 0) {
                ArrayList newItems = new ArrayList<>();
                if (newItems.size() > 0) {
                    items.addAll(newItems);
                    StickerCardAdapter adapter = fragment.adapter;
                    adapter.notifyItemInserted(adapter.items.size());
                } else {
                    fragment.showErrorView();
                }
            }
        }
        if (disableLoadMore) {
            View recyclerView = fragment.recyclerView;
            if (recyclerView != null) {
                StickerCardAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.hasFreeFlag = Boolean.FALSE;
                    // Posting defers the runnable until after the current layout pass of the
                    // RecyclerView.
                    recyclerView.post(new PatternRunnable(fragment, 2));
                }
            }
        }
    }

    /**
     * Only onItemClick(int, String) and onLoadMore carry behaviour; this and the other callback
     * overrides below are empty.
     */
    @Override
    public final void onItemChecked(int position, Boolean checked) {
    }

    @Override
    public final void onItemClick(View view, int position) {
    }

    @Override
    public final void onItemClick(int position, Object item) {
    }

    @Override
    public final void onItemClick(int position, Bundle bundle) {
    }

    /**
     * Posts PatternRunnable kind 0 first. A true isLoadMore fetches the page; otherwise kind 1 is
     * posted instead. isLoadMore is unboxed, so a null value throws.
     */
    @Override
    public final void onLoadMore(int page, Boolean isLoadMore) {
        View recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.post(new PatternRunnable(this, 0));
        }
        if (isLoadMore.booleanValue()) {
            loadPatterns(Integer.valueOf(page));
            return;
        }
        View recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.post(new PatternRunnable(this, 1));
        }
    }

    @Override
    public final void onPopularTagLoadMore(int page, Boolean isLoadMore) {
    }

    /**
     * Fallback used when no access token exists: posts an empty JSON body to patternUrl with no
     * headers, parsed as LoginResponse. The request is only queued while the activity is alive and
     * the fragment is added.
     */
    public final void requestPatternsWithoutAuth(int page) {
        String url = AppConstants3.patternUrl;
        GsonRequest2 request = new GsonRequest2(url, "{}", LoginResponse.class, null, new PatternSuccessListener(this, page), new ReloadErrorListener(this));
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            request.setShouldCache(false);
            // Volley's DefaultRetryPolicy takes (initial timeout in ms, max retries, backoff
            // multiplier), so retryCount is used as the timeout, with one retry at the same
            // timeout because the multiplier is 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.retryCount.intValue(), 1, 1.0f));
            LayoutUtils.addToRequestQueue(this.activity, request);
        }
    }

    /**
     * Any trailing placeholder is removed and the progress text hidden before branching, so both
     * the token and the no-token path start from a clean grid.
     */
    public final void loadPatterns(Integer page) {
        Boolean loading = Boolean.FALSE;
        removeLoadingItem();
        View progressIndicator = this.progressIndicator;
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }

        String apiName = AppConstants3.stickerSearchApi;
        String token = AppStateStore.getInstance().getAccessToken();

        // A null or empty token sends the unauthenticated request; the search body below is never
        // built then.
        if (token == null || token.length() == 0) {
            requestPatternsWithoutAuth(page);
            return;
        }

        StickerSearchRequest searchRequest = new StickerSearchRequest();
        searchRequest.setPage(page);
        // Each page asks for 40 items; the load-more listener relies on successive page numbers to
        // continue from there.
        searchRequest.setItemCount(Integer.valueOf(40));
        searchRequest.setCatalogId(Integer.valueOf(catalogId));
        // The server is told whether caching is on (1) or off (0), mirroring the client-side cache
        // choice below.
        searchRequest.setIsCacheEnable(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0);
        Gson gson = TypedHolder.getMainInstance().getPlainGson();
        String requestJson = gson.toJson(searchRequest, StickerSearchRequest.class);
        // The centred progress text appears only for a first load into an empty grid; later pages
        // rely on the in-list loading row instead.
        if (page.intValue() == 1 && patternItems.size() == 0) {
            View progressIndicator2 = this.progressIndicator;
            if (progressIndicator2 != null) {
                progressIndicator2.setVisibility(View.VISIBLE);
            }
        }

        if (this.adapter != null) {
            this.adapter.isLoading = loading;
        }

        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + token);

        // Both listeners receive the page number, so success and failure handling can tell a first
        // load from a later page.
        GsonRequest2 request = new GsonRequest2(apiName, requestJson, StickerResponse.class, headers,
                new CatalogSuccessListener(this, page), new CatalogErrorListener(this, page));

        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            request.addParam("api_name", apiName);
            request.addParam("request_json", requestJson);
            // Caching stays allowed on the request either way. When caching is off, the existing
            // entry is only soft-expired (fullExpire false), so Volley may still return the stored
            // response while it refreshes from the network.
            request.setShouldCache(true);
            if (AppStateStore.getInstance().isApiCachingEnabled()) {
                request.enableOneDayCache();
            } else {
                LayoutUtils.getRequestCache(this.activity).invalidate(request.getCacheKey(), false);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.retryCount.intValue(), 1, 1.0f));
            LayoutUtils.addToRequestQueue(this.activity, request);
        }
    }

    // Removes a trailing item whose image id is -11 (last or second to last position).
    public final void removeLoadingItem() {
        ArrayList arrayList = this.patternItems;
        try {
            // Example: with 10 items and index 9 holding id -11, index 9 is removed and the notify
            // uses the new size, 9. If index 8 holds it instead, index 8 is removed and size minus
            // 1, 8, is notified. At most one row goes per call.
            if (arrayList.size() > 0 && arrayList.get(arrayList.size() - 1) != null && ((CatalogImage) arrayList.get(arrayList.size() - 1)).getImgId() != null && ((CatalogImage) arrayList.get(arrayList.size() - 1)).getImgId().intValue() == -11) {
                arrayList.remove(arrayList.size() - 1);
                adapter.notifyItemRemoved(arrayList.size());
            } else if (arrayList.size() > 1 && arrayList.get(arrayList.size() - 2) != null && ((CatalogImage) arrayList.get(arrayList.size() - 2)).getImgId() != null && ((CatalogImage) arrayList.get(arrayList.size() - 2)).getImgId().intValue() == -11) {
                arrayList.remove(arrayList.size() - 2);
                adapter.notifyItemRemoved(arrayList.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate, so this.activity is already set when onCreate builds the image
        // loader from it.
        isTabletLayout = AppUtils2.isTablet(context);
        this.activity = this.baseActivity;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablet layouts re-count columns on rotation; phones keep the 3 columns set in
        // onViewCreated. Example: a tablet rotated to landscape gets 5 spans, and back to portrait
        // gets 4.
        if (AppUtils2.isContextAlive(activity) && isAdded() && isTabletLayout) {
            if(recyclerView != null && recyclerView.getLayoutManager() != null) {
                if(AppUtils2.isContextAlive(activity) && isAdded()) {
                    if(recyclerView != null && this.adapter != null && recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        GridLayoutManager tgl = (GridLayoutManager) recyclerView.getLayoutManager();
                        if(tgl != null) {
                            if (isTabletLayout) {
                                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    tgl.setSpanCount(5);
                                } else {
                                    tgl.setSpanCount(4);
                                }
                            } else {
                                tgl.setSpanCount(3);
                            }
                            this.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            StickerCardAdapter stickerCardAdapter = this.adapter;
            if (stickerCardAdapter != null) {
                // Card size depends on the new width, so it is recomputed before the full redraw.
                stickerCardAdapter.updateCardSize(baseActivity);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needs this.activity from onAttach; this loader is separate from the one the adapter gets
        // in onViewCreated and serves the click-to-select path.
        this.imageLoader = new ImageLoader3(this.activity, ResourceCompat.getDrawable(this.activity, R.drawable.ob_glide_app_img_loader_trans));
        this.glideHelper = new FileUtils2(this.activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is missing, and getString returns null, so
            // categoryName and contentIsPro can end up null despite their "" defaults.
            this.catalogId = arguments.getInt("catalog_id");
            arguments.getString("analytic_event_param_name");
            this.isFree = arguments.getBoolean("is_free");
            this.contentIsPro = arguments.getString("content_is_pro");
            this.categoryName = arguments.getString("category_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_sticker_list, viewGroup, false);
        this.rootView = inflate.findViewById(R.id.rootRelativeParentView);
        this.recyclerView = inflate.findViewById(R.id.listAllImages);
        this.progressIndicator = inflate.findViewById(R.id.txtProgressIndicator);
        this.errorView = inflate.findViewById(R.id.errorView);
        this.retryView = inflate.findViewById(R.id.btnErrorView);
        this.emptyView = inflate.findViewById(R.id.emptyView);
        this.errorProgressBar = inflate.findViewById(R.id.errorProgressBar);
        this.scrollToTopButton = inflate.findViewById(R.id.imgBottomTop);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Detaches children and drops view references so the destroyed hierarchy is not held.
     * recyclerView and adapter stay until releaseResources runs from onDetach or onDestroy.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ViewGroup viewGroup = this.emptyView;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            this.emptyView = null;
        }
        ViewGroup viewGroup2 = this.errorView;
        if (viewGroup2 != null) {
            viewGroup2.removeAllViews();
            this.errorView = null;
        }
        View view = this.retryView;
        if (view != null) {
            // The click listener is cleared before the view is dropped so the view no longer
            // references this fragment.
            view.setOnClickListener(null);
            this.retryView.removeAllViews();
            this.retryView = null;
        }
        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }
        if (this.progressIndicator != null) {
            this.progressIndicator = null;
        }
        if (this.scrollToTopButton != null) {
            this.scrollToTopButton = null;
        }
        ViewGroup viewGroup3 = this.rootView;
        if (viewGroup3 != null) {
            viewGroup3.removeAllViews();
            this.rootView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onItemClick(int position, String path) {
        // Debounce on the monotonic clock: a tap at 1000 ms is accepted, one at 1400 ms is ignored
        // (400 is not over 500), and one at 1600 ms is accepted.
        if (SystemClock.elapsedRealtime() - this.lastClickTime > 500) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            // The image is fetched at IMMEDIATE priority before selection is handled;
            // PatternSelectCallback receives the position and path once loading finishes.
            this.imageLoader.loadImage(path,
                    new ImageLoadListener7(1),
                    new PatternSelectCallback(this, position, path), LoadPriority.IMMEDIATE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        int i = this.catalogId;
        boolean z2;
        // Once isFree is true this stays true, so the flag only ever switches from locked to free
        // in this instance, for example after an ad-free purchase made while the screen was
        // paused.
        if (this.isFree || AppStateStore.getInstance().isPurchasedAdFree()) {
            z2 = true;
        } else if (this.freeCatalogIds == null || this.freeCatalogIds.size() <= 0 || !this.freeCatalogIds.contains(i)) {
            z2 = false;
        } else {
            z2 = true;
        }
        if (z2 != this.isFree) {
            this.isFree = z2;
            // Writing the new value into the arguments means a recreated fragment starts from the
            // updated state.
            Bundle arguments = getArguments();
            if (arguments != null) {
                arguments.putBoolean("is_free", this.isFree);
            }
            StickerCardAdapter stickerCardAdapter = this.adapter;
            if (stickerCardAdapter != null) {
                stickerCardAdapter.isPremium = this.isFree;
                // The adapter's isPremium field holds the free flag; a full redraw is needed
                // because every tile's lock state may change.
                stickerCardAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
            // The parent list is found by the PatternMainFragment class name used as a tag in the
            // activity's fragment manager. Any lookup failure falls back to an empty list so
            // onResume's contains check is well defined.
            androidx.fragment.app.Fragment lastFragment = getActivity().getSupportFragmentManager().findFragmentByTag(PatternMainFragment.class.getName());
            if (lastFragment != null && (lastFragment instanceof PatternMainFragment)) {
                ArrayList allowedCatalogIds = ((PatternMainFragment) lastFragment).allowedCatalogIds;
                if (allowedCatalogIds == null || allowedCatalogIds.size() <= 0) {
                    this.freeCatalogIds = new ArrayList();
                } else {
                    this.freeCatalogIds = allowedCatalogIds;
                }
            } else {
                this.freeCatalogIds = new ArrayList();
            }
        } else {
            this.freeCatalogIds = new ArrayList();
        }
        View view2 = this.retryView;
        if (view2 != null) {
            // Both the retry button and the scroll-to-top button route to onClick, which tells
            // them apart by view id.
            view2.setOnClickListener(this);
        }
        View view3 = this.scrollToTopButton;
        if (view3 != null) {
            view3.setOnClickListener(this);
        }
        if (this.recyclerView != null && AppUtils2.isContextAlive(this.activity) && isAdded()) {
            if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                if (this.recyclerView != null) {
                    GridLayoutManager tGridLayoutManager;
                    // Column count matches onConfigurationChanged: 5 on a landscape tablet, 4 on a
                    // portrait tablet, 3 otherwise.
                    if (isTabletLayout) {
                        Configuration configuration = this.activity.getResources().getConfiguration();
                        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            tGridLayoutManager = AppUtils2.createGridLayoutManager(this.activity, 5);
                        } else {
                            tGridLayoutManager = AppUtils2.createGridLayoutManager(this.activity, 4);
                        }
                    } else {
                        tGridLayoutManager = AppUtils2.createGridLayoutManager(this.activity, 3);
                    }
                    this.recyclerView.setLayoutManager(tGridLayoutManager);
                }
            }
            // Mode 1: square pattern tiles. The grid gets the adapter's span lookup (kind 6) and
            // load-more scroll listener (kind 11).
            this.adapter = new StickerCardAdapter(1);
            this.adapter.lastImageId = "";
            this.adapter.basePadding = 32.0F;
            this.adapter.spacing = 48.0F;
            this.adapter.hasFreeFlag = Boolean.TRUE;
            this.adapter.isLoading = Boolean.FALSE;
            this.adapter.lastCount = 1;
            this.adapter.imageLoader = new ImageLoader3(this.activity, ResourceCompat.getDrawable(this.activity, R.drawable.ob_glide_app_img_loader_trans));
            this.adapter.recyclerView = this.recyclerView;
            // The adapter renders patternItems directly, not a copy.
            this.adapter.items = this.patternItems;
            this.adapter.isGridLayout = isTabletLayout;
            if (this.recyclerView != null && this.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager patternGrid = (GridLayoutManager) this.recyclerView.getLayoutManager();
                patternGrid.setSpanSizeLookup(new GridSpanSizeLookup(this.adapter, patternGrid, 6));
                this.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this.adapter, patternGrid, 11));
            }
            this.adapter.updateCardSize(this.activity);
            this.adapter.isPremium = this.isFree;
            this.adapter.headerHelper = this;
            // The adapter is attached only after the layout manager, span lookup and scroll
            // listener are in place, so the first layout uses the right column rules.
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.stickerHelper = new DataHolder(this, 12);
            this.adapter.footerHelper = this;
        }
        // The list is emptied before the first request so loadPatterns sees size 0 and shows the
        // progress indicator, and handleLoadResult can detect an empty first page. The request
        // runs even when no adapter could be built.
        this.patternItems.clear();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        loadPatterns(START_PAGE + 1);
    }

    /**
     * Called from both onDestroy and onDetach. Setting the RecyclerView's adapter to null unhooks
     * the adapter from the view before both references are dropped, and the shared list is emptied
     * as well.
     */
    public final void releaseResources() {
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter.headerHelper = null;
            this.adapter.footerHelper = null;
            this.adapter = null;
        }
        if (this.glideHelper != null) {
            this.glideHelper = null;
        }
        ArrayList arrayList = this.patternItems;
        if (arrayList != null) {
            arrayList.clear();
        }
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onClick(View view) {
        // Ignores clicks once the activity is gone or the fragment is detached, since both
        // branches touch views and resources.
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded()) {
            int id = view.getId();
            if (id == R.id.btnErrorView) {
                // A retry online restarts from page 1 with an emptied grid. Offline, the snackbar
                // goes through the parent fragment and the error view stays visible.
                if (AppUtils2.isOnline(this.baseActivity)) {
                    if (this.errorProgressBar != null) {
                        this.errorProgressBar.setVisibility(View.VISIBLE);
                    }
                    this.patternItems.clear();
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                    loadPatterns(1);
                    return;
                }
                showSnackBarWithAnchorView(this.baseActivity.getResources().getString(R.string.err_no_internet_patterns));
                showErrorView();
            } else if (id == R.id.imgBottomTop) {
                if (this.recyclerView != null) {
                    // scrollToPosition jumps without animation.
                    this.recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    public final void showErrorView() {
        // Does nothing once onDestroyView has nulled any of the three views. INVISIBLE keeps the
        // progress bar's space in the layout, unlike GONE.
        if (this.errorView != null && this.errorProgressBar != null && this.emptyView != null) {
            this.errorView.setVisibility(View.VISIBLE);
            this.errorProgressBar.setVisibility(View.INVISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    public final void removeProgressItem() {
        if (this.progressIndicator != null) {
            this.progressIndicator.setVisibility(View.GONE);
        }
        ArrayList arrayList = this.patternItems;
        // Removal is guarded by a non-empty list and ListUtils.getElement(1, list) returning null.
        // The notify uses the post-removal size, which is the removed index; failures are printed
        // and swallowed.
        if (arrayList.size() > 0 && ListUtils.getElement(1, arrayList) == null) {
            try {
                arrayList.remove(arrayList.size() - 1);
                adapter.notifyItemRemoved(arrayList.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void showSnackBarWithAnchorView(String message) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            androidx.fragment.app.Fragment parentFragment = getParentFragment();
            // Nothing is shown unless the direct parent is a PatternMainFragment.
            if (parentFragment instanceof PatternMainFragment) {
                ((PatternMainFragment) parentFragment).showSnackBarWithAnchorView(message);
            }
        }
    }

    public final void returnSelectedPattern() {
        // A null or whitespace-only path returns nothing and leaves the activity open.
        if (AppUtils2.isContextAlive(this.activity) && this.selectedPatternPath != null && !this.selectedPatternPath.trim().isEmpty()) {
            Intent intent;
            if (isTabletLayout) {
                intent = new Intent(this.baseActivity, BackgroundPatternActivityTab.class);
            } else {
                intent = new Intent(this.baseActivity, BackgroundPatternActivity.class);
            }
            intent.putExtra("pattern_img_path", this.selectedPatternPath);
            // The intent is never started; it only carries the path and orientation 1 back as
            // result data. -1 is Activity.RESULT_OK, and finish() delivers the result to the
            // caller.
            intent.putExtra("orientation", 1);
            this.activity.setResult(-1, intent);
            this.activity.finish();
        }
    }
}
