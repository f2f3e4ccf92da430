/*
 * Shows a vertical list of industry entries held in the items list and loads it with Volley
 * requests. onCreate binds views and listeners, builds the adapter over items, and ends with
 * reloadFirstPage, which empties the list and asks for page 1. fetchIndustryPage sends a
 * bearer-authorised paged request when a session token is stored, and otherwise sends
 * fetchCategories. handleLoadResult, stopLoadingIndicators and removeLoadingItems then settle the
 * spinner, placeholder rows and error panel. The industry saved in AppStateStore decides whether
 * the subtitle is shown and which row scrollToSelectedIndustry moves to. A speech result fills the
 * search box and filters the adapter.
 */
package com.ui.post_calender;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ToolbarClickListener;
import unnamed.CallbackAdapter;
import unnamed.UiRunnable;
import unnamed.ImageListData;
import unnamed.IndustryActionClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.CompositeListener;
import unnamed.CallbackDispatcher;
import unnamed.IndustryPageErrorListener;
import unnamed.LoadingListener;
import unnamed.ListUtils;
import unnamed.LayoutReadyCallback;
import unnamed.LoginResponse;
import unnamed.DispatchListener;
import unnamed.AppUtils2;
import unnamed.IndustryListResponse;
import unnamed.SearchTextWatcher;
import unnamed.AppCallbacks;
import unnamed.TaggedHolder2;
import unnamed.ErrorListener3;
import unnamed.TemplateListAdapter;
import unnamed.StickerSearchRequest;
import unnamed.AppConstants3;
import unnamed.ImageLoader3;
import unnamed.TypedHolder;
import unnamed.GsonRequest2;
import unnamed.BaseActivity;
import unnamed.FeedItem;
import unnamed.AppStateStore;
import unnamed.ResourceCompat;

/**
 * The activity itself is set as the adapter's pendingSelection and as the add-industry button's
 * click listener, so both call back into this instance.
 */
public class IndustryPreferenceActivity extends BaseActivity implements LoadingListener, View.OnClickListener {
    /**
     * Zero offset added to listener indexes and size comparisons, so each BASE_VALUE + n equals n.
     */
    public static final int BASE_VALUE = 0;
    /**
     * Passed to the adapter's constructor. Adds and removes here are followed by notify calls on
     * the adapter so its view stays in step.
     */
    public final ArrayList<FeedItem> items = new ArrayList<>();
    public TemplateListAdapter adapter;
    public RecyclerView categoriesRecyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout errorLayout;
    public ProgressBar errorProgressBar;
    public IndustryPreferenceActivity activity;
    public ImageLoader3 imageLoader;
    public RelativeLayout addIndustryButton;
    public TextView searchTextView;
    public AutoCompleteTextView searchIndustryInput;
    public ImageView clearButton;
    public RelativeLayout searchLayout;
    public RelativeLayout emptyLayout;
    public LinearLayout micLayout;
    public ImageView voiceButton;
    /**
     * Read from a string resource in onCreate and sent as the sub-category in each authorised page
     * request.
     */
    public int subCategoryId = 0;
    /**
     * Cleared by reloadFirstPage and set to true when handleLoadResult appends rows.
     */
    public boolean hasMoreItems = false;
    /**
     * JSON text from the launching intent's "bg_image_res" extra, parsed as ImageListData in
     * handleLoadResult. It stays null when the intent lacks the extra.
     */
    public String bgImageRes;
    /**
     * Starts empty. onClick passes whatever it holds to the add-industry email request.
     */
    public String searchQuery = "";
    public View rootView;
    public View bottomAnchorView;
    public ImageView backButton;
    public ImageView proIconView;
    public TextView proDescriptionView;
    public TextView subtitleView;
    public View toolbarParentView;

    public IndustryPreferenceActivity() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_preference);
        activity = this;
        // Integer.valueOf throws NumberFormatException if the resource text is not a whole number,
        // which would end onCreate here.
        subCategoryId = Integer.valueOf(getString(R.string.post_cal_sub_category_id));
        imageLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
        Intent intentGotData = getIntent();
        if (intentGotData != null) {
            bgImageRes = intentGotData.getStringExtra("bg_image_res");
        }
        toolbarParentView = findViewById(R.id.toolbarParentView);
        bottomAnchorView = findViewById(R.id.bottomAnchorView);
        rootView = findViewById(R.id.rootParentView);
        subtitleView = (TextView) findViewById(R.id.txt2);
        proDescriptionView = (TextView) findViewById(R.id.txtProDescription);
        searchIndustryInput = (AutoCompleteTextView) findViewById(R.id.searchIndustry);
        clearButton = (ImageView) findViewById(R.id.btnClear);
        micLayout = (LinearLayout) findViewById(R.id.lay_mice);
        voiceButton = (ImageView) findViewById(R.id.btn_voice);
        searchLayout = (RelativeLayout) findViewById(R.id.laySearch);
        emptyLayout = (RelativeLayout) findViewById(R.id.emptyView);
        addIndustryButton = (RelativeLayout) findViewById(R.id.btnAddIndustry);
        searchTextView = (TextView) findViewById(R.id.searchText);
        proIconView = (ImageView) findViewById(R.id.btnProIcon);
        backButton = (ImageView) findViewById(R.id.btnBaseBack);
        categoriesRecyclerView = (RecyclerView) findViewById(R.id.rvPostCalCats);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // Pull-to-refresh is disabled for the user. The spinner is still shown and hidden in code
        // through setRefreshing.
        swipeRefreshLayout.setEnabled(false);
        errorLayout = (RelativeLayout) findViewById(R.id.errorView);
        TextView errorLabel = (TextView) findViewById(R.id.labelError);
        errorProgressBar = (ProgressBar) findViewById(R.id.errorProgressBar);
        // The error string is a format pattern whose placeholder receives the app name.
        errorLabel.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        if (rootView != null) {
            // The insets callback is attached only when the layout has a root view with this id.
            AppCallbacks.getInstance().setLayoutInsetsListener(rootView, new LayoutReadyCallback(IndustryPreferenceActivity.this, BASE_VALUE + 6));
        }
        if (proDescriptionView != null) {
            try {
                FeedItem selectedIndustry = AppStateStore.getInstance().getPostCalendarIndustry();
                // A saved industry with a non-null id hides the subtitle and pro description; no
                // saved industry, or one without an id, shows them. An exception from the store is
                // printed and leaves the layout's own visibility.
                if (selectedIndustry != null && selectedIndustry.getId() != null) {
                    subtitleView.setVisibility(View.GONE);
                    proDescriptionView.setVisibility(View.GONE);
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                    proDescriptionView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (backButton != null) {
            backButton.setOnClickListener(new ToolbarClickListener(IndustryPreferenceActivity.this, BASE_VALUE + 0));
        }
        if (proIconView != null) {
            proIconView.setOnClickListener(new ToolbarClickListener(IndustryPreferenceActivity.this, BASE_VALUE + 1));
        }
        swipeRefreshLayout.setColorSchemeColors(ResourceCompat.getColor(activity, R.color.colorStart), ResourceCompat.getColor(activity, R.color.colorAccent), ResourceCompat.getColor(activity, R.color.colorEnd));
        swipeRefreshLayout.setOnRefreshListener(new TaggedHolder2(IndustryPreferenceActivity.this, BASE_VALUE + 28));
        // The same listener class serves the error panel, the clear button and the mic layout,
        // told apart by the index 0, 1 or 2.
        errorLayout.setOnClickListener(new IndustryActionClickListener(IndustryPreferenceActivity.this, BASE_VALUE + 0));
        if (addIndustryButton != null) {
            addIndustryButton.setOnClickListener(this);
        }
        if (searchIndustryInput != null) {
            searchIndustryInput.setOnEditorActionListener(new SearchEditorActionListener(IndustryPreferenceActivity.this, BASE_VALUE + 0));
            searchIndustryInput.addTextChangedListener(new SearchTextWatcher(IndustryPreferenceActivity.this, BASE_VALUE + 2));
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(new IndustryActionClickListener(IndustryPreferenceActivity.this, BASE_VALUE + 1));
        }
        if (micLayout != null) {
            micLayout.setOnClickListener(new IndustryActionClickListener(IndustryPreferenceActivity.this, BASE_VALUE + 2));
        }
        // The list is emptied before the adapter is built over it, so the adapter starts with no
        // rows.
        items.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        categoriesRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets its own image loader on the application context, separate from the
        // imageLoader field.
        adapter = new TemplateListAdapter(activity, new ImageLoader3(activity.getApplicationContext()), categoriesRecyclerView, items);
        categoriesRecyclerView.setAdapter(adapter);
        // The check listener, extra binding and pending selection all point back to this activity,
        // so adapter events reach it.
        adapter.itemCheckListener = new CallbackAdapter(IndustryPreferenceActivity.this, BASE_VALUE + 2);
        adapter.selectCurrentItem();
        adapter.extraBinding = new CallbackDispatcher(IndustryPreferenceActivity.this, BASE_VALUE + 5);
        adapter.pendingSelection = IndustryPreferenceActivity.this;
        // Runs last because reloadFirstPage notifies the adapter, and the request callbacks fill
        // the list it shows.
        reloadFirstPage();
    }

    @Override
    public final void onPopularTagLoadMore(int page, Boolean isLoadMore) {

    }

    /**
     * A first runnable is always posted to the list. With isLoadMore true, the page is fetched
     * with the flag false, so fetchIndustryPage shows the spinner only when the page is 1 and the
     * list is empty. Otherwise a second runnable is posted.
     */
    @Override
    public final void onLoadMore(int page, Boolean isLoadMore) {
        categoriesRecyclerView.post(new UiRunnable(IndustryPreferenceActivity.this, BASE_VALUE + 0));
        if (isLoadMore) {
            fetchIndustryPage(page, false);
        } else {
            categoriesRecyclerView.post(new UiRunnable(IndustryPreferenceActivity.this, BASE_VALUE + 1));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The adapter is detached before the list reference is dropped, so the RecyclerView no
        // longer holds it. Methods that null-check these fields skip their view work afterwards.
        if (categoriesRecyclerView != null) {
            categoriesRecyclerView.setAdapter(null);
            categoriesRecyclerView = null;
        }
        if (addIndustryButton != null) {
            addIndustryButton = null;
        }
        if (searchTextView != null) {
            searchTextView = null;
        }
        if (searchIndustryInput != null) {
            searchIndustryInput = null;
        }
        if (clearButton != null) {
            clearButton = null;
        }
        if (searchLayout != null) {
            searchLayout = null;
        }
        if (emptyLayout != null) {
            emptyLayout = null;
        }
        if (micLayout != null) {
            micLayout = null;
        }
        if (voiceButton != null) {
            voiceButton = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
    }

    /**
     * Posts an empty JSON object to the preload feed URL, expecting a LoginResponse, with no extra
     * headers. The error listener is given pageNumber and isLoadMore. The request is queued only
     * while the context is alive, bypasses the cache, and uses the shared timeout with Volley's
     * default retry count and backoff multiplier.
     */
    public final void fetchCategories(int pageNumber, Boolean isLoadMore) {
        String url = AppConstants3.PRELOAD_FEED_URL;
        GsonRequest2 request = new GsonRequest2(url, "{}", LoginResponse.class, null, new ErrorListener3(IndustryPreferenceActivity.this, pageNumber, isLoadMore, 2), new DispatchListener(IndustryPreferenceActivity.this, 6));
        if (AppUtils2.isContextAlive(activity)) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(activity).addRequest(request);
        }
    }

    /**
     * Placeholder rows are cleared before the new request so an earlier one is not left in the
     * list.
     */
    public final void fetchIndustryPage(final Integer pageNumber, final Boolean isLoadMore) {
        removeLoadingItems();
        // This reads as isLoadMore || (pageNumber == 1 && list empty). The page-1 call from
        // reloadFirstPage shows the spinner, while onLoadMore's call for page 3 with false does
        // not. A null isLoadMore would throw on unboxing.
        if (isLoadMore || pageNumber == 1 && items.size() == 0) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
        String sessionToken = AppStateStore.getInstance().getSessionToken();
        // A null or empty token sends fetchCategories with the same page and flag instead, and
        // nothing else in this method runs.
        if (sessionToken == null || sessionToken.length() == 0) {
            fetchCategories(pageNumber, isLoadMore);
        } else {
            StickerSearchRequest request = new StickerSearchRequest();
            request.setPage(pageNumber);
            // Up to 500 entries are asked for per page. The cache flag is 1 when API caching is
            // enabled and 0 otherwise.
            request.setItemCount(500);
            request.setSubCategoryId(subCategoryId);
            int cacheValue = AppStateStore.getInstance().isApiCachingEnabled() ? 1 : BASE_VALUE + 0;
            request.setIsCacheEnable(cacheValue);
            String jsonRequest = TypedHolder.getMainInstance().getPlainGson().toJson(request, StickerSearchRequest.class);
            if (adapter != null) {
                // The adapter's expanded state is reset before each authorised request is sent.
                adapter.expanded = false;
            }
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + sessionToken);
            String url = AppConstants3.INDUSTRY_PAGE_URL;
            // The success listener receives the page number, and the error listener receives both
            // the page and the load-more flag.
            GsonRequest2 gsonRequest = new GsonRequest2(url, jsonRequest, IndustryListResponse.class, headers, new CompositeListener(9, IndustryPreferenceActivity.this, pageNumber), new IndustryPageErrorListener(IndustryPreferenceActivity.this, 6, pageNumber, isLoadMore));
            if (AppUtils2.isContextAlive(activity)) {
                // The endpoint and the serialized request JSON are also attached as request
                // params.
                gsonRequest.addParam("api_name", url);
                gsonRequest.addParam("request_json", jsonRequest);
                gsonRequest.setShouldCache(true);
                // With caching on, the response is kept for a day. Otherwise the cached entry
                // under this request's key is soft-expired (invalidate with false), so Volley may
                // deliver it first but then refreshes it from the network.
                if (AppStateStore.getInstance().isApiCachingEnabled()) {
                    gsonRequest.enableOneDayCache();
                } else {
                    Cache cache = TaggedHolder2.getInstance(activity.getApplicationContext()).createRequestQueue().getCache();
                    cache.invalidate(gsonRequest.getCacheKey(), false);
                }
                gsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                TaggedHolder2.getInstance(activity).addRequest(gsonRequest);
            }
        }
    }

    /**
     * Turns off the spinner and drops placeholder rows. Then, on page 1 with an empty list, it
     * builds rows from the JSON in bgImageRes: a non-empty result is appended with hasMoreItems
     * set, and an empty one shows the error panel. A load-more call also disables the adapter and
     * posts a follow-up runnable.
     */
    public final void handleLoadResult(int pageNumber, boolean isLoadMore) {
        stopLoadingIndicators();
        removeLoadingItems();
        if (pageNumber == 1) {
            if (items == null || items.size() == 0) {
                List<FeedItem> responseItems = new ArrayList<FeedItem>();
                // Gson returns null for a null string, so a missing bg_image_res extra skips the
                // block below.
                ImageListData responseWrapper = TypedHolder.getMainInstance().getPlainGson().fromJson(bgImageRes, ImageListData.class);
                if (responseWrapper != null) {
                    if (responseWrapper.getImageList() != null) {
                        int rawCount = responseWrapper.getImageList().size();
                    }
                }
                if (responseItems.size() > BASE_VALUE + 0) {
                    items.addAll(responseItems);
                    adapter.notifyItemInserted(adapter.items.size());
                    hasMoreItems = true;
                } else {
                    showErrorView();
                }
            }
        }
        if (isLoadMore) {
            adapter.enabled = Boolean.FALSE;
            categoriesRecyclerView.post(new UiRunnable(IndustryPreferenceActivity.this, BASE_VALUE + 2));
        }
    }

    /**
     * Shows the error panel only when the list is empty; with rows present it hides it instead.
     * The progress bar stays invisible either way, and nothing changes if either view is null.
     */
    public final void showErrorView() {
        if (items == null || items.size() == 0) {
            if (errorLayout != null && errorProgressBar != null) {
                errorLayout.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            hideErrorView();
        }
    }

    /**
     * Called by showErrorView when rows exist. It does nothing if either view is null.
     */
    public final void hideErrorView() {
        if (errorLayout != null && errorProgressBar != null) {
            errorLayout.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stops the refresh spinner. Then, for a non-empty list where ListUtils.getItemAt(2, items)
     * returns null, it removes the second-to-last row and notifies the adapter.
     */
    public final void stopLoadingIndicators() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (items.size() > BASE_VALUE + 0) {
            Object item = ListUtils.getItemAt(2, items);
            if (item == null) {
                try {
                    // With 5 rows this removes index 3. With a single row the index is -1, and the
                    // resulting exception is caught and printed.
                    int index = items.size() - 2;
                    items.remove(index);
                    adapter.notifyItemRemoved(index);
                    adapter.selectCurrentItem();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void removeLoadingItems() {
        try {
            // Walking from the end keeps the indexes still to be visited valid after a removal.
            // The loop stops before index 0, so the first row is never checked; for 3 rows it
            // inspects indexes 2 and 1.
            for (int i = items.size() - 1; i > BASE_VALUE + 0; i--) {
                FeedItem item = items.get(i);
                // items of type -11 are loading placeholders
                if (item != null && item.getType() != null) {
                    if (item.getType().intValue() == BASE_VALUE + -11) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                        adapter.selectCurrentItem();
                    }
                }
            }
        } catch (Throwable e) {
            // A failure is printed and stops the scan; rows already removed stay removed.
            e.printStackTrace();
        }
    }

    /**
     * Empties the list, clears hasMoreItems and refreshes the adapter, then requests page 1 with
     * isLoadMore true so the spinner turns on. The adapter null check lets this run even before
     * the adapter is built.
     */
    public final void reloadFirstPage() {
        items.clear();
        hasMoreItems = false;
        if (adapter != null) adapter.notifyDataSetChanged();
        fetchIndustryPage(1, true);
    }

    /**
     * Scrolls to the first row whose id equals the saved industry's id. The loop breaks at the
     * first row where the saved industry or that row lacks an id, so a missing selection or an
     * id-less row ends the search without scrolling.
     */
    public final void scrollToSelectedIndustry() {
        FeedItem savedIndustry = null;
        try {
            savedIndustry = AppStateStore.getInstance().getPostCalendarIndustry();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < items.size(); i++) {
            FeedItem currentItem = items.get(i);
            if (savedIndustry != null && savedIndustry.getId() != null && currentItem != null && currentItem.getId() != null) {
                Integer savedId = AppStateStore.getInstance().getPostCalendarIndustry().getId();
                Integer currentId = currentItem.getId();
                // equals compares the Integer values. == would compare references and can fail for
                // ids outside the boxed cache range, such as 1000.
                if (savedId.equals(currentId)) {
                    if (categoriesRecyclerView != null) {
                        categoriesRecyclerView.scrollToPosition(i);
                    }
                    break;
                }
            } else {
                break;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the pro icon's visibility is applied
        // again when this screen returns to the front.
        AppUtils2.setAdVisibility(proIconView);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 3000 with an OK result and data is handled. The recognizer's EXTRA_RESULTS
        // list is ordered by confidence, so index 0 is the best match.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > BASE_VALUE + 0) {
                String spokenText = result.get(0);
                // An empty best match is ignored. Otherwise it goes into the search box with the
                // cursor placed at its end, and the adapter is filtered by it.
                if (!spokenText.isEmpty()) {
                    if (searchIndustryInput != null) {
                        if (searchIndustryInput != null) {
                            searchIndustryInput.setText(spokenText);
                            searchIndustryInput.setSelection(searchIndustryInput.getText().toString().length());
                        }
                        if (adapter != null) {
                            adapter.filterItems(spokenText);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the add-industry button is handled. While the context is alive, it logs an
        // add_industry event with "setting" and passes searchQuery to
        // AppUtils2.sendContentRequestEmail.
        if (view.getId() == R.id.btnAddIndustry) {
            String industryName = searchQuery;
            if (AppUtils2.isContextAlive(activity)) {
                TypedHolder.getSharedInstance().logEventFrom("add_industry", "setting");
                AppUtils2.sendContentRequestEmail(activity, industryName);
            }
        }
    }
}
