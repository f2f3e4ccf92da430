/*
 * Shows a paged grid of shape images from a remote catalog for the category set in AppConfig, and
 * hands a cropped shape's path back to the caller. onCreate binds the views, picks the grid span
 * from device type and orientation, builds the adapter over the shared items list and calls
 * reloadList. reloadList clears the list and calls loadPage(1). loadPage posts a catalog request
 * with a bearer token, or calls fetchConfig first when no token is stored. Response and error
 * listeners are built with this activity and the page number. Failures go through onLoadFailed and
 * showErrorState, and onDestroy drops view, adapter and list references.
 */
package com.talrono.obshapecrop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivityContext;
import unnamed.SearchResponse;
import unnamed.CallbackAdapter;
import unnamed.Logger3;
import unnamed.MultiListener;
import unnamed.ViewIds;
import unnamed.TemplateGridAdapter;
import unnamed.ListUtils;
import unnamed.LoadingFooterTask;
import unnamed.ShapeSelectListener;
import unnamed.ListRunnable;
import unnamed.SessionLoginListener;
import unnamed.ObColorLayouts;
import unnamed.ShapeListErrorListener3;
import unnamed.ImageListResponseListener;
import unnamed.StickerCropFragment;
import unnamed.ImageListErrorListener;
import unnamed.DelegatingCallbacks;
import unnamed.TaggedHolder2;
import unnamed.ActivityUtils;
import unnamed.BannerPosition;
import unnamed.AppConfig;
import unnamed.AdManager;
import unnamed.DrawableResources;
import unnamed.SessionResponse2;
import unnamed.Assertions;
import unnamed.KeyboardUtils;
import unnamed.LoadMoreListener;
import unnamed.StringResources;
import unnamed.ImageLoader2;
import unnamed.GsonRequest2;
import unnamed.CatalogRequest;
import unnamed.ShapeListResponse;
import unnamed.BaseActivity;
import unnamed.ResourceCompat;

/**
 * onLoadMore is this class's LoadMoreListener entry for requesting further pages. onClick serves
 * the toolbar buttons and the error view that onCreate registers it on.
 */
public class ObCShapeListActivityTab extends ActivityContext
        implements LoadMoreListener, View.OnClickListener {

    /**
     * Scroll target used by the scroll-to-top button and by reloadList.
     */
    public static final int DEFAULT_INT = 0;
    public View rootView;
    public View toolbarView;
    public ShimmerFrameLayout shimmerView;
    public ProgressBar errorProgress;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public TextView errorLabel;
    public RecyclerView shapeList;
    public ImageView bottomTopButton;
    public ImageView cancelButton;
    public ImageView moreAppButton;
    public LinearLayout proButton;
    public LinearLayout anchorView;
    public FrameLayout bannerContainer;

    public TemplateGridAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * matching adapter notify call. onDestroy nulls it, which is why readers check for null.
     */
    public ArrayList<SearchResponse.ImageItem> items = new ArrayList<>();
    /**
     * Stays null unless AppConfig holds a non-empty category. In that case onCreate shows the
     * error state and loads nothing.
     */
    public String categoryName = null;
    /**
     * Created lazily by loadPage on the first request.
     */
    public Gson gson;
    /**
     * Snapshot of AppConfig's no-ads flag; onResume compares it with the live value to spot a
     * change.
     */
    public boolean noAds = false;
    /**
     * Kept so the endless pulse can be stopped in onDestroy.
     */
    private YoYo.YoYoString moreAppPulse;

    public StickerCropFragment cropFragment = null;

    public ObCShapeListActivityTab() {
        super(2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ObColorLayouts.ob_cs_activity_shape_list);

        // finish() only schedules closing, so the rest of onCreate still runs when no crop
        // fragment is configured.
        cropFragment = AppConfig.getInstance().getCropFragment();
        if (AppConfig.getInstance().getCropFragment() == null) {
            finish();
        }


        Logger3.log();
        if (AppConfig.getInstance().getCategoryName() != null && !AppConfig.getInstance().getCategoryName().isEmpty()) {
            categoryName = AppConfig.getInstance().getCategoryName();
            Logger3.log();
        }
        noAds = AppConfig.getInstance().isNoAds();


        rootView = findViewById(ViewIds.rootParentView);
        toolbarView = findViewById(ViewIds.toolbarParentView);

        shimmerView = findViewById(ViewIds.shimmer_view_container);
        shapeList = findViewById(ViewIds.shapeListView);
        bottomTopButton = findViewById(ViewIds.btnBottomTop);
        cancelButton = findViewById(ViewIds.btnCancel);
        proButton = findViewById(ViewIds.btnPro);
        moreAppButton = findViewById(ViewIds.btnMoreApp);
        anchorView = findViewById(ViewIds.anchorView);

        bannerContainer = findViewById(ViewIds.bannerAdView);
        errorView = findViewById(ViewIds.errorView);
        emptyView = findViewById(ViewIds.emptyView);
        errorLabel = findViewById(ViewIds.labelError);
        errorProgress = findViewById(ViewIds.errorProgressBar);


        // The message is a format string filled with the app name.
        if (errorLabel != null) {
            String appName = getString(StringResources.app_name);
            String format = getString(StringResources.ob_cs_err_error_list);
            errorLabel.setText(String.format(format, appName));
        }


        if (rootView != null) {
            MultiListener.bindInsetsListenerAlt(rootView, new CallbackAdapter(this, 12));
        }


        if (bottomTopButton != null) bottomTopButton.setOnClickListener(this);
        if (cancelButton != null) cancelButton.setOnClickListener(this);
        if (moreAppButton != null) moreAppButton.setOnClickListener(this);
        if (proButton != null) proButton.setOnClickListener(this);


        // repeat(-1) loops the pulse until onDestroy stops it. Any Throwable from starting it is
        // printed and ignored so setup continues.
        try {
            moreAppPulse = YoYo.with(Techniques.Pulse).duration(700).repeat(-1).playOn(moreAppButton);
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // A category is required to load anything; the error view then acts as a retry button
        // through onClick.
        if (categoryName != null && !categoryName.isEmpty()) {
            errorView.setOnClickListener(this);

            if (shapeList != null && items != null) {
                if (Assertions.isActivityValid(this)) {
                    // Spans are 5 for tablet landscape, 4 for tablet portrait and 2 for phones.
                    // onConfigurationChanged updates the span only on tablets.
                    if (Assertions.isTablet(this)) {
                        if (Assertions.isLandscape(this)) {
                            shapeList.setLayoutManager(Assertions.createGridManager(this, 5));
                        } else {
                            shapeList.setLayoutManager(Assertions.createGridManager(this, 4));
                        }
                    } else {
                        shapeList.setLayoutManager(Assertions.createGridManager(this, 2));
                    }
                }


                // The placeholder drawable depends on AppConfig's transparent-loader flag; the
                // adapter gets the shared items list and the category.
                adapter = new TemplateGridAdapter(
                        this,
                        new ImageLoader2(this, ResourceCompat.getDrawable(this, AppConfig.getInstance().isUseTransparentLoader() ? DrawableResources.ob_glide_app_img_loader_trans : DrawableResources.ob_glide_app_img_loader)),
                        shapeList,
                        items,
                        categoryName
                );

                shapeList.setAdapter(adapter);
            }


            // Callbacks are wired only after the adapter exists and are cleared again in
            // onDestroy.
            if (adapter != null) {
                adapter.listener = new ShapeSelectListener(this);
                adapter.holderFactory = new DelegatingCallbacks(this, 9);
                adapter.host = this;
            }

            // Starts loading from page 1.
            reloadList();
        } else {
            // Without a category, tapping the error view does nothing and it shows the no-image
            // message instead of the retry text.
            errorView.setOnClickListener(null);
            errorLabel.setText(StringResources.ob_cs_err_no_img_found);
            showErrorState();
        }


        // The banner is requested only when ads are on and AdManager exists. Otherwise the banner
        // and the more-apps button are hidden.
        if (!noAds) {
            if (AdManager.getInstance() != null && bannerContainer != null) {
                AdManager.getInstance().loadAdaptiveBannerAd(bannerContainer, this, BannerPosition.TOP);
            }
        } else {
            if (bannerContainer != null) bannerContainer.setVisibility(View.GONE);
            if (moreAppButton != null) moreAppButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching the adapter first stops the RecyclerView from binding rows while the fields
        // below are cleared.
        if (shapeList != null) {
            shapeList.setAdapter(null);
            shapeList = null;
        }
        if (bottomTopButton != null) {
            bottomTopButton.setOnClickListener(null);
            bottomTopButton = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (moreAppPulse != null) {
            moreAppPulse.stop(true);
            moreAppPulse = null;
        }
        if (moreAppButton != null) {
            moreAppButton.setOnClickListener(null);
            moreAppButton = null;
        }
        if (errorLabel != null) {
            errorLabel = null;
        }
        if (shimmerView != null) {
            shimmerView.removeAllViews();
            shimmerView = null;
        }
        if (errorView != null) {
            errorView = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorProgress != null) {
            errorProgress = null;
        }
        if (bannerContainer != null) {
            bannerContainer = null;
        }

        // The adapter's callback fields point back at this activity, so they are nulled before the
        // adapter reference is dropped.
        if (adapter != null) {
            adapter.holderFactory = null;
            adapter.host = null;
            adapter.listener = null;
            adapter = null;
        }
        if (items != null) {
            items.clear();
            items = null;
        }
        if (gson != null) gson = null;
    }

    @Override
    public final void onResume() {
        super.onResume();


        Logger3.log();


        // Runs only when the flag changed while the activity was away. A switch to no-ads hides
        // the banner and more-apps button; a switch back only refreshes the adapter rows.
        if (AppConfig.getInstance().isNoAds() != noAds) {
            noAds = AppConfig.getInstance().isNoAds();
            if (adapter != null) adapter.notifyDataSetChanged();
            if (noAds) {
                if (bannerContainer != null) bannerContainer.setVisibility(View.GONE);
                if (moreAppButton != null) moreAppButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger3.log();

        // Only request code 1001 with RESULT_OK and non-null data is handled. The "crop_result"
        // path is returned as "CSHAPE_PATH" with result code 31122018, and the activity closes;
        // any other result leaves it open.
        if (requestCode == 1001) {
            Logger3.log();

            if (resultCode == Activity.RESULT_OK) {
                if (data != null && Assertions.isActivityValid(this)) {
                    String resultPath = data.getStringExtra("crop_result");
                    Logger3.log();

                    Intent result = new Intent();
                    result.putExtra("CSHAPE_PATH", resultPath);

                    setResult(31122018, result);
                    finish();
                }

            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        // Span and cell-size updates are skipped once the activity is no longer valid.
        if (!Assertions.isActivityValid(this)) return;

        if (Assertions.isTablet(this)) {
            if (shapeList != null && shapeList.getLayoutManager() != null && Assertions.isTablet(this)) {
                if (Assertions.isLandscape(this)) {
                    if (shapeList.getLayoutManager() instanceof GridLayoutManager)
                        ((GridLayoutManager) shapeList.getLayoutManager()).setSpanCount(5);
                } else {
                    if (shapeList.getLayoutManager() instanceof GridLayoutManager)
                        ((GridLayoutManager) shapeList.getLayoutManager()).setSpanCount(4);
                }

                // Stays 0 when the measured width is not positive; that 0 is then written to
                // itemHeight.
                float itemWidth = 0;


                if (Assertions.isActivityValid(this)) {


                    float availWidth = KeyboardUtils.getWidthDp(this);
                    float screenHeight = KeyboardUtils.getHeightDp(this);

                    if (Assertions.isTablet(this)) {
                        if (Assertions.isLandscape(this)) {
                            if (availWidth > 0) {
                                // computeSize takes screen height, a spacing value (40 here, 16
                                // for phone portrait), available width and the column count,
                                // matching the span set above.
                                itemWidth = ListUtils.computeSize(screenHeight, 40, availWidth, 5);
                                adapter.itemWidth = itemWidth;
                            }
                        } else {
                            if (availWidth > 0) {
                                itemWidth = ListUtils.computeSize(screenHeight, 40, availWidth, 4);
                                adapter.itemWidth = itemWidth;
                            }
                        }
                    } else {
                        if (Assertions.isLandscape(this)) {
                            if (availWidth > 0) {
                                itemWidth = ListUtils.computeSize(screenHeight, 40, availWidth, 5);
                                adapter.itemWidth = itemWidth;
                            }
                        } else {
                            if (availWidth > 0) {
                                itemWidth = ListUtils.computeSize(screenHeight, 16, availWidth, 2);
                                adapter.itemWidth = itemWidth;
                            }
                        }
                    }
                    // Height is set equal to width so cells stay square. notifyDataSetChanged
                    // rebinds every row with the new size.
                    adapter.itemHeight = itemWidth;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Retry: show the spinner on the error view and reload from page 1.
        if (id == ViewIds.errorView) {
            if (errorProgress != null) errorProgress.setVisibility(View.VISIBLE);
            reloadList();
            return;
        }
        if (id == ViewIds.btnCancel) {
            finish();
            return;
        }
        if (id == ViewIds.btnBottomTop) {
            if (shapeList != null) shapeList.scrollToPosition(DEFAULT_INT);
            return;
        }
        // Opens the crop screen through the configured fragment with empty string arguments and
        // "toolbar" as the last argument.
        if (id == ViewIds.btnPro) {
            if (AppConfig.getInstance().getCropFragment() != null && Assertions.isActivityValid(this)) {
                AppConfig.getInstance().getCropFragment().openCropScreen(this, "", "", "toolbar");
            }
            return;
        }
        if (id == ViewIds.btnMoreApp) {
            if (AppConfig.getInstance().getCropFragment() != null) {
                StickerCropFragment fragment = AppConfig.getInstance().getCropFragment();
                if (fragment.hostActivity != null) {
                    fragment.isAdded();
                }
            }
            // The more-apps link opens only when a crop fragment was found in onCreate and
            // AppConfig holds a non-empty URL.
            if (cropFragment != null && AppConfig.getInstance().getMoreAppsUrl() != null && !AppConfig.getInstance().getMoreAppsUrl().isEmpty()) {
                ActivityUtils.openUrl(this, AppConfig.getInstance().getMoreAppsUrl());
            }
        }
    }

    /**
     * Removes all rows and restarts paging. For example, 40 loaded rows give
     * notifyItemRangeRemoved(0, 40) and then loadPage(1). adapter.columnCount is set to the page
     * number 1.
     */
    public final void reloadList() {
        Integer firstPage = 1;
        if (items != null) {
            int oldSize = items.size();
            items.clear();

            if (adapter != null) {
                adapter.columnCount = firstPage;
                adapter.notifyItemRangeRemoved(0, oldSize);
            }
        } else {
            if (adapter != null) adapter.notifyDataSetChanged();
        }

        if (shapeList != null) shapeList.smoothScrollToPosition(DEFAULT_INT);
        loadPage(firstPage);
    }

    /**
     * Posts a "{}" body to AppConfig's config URL with no headers, caching off, a 60 s timeout and
     * one retry. SessionLoginListener and ShapeListErrorListener3 get the page to continue with.
     * The request is queued only while the activity is valid.
     */
    public final void fetchConfig(int page) {

        String configUrl = AppConfig.getInstance().getConfigUrl();
        String j = "{}";


        Logger3.log();

        SessionLoginListener responseListener = new SessionLoginListener(this, page);
        ShapeListErrorListener3 errorListener = new ShapeListErrorListener3(this, page);
        Request request = new GsonRequest2<>(
                AppConfig.getInstance().getConfigUrl(),
                j,
                SessionResponse2.class,
                null,
                responseListener,
                errorListener
        );
        if (Assertions.isActivityValid(this)) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(this).addRequest(request);
        }
    }

    /**
     * Requests one page of the catalog. Page 1 with an empty list shows the shimmer. With no auth
     * token it defers to fetchConfig(page) and sends nothing here.
     */
    public final void loadPage(Integer page) {
        // Drops a leftover placeholder row before a new page is requested.
        removeLoaderItems();

        if (page == 1 && items != null && items.size() == 0) {
            if (shimmerView != null && shimmerView.getVisibility() != View.VISIBLE) {
                shimmerView.setVisibility(View.VISIBLE);
            }
        }

        String token = AppConfig.getInstance().getAuthToken();

        if (token == null || token.length() == 0) {
            fetchConfig(page);
            return;
        }

        // Each page asks for 20 items from the configured catalog id.
        CatalogRequest catRequest = new CatalogRequest();
        catRequest.setCatalogId(AppConfig.getInstance().getCatalogId());
        catRequest.setItemCount(20);
        catRequest.setPage(page);

        if (gson == null) gson = new Gson();
        String json = gson.toJson(catRequest, CatalogRequest.class);

        // Cleared before the request is sent.
        if (adapter != null) adapter.isEmpty = false;
        String url = AppConfig.getInstance().getApiUrl();
        // With no API URL configured, the server base URL plus the catalog endpoint path is used.
        if (url == null || url.isEmpty()) {
            url = unnamed.ServerConfig.baseUrl() + "/api/public/api/getContentByCatalogId";
        }
        String apiName = url;

        Logger3.log();

        HashMap<String, String> headers = new HashMap<>();
        // The stored token is sent as a Bearer authorization header.
        headers.put("Authorization", "Bearer " + token);

        Logger3.log();
        ImageListResponseListener responseListener = new ImageListResponseListener(this, page);
        // The error listener also gets the token that was used.
        ImageListErrorListener errorListener = new ImageListErrorListener(this, page, token);

        Request request = new GsonRequest2<>(
                url,
                json,
                ShapeListResponse.class,
                headers,
                responseListener,
                errorListener);
        // The URL and JSON body are attached as request params only when the request is actually
        // queued.
        if (Assertions.isActivityValid(this)) {
            ((GsonRequest2) request).addParam("api_name", apiName);
            ((GsonRequest2) request).addParam("request_json", json);

            request.setShouldCache(true);
            // Volley's invalidate(key, false) marks any cached copy of this request as
            // soft-expired, so the request still goes to the network while caching stays on.
            TaggedHolder2.getInstance(getApplicationContext()).createRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            TaggedHolder2.getInstance(getApplicationContext()).addRequest(request);
        }
    }

    /**
     * Removes at most one placeholder row per call, checking the last row first and then the one
     * before it. For example, with 21 rows and a placeholder at index 20, it is removed and
     * notifyItemRemoved(20) is sent. With the placeholder at index 19, index 19 is removed and
     * notifyItemRemoved(19) is sent. Any Throwable is printed and ignored.
     */
    public final void removeLoaderItems() {
        try {
            if (items != null && adapter != null) {

                // an image id of -11 marks a placeholder row in the list
                if (items.size() > 0 && items.get(items.size() - 1) != null && items.get(items.size() - 1).getImgId() != null && items.get(items.size() - 1).getImgId() == -11) {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                    Logger3.log();
                    return;
                }
                if (items.size() > 1 && items.get(items.size() - 2) != null && items.get(items.size() - 2).getImgId() != null && items.get(items.size() - 2).getImgId() == -11) {
                    items.remove(items.size() - 2);
                    adapter.notifyItemRemoved(items.size() - 1);
                    Logger3.log();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLoadMore(int totalPages, Boolean hasNextPage) {
        if (shapeList != null) shapeList.post(new ListRunnable(this, 0));
        Logger3.log();
        if (hasNextPage) {
            Logger3.log();
            loadPage(totalPages);
        } else {
            Logger3.log();
            if (shapeList != null) shapeList.post(new ListRunnable(this, 1));
        }
    }

    /**
     * Shared failure handling taking the activity explicitly. It stops the shimmer and trims list
     * rows. The error view appears only when page 1 failed with an empty list. With stopLoadMore,
     * the adapter's loading flag is cleared and LoadingFooterTask is posted to the list.
     */
    public static void onLoadFailed(ObCShapeListActivityTab tab, int page, boolean stopLoadMore) {
        tab.stopLoading();
        tab.removeLoaderItems();
        if (page == 1) {
            if (tab.items == null || tab.items.size() == 0) {
                tab.showErrorState();
            }
        }
        if (stopLoadMore) {
            if (tab.adapter != null) tab.adapter.isLoading = false;
            if (tab.shapeList != null) tab.shapeList.post(new LoadingFooterTask(tab));
        }
    }

    /**
     * A non-empty list hides all status views; an empty one shows the empty view and hides the
     * error view. Nothing changes if either view is gone.
     */
    public static void refreshEmptyState(ObCShapeListActivityTab fragment) {
        if (fragment.errorView != null && fragment.emptyView != null) {
            if (fragment.items != null && fragment.items.size() != 0) {
                fragment.hideStatusViews();
            } else {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the live AppConfig no-ads flag rather than the cached field. When ads are off it
     * passes a null anchor.
     */
    public final void showAd(String position) {
        if (AppConfig.getInstance().getCropFragment() != null) {
            AppConfig.getInstance().getCropFragment().showInterstitialGated(this, cancelButton, AppConfig.getInstance().isNoAds() ? null : anchorView, position);
        }
    }

    /**
     * Shows the retry view only while the list is empty and hides its spinner. Otherwise it hides
     * every status view. It does nothing after onDestroy has nulled the views.
     */
    public final void showErrorState() {
        if (errorView != null && errorProgress != null && emptyView != null) {
            if (items == null || items.size() == 0) {
                errorView.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            } else {
                hideStatusViews();
            }
        }
    }

    public final void hideStatusViews() {
        if (errorView != null && errorProgress != null && emptyView != null) {
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            errorProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the shimmer, then removes the last row when the list is non-empty and
     * ListUtils.getOrNull(1, items) returns null. Errors during removal are printed and ignored.
     */
    public final void stopLoading() {
        hideShimmer();
        if (items != null && adapter != null && items.size() > 0 && ListUtils.getOrNull(1, items) == null) {
            try {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
                Logger3.log();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The visibility check avoids setting GONE again when it is already hidden.
     */
    public final void hideShimmer() {
        if (shimmerView != null && shimmerView.getVisibility() != View.GONE) {
            shimmerView.setVisibility(View.GONE);
        }
    }

}
