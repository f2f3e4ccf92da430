/*
 * LearnDesignFragment shows a searchable grid of blog items that it loads page by page from a
 * server using Volley requests. onViewCreated sets up the grid and builds an ItemAdapter that
 * shares the fragment's own items list, then calls reload, which fetches page 1. loadPage sends a
 * token-authenticated search request, or falls back to a request without a token when none is
 * stored. handlePageLoaded, removeLoadingFooter and hideLoadingIndicator edit the shared list
 * directly and notify the adapter, so the adapter's view stays in step with the fragment's data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the adapter's empty-state listener and item click listener, both registered in
 * onViewCreated.
 */
public class LearnDesignFragment extends BaseFragment3 implements LoadingListener {

    public Activity activity;

    /* -------------------------------------------------------------------------------------------- */
    /* Start -> Declare Required Variables For Fragment View                                        */
    /* -------------------------------------------------------------------------------------------- */

    public RelativeLayout rootView;
    public View bottomAnchor;
    public AutoCompleteTextView searchView;
    public RecyclerView recyclerView;
    public RelativeLayout errorView;
    public ProgressBar errorProgress;
    public RelativeLayout emptyView;
    public ItemAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView voiceButton,clearButton;
    public RelativeLayout searchLayout;
    public LinearLayout micLayout;
    /**
     * Final list shared with the adapter (itemAdapter.items points to it), so a change made here
     * must be followed by an adapter notify call.
     */
    public final ArrayList<BlogListResult> items = new ArrayList<BlogListResult>();
    public ImageLoader3 imageLoader;
    public boolean isTablet = false;
    /**
     * Set in onCreate from a string resource; Integer.valueOf throws NumberFormatException if that
     * resource is not a whole number.
     */
    public int catalogId = 0;

    /* -------------------------------------------------------------------------------------------- */
    /* End -> Declare Required Variables For Fragment View                                          */
    /* -------------------------------------------------------------------------------------------- */

    public static void handlePageLoaded(LearnDesignFragment fragment, int page, boolean hasNextPage) {
        // Runs after a page response: stops the refresh spinner and removes any -11 entry before
        // the new state is checked.
        fragment.hideLoadingIndicator();
        fragment.removeLoadingFooter();
        if (page == 1) {
            ArrayList<BlogListResult> values = fragment.items;
            // The fallback list is newly created and empty, so when page 1 arrives and the items
            // list is still empty, the error or empty view is shown through showErrorOrEmpty.
            if ((values == null || values.size() == 0) && fragment.adapter != null) {
                ArrayList<BlogListResult> cachedItems = new ArrayList<BlogListResult>();
                if (cachedItems.size() > 0) {
                    values.addAll(cachedItems);
                    fragment.adapter.notifyItemInserted(fragment.adapter.items.size());
                    ItemAdapter itemAdapter = fragment.adapter;
                    if (values.size() > 0) {
                        itemAdapter.originalItems.addAll(values);
                    }
                } else {
                    fragment.showErrorOrEmpty();
                }
            }
        }
        // Re-enables paging by clearing the adapter's loading flag and posting a task to the list;
        // this is skipped once the view is torn down and adapter or recyclerView is null.
        if (hasNextPage) {
            if (fragment.adapter != null && fragment.recyclerView != null) {
                fragment.adapter.loading = Boolean.FALSE;
                fragment.recyclerView.post(new RecyclerLoadingTask(fragment, 0));
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.isTablet = AppUtils2.isTablet(context);
        // The activity reference comes from the base class field and is cleared again in onDetach
        // and onDestroy.
        this.activity = baseActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
        catalogId = Integer.valueOf(getString(R.string.learn_design_cat_id));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_design, container, false);

        this.rootView = view.findViewById(R.id.rootParentView);
        this.bottomAnchor = view.findViewById(R.id.bottomAnchorView);

        this.searchView = view.findViewById(R.id.search_design);
        this.recyclerView = view.findViewById(R.id.list_learn_design);
        this.errorView = view.findViewById(R.id.errorView);
        this.emptyView = view.findViewById(R.id.emptyView);
        TextView labelError = view.findViewById(R.id.labelError);
        this.errorProgress = view.findViewById(R.id.errorProgressBar);
        this.swipeRefresh = view.findViewById(R.id.swipeRefresh);
        this.clearButton = view.findViewById(R.id.btnClear);
        micLayout = view.findViewById(R.id.lay_mice);
        this.voiceButton = view.findViewById(R.id.btn_voice);
        this.searchLayout = view.findViewById(R.id.laySearch);
        // Pull-to-refresh gestures are disabled; the spinner is only shown from code, in loadPage.
        swipeRefresh.setEnabled(false);
        // The error label text is built from a format string with the app name filled in.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Colors of ProgressBar displays circling
        if (AppUtils2.isContextAlive(this.activity)) {
            // Spinner colours are set only while the activity is alive, because resolving colours
            // needs a valid context.
            swipeRefresh.setColorSchemeColors(
                    ResourceCompat.getColor(activity, R.color.colorStart),
                    ResourceCompat.getColor(activity, R.color.colorAccent),
                    ResourceCompat.getColor(activity, R.color.colorEnd)
            );
        }
        swipeRefresh.setOnRefreshListener(new SwipeLayoutRefresh(this, 0));

        errorView.setOnClickListener(new SearchClickConsumer(this, 0));
        // Each listener gets this fragment and an int argument that selects its behaviour.
        searchView.addTextChangedListener(new SearchTextWatcher(this, 5));

        if (clearButton != null) {
            clearButton.setOnClickListener(new SearchClickConsumer(this, 1));
        }
        if (micLayout != null) {
            micLayout.setOnClickListener(new SearchClickConsumer(this, 2));
        }

        /* -------------------------------------------------------------------------------- */
        /* Initialize Recycler Adapter and Layout Manager                                   */
        /* -------------------------------------------------------------------------------- */

        this.items.clear();

        // The layout manager is only set while the activity is alive and the fragment is added;
        // otherwise the span lookup and scroll listener below are skipped as well.
        if (AppUtils2.isContextAlive(this.activity) && this.isAdded()) {
            if (this.recyclerView != null) {
                GridLayoutManager layoutManager;

                // Span count: tablet landscape 3, tablet portrait 2, phone 1.
                if (this.isTablet) {
                    if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        layoutManager = AppUtils2.createGridLayoutManager(this.activity, 3);
                    } else {
                        layoutManager = AppUtils2.createGridLayoutManager(this.activity, 2);
                    }
                } else {
                    layoutManager = AppUtils2.createGridLayoutManager(this.activity, 1);
                }
                this.recyclerView.setLayoutManager(layoutManager);
            }
        }

        RecyclerView listView = this.recyclerView;
        // The adapter starts with loading TRUE and hasMore FALSE, so paging stays off until
        // handlePageLoaded clears loading.
        ItemAdapter itemAdapter = new ItemAdapter();
        itemAdapter.items = new ArrayList<>();
        itemAdapter.originalItems = new ArrayList<>();
        itemAdapter.loading = Boolean.TRUE;
        itemAdapter.hasMore = Boolean.FALSE;
        itemAdapter.lastPosition = 1;
        itemAdapter.imageLoader = this.imageLoader;
        // Replaces the empty list assigned just above, so the adapter and the fragment work on the
        // same items list.
        itemAdapter.items = this.items;
        if (listView != null) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) listView.getLayoutManager();
            if (gridLayoutManager != null) {
                // The span lookup and load-more listener both need the grid layout manager, so
                // they are attached only when one was set above.
                gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(itemAdapter, gridLayoutManager, 3));
                listView.addOnScrollListener(new LoadMoreScrollListener(itemAdapter, gridLayoutManager, 5));
            }
        }

        this.adapter = itemAdapter;
        this.adapter.emptyStateListener = this;
        // Registering this fragment as emptyStateListener makes onItemChecked handle the adapter's
        // empty-state reports.
        this.recyclerView.setAdapter(this.adapter);

        this.adapter.viewCache = new CallbackAdapter(this, 4);

        this.adapter.itemClickListener = this; //item click listener

        /* -------------------------------------------------------------------------------- */
        /* Start -> Load Data From Server                                                   */
        /* -------------------------------------------------------------------------------- */

        this.reload();

        /* -------------------------------------------------------------------------------- */
        /* End -> Load Data From Server                                                   */
        /* -------------------------------------------------------------------------------- */
    }

    @Override
    public void onLoadMore(int current_page, Boolean loaded) {
        if (this.recyclerView != null) {
            this.recyclerView.post(new RecyclerLoadingTask(this, 1));
            if (loaded) {
                this.loadPage(current_page);
            } else {
                this.recyclerView.post(new RecyclerLoadingTask(this, 2));
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets change their span count on rotation; phones keep one column.
        if (AppUtils2.isContextAlive(this.activity) && this.isAdded()) {
            if (this.isTablet) {
                if (this.recyclerView != null && this.recyclerView.getLayoutManager() != null) {
                    if (AppUtils2.isContextAlive(this.activity) && this.isAdded()) {
                        if (this.recyclerView != null && adapter != null && this.recyclerView.getLayoutManager() != null && this.recyclerView.getLayoutManager() instanceof GridLayoutManager && (GridLayoutManager) this.recyclerView.getLayoutManager() != null) {
                            if (this.isTablet) {
                                // Landscape gets 3 columns and portrait 2, the same values
                                // onViewCreated uses.
                                if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    ((GridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(3);
                                } else {
                                    ((GridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(2);
                                }
                            } else {
                                ((GridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(1);
                            }
                            // A full rebind is needed so the cells lay out again with the new span
                            // count.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        /* Release resources start */
        if (this.activity != null) {
            // Clearing the activity and image loader drops references to the host once the
            // fragment is detached.
            this.activity = null;
        }

        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
        /* Release resources end */
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        /* Release resources start */
        if (this.rootView != null) {
            // Views, listeners and the adapter are released so the destroyed view hierarchy is not
            // kept alive by this fragment.
            this.rootView.removeAllViews();
            this.rootView = null;
        }

        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }

        if (this.errorView != null) {
            errorView.setOnClickListener(null);
            this.errorView = null;
        }

        if (this.emptyView != null) {
            this.emptyView = null;
        }

        if (this.errorProgress != null) {
            this.errorProgress = null;
        }

        if (this.adapter != null) {
            this.adapter.itemClickListener = null;
            this.adapter = null;
        }

        if (this.swipeRefresh != null) {
            this.swipeRefresh.setOnRefreshListener(null);
            this.swipeRefresh = null;
        }

        // The items list is final, so it is emptied instead of being set to null; the next
        // onViewCreated reuses it.
        if (this.items != null) {
            this.items.clear();
        }
        /* Release resources end */
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /*-------------------------- Release Resources Start -------------------------------*/

        if (this.activity != null) {
            this.activity = null;
        }

        if (this.imageLoader != null) {
            this.imageLoader = null;
        }

        /*-------------------------- Release Resources End -------------------------------*/
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3000 with RESULT_OK carries speech recognition results; any other result is
        // ignored.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > 0) {
                // Only the first, highest-ranked recognition result is used.
                String voiceText = result.get(0);
                if (!voiceText.isEmpty() && this.searchView != null) {
                    if (this.searchView != null) {
                        searchView.setText(voiceText);

                        // Moves the cursor to the end of the inserted text.
                        searchView.setSelection(searchView.getText().toString().length());
                    }

                    if (this.adapter != null) {
                        // Filters the list with the spoken text directly, in addition to filling
                        // the search box.
                        this.adapter.filter(voiceText);
                    }
                }
            }
        }
    }

    /* -------------------------------------------------------------------------------------------- */
    /* Start -> Fetch Data For Page Index                                                           */
    /* -------------------------------------------------------------------------------------------- */

    public void loadPage(@NonNull Integer current_page) {
        // Any failure while building or queuing the request is caught and printed, so the caller
        // never sees an exception from this method.
        try {
            GsonRequest2 obj;
            Boolean hasMore = false;

            this.removeLoadingFooter();

            // The refresh spinner is shown only for the first page of an empty list; later pages
            // rely on the adapter's own loading state.
            if (current_page == 1 && this.items.size() == 0) {
                if (this.swipeRefresh != null) {
                    this.swipeRefresh.setRefreshing(true);
                }
            }

            String token = AppStateStore.getInstance().getAuthToken();

            // With no stored auth token, the request goes to fetchPageWithoutToken instead, and no
            // search is sent for this call.
            if (token == null || token.length() == 0) {
                this.fetchPageWithoutToken(current_page);
                return;
            }

            StickerSearchRequest data = new StickerSearchRequest();

            data.setPlatform(AppConstants3.PLATFORM_ID);
            data.setCatalogId(catalogId);
            data.setPage(current_page);
            // Requests 30 items per page; the cache flag is sent as 1 when API caching is on and 0
            // otherwise.
            data.setItemCount(30);
            data.setIsCacheEnable(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0);

            String json_str = TypedHolder.getMainInstance().getPlainGson().toJson(data, StickerSearchRequest.class);

            /* Disable further request until server response is complete */
            if (this.adapter != null) {
                // Setting hasMore to false blocks the scroll listener from asking for more pages
                // until this response is handled.
                this.adapter.hasMore = hasMore;
            }

            /* add auth token in request header */
            String bearerToken = "Bearer " + token;
            HashMap<String, String> customHeaders = new HashMap<String, String>();
            customHeaders.put("Authorization", bearerToken);

            // Both listeners get the page number, so the success and error handlers know which
            // page they are dealing with.
            obj = new GsonRequest2(AppConstants3.SEARCH_URL, json_str, BlogPageResponse.class, customHeaders, new PageResponseListener2(this, current_page), new PageErrorListener(this, current_page));

            /* Add network request to network thread queue only if the context is alive */
            if (AppUtils2.isContextAlive(this.activity)) {
                obj.addParam("api_name", AppConstants3.SEARCH_URL); // adding api name to request
                obj.addParam("request_json", json_str); // adding request json to request

                obj.setShouldCache(true);
                if (AppStateStore.getInstance().isApiCachingEnabled()) {
                    // With caching on, the response may be kept for one day.
                    obj.enableOneDayCache();
                } else {
                    //invalidate cache for this particular request in case user has turned off caching
                    RequestQueue requestQueue = TaggedHolder2.getInstance(activity.getApplicationContext()).createRequestQueue();
                    // With caching off, this request's cached entry is marked stale through its
                    // cache key (a soft expiry, since the second argument is false).
                    requestQueue.getCache().invalidate(obj.getCacheKey(), false);
                }
                // One retry, with a backoff multiplier of 1.0 so the timeout stays the same on the
                // retry.
                obj.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.RETRY_TIMEOUT_MS, 1, 1.0f));
                TaggedHolder2.getInstance(this.activity).addRequest(obj);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void fetchPageWithoutToken(int current_page) {
        // Posts an empty JSON object to the catalog URL and expects a LoginResponse; the page
        // number is passed on to both listeners.
        Request<?> obj = new GsonRequest2(AppConstants3.CATALOG_URL, "{}", LoginResponse.class, null, new FallbackSuccessListener(this, current_page),
                new FallbackErrorListener(this, current_page));

        // Unlike loadPage, this path also requires the fragment to be added, and it never caches
        // the response.
        if (AppUtils2.isContextAlive(this.activity) && this.isAdded()) {
            obj.setShouldCache(false);
            obj.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.RETRY_TIMEOUT_MS, 1, 1.0f));
            TaggedHolder2.getInstance(this.activity).addRequest(obj);
        }
    }

    /* -------------------------------------------------------------------------------------------- */
    /* End -> Fetch Data For Page Index                                                             */
    /* -------------------------------------------------------------------------------------------- */

    /* -------------------------------------------------------------------------------------------- */
    /* Start -> Common Methods for Data Loading                                                     */
    /* -------------------------------------------------------------------------------------------- */

    public void showMessage(@NonNull String message) {
        Activity activity_ref = this.activity;

        RecyclerView listView = this.recyclerView;
        View anchor = this.bottomAnchor;

        // The toast is tied to the list view and the bottom anchor view.
        AppUtils2.showToastDelayed(MessageType.DEFAULT, activity_ref, listView, anchor, message);
    }

    @Override
    public void onPopularTagLoadMore(int current_page, Boolean loaded) {
    }

    public void removeLoadingFooter() {
        ArrayList<BlogListResult> values = this.items;
        try {
            // Looks for an entry with blog id -11 in the last slot, then in the second-to-last
            // slot, and removes at most one of them.
            if (values.size() > 0 && values.get(values.size() - 1) != null
                    && values.get(values.size() - 1).getBlogId() != null && values.get(values.size() - 1).getBlogId() == -11) {
                if (adapter != null) {
                    /*remove widget from list*/
                    values.remove(values.size() - 1);
                    // After removal the old last index equals the new size; for example, 5 items
                    // with -11 at index 4 leave 4 items, and index 4 is reported as removed.
                    this.adapter.notifyItemRemoved(values.size());
                }
            } else if (values.size() > 1 && values.get(values.size() - 2) != null
                    && values.get(values.size() - 2).getBlogId() != null && values.get(values.size() - 2).getBlogId() == -11) {
                if (adapter != null) {
                    /*remove widget from list*/
                    values.remove(values.size() - 2);
                    // Example: with 5 items and -11 at index 3, the list drops to 4 and index 3
                    // (size - 1) is reported as removed.
                    this.adapter.notifyItemRemoved(values.size() - 1);
                }
            }
        } catch (Throwable e) {
            // Errors while editing the list are printed and ignored, so a failed removal leaves
            // the list as it was.
            e.printStackTrace();
        }
    }

    public void hideErrorView() {
        if (errorView != null && errorProgress != null) {
            errorView.setVisibility(View.GONE);
            errorProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The error view is shown only when there are no items; otherwise the error view is hidden.
     */
    public void showErrorOrEmpty() {
        if (this.items == null || this.items.size() == 0) {
            if (errorView != null && errorProgress != null && emptyView != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            hideErrorView();
        }
    }

    public void reload() {

        // Emptying the shared list and notifying the adapter clears the grid before page 1 is
        // requested again.
        this.items.clear();

        /* notify data changes to list adapater */
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        }
        /* get data from server */
        this.loadPage(1);
    }

    public void hideLoadingIndicator() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        ArrayList<BlogListResult> values = this.items;

        if (values.size() > 0) {
            // When ListUtils.getItemOrNull(1, values) gives null, the last entry of a non-empty
            // list is removed.
            BlogListResult lastVisibleItem = ListUtils.getItemOrNull(1, values);

            if (lastVisibleItem == null && this.adapter != null) {
                try {
                    /*remove loading view*/
                    values.remove(values.size() - 1);
                    /*notify data changes to list adapater*/
                    this.adapter.notifyItemRemoved(values.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /* -------------------------------------------------------------------------------------------- */
    /* End -> Common Methods for Data Loading                                                       */
    /* -------------------------------------------------------------------------------------------- */

    public void onItemChecked(int itemCount, Boolean isEmpty) {
        // Shows either the empty view or the list, never both, based on the adapter's report.
        if (this.emptyView != null && this.recyclerView != null) {
            if (isEmpty) {
                this.emptyView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            }
        }

    }
}
