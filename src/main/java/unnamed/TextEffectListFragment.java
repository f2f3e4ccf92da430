/*
 * Shows a catalog's text-effect items as a paged grid and turns textItem into a result for the
 * editor. onViewCreated wires a SampleCardAdapter that shares the items list, then loadPage
 * requests pages with a bearer session token, or sends a login request when no token is stored.
 * prepareAssets gets textItem's font and textures ready: missing fonts are downloaded first, with
 * onComplete calling prepareAssets again, then textures are fetched into textureFolder and loaded,
 * and finishWithText sets the activity result and closes it. The texture counters are shared by
 * these steps and reset before each pass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;
import com.ui.BusinessCardApplication;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTab;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TextEffectListFragment extends BaseFragment3 implements LoadingListener, BillingCallback2 {
    /**
     * Read from the content_is_pro argument in onCreate; becomes null if the arguments lack that
     * key.
     */
    public String isProValue;
    /**
     * Set in onAttach; it chooses 6 columns in landscape or 4 in portrait on tablets versus 2
     * otherwise, and EditorActivityTab over EditorActivity in finishWithText.
     */
    public boolean isTablet;
    public final String emptyText;
    public final String emptyPath;
    public RelativeLayout rootView;
    public ImageView bottomTopImage;
    public RecyclerView recyclerView;
    /**
     * Copied from baseActivity in onAttach and set to null in onDetach and onDestroy; requests are
     * only queued while AppUtils2.isContextAlive accepts it.
     */
    public Activity activity;
    public ImageLoader3 imageLoader;
    /**
     * The same list object becomes the adapter's items in onViewCreated, so every add or remove
     * here must be followed by an adapter notify call. A trailing null element is treated as a
     * footer row and an item whose jsonId is -11 as a loading row.
     */
    public final ArrayList<SavedProject> items;
    public TextView progressIndicator;
    public int catalogId;
    public String categoryName;
    /**
     * Project whose first TextJson gets its font and textures prepared by prepareAssets and which
     * finishWithText passes to the editor.
     */
    public SavedProject textItem;
    /**
     * Holds the texture, background and background texture names of the first TextJson, so at most
     * three, with null or empty ones skipped.
     */
    public final ArrayList<String> textureUrls;
    /**
     * Set to textureUrls.size() after each collection pass; the other counters are compared
     * against it.
     */
    public int totalTextures;
    /**
     * Despite its name, incremented on every texture result in onTextureDownloadResult, success or
     * failure.
     */
    public int failedCount;
    /**
     * Successful texture results counted by onTextureDownloadResult.
     */
    public int loadedTextures;
    public long timestamp = 0;
    /**
     * Textures found on disk or reported ready, counted by downloadTextures.
     */
    public int loadedImages;
    public RelativeLayout emptyView;
    public SampleCardAdapter adapter;
    public FileUtils2 fileHelper;
    /**
     * Built in onCreate as the internal files path, a slash and FOLDER_TEXTURE_IMAGE; every
     * texture name must resolve inside it.
     */
    public String textureFolder;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;

    public TextEffectListFragment() {
        this.emptyText = "";
        this.emptyPath = "";
        this.items = new ArrayList<>();
        this.textureUrls = new ArrayList<>();
        this.totalTextures = 0;
        this.loadedTextures = 0;
        this.loadedImages = 0;
        this.failedCount = 0;
        this.isProValue = "";
        this.textureFolder = "";
        this.categoryName = "";
        this.timestamp = 0L;
        this.isTablet = false;
    }

    /**
     * Static so page callbacks can call it with the fragment. It first drops any footer and
     * loading row; for page 1 with an empty list it shows the error view and hides the empty view
     * and progress bar, provided all three views still exist.
     */
    public static void onPageLoadFinished(TextEffectListFragment fragment, int page, boolean isLastPage) {
        fragment.removeFooterIfPresent();
        fragment.removeLoadingItem();
        if (page == 1) {
            ArrayList<SavedProject> fragmentItems = fragment.items;
            if (fragmentItems == null || fragmentItems.size() == 0) {
                ArrayList<SavedProject> loadedItems = new ArrayList<>();
                if (loadedItems.size() > 0) {
                    fragmentItems.addAll(loadedItems);
                    SampleCardAdapter sampleCardAdapter = fragment.adapter;
                    sampleCardAdapter.notifyItemInserted(sampleCardAdapter.items.size());
                } else if (fragment.errorView != null && fragment.errorProgressBar != null && fragment.emptyView != null) {
                    if (fragmentItems != null && fragmentItems.size() != 0) {
                        fragment.errorView.setVisibility(View.GONE);
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.errorProgressBar.setVisibility(View.INVISIBLE);
                    } else {
                        fragment.errorView.setVisibility(View.VISIBLE);
                        fragment.errorProgressBar.setVisibility(View.INVISIBLE);
                        fragment.emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // On the last page the adapter's isFreeFlag is set and LoadMoreRunnable with code 0 is
        // posted to run after the current layout pass.
        if (isLastPage) {
            fragment.adapter.isFreeFlag = Boolean.TRUE;
            fragment.recyclerView.post(new LoadMoreRunnable(fragment, 0));
        }
    }

    // Counts finished texture downloads; opens the editor once all succeeded, reports an error once all finished otherwise.
    public static void onTextureDownloadResult(TextEffectListFragment fragment, boolean success) {
        // On success the editor opens as soon as loadedTextures reaches totalTextures, before
        // failedCount is also increased below.
        if (success) {
            int loaded = ++fragment.loadedTextures;
            if (fragment.totalTextures == loaded) {
                fragment.finishWithText(fragment.textItem);
            }
        }
        // failedCount counts every finished result, so it reaches totalTextures once all downloads
        // have ended; the message only shows if some failed. Example: 3 textures, 2 succeed and 1
        // fails gives loadedTextures 2 and failedCount 3, so the retry message appears.
        int finished = ++fragment.failedCount;
        int total = fragment.totalTextures;
        if (finished == total && total != fragment.loadedTextures && fragment.activity != null) {
            fragment.showSnackbar(fragment.activity.getResources().getString(R.string.err_please_try_again));
        }
    }

    /**
     * Static entry that fetches one item's JSON by id. The please-wait step only runs while the
     * fragment is visible and its parent is a live, added TextThemeFragment.
     */
    public static void requestJsonById(TextEffectListFragment fragment, int jsonId) {
        if (AppUtils2.isContextAlive(fragment.baseActivity) && fragment.isAdded() && fragment.getUserVisibleHint()) {
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment instanceof TextThemeFragment) {
                TextThemeFragment textThemeFragment = (TextThemeFragment) parentFragment;
                if (AppUtils2.isContextAlive(textThemeFragment.baseActivity) && textThemeFragment.isAdded()) {
                    // Runs LayoutRunnable with the please_wait string and code 12 on the UI thread
                    // of the parent's activity.
                    textThemeFragment.baseActivity.runOnUiThread(new LayoutRunnable(R.string.please_wait, 12, textThemeFragment));
                }
            }
        }
        // A null or empty token skips the JSON request and sends a login request through
        // requestDefaultPage with the same id.
        String sessionToken = AppStateStore.getInstance().getSessionToken();
        if (sessionToken != null && sessionToken.length() != 0) {
            StickerSearchRequest stickerSearchRequest = new StickerSearchRequest();
            stickerSearchRequest.setJsonId(jsonId);
            // Cache flag is 1 when API caching is enabled, 0 otherwise.
            stickerSearchRequest.setIsCacheEnable(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0);
            String json = TypedHolder.getMainInstance().getPlainGson().toJson(stickerSearchRequest, StickerSearchRequest.class);
            String url = AppConstants3.URL_JSON_BY_ID;
            HashMap hashMap = new HashMap();
            hashMap.put("Authorization", "Bearer ".concat(sessionToken));
            // Responses go to JsonDetailResponseListener with the request body and URL, errors to
            // JsonDetailErrorListener with the id.
            Request request = new GsonRequest2(url, json, JsonDetailResponse.class, hashMap, new JsonDetailResponseListener(fragment, json, url), new JsonDetailErrorListener(fragment, jsonId));
            // When the activity is not alive the request is dropped and neither listener runs.
            if (AppUtils2.isContextAlive(fragment.activity)) {
                request.setShouldCache(false);
                // One retry with backoff multiplier 1.0; Volley adds timeout times multiplier on
                // each retry, so the single retry waits twice the shared timeout.
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT, 1, 1.0f));
                VolleySingleton.getInstance(fragment.activity).addToRequestQueue(request);
            }
        } else {
            fragment.requestDefaultPage(jsonId);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate, which builds its file helper and image loader from the activity
        // taken here.
        this.isTablet = AppUtils2.isTablet(context);
        this.activity = this.baseActivity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = this.activity;
        this.fileHelper = new FileUtils2(activity);
        this.imageLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
        // Texture downloads and the file-scheme paths in prepareAssets and downloadTextures all
        // use this folder.
        this.textureFolder = this.fileHelper.getInternalFilesPath() + "/" + BusinessCardApplication.FOLDER_TEXTURE_IMAGE;
        BaseBundle arguments = getArguments();
        // Without arguments catalogId stays 0; with them, a missing string key yields null and
        // replaces the empty-string defaults.
        if (arguments != null) {
            this.catalogId = arguments.getInt("catalog_id");
            arguments.getBoolean("is_free");
            arguments.getString("analytic_event_param_name");
            this.isProValue = arguments.getString("content_is_pro");
            this.categoryName = arguments.getString("category_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container, as Fragment.onCreateView requires; the view
        // fields set here are cleared again in onDestroyView.
        View inflate = layoutInflater.inflate(R.layout.fragment_text_effect_list, viewGroup, false);
        this.rootView = (RelativeLayout) inflate.findViewById(R.id.rootRelativeParentView);
        this.bottomTopImage = (ImageView) inflate.findViewById(R.id.imgBottomTop);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllOption);
        this.progressIndicator = (TextView) inflate.findViewById(R.id.txtProgressIndicator);
        this.errorView = (RelativeLayout) inflate.findViewById(R.id.errorView);
        this.emptyView = (RelativeLayout) inflate.findViewById(R.id.emptyView);
        this.errorProgressBar = (ProgressBar) inflate.findViewById(R.id.errorProgressBar);
        ((TextView) inflate.findViewById(R.id.labelError)).setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // ScrollOrRetryClickListener serves both views, told apart by code 0 for the bottom image
        // and 1 for the error view.
        this.bottomTopImage.setOnClickListener(new ScrollOrRetryClickListener(this, 0));
        this.errorView.setOnClickListener(new ScrollOrRetryClickListener(this, 1));
        this.items.clear();
        // The layout manager is only set while the activity is alive and the fragment added;
        // otherwise the span lookup and scroll listener below are not attached.
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, giving 6 columns on a
                // landscape tablet, 4 on a portrait tablet and 2 on other devices.
                GridLayoutManager layoutManager = this.isTablet ? this.activity.getResources().getConfiguration().orientation == 2 ? AppUtils2.createGridLayoutManager(this.activity, 6) : AppUtils2.createGridLayoutManager(this.activity, 4) : AppUtils2.createGridLayoutManager(this.activity, 2);
                this.recyclerView = recyclerView;
                recyclerView.setLayoutManager(layoutManager);
            }
        }
        Activity activity = this.activity;
        RecyclerView recyclerView2 = this.recyclerView;
        ImageLoader3 imageLoader = this.imageLoader;
        boolean isTablet = this.isTablet;
        // The adapter is configured through its fields; its items list is then swapped for this
        // fragment's list so both see the same contents.
        SampleCardAdapter sampleCardAdapter = new SampleCardAdapter();
        sampleCardAdapter.items = new ArrayList<>();
        sampleCardAdapter.isFreeFlag = Boolean.FALSE;
        sampleCardAdapter.isLoadingFlag = Boolean.FALSE;
        sampleCardAdapter.viewType = 1;
        sampleCardAdapter.screenWidth = 0.0f;
        sampleCardAdapter.itemWidth = 0.0f;
        sampleCardAdapter.itemHeight = 0.0f;
        sampleCardAdapter.parentOffset = 0;
        sampleCardAdapter.baseWidth = 24.0f;
        sampleCardAdapter.baseHeightTablet = 40.0f;
        sampleCardAdapter.imageLoader = imageLoader;
        sampleCardAdapter.items = this.items;
        sampleCardAdapter.useTabletLayout = isTablet;
        sampleCardAdapter.screenWidth = DisplayUtils.getScreenWidth(activity);
        if (recyclerView2 != null) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView2.getLayoutManager();
            if (gridLayoutManager != null) {
                // The span lookup and load-more scroll listener use the adapter and layout
                // manager, with codes 10 and 21.
                gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(sampleCardAdapter, gridLayoutManager, 10));
                recyclerView2.addOnScrollListener(new LoadMoreScrollListener(sampleCardAdapter, gridLayoutManager, 21));
            }
        }
        sampleCardAdapter.updateItemSize(activity);
        this.adapter = sampleCardAdapter;
        this.recyclerView.setAdapter(sampleCardAdapter);
        // Adapter events reach this fragment through CallbackHub with code 7 and MultiListener2
        // with code 19.
        this.adapter.listener = new CallbackHub(this, 7);
        this.adapter.callback = new MultiListener2(this, 19);
        SampleCardAdapter sampleCardAdapter2 = this.adapter;
        sampleCardAdapter2.fragment = this;
        // The list is cleared and the adapter refreshed so page 1 starts from an empty grid, which
        // is the case where loadPage shows the progress text.
        this.items.clear();
        RecyclerView.Adapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
        loadPage(1);
    }

    public final void showSnackbar(String message) {
        // The message is dropped unless the fragment is visible and hosted by a TextThemeFragment,
        // which shows it anchored.
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded() && getUserVisibleHint()) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof TextThemeFragment) {
                TextThemeFragment textThemeFragment = (TextThemeFragment) parentFragment;
                textThemeFragment.showSnackBarWithAnchorView(message);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        GridLayoutManager gridLayoutManager;
        int i;
        // Only tablets react, since other devices always use 2 columns.
        if (!AppUtils2.isContextAlive(this.activity) || !isAdded() || !this.isTablet) {
            return;
        }
        if (this.isTablet) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null && recyclerView.getLayoutManager() != null && AppUtils2.isContextAlive(this.activity) && isAdded()) {
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null && this.adapter != null && recyclerView2.getLayoutManager() != null && (this.recyclerView.getLayoutManager() instanceof GridLayoutManager) && (gridLayoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager()) != null) {
                    if (this.isTablet) {
                        // Recomputes the column count for the new orientation: 6 in landscape, 4
                        // in portrait.
                        i = this.activity.getResources().getConfiguration().orientation == 2 ? 6 : 4;
                    } else {
                        i = 2;
                    }
                    gridLayoutManager.setSpanCount(i);
                    this.adapter.notifyDataSetChanged();
                }
            }
        }

        // Item sizes are then recalculated from baseActivity and the grid redrawn.
        SampleCardAdapter sampleCardAdapter = this.adapter;
        if (sampleCardAdapter != null) {
            sampleCardAdapter.updateItemSize(this.baseActivity);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // After an ad-free purchase the whole grid is redrawn on each resume.
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            RecyclerView.Adapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                currentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and dropping view references lets the view hierarchy be released;
        // afterwards every view field is null, so later calls must check them.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.emptyView != null) {
            this.emptyView.removeAllViews();
            this.emptyView = null;
        }
        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView.removeAllViews();
            this.errorView = null;
        }
        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }
        if (this.progressIndicator != null) {
            this.progressIndicator = null;
        }
        RelativeLayout relativeLayout = this.rootView;
        if (relativeLayout != null) {
            relativeLayout.removeAllViews();
            this.rootView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Same cleanup as onDestroy; running both is harmless because each step checks its field
        // first.
        ArrayList<SavedProject> arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ArrayList<SavedProject> arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onLoadMore(int page, Boolean isLoadMore) {
        // Posted to the RecyclerView so the work runs after the current pass, not inside a scroll
        // callback. When isLoadMore is false, no page is requested.
        this.recyclerView.post(new LoadMoreRunnable(this, 1));
        // A true flag requests the given page; false also posts LoadMoreRunnable with code 2.
        if (isLoadMore.booleanValue()) {
            loadPage(Integer.valueOf(page));
        } else {
            this.recyclerView.post(new LoadMoreRunnable(this, 2));
        }
    }

    /**
     * Requests one page of the catalog; results go to ListResponseListener and errors to
     * ThemeErrorListener, both with the page number.
     */
    public final void loadPage(final Integer num) {
        Boolean isLoading = Boolean.FALSE;
        removeLoadingItem();
        TextView textView = this.progressIndicator;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        // Without a stored token the page goes through requestPublicPage, which sends a login
        // request instead.
        String sessionToken = AppStateStore.getInstance().getSessionToken();
        if (sessionToken != null && sessionToken.length() != 0) {
            StickerSearchRequest stickerSearchRequest = new StickerSearchRequest();
            stickerSearchRequest.setPage(num);
            stickerSearchRequest.setCatalogId(Integer.valueOf(this.catalogId));
            // Each page asks for 40 items; the sub-category id comes from a string resource parsed
            // with Integer.parseInt, which throws if it is not a number.
            stickerSearchRequest.setItemCount(40);
            stickerSearchRequest.setSubCategoryId(Integer.valueOf(Integer.parseInt(getString(R.string.text_effect_sub_cat_id))));
            stickerSearchRequest.setLastSyncTime("0");
            // Falls back to cache flag 1 if no store instance exists.
            if (AppStateStore.getInstance() != null) {
                stickerSearchRequest.setIsCacheEnable(Integer.valueOf(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0));
            } else {
                stickerSearchRequest.setIsCacheEnable(1);
            }
            String json = TypedHolder.getMainInstance().getPlainGson().toJson(stickerSearchRequest, StickerSearchRequest.class);
            // The progress text only shows for the first page on an empty grid.
            if (num.intValue() == 1 && this.items.size() == 0) {
                TextView textView2 = this.progressIndicator;
                if (textView2 != null) {
                    textView2.setVisibility(View.VISIBLE);
                }
            }
            SampleCardAdapter sampleCardAdapter = this.adapter;
            if (sampleCardAdapter != null) {
                // isLoadingFlag is reset to false before each request.
                sampleCardAdapter.isLoadingFlag = isLoading;
            }
            String url = AppConstants3.URL_CATALOG_CONTENT;
            HashMap hashMap = new HashMap();
            hashMap.put("Authorization", "Bearer " + sessionToken);
            GsonRequest2 gsonRequest = new GsonRequest2(url, json, SyncResponse.class, hashMap, new ListResponseListener(this, num), new ThemeErrorListener(this, num));
            // The request is only queued while the activity is alive and the fragment added;
            // otherwise it is dropped with no callback.
            if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                // api_name and request_json are attached as extra request params.
                gsonRequest.addParam("api_name", url);
                gsonRequest.addParam("request_json", json);
                gsonRequest.setShouldCache(true);
                // With API caching on the response is kept for one day; otherwise the entry under
                // this request's cache key is soft-expired via invalidate(key, false), so Volley
                // refreshes it from the network.
                if (AppStateStore.getInstance().isApiCachingEnabled()) {
                    gsonRequest.enableOneDayCache();
                } else {
                    LayoutUtils.getRequestCache(this.activity).invalidate(gsonRequest.getCacheKey(), false);
                }
                gsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT, 1, 1.0f));
                VolleySingleton.getInstance(this.activity).addToRequestQueue(gsonRequest);
                return;
            }
            return;
        }
        requestPublicPage(num.intValue());
    }

    /**
     * Removes at most one row whose jsonId is -11, checking the last element and then the one
     * before it. Example: [A, B, L] removes index 2 and notifies 2; [A, L, null] removes index 1
     * and notifies 1. Any exception, such as a missing adapter, is printed and ignored.
     */
    public final void removeLoadingItem() {
        ArrayList<SavedProject> arrayList = this.items;
        try {
            if (arrayList.size() > 0 && arrayList.get(arrayList.size() - 1) != null && arrayList.get(arrayList.size() - 1).getJsonId() != null && arrayList.get(arrayList.size() - 1).getJsonId().intValue() == -11) {
                arrayList.remove(arrayList.size() - 1);
                this.adapter.notifyItemRemoved(arrayList.size());
            } else if (arrayList.size() > 1 && arrayList.get(arrayList.size() - 2) != null && arrayList.get(arrayList.size() - 2).getJsonId() != null && arrayList.get(arrayList.size() - 2).getJsonId().intValue() == -11) {
                arrayList.remove(arrayList.size() - 2);
                this.adapter.notifyItemRemoved(arrayList.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Sends a login request with an empty JSON body and no headers. The result goes to
     * ResponseListener with the item id, and an error closes the wait dialog and shows a retry message.
     */
    public final void requestDefaultPage(final int itemId) {
        try {
            GsonRequest2 gsonRequest = new GsonRequest2(AppConstants3.URL_LOGIN, "{}", LoginResponse.class, null, new ResponseListener(this, itemId), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    hideProgressBarDialog();
                    if (isAdded()) {
                        showSnackbar(getString(R.string.err_please_try_again));
                    }
                }
            });
            // Queued through the application context only while the activity is alive, with
            // caching off and the same retry policy as requestJsonById.
            if (AppUtils2.isContextAlive(this.activity)) {
                gsonRequest.setShouldCache(false);
                gsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT, 1, 1.0f));
                VolleySingleton.getInstance(this.activity.getApplicationContext()).addToRequestQueue(gsonRequest);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Fallback for loadPage when no token is stored: the same login request, with the page carried
     * to SessionResponseListener2 and ErrorCallbackHub. It is only queued while the activity is
     * alive and the fragment added.
     */
    public final void requestPublicPage(final int page) {
        GsonRequest2 gsonRequest = new GsonRequest2(AppConstants3.URL_LOGIN, "{}", LoginResponse.class, null, new SessionResponseListener2(this, page), new ErrorCallbackHub(this, page));
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            gsonRequest.setShouldCache(false);
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT, 1, 1.0f));
            VolleySingleton.getInstance(this.activity).addToRequestQueue(gsonRequest);
        }
    }

    public final void removeFooterIfPresent() {
        // Hides the progress text and, when ListUtils.getFromEnd(1, items) is null, removes the
        // last element as the footer row and notifies the adapter; exceptions are printed.
        TextView textView = this.progressIndicator;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        ArrayList<SavedProject> arrayList = this.items;
        if (arrayList.size() > 0 && ListUtils.getFromEnd(1, arrayList) == null) {
            try {
                arrayList.remove(arrayList.size() - 1);
                this.adapter.notifyItemRemoved(arrayList.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void prepareAssets() {
        // Called again from onComplete, so each pass starts over: the font step runs first and
        // returns early while any font is queued for download, and only a pass with no queued font
        // moves on to textures.
        ObFontConfigManager obFontConfigManager = ObFontConfigManager.getInstance();
        FontResponse fontResponse = obFontConfigManager.getCachedFontData();
        ArrayList<FontFamily2> arrayList = new ArrayList<>();
        // Cached font families are only used when the response and its family list exist and
        // LayoutUtils.fontFamilyCount is positive.
        if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && LayoutUtils.fontFamilyCount(fontResponse) > 0) {
            arrayList.addAll(fontResponse.getData().getFontFamily());
        }
        ArrayList<FontInfo> arrayList2 = new ArrayList<>();
        // Without a first TextJson only the wait dialog is hidden; no font is queued and the
        // method continues to the texture step.
        if (this.textItem == null || this.textItem.getTextJson() == null || this.textItem.getTextJson().get(0) == null) {
            hideProgressBarDialog();
        } else {
            TextJson textJson2 = this.textItem.getTextJson().get(0);
            if (this.textItem.getTextJson().get(0).getFontName() != null && !this.textItem.getTextJson().get(0).getFontName().isEmpty()) {
                String fontName = textJson2.getFontName();
                // The name after the last slash is split into base and extension so the extension
                // can be lower-cased. Example: fonts/Roboto-Bold.TTF gives base Roboto-Bold and
                // extension TTF, which becomes ttf.
                String substring = fontName.substring(fontName.lastIndexOf("/") + 1);
                String substring2 = substring.substring(substring.lastIndexOf(".") + 1);
                String baseName;
                if (substring.length() > 0 && substring.contains(".")) {
                    baseName = substring.substring(0, substring.lastIndexOf("."));
                } else {
                    baseName = substring;
                }
                if (substring2 != null && !substring2.isEmpty() && baseName != null && !baseName.isEmpty()) {
                    // The rebuilt file name is what gets matched against cached font files and, if
                    // absent, appended to FONT_BASE_URL.
                    substring = LayoutUtils.newBuilder(baseName, ".").append(substring2.toLowerCase()).toString();
                }
                // A font found in the cached font list is used by its URL; any other font is queued for download.
                boolean found = false;
                Iterator<FontFamily2> it = arrayList.iterator();
                while (!found && it.hasNext()) {
                    Iterator<FontInfo> fontIterator = it.next().getFontList().iterator();
                    while (fontIterator.hasNext()) {
                        FontInfo next = fontIterator.next();
                        // A match replaces the TextJson's font name with the cached font URL and
                        // stops both loops.
                        if (next.getFontFile().equals(substring)) {
                            textJson2.setFontName(next.getFontUrl());
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    FontInfo fontInfo = new FontInfo();
                    fontInfo.setFontUrl(AppConstants3.FONT_BASE_URL + substring);
                    fontInfo.setFontFile(substring);
                    fontInfo.setFontName("Text");
                    arrayList2.add(fontInfo);
                }
            }
        }
        // Queued fonts are de-duplicated by file name, keeping the first of each, and downloaded
        // with this fragment passed as the listener.
        if (arrayList2.size() > 0) {
            ObFontConfigManager obFontConfigManager2 = ObFontConfigManager.getInstance();
            ArrayList arrayList3 = new ArrayList();
            Iterator<FontInfo> pendingIterator = arrayList2.iterator();
            while (pendingIterator.hasNext()) {
                FontInfo next2 = pendingIterator.next();
                String fontFile = next2.getFontFile();
                Iterator addedIterator = arrayList3.iterator();
                boolean duplicate = false;
                while (true) {
                    if (!addedIterator.hasNext()) {
                        break;
                    }
                    FontInfo fontInfo2 = (FontInfo) addedIterator.next();
                    if (fontInfo2 != null && fontInfo2.getFontFile() != null && fontInfo2.getFontFile().equals(fontFile)) {
                        duplicate = true;
                        break;
                    }
                }
                if (!duplicate) {
                    arrayList3.add(next2);
                }
            }
            obFontConfigManager2.downloadFonts(arrayList3, this);
            return;
        }
        // Each texture pass starts from zeroed counters and an empty name list.
        this.textureUrls.clear();
        this.totalTextures = 0;
        this.failedCount = 0;
        this.loadedTextures = 0;
        this.loadedImages = 0;
        // Only the first TextJson's texture, background and background texture names are
        // collected, skipping null or empty ones; a null textItem instead hides the wait dialog.
        if (this.textItem != null) {
            if (this.textItem.getTextJson() != null) {
                TextJson textJson3 = this.textItem.getTextJson().get(0);
                if (textJson3 != null && textJson3.getTextureImage() != null && !textJson3.getTextureImage().isEmpty()) {
                    this.textureUrls.add(textJson3.getTextureImage());
                }
                if (textJson3 != null && textJson3.getBgImage() != null && !textJson3.getBgImage().isEmpty()) {
                    this.textureUrls.add(textJson3.getBgImage());
                }
                if (textJson3 != null && textJson3.getBgTextureImage() != null && !textJson3.getBgTextureImage().isEmpty()) {
                    this.textureUrls.add(textJson3.getBgTextureImage());
                }
            }
        } else {
            hideProgressBarDialog();
        }
        int size = this.textureUrls.size();
        this.totalTextures = size;
        // With nothing to fetch the editor opens at once.
        if (size == 0) {
            finishWithText(this.textItem);
            return;
        }
        Iterator<String> urlIterator = this.textureUrls.iterator();
        while (urlIterator.hasNext()) {
            String next3 = urlIterator.next();
            if (this.fileHelper != null) {
                // Names that resolve outside textureFolder are counted as failed results and never
                // fetched.
                if (!isInsideFolder(this.textureFolder, next3)) {
                    onTextureDownloadResult(this, false);
                    continue;
                }
                // Spaces are encoded as %20 for the download URL; the saved file keeps the raw
                // name.
                String url = (AppConstants3.TEXTURE_BASE_URL + next3).replace(" ", "%20");
                FileUtils2.createDirectory(this.textureFolder);
                // A file already on disk skips the download and counts at once through
                // downloadTextures(true); otherwise the download result goes to
                // EmojiEditTextDelegate with code 24 and this name.
                if (!FileUtils2.pathExists(this.textureFolder + "/" + next3)) {
                    DownloadRequest downloadRequest = Logger3.download(url, this.textureFolder, next3).build();
                    downloadRequest.progressListener = new CacheLock(26);
                    downloadRequest.start(new EmojiEditTextDelegate(this, 24, next3, false));
                    continue;
                }
                FileUtils.addFileScheme(this.textureFolder + "/" + next3);
                downloadTextures(true);
            }
        }
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before the prefix check; the trailing
     * separator keeps a sibling such as tex2 from passing for tex, and the folder itself does not
     * count as inside. Example: folder /files/tex with name ../a.png resolves to /files/a.png and
     * is rejected. An IOException also rejects the name.
     */
    private static boolean isInsideFolder(String folder, String name) {
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Counts textures ready on disk; a false argument changes nothing. When the count reaches
     * totalTextures, every TextJson's texture names are rewritten to file-scheme paths in
     * textureFolder, the counters are reset and the first TextJson's rewritten names are loaded
     * through the image loader.
     */
    public final void downloadTextures(boolean downloaded) {
        if (downloaded) {
            int i = this.loadedImages + 1;
            this.loadedImages = i;
            if (this.totalTextures == i) {
                if (this.textItem != null) {
                    if (this.textItem.getTextJson() != null) {
                        for (TextJson textJson : this.textItem.getTextJson()) {
                            if (textJson.getTextureImage() != null && !textJson.getTextureImage().isEmpty()) {
                                String textureImage = textJson.getTextureImage();
                                textJson.setTextureImage(FileUtils.addFileScheme(this.textureFolder + "/" + textureImage));
                            }
                            if (textJson.getBgImage() != null && !textJson.getBgImage().equals("")) {
                                String bgImage = textJson.getBgImage();
                                textJson.setBgImage(FileUtils.addFileScheme(this.textureFolder + "/" + bgImage));
                            }
                            if (textJson.getBgTextureImage() != null && !textJson.getBgTextureImage().equals("")) {
                                String bgTextureImage = textJson.getBgTextureImage();
                                textJson.setBgTextureImage(FileUtils.addFileScheme(this.textureFolder + "/" + bgTextureImage));
                            }
                        }
                    }
                    // The collection below picks up the rewritten file-scheme paths, so the image
                    // loads read local files.
                    SavedProject savedProject = this.textItem;
                    this.textureUrls.clear();
                    this.totalTextures = 0;
                    this.failedCount = 0;
                    this.loadedTextures = 0;
                    this.loadedImages = 0;
                    if (savedProject == null) {
                        return;
                    }
                    if (savedProject.getTextJson() != null) {
                        TextJson textJson2 = savedProject.getTextJson().get(0);
                        if (textJson2 != null && textJson2.getTextureImage() != null && !textJson2.getTextureImage().isEmpty()) {
                            this.textureUrls.add(textJson2.getTextureImage());
                        }
                        if (textJson2 != null && textJson2.getBgImage() != null && !textJson2.getBgImage().isEmpty()) {
                            this.textureUrls.add(textJson2.getBgImage());
                        }
                        if (textJson2 != null && textJson2.getBgTextureImage() != null && !textJson2.getBgTextureImage().isEmpty()) {
                            this.textureUrls.add(textJson2.getBgTextureImage());
                        }
                    }
                    // totalTextures now counts image loads, whose results go to
                    // ImageRequestListener with code 26 and ResourceReadyDispatcher with code 14
                    // at IMMEDIATE priority.
                    this.totalTextures = this.textureUrls.size();
                    if (this.totalTextures == 0) {
                        finishWithText(this.textItem);
                        return;
                    }
                    Iterator<String> it = this.textureUrls.iterator();
                    while (it.hasNext()) {
                        String next = it.next();
                        // Falls back to a loader without the placeholder drawable used in
                        // onCreate.
                        if (this.imageLoader == null) {
                            this.imageLoader = new ImageLoader3(this.activity);
                        }
                        this.imageLoader.loadImage(next, new ImageRequestListener(this, 26), new ResourceReadyDispatcher(this, 14), LoadPriority.IMMEDIATE);
                    }
                    return;
                }
                // A null textItem at the final count only hides the wait dialog.
                hideProgressBarDialog();
            }
        }
    }

    public final void finishWithText(SavedProject savedProject) {
        // Hides the wait dialog, then, if the activity is alive, sets an OK result carrying the
        // project as text_json and orientation 1, with the tablet flag choosing EditorActivityTab.
        hideProgressBarDialog();
        if (AppUtils2.isContextAlive(this.activity)) {
            Intent intent;
            if (this.isTablet) {
                intent = new Intent(this.baseActivity, EditorActivityTab.class);
            } else {
                intent = new Intent(this.baseActivity, EditorActivity.class);
            }
            intent.putExtra("text_json", savedProject);
            intent.putExtra("orientation", 1);
            // The host activity then finishes.
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

    public final void hideProgressBarDialog() {
        // Like showSnackbar, only acts while the fragment is visible and hosted by a
        // TextThemeFragment.
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded() && getUserVisibleHint()) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof TextThemeFragment) {
                TextThemeFragment textThemeFragment = (TextThemeFragment) parentFragment;
                textThemeFragment.hideProgressBarDialog();
            }
        }
    }

    @Override
    public final void onPopularTagLoadMore(int page, Boolean isLoadMore) {
    }

    @Override
    public final void onError(String message) {
        // The message is ignored; a generic retry text is shown instead.
        hideProgressBarDialog();
        showSnackbar(getString(R.string.err_please_try_again));
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onComplete() {
        // Re-runs prepareAssets only while the activity is alive.
        if (AppUtils2.isContextAlive(this.activity)) {
            prepareAssets();
        }
    }
}
