/*
 * Shows a searchable vertical list of items loaded page by page from a server. onViewCreated
 * builds the adapter around the fragment's own items list, adds gradient backgrounds and wires the
 * search, clear and microphone controls, then calls reloadList, which empties the list and calls
 * loadPage(1). loadPage sends a JSON page request carrying the stored session token, or falls back
 * to requestPageFromServer when no token exists. Both requests pass this fragment and the page
 * number to their listener objects. handlePageResult stops the refresh spinner, drops footer rows
 * and updates the error state. onDestroyView nulls the views and adapter and clears the shared
 * lists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class LearnToolsFragment extends BaseFragment3 implements LoadingListener {
    public RelativeLayout errorView;
    public RecyclerView toolsList;
    public RelativeLayout rootView;
    public View bottomAnchorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgressBar;
    public AutoCompleteTextView searchField;
    public Activity activity;

    public ReelSearchFilter adapter;
    public ImageLoader3 toolsHelper;
    /**
     * The same list object becomes adapter.itemList in onViewCreated, so any change here changes
     * what the adapter shows and must be followed by an adapter notify call.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Parallel to endColors: entry i of each list forms the two ends of gradient i, so both lists
     * must stay the same length.
     */
    public final ArrayList startColors = new ArrayList();
    public final ArrayList endColors = new ArrayList();
    public int catalogId = 0;
    /**
     * Initial search text taken from the "learn_tools_tag" argument; it becomes null if the
     * arguments lack that key, which onViewCreated checks for.
     */
    public String tag = "";
    public boolean tabletLayout = false;
    public ImageView clearButton;
    public LinearLayout micLayout;
    public ImageView voiceButton;
    public RelativeLayout searchLayout;
    public SwipeRefreshLayout swipeRefresh;

    public static void handlePageResult(
            LearnToolsFragment fragment,
            int page,
            boolean isRefreshed
    ) {
        fragment.stopRefreshAndRemoveFooter();
        fragment.removeLoadingFooter();

        // Only a first page arriving while the list is still empty reaches this branch, and then
        // only when an adapter exists.
        if (page == 1 && (fragment.items == null || fragment.items.size() == 0)) {
            if (fragment.adapter != null) {
                ArrayList items = new ArrayList();
                if (items.size() > 0) {
                    fragment.items.addAll(items);
                    fragment.adapter.notifyItemInserted(fragment.adapter.itemList.size());
                    ReelSearchFilter adapter = fragment.adapter;
                    String tag = fragment.tag;
                    // With a tag set, the loaded items are copied into the adapter's filter source
                    // and filtered by the tag in upper case.
                    if (fragment.items.size() > 0 && tag != null) {
                        adapter.filterSourceList.addAll(fragment.items);
                        adapter.filter(tag.toUpperCase());
                    }
                } else {
                    fragment.updateErrorState();
                }
            }
        }

        // On a refreshed page the adapter's loading flag is cleared, and the follow-up step is
        // posted so it runs on the UI thread after the current frame.
        if (isRefreshed && fragment.adapter != null && fragment.toolsList != null) {
            fragment.adapter.isLoading = false;
            fragment.toolsList.post(new LearnToolsPostTask(fragment, 0));
        }

    }

    /**
     * Used by loadPage when no session token is stored: sends an empty JSON body to the login URL
     * and passes the requested page number to SessionResponseListener.
     */
    public final void requestPageFromServer(final int page
    ) {
        final String learnToolsRequestParam = "{}";
        GsonRequest2 gsonRequest2 = new GsonRequest2<>(AppConstants3.loginUrl, learnToolsRequestParam, LoginResponse.class, null, new SessionResponseListener(this, page), new NoInternetErrorListener(this, page));

        // If the activity is gone or the fragment is detached, the request is built but never
        // queued.
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            gsonRequest2.setShouldCache(false);
            // Volley gets at most one retry, and with a backoff multiplier of 1.0 the retry's
            // timeout is double the first one.
            gsonRequest2.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.requestTimeout, 1, 1.0f));
            TaggedHolder2.getInstance(this.activity).addRequest(gsonRequest2);
        }
    }


    public final void loadPage(
            final Integer page
    ) {
        Boolean isRefreshed = false;

        try {

            removeLoadingFooter();

            // The spinner is shown only for a first-page load into an empty list, which is the
            // state reloadList leaves behind.
            if (page == 1 && items.size() == 0 && swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }

            String sessionId = AppStateStore.getInstance().getSessionToken();

            // A null or empty token sends control to requestPageFromServer, and no page request is
            // made.
            if (sessionId == null || sessionId.length() == 0) {
                requestPageFromServer(page);
                return;
            }

            StickerSearchRequest apiRequest = new StickerSearchRequest();
            apiRequest.setPlatform(AppConstants3.platform);
            apiRequest.setCatalogId(catalogId);
            apiRequest.setPage(page);
            // Each page asks for 40 items.
            apiRequest.setItemCount(40);

            if (AppStateStore.getInstance() != null) {
                // The server receives the cache setting as 1 or 0.
                apiRequest.setIsCacheEnable(AppStateStore.getInstance().isCacheEnabled() ? 1 : 0);
            } else {
                apiRequest.setIsCacheEnable(1);
            }


            Gson gson = TypedHolder.getMainInstance().getPlainGson();


            String request_json = gson.toJson(apiRequest, StickerSearchRequest.class);

            if (adapter != null) {
                // isRefreshed is false here, so hasNextPage is reset to false while this request
                // is in flight.
                adapter.hasNextPage = isRefreshed;
            }

            String api_name = AppConstants3.blogListUrl;

            HashMap<String, String> headerWithAccessToken = new HashMap<>();
            // The token goes in as a standard Bearer authorization header, e.g. "Bearer abc".
            headerWithAccessToken.put("Authorization", "Bearer ".concat(sessionId));
            GsonRequest2 gsonRequest2 = new GsonRequest2(api_name, request_json, BlogPageResponse.class, headerWithAccessToken, new LearnToolsPageListener(this, page), new PageErrorListener(this, page));

            if (AppUtils2.isContextAlive(activity)) {

                // The endpoint and JSON body are also attached as request parameters.
                gsonRequest2.addParam("api_name", api_name);
                gsonRequest2.addParam("request_json", request_json);
                gsonRequest2.setShouldCache(true);

                // When caching is on, the response is kept for one day. Otherwise the stored entry
                // for this request's key is invalidated with fullExpire false, so Volley
                // soft-expires it and must refresh from the network.
                if (AppStateStore.getInstance().isCacheEnabled()) {
                    gsonRequest2.enableOneDayCache();
                } else {
                    TaggedHolder2.getInstance(activity.getApplicationContext()).createRequestQueue().getCache().invalidate(gsonRequest2.getCacheKey(), isRefreshed);
                }

                gsonRequest2.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.requestTimeout, 1, 1.0f));

                TaggedHolder2.getInstance(activity).addRequest(gsonRequest2);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }


    }

    public final void hideErrorView() {
        // Both views must exist; after onDestroyView has nulled them this does nothing.
        if (errorView != null && errorProgressBar != null) {
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onActivityResult(
            int requestCode,
            int resultCode,
            @Nullable
                    Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3000 is the request code the microphone click uses for speech recognition.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK && data != null) {
            // Get intent result.
            // Result contain possible matches ordered from best to worst.
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > 0) {
                // Best match on top.
                String text = result.get(0);
                // An empty best match is ignored. Otherwise the text fills the search field, the
                // cursor moves to its end, and the adapter filters by that exact text, which is
                // not upper-cased the way handlePageResult upper-cases the tag.
                if (!text.isEmpty()) {
                    if (searchField != null) {
                        if (searchField != null) {
                            searchField.setText(text);
                            searchField.setSelection(searchField.getText().toString().length());
                        }

                        if (adapter != null) {
                            adapter.filter(text);
                        }

                    }
                }
            }
        }
    }

    @Override
    public final void onAttach(
            Context context
    ) {
        super.onAttach(context);
        tabletLayout = AppUtils2.isTablet(context);
        // The activity reference comes from the base class's baseActivity and is needed by
        // onCreate, which runs after onAttach.
        activity = baseActivity;
    }

    @Override
    public final void onCreate(
            @Nullable
                    Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having set activity earlier in the lifecycle.
        toolsHelper = new ImageLoader3(activity);


        // The catalog id comes from a string resource, and Integer.valueOf throws
        // NumberFormatException if that text is not a whole number.
        catalogId = Integer.valueOf(getString(R.string.learn_tools_cat_id));

        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString("learn_tools_tag");
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            @Nullable
                    ViewGroup container,
            @Nullable
                    Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_learn_tools, container, false);
        rootView = view.findViewById(R.id.rootParentView);
        bottomAnchorView = view.findViewById(R.id.bottomAnchorView);
        searchField = view.findViewById(R.id.search_tools);
        toolsList = view.findViewById(R.id.list_learn_tools);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        clearButton = view.findViewById(R.id.btnClear);
        micLayout = view.findViewById(R.id.lay_mice);
        voiceButton = view.findViewById(R.id.btn_voice);
        searchLayout = view.findViewById(R.id.laySearch);
        TextView errorLabel = view.findViewById(R.id.labelError);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // The pull gesture is disabled; the spinner is still driven from code through
        // setRefreshing.
        swipeRefresh.setEnabled(false);
        // The error message is a format string filled with the app name.
        errorLabel.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cleared in both onDestroy and onDetach so no reference to the activity or image loader
        // outlives the fragment.
        if (this.activity != null) {
            this.activity = null;
        }

        if (this.toolsHelper != null) {
            this.toolsHelper = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }

        if (toolsList != null) {
            toolsList.setAdapter(null);
            toolsList = null;
        }

        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (emptyView != null) {
            emptyView = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (adapter != null) {
            // Breaks the adapter's back reference to this fragment before the adapter is dropped.
            adapter.hostFragment = null;
            adapter = null;
        }

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }

        // items is also the adapter's list, so it is emptied here and onViewCreated starts again
        // from nothing.
        if (items != null) {
            items.clear();
        }

        // The color lists are final and onViewCreated appends to them, so without this clear a
        // recreated view would hold 14 colors instead of 7.
        if (startColors != null) {
            startColors.clear();
        }

        if (endColors != null) {
            endColors.clear();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (this.activity != null) {
            this.activity = null;
        }

        if (this.toolsHelper != null) {
            this.toolsHelper = null;
        }
    }

    public final void onItemChecked(
            int count,
            Boolean errorVisible
    ) {
        // Toggles between the empty view and the list; it does nothing once the views have been
        // released.
        if (emptyView != null && toolsList != null){
            if (errorVisible){
                emptyView.setVisibility(View.VISIBLE);
                toolsList.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.GONE);
                toolsList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onLoadMore(
            int page,
            Boolean isRefreshed
    ) {
        // LearnToolsPostTask 1 is always posted. isRefreshed then chooses between fetching the
        // page and posting task 2, and everything is skipped once the list view is gone.
        if (toolsList != null) {
            toolsList.post(new LearnToolsPostTask(this, 1));

            if (isRefreshed) {
                loadPage(page);
            } else {
                toolsList.post(new LearnToolsPostTask(this, 2));
            }
        }
    }

    @Override
    public final void onPopularTagLoadMore(
            int clickedPosition,
            Boolean isExpand
    ) {

    }

    @Override
    public final void onViewCreated(
            @NonNull
                    View view,
            @Nullable
                    Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        boolean isContextAlive = AppUtils2.isContextAlive(activity);

        if (isContextAlive) {
            swipeRefresh.setColorSchemeColors(ResourceCompat.getColor(activity, R.color.colorStart), ResourceCompat.getColor(activity, R.color.colorAccent), ResourceCompat.getColor(activity, R.color.colorEnd));
        }

        // A refresh stops the spinner and then reloads; because reloadList empties the list,
        // loadPage(1) turns the spinner back on for the new request.
        swipeRefresh.setOnRefreshListener(() -> {

            if (AppUtils2.isContextAlive(activity)) {
                swipeRefresh.setRefreshing(false);
                reloadList();
            } else {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        // Tapping the error view retries from page 1.
        errorView.setOnClickListener(argv0 -> reloadList());

        // The argument tag prefills the search box with the cursor at the end.
        if (searchField != null && tag != null) {
            searchField.setText(tag);
            searchField.setSelection(searchField.getText().toString().length());
        }

        searchField.addTextChangedListener(new SearchTextWatcher(this, 6));


        if (clearButton != null) {
            clearButton.setOnClickListener(argv0 -> {
                // Works only while the clear button is visible: it resets the adapter's filter,
                // page (to 1) and tag before emptying the field.
                if (clearButton.getVisibility() == View.VISIBLE && searchField != null) {
                    if (adapter != null) {

                        adapter.clearFilter();

                        adapter.currentPage = 1;
                        adapter.currentTag = "";
                    }
                    searchField.setText("");
                }
            });
        }

        if (micLayout != null) {
            micLayout.setOnClickListener(v -> {
                // Starts free-form speech recognition with a spoken prompt; the result returns to
                // onActivityResult under request code 3000.
                startActivityForResult(new Intent("android.speech.action.RECOGNIZE_SPEECH").putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form").putExtra("android.speech.extra.PROMPT", getString(R.string.str_speak_tag)), 3000);});
        }

        items.clear();

        LinearLayoutManager toolsLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        toolsList.setLayoutManager(toolsLayoutManager);

       // Locals hold the current field values for the setup below.
       final RecyclerView toolsList = this.toolsList;
       final ImageLoader3 toolsHelper = this.toolsHelper;

            final ArrayList gradientArrayList = new ArrayList();

        // Seven start and seven end colors are added, e.g. gradient 0 runs left to right from
        // #1b4cd1 to #4778fd. If the list sizes differed, get(i) on endColors would throw.
        startColors.addAll(Arrays.asList("#1b4cd1", "#af00cf", "#5e00b6", "#00852f"));
        startColors.add("#de5e00");
        startColors.add("#007a90");
        startColors.add("#13174e");

        endColors.addAll(Arrays.asList("#4778fd", "#e75fff", "#983dff", "#00d765"));
        endColors.add("#ff9c31");
        endColors.add("#1cbcff");
        endColors.add("#155ec0");

        for (int i = 0; i < startColors.size(); i++) {
            GradientDrawable gradient = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor((String) startColors.get(i)), Color.parseColor((String) endColors.get(i))});

            gradientArrayList.add(gradient);
        }

          final ReelSearchFilter adapter  = new ReelSearchFilter();

        // itemList and gradientList first get fresh lists and are then replaced below with the
        // fragment's items list and the new gradients.
        adapter.itemList = new ArrayList();
        adapter.filterSourceList = new ArrayList();
        adapter.gradientList = new ArrayList();
        // The adapter starts in the loading state; handlePageResult clears it after a refreshed
        // page.
        adapter.isLoading = true;
        adapter.hasNextPage = false;
        adapter.currentPage = 1;
        adapter.currentTag = "";
        adapter.imageLoader = toolsHelper;
        adapter.itemList = items;
        adapter.gradientList = gradientArrayList;

        if (items.size() > 0) {

        }

        // The layout manager was set a few lines above, so the scroll listener that triggers
        // load-more is normally attached.
        if (toolsList != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) toolsList.getLayoutManager();
            if (layoutManager != null) {
                LoadMoreScrollListener loadingScrollListener = new LoadMoreScrollListener(adapter, layoutManager, 6);
                toolsList.addOnScrollListener(loadingScrollListener);
            }
        }

        // The field and listener are set before reloadList so that loadPage and handlePageResult
        // can reach the adapter.
        this.adapter = adapter;
        adapter.loadingListener = this;

        toolsList.setAdapter(adapter);

        adapter.clickListener = new LearnToolsItemClickListener(this, 4);
        adapter.hostFragment = this;

        reloadList();
    }

    public final void removeLoadingFooter() {

        // Checks the last item, then the second-to-last one. For [a, b, F] index 2 is removed and
        // row 2 is reported; for [a, F, b] index 1 is removed, the size drops to 2 and row 1 is
        // reported. Casting an item that is not a BlogListResult throws, which the catch below
        // absorbs.
        try {
            // A blog id of -11 marks the loading footer item
            if (items.size() > 0 && items.get(items.size() - 1) != null && ((BlogListResult) items.get(items.size() - 1)).getBlogId() != null && ((BlogListResult) items.get(items.size() - 1)).getBlogId() == -11 && adapter != null) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            } else if (items.size() > 1 && items.get(items.size() - 2) != null && ((BlogListResult) items.get(items.size() - 2)).getBlogId() != null && ((BlogListResult) items.get(items.size() - 2)).getBlogId() == -11 && adapter != null) {
                items.remove(items.size() - 2);
                adapter.notifyItemRemoved(items.size() - 1);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    public final void stopRefreshAndRemoveFooter() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        // When ListUtils.getFromEnd(1, items) gives null, the last element is removed; with 5
        // items, index 4 is removed and row 4 is reported.
        if (items.size() > 0 && ListUtils.getFromEnd(1, items) == null) {
            if (adapter != null) {
                try {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                } catch (Throwable t) {
                    t.printStackTrace();
                }

            }
        }
    }

    public final void reloadList() {
        // Emptying the list first lets loadPage show the spinner and lets handlePageResult treat
        // the reply as a first load.
        items.clear();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        loadPage(1);
    }

    public final void updateErrorState() {
        // With no items, the error view is shown and the empty view and progress bar are hidden,
        // but only if all three views still exist.
        if (items == null || items.size() == 0) {
            if (errorView != null && errorProgressBar != null && emptyView != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            hideErrorView();
        }
    }

    public final void showTip(String messageType) {
        // The toast is placed using the list and the bottom anchor view, with the default message
        // type.
        AppUtils2.showToastDelayed(MessageType.DEFAULT, activity, toolsList, bottomAnchorView, messageType);
    }

}
