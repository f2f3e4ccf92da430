/*
 * Activity that shows a vertical, selectable list of industries fetched from the network, with
 * text and voice search, an error view and an add-industry action. onCreate binds the views and
 * listeners, builds a TemplateListAdapter over the shared items list and starts reloadFirstPage,
 * which clears the list and calls loadPage for page 1. loadPage sends an authorized, cache-aware
 * industry-list request when a session token exists and otherwise falls back to fetchPublicPage.
 * Responses and errors go to separate listener objects. The items list is owned by this activity
 * and read directly by the adapter, so every add or remove here must be followed by the matching
 * adapter notify call.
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

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityClickListener;
import unnamed.AppCallbacks;
import unnamed.AppConstants3;
import unnamed.AppStateStore;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.CallbackDispatcher;
import unnamed.CompositeListener;
import unnamed.DispatchListener;
import unnamed.ErrorListener3;
import unnamed.FeedItem;
import unnamed.GsonRequest2;
import unnamed.ImageListData;
import unnamed.ImageLoader3;
import unnamed.IndustryListResponse;
import unnamed.LayoutReadyCallback;
import unnamed.ListUpdater;
import unnamed.ListUtils;
import unnamed.LoadingListener;
import unnamed.LoginResponse;
import unnamed.MultiActionListener;
import unnamed.RequestQueueManager;
import unnamed.ResourceCompat;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.StickerSearchRequest;
import unnamed.IndustryPageErrorListener;
import unnamed.TaggedHolder;
import unnamed.TemplateListAdapter;
import unnamed.ToolbarClickListener;
import unnamed.UserSession;

public class IndustryPreferenceActivityTab extends BaseActivity implements LoadingListener, View.OnClickListener {
    public static final int defaultIndex = 0;
    public String bgImageRes;
    public ImageView proIconButton;
    public ImageView baseBackButton;
    public RelativeLayout addIndustryButton;
    public TextView searchTextView;
    public AutoCompleteTextView searchIndustryInput;
    public ImageView clearSearchButton;
    public RelativeLayout searchLayout;
    public RelativeLayout emptyLayout;
    public LinearLayout miceLayout;
    public ImageView voiceSearchButton;
    public View toolbarParentView;
    public View rootParentView;
    public IndustryPreferenceActivityTab activity;
    public ImageLoader3 imageLoader;
    public View bottomAnchorView;
    public RecyclerView categoryRecyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public TextView proDescriptionText;
    public TextView proTitleText;
    public TemplateListAdapter adapter;
    /**
     * Same list instance the adapter is built on in onCreate; it is cleared in place rather than
     * replaced so the adapter keeps seeing the current contents.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Replaced in onCreate by the integer parsed from the post_cal_sub_category_id string resource
     * and sent with every signed-in page request.
     */
    public int subCategoryId = 0;
    /**
     * Reset to false by reloadFirstPage and set to true only when handlePageResult appends
     * entries.
     */
    public boolean hasMoreItems = false;
    /**
     * Starts empty; onClick passes its current value to the content request email.
     */
    public String industryText = "";

    public IndustryPreferenceActivityTab() {
        super(0);
    }

    /**
     * Runs when a page result settles: it first clears the refresh spinner and any placeholder
     * rows, so only real entries are counted before deciding whether page 1 came back empty.
     */
    public final void handlePageResult(int sectionId, boolean scrollingDisabled) {
        stopLoadingFooter();
        removeLoadingItems();
        if (sectionId == 1 && (items == null || items.size() == 0)) {
            ArrayList list = new ArrayList();

            // bgImageRes is the bg_image_res intent extra, parsed here as ImageListData JSON; a
            // missing extra leaves it null.
            ImageListData imageListData = AppStateStore.getGsonProvider().getPlainGson().fromJson(bgImageRes, ImageListData.class);

            if (imageListData != null && imageListData.getImageList() != null) {
                imageListData.getImageList().size();
            }
            if (list.size() > 0) {
                items.addAll(list);
                TemplateListAdapter listAdapter = adapter;
                listAdapter.notifyItemInserted(listAdapter.items.size());
                hasMoreItems = true;
            } else {
                showEmptyState();
            }
        }
        // When scrolling is disabled, the adapter is switched off and a ListUpdater is posted to
        // the RecyclerView so it runs after the current UI work.
        if (scrollingDisabled) {
            adapter.enabled = false;
            categoryRecyclerView.post(new ListUpdater(this, 2));
        }
    }

    /**
     * Unauthenticated fallback used by loadPage when no session token exists; it posts an empty
     * JSON body and bypasses the request cache entirely.
     */
    public final void fetchPublicPage(int sectionId, Boolean isRefresh) {
        GsonRequest2 gsonRequest = new GsonRequest2(AppConstants3.PUBLIC_PAGE_URL, "{}", LoginResponse.class, null, new ErrorListener3(this, sectionId, isRefresh, 3), new DispatchListener(this, 7));
        // The request is only queued while the activity context is alive, so a response cannot
        // arrive for a finished screen.
        if (AppUtils2.isContextAlive(activity)) {
            gsonRequest.setShouldCache(false);
            int timeOutInMS = AppConstants3.REQUEST_TIMEOUT_MS.intValue();
            int noOfRetry = 1;
            float backOffMultiplier = 1;
            // Volley's DefaultRetryPolicy takes timeout, max retries and backoff multiplier: one
            // retry, and a multiplier of 1 keeps the same timeout on that retry.
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(timeOutInMS, noOfRetry, backOffMultiplier));
            RequestQueueManager.getInstance(activity).addRequest(gsonRequest);
        }
    }

    /**
     * Entry point for every page load, both the first page and later pages from onLoadMore.
     * sectionId and isRefresh are unboxed, so passing null for either throws.
     */
    public final void loadPage(final Integer sectionId, final Boolean isRefresh) {
        removeLoadingItems();
        // The spinner is shown only for an explicit refresh or for page 1 with an empty list;
        // later pages leave it hidden.
        if (isRefresh || (sectionId == 1 && items.size() == 0)) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        final String signInToken = UserSession.getInstance().getSessionToken();
        // A null or empty token sends the load to the public endpoint and skips the signed-in
        // request below.
        if (signInToken == null || signInToken.length() == 0) {
            fetchPublicPage(sectionId, isRefresh);
            return;
        }

        StickerSearchRequest searchRequest = new StickerSearchRequest();
        searchRequest.setPage(sectionId);
        // Asks for up to 500 items per page for the configured sub-category; the cache flag is
        // sent as 1 or 0 from the user's caching setting.
        searchRequest.setItemCount(500);
        searchRequest.setSubCategoryId(subCategoryId);
        searchRequest.setIsCacheEnable(UserSession.getInstance().isApiCachingEnabled() ? 1 : 0);

        String searchRequestJson = AppStateStore.getGsonProvider().getPlainGson().toJson(searchRequest, StickerSearchRequest.class);
        if (adapter != null) {
            // Collapses the adapter before the new request goes out.
            adapter.expanded = false;
        }

        final HashMap<String, String> headers = new HashMap<>();
        // The session token travels as a bearer Authorization header on the signed-in request.
        headers.put("Authorization", "Bearer " + signInToken);

        // Success is handled by a CompositeListener and failure by an IndustryPageErrorListener;
        // both receive the page number, and the error listener also gets the refresh flag.
        GsonRequest2 gsonRequest = new GsonRequest2(AppConstants3.INDUSTRY_LIST_URL, searchRequestJson, IndustryListResponse.class, headers, new CompositeListener(10, this, sectionId), new IndustryPageErrorListener(this, 7, sectionId, isRefresh));
        if (AppUtils2.isContextAlive(activity)) {
            gsonRequest.addParam("api_name", AppConstants3.INDUSTRY_LIST_URL);
            gsonRequest.addParam("request_json", searchRequestJson);
            gsonRequest.setShouldCache(true);
            // With caching on, the response may be reused for a day; with it off, any cached entry
            // under this request's key is invalidated so the next result comes from the network.
            if (UserSession.getInstance().isApiCachingEnabled()) {
                gsonRequest.enableOneDayCache();
            } else {
                RequestQueueManager.getInstance(activity.getApplicationContext()).createRequestQueue().getCache().invalidate(gsonRequest.getCacheKey(), false);
            }
            int timeOutInMS = AppConstants3.REQUEST_TIMEOUT_MS.intValue();
            int noOfRetries = 1;
            float backOffMultiplier = 1;
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(timeOutInMS, noOfRetries, backOffMultiplier));
            RequestQueueManager.getInstance(activity).addRequest(gsonRequest);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_industry_preference);

        activity = this;
        // Integer.valueOf throws NumberFormatException if the resource string is not a plain
        // integer, which would stop onCreate here.
        subCategoryId = Integer.valueOf(getString(R.string.post_cal_sub_category_id));

        imageLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));

        Intent intent = getIntent();
        if (intent != null) {
            // Only read when an intent exists; otherwise bgImageRes stays null for
            // handlePageResult.
            bgImageRes = intent.getStringExtra("bg_image_res");
        }

        bottomAnchorView = findViewById(R.id.bottomAnchorView);
        toolbarParentView = findViewById(R.id.toolbarParentView);
        rootParentView = findViewById(R.id.rootParentView);
        proTitleText = (TextView) findViewById(R.id.txt2);
        proDescriptionText = (TextView) findViewById(R.id.txtProDescription);
        searchIndustryInput = (AutoCompleteTextView) findViewById(R.id.searchIndustry);
        clearSearchButton = (ImageView) findViewById(R.id.btnClear);
        miceLayout = (LinearLayout) findViewById(R.id.lay_mice);
        voiceSearchButton = (ImageView) findViewById(R.id.btn_voice);
        searchLayout = (RelativeLayout) findViewById(R.id.laySearch);

        emptyLayout = (RelativeLayout) findViewById(R.id.emptyView);
        addIndustryButton = (RelativeLayout) findViewById(R.id.btnAddIndustry);
        searchTextView = (TextView) findViewById(R.id.searchText);

        proIconButton = (ImageView) findViewById(R.id.btnProIcon);
        baseBackButton = (ImageView) findViewById(R.id.btnBaseBack);

        categoryRecyclerView = (RecyclerView) findViewById(R.id.rvPostCalCats);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // Pull-to-refresh is disabled as a gesture; the layout is still used as a spinner by
        // loadPage and stopLoadingFooter.
        swipeRefreshLayout.setEnabled(false);

        errorView = (RelativeLayout) findViewById(R.id.errorView);
        TextView errorLabelText = (TextView) findViewById(R.id.labelError);
        errorProgressBar = (ProgressBar) findViewById(R.id.errorProgressBar);

        // The error label is built by inserting the app name into the err_error_list format
        // string.
        errorLabelText.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));

        if (rootParentView != null) {
            AppCallbacks.getInstance().setLayoutInsetsListener(rootParentView, new LayoutReadyCallback(this, 7));
        }
        // The pro title and description are shown only when no industry is selected yet, or the
        // selected one has no industry id; otherwise both are hidden. Any exception from the
        // session lookup is printed and leaves the views unchanged.
        if (proDescriptionText != null) {
            try {
                FeedItem pro = UserSession.getInstance().getSelectedIndustry();
                if (pro == null || pro.getIndustryId() == null) {
                    proTitleText.setVisibility(View.VISIBLE);
                    proDescriptionText.setVisibility(View.VISIBLE);
                } else {
                    proTitleText.setVisibility(View.GONE);
                    proDescriptionText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (baseBackButton != null) {
            baseBackButton.setOnClickListener(new ToolbarClickListener(this, 0));
        }

        if (proIconButton != null) {
            proIconButton.setOnClickListener(new ToolbarClickListener(this, 1));
        }

        swipeRefreshLayout.setColorSchemeColors(ResourceCompat.getColor(this.activity, R.color.colorStart), ResourceCompat.getColor(this.activity, R.color.colorAccent), ResourceCompat.getColor(this.activity, R.color.colorEnd));
        swipeRefreshLayout.setOnRefreshListener(new MultiActionListener(this, 1));
        // Tapping the error view is handled by an ActivityClickListener with index 0; the clear
        // button and microphone layout use indexes 1 and 2 below.
        errorView.setOnClickListener(new ActivityClickListener(this, 0));

        if (addIndustryButton != null) {
            addIndustryButton.setOnClickListener(IndustryPreferenceActivityTab.this);
        }

        if (searchIndustryInput != null) {

            searchIndustryInput.setOnEditorActionListener(new SearchEditorActionListener(this, 1));

            searchIndustryInput.addTextChangedListener(new SearchTextWatcher(this, 3));
        }

        if (clearSearchButton != null) {
            clearSearchButton.setOnClickListener(new ActivityClickListener(this, 1));
        }

        if (miceLayout != null) {
            miceLayout.setOnClickListener(new ActivityClickListener(this, 2));
        }

        // The list is emptied before the adapter is built on it, so the adapter starts with no
        // rows.
        items.clear();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        categoryRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets its own ImageLoader3 created from the application context, separate
        // from the imageLoader field.
        adapter = new TemplateListAdapter(activity, new ImageLoader3(activity.getApplicationContext()), categoryRecyclerView, items);
        categoryRecyclerView.setAdapter(adapter);
        adapter.itemCheckListener = new CallbackDispatcher(this, 6);
        adapter.selectCurrentItem();
        adapter.extraBinding = new TaggedHolder(this, 28);
        adapter.pendingSelection = this;
        // Must run last: loadPage and the result handlers use the adapter and RecyclerView set up
        // above.
        reloadFirstPage();
    }

    @Override
    public final void onLoadMore(int page, Boolean isCache) {
        categoryRecyclerView.post(new ListUpdater(this, 0));
        if (isCache) {
            loadPage(page, false);
        } else {
            categoryRecyclerView.post(new ListUpdater(this, 1));
        }
    }

    /**
     * Both views must exist; if either is missing nothing changes.
     */
    public final void hideErrorView() {
        if (errorView != null && errorProgressBar != null) {
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Deletes every row whose item id is -11, walking backwards so a removal never shifts an index
     * still to be visited. The loop stops at index 1, and any error is printed rather than thrown.
     */
    public final void removeLoadingItems() {
        ArrayList list = this.items;
        try {
            for (int i = list.size() - 1; i > 0; i--) {
                FeedItem templateListItem = (FeedItem) list.get(i);
                if (templateListItem != null && templateListItem.getItemId() != null && templateListItem.getItemId() == -11) {
                    list.remove(i);
                    // Each removal is reported to the adapter at its own position before the
                    // selection is re-applied.
                    adapter.notifyItemRemoved(i);
                    adapter.selectCurrentItem();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Always stops the refresh spinner, then removes the entry second from the end when
     * ListUtils.getFromEnd(2, items) returns null. Example: with 5 items, index 3 is removed, the
     * size drops to 4, and position 4 - 1 = 3 is reported removed.
     */
    public final void stopLoadingFooter() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (items.size() > 0 && ListUtils.getFromEnd(2, items) == null) {
            try {
                items.remove(items.size() - 2);
                adapter.notifyItemRemoved(items.size() - 1);
                adapter.selectCurrentItem();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Full reset: empties the list, clears the more-items flag, redraws the adapter and requests
     * page 1 as a refresh so the spinner shows.
     */
    public final void reloadFirstPage() {
        items.clear();
        hasMoreItems = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadPage(Integer.valueOf(1), true);
    }

    /**
     * Linear search for the row whose industry id equals the selected industry's id, then scrolls
     * to it. Example: selected id 7 and row ids 3, 7, 9 give i = 1 and scrollToPosition(1). It
     * returns without scrolling if nothing is selected, the selected id is null, a row or its id
     * is null before a match, or no row matches.
     */
    public final void scrollToSelectedItem() {
        FeedItem templateListItem = null;
        int i = 0;
        try {
            templateListItem = UserSession.getInstance().getSelectedIndustry();
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (true) {
            ArrayList list = items;
            if (i < list.size()) {
                FeedItem listItem = (FeedItem) list.get(i);
                if (templateListItem != null && templateListItem.getIndustryId() != null && listItem != null && listItem.getIndustryId() != null) {
                    if (UserSession.getInstance().getSelectedIndustry().getIndustryId().equals(listItem.getIndustryId())) {
                        break;
                    }
                    i++;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        RecyclerView recyclerView = categoryRecyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(i);
        }
    }

    /**
     * An empty or null list shows the error view with its progress bar hidden; any content hides
     * it instead.
     */
    public final void showEmptyState() {
        if (items == null || items.size() == 0) {
            if (errorView != null && errorProgressBar != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            hideErrorView();
        }
    }

    @Override
    public final void onPopularTagLoadMore(int page, Boolean isCache) {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 3000 with RESULT_OK carries speech recognition results; the first entry of
        // EXTRA_RESULTS is the recognizer's top candidate.
        if (requestCode == 3000 && resultCode == RESULT_OK && intent != null) {
            ArrayList arrayList = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (arrayList != null && arrayList.size() > 0) {
                String searchText = (String) arrayList.get(0);
                // Validate the recognized text
                if (!searchText.isEmpty()) {
                    if (searchIndustryInput != null) {
                        if (searchIndustryInput != null) {
                            // Puts the spoken text in the search box with the caret at its end,
                            // then filters the adapter with the same text.
                            searchIndustryInput.setText(searchText);
                            searchIndustryInput.setSelection(searchIndustryInput.getText().toString().length());
                        }

                        if (adapter != null) {
                            adapter.filterItems(searchText);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAddIndustry) {
            String industryText = this.industryText;
            if (AppUtils2.isContextAlive(activity)) {
                // Logs the add_industry event with source setting before the content request email
                // is started, and only while the activity is alive.
                AppStateStore.getInstance().logEventFrom("add_industry", "setting");
                AppUtils2.sendContentRequestEmail(activity, industryText);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (categoryRecyclerView != null) {
            categoryRecyclerView.setAdapter(null);
            categoryRecyclerView = null;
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
        if (clearSearchButton != null) {
            clearSearchButton = null;
        }
        if (searchLayout != null) {
            searchLayout = null;
        }
        if (emptyLayout != null) {
            emptyLayout = null;
        }
        if (miceLayout != null) {
            miceLayout = null;
        }
        if (voiceSearchButton != null) {
            voiceSearchButton = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils2.setAdVisibility(proIconButton);
    }
}
