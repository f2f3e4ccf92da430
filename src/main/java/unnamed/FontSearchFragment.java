/*
 * Runs a font search screen: it loads server tags page by page, keeps up to five recent searches,
 * searches font families by keyword and downloads a chosen family's files into a per-catalog cache
 * folder. A search goes from performSearch through refreshFontSearch to searchFonts, which posts
 * an authorized Volley request; tags go through loadTags and a family download through
 * downloadFontFamily. Each of these first checks the auth token and, when it is absent, hands over
 * to retryRequest with its own type number and arguments. Responses and errors reach listener
 * objects built with this fragment, and the package-level helpers below update fontFamilies,
 * tagList and the views they share with the adapters. While a family downloads,
 * isDownloadingTaskRunning blocks further taps, and counter, download_counter and total_counter
 * decide in onFontDownloaded whether the family is complete or failed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FontSearchFragment extends BaseObFontFragment implements View.OnClickListener, TagEventListener, LoadMoreListener, OnItemClickListener {


    /**
     * Static, so one value is shared by every instance of this fragment; showSearchResultMessage
     * sets it back to false.
     */
    public static boolean ON_IME_ACTION_SEARCH_DONE;
    /**
     * The same list object becomes the search adapter's items in onViewCreated, so the grid shows
     * what this list holds after a notify call. An entry whose catalog id is -11 is what
     * removeFontPageIndicator2 removes as the page indicator.
     */
    ArrayList<FontFamily2> fontFamilies;
    /**
     * Shared with the tag adapter as its items, like fontFamilies; removeTagPageIndicator treats
     * an entry with id -11 as the page indicator.
     */
    ArrayList<Tag> tagList;
    private Gson gson;
    Activity activity;
    FileUtils2 storage;
    FontFamily2 selectedFontFamily;
    ArrayList<FontInfo> selectedFontList;
    /**
     * File URIs of fonts that downloadFonts copied out of the app folder into the cache; cleared
     * at the start of each family.
     */
    ArrayList<String> moveFiles;
    private LinearLayout laySearchTag, layFontCatalog;
    LinearLayout anchorView;
    RecyclerView listAllFont, tagRecyclerView;
    private RecyclerView tagsHistoryRecyclerView;
    ProgressBar errorProgressBar_search, errorProgressBar_catalog;
    RelativeLayout emptyView_search, errorView_search, errorView_catalog, emptyView_catalog;
    FontFamilySearchAdapter obFontSearchFamilyAdapter;
    TagListAdapter adapter;
    AutoCompleteTextView searchTagText;
    private ImageView btnClearEdtTx;
    ImageView btnSearchFont;
    private SwipeRefreshLayout swipeRefresh_catalog;
    FrameLayout adaptiveBannerFrameLayout;
    private  ArrayList<String> recentTagsHistoryList;
    private SearchHistoryAdapter tagHistoryAdapter;

    /**
     * Last query accepted by performSearch; a new query equal to it, ignoring case, is skipped.
     * The clear button and onActivityResult reset it, so the same word can be searched again.
     */
    String currSearchTag ="";
    private FirebaseLogListener obFontFirebaseLogEventListener;
    private AlertDialog dialog;
    private ProgressBar perProgressBar;
    private TextView txtPerProgress;
    /**
     * True from downloadFontFamily until onDownloadFailed, the counter check in
     * updateDownloadProgress or hideLoadingState clears it; onItemClick ignores taps while it is
     * set.
     */
    private boolean isDownloadingTaskRunning=false;
    private boolean isPurchase = false;
    /**
     * Highest percentage drawn for the current family; downloadFontFamily resets it to 0, and
     * updateDownloadProgress redraws only for a larger value, so the bar only moves forward.
     */
    private int lastPercentage = 0;

    /**
     * download_counter counts files saved successfully, counter is the number of files in the
     * family (set in downloadFonts), and total_counter counts finished files whether they
     * succeeded or failed.
     */
    private int download_counter = 0;
    private int counter = 0;
    private int total_counter = 0;
    /**
     * Set to true when a tag from the list starts a search.
     */
    private boolean clickRecentKeyword =false;


    /**
     * Constructor Method
     */
    public FontSearchFragment() {
        // The lists exist from construction, so callbacks arriving before onViewCreated see empty
        // lists rather than null; clearReferences later sets several of them to null.
        this.fontFamilies = new ArrayList<>();
        this.tagList = new ArrayList<>();
        this.recentTagsHistoryList=new ArrayList<>();
        this.selectedFontList = new ArrayList<>();
        this.moveFiles = new ArrayList<>();
    }

    /**
     * Keeps a reference to the host {@link Activity}.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created only if missing; loadTags repeats the check because clearReferences sets gson to
        // null.
        super.onCreate(savedInstanceState);
        if (gson == null)
            gson = new Gson();

        //initializing file manager class
        storage = new FileUtils2(activity);
        ObFontConfigManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // Each view found here may be set to null again in onDestroyView, which is why later
        // methods check them for null before use.
        rootView = inflater.inflate(LayoutIds.ob_font_search_fragment_layout, container, false);

        adaptiveBannerFrameLayout = rootView.findViewById(ViewIds.bannerAdView);
        listAllFont = rootView.findViewById(ViewIds.listAllFont);
        laySearchTag = rootView.findViewById(ViewIds.laySearchTag);
        anchorView = rootView.findViewById(ViewIds.anchorView);
        layFontCatalog = rootView.findViewById(ViewIds.layFontCatalog);
        searchTagText = rootView.findViewById(ViewIds.searchFont);
        btnClearEdtTx = rootView.findViewById(ViewIds.btnClearEdtTx);
        btnSearchFont = rootView.findViewById(ViewIds.btnSearchFont);
        emptyView_search = rootView.findViewById(ViewIds.emptyView_search);
        emptyView_catalog = rootView.findViewById(ViewIds.emptyView_catalog);
        errorView_search = rootView.findViewById(ViewIds.errorView_search);
        errorView_catalog = rootView.findViewById(ViewIds.errorView_catalog);
        errorProgressBar_search = rootView.findViewById(ViewIds.errorProgressBar);
        errorProgressBar_catalog = rootView.findViewById(ViewIds.errorProgressBar_catalog);
        tagRecyclerView = rootView.findViewById(ViewIds.tagsRecyclerView);
        tagsHistoryRecyclerView=rootView.findViewById(ViewIds.tagsHistoryRecyclerView);
        swipeRefresh_catalog=rootView.findViewById(ViewIds.swipeRefresh);
        // Pull-to-refresh is enabled only when the config allows it.
        swipeRefresh_catalog.setEnabled(ObFontConfigManager.getInstance().pullToRefreshEnabled);
        TextView labelError = rootView.findViewById(ViewIds.labelError);
        // Both error labels use the same format string with the app name filled in.
        labelError.setText(String.format(getString(FontStrings.ob_font_err_error_list), getString(FontStrings.app_name)));
        TextView labelError_catalog = rootView.findViewById(ViewIds.labelError_catalog);
        labelError_catalog.setText(String.format(getString(FontStrings.ob_font_err_error_list), getString(FontStrings.app_name)));

        // Click handling is installed only when both buttons exist in the layout; onClick tells
        // them apart by view id.
        if (btnClearEdtTx != null && btnSearchFont != null) {
            btnClearEdtTx.setOnClickListener(this);
            btnSearchFont.setOnClickListener(this);
        }
        if (getRootview() != null) {
            // The screen keeps clear of the status bar above and the navigation bar below.
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(getRootview(), (v, insets) -> {
                androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
                v.setPadding(0, bars.top, 0, bars.bottom);
                return insets;
            });
        }
        return rootView;
    }


    /**
     * @implNote method for initialize listener
     **/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup runs only while the activity is valid and the fragment is attached; otherwise none
        // of the adapters or listeners are created.
        if (ActivityUtils.isValidActivity(activity) && isAdded()) {
            setToolbarTitle(baseActivity.getResources().getString(FontStrings.ob_font_search_title ));
            if (searchTagText != null)
                searchTagText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ob_font_ic_search_new, 0, 0, 0);
            // A top adaptive banner is loaded only for users who have not purchased; onResume
            // hides it later if the purchase state turns true.
            if (!ObFontConfigManager.getInstance().isPurchased && ActivityUtils.isValidActivity(activity)) {
                if (adaptiveBannerFrameLayout != null) {
                    adaptiveBannerFrameLayout.setVisibility(View.VISIBLE);
                    AdManager.getInstance().loadAdaptiveBannerAd(adaptiveBannerFrameLayout, activity, BannerPosition.TOP);
                }
            } else {
                if (adaptiveBannerFrameLayout != null) {
                    adaptiveBannerFrameLayout.setVisibility(View.GONE);
                }
            }
            //swipe refresh
            swipeRefresh_catalog.setColorSchemeColors(
                    ResourceCompat.getColor(activity, ThemeResources.obFontColorStart),
                    ResourceCompat.getColor(activity, ThemeResources.colorAccent),
                    ResourceCompat.getColor(activity, ThemeResources.obFontColorEnd));

            swipeRefresh_catalog.setOnRefreshListener(new DelegatingCallbacks(this, 16)::refreshContent);

            searchTagText.setOnEditorActionListener(new SearchEditorActionListener(this, 2));

            searchTagText.addTextChangedListener(new SearchTextWatcher(this, 10));


            errorView_search.setOnClickListener(new ErrorRetryClickListener(this, 0));
            errorView_catalog.setOnClickListener(new ErrorRetryClickListener(this, 1));

            // History is refilled into the existing list object, which the history adapter
            // receives below as its items.
            if(recentTagsHistoryList != null) {
                recentTagsHistoryList.clear();
                recentTagsHistoryList.addAll(ObFontSessionManager.getSecondaryInstance().getRecentHistoryList());
            }
            if (ActivityUtils.isValidActivity(activity) && isAdded() && tagRecyclerView != null) {
                if (tagList != null) {
                    tagList.clear();
                    LinearLayoutManager linearLayoutManagerCategory = new LinearLayoutManager(activity.getApplicationContext());
                    tagRecyclerView.setLayoutManager(linearLayoutManagerCategory);
                    // The items list is replaced right away by tagList, so the adapter and this
                    // fragment share one list; load-more starts enabled at page 1 with nothing
                    // loaded yet.
                    adapter = new TagListAdapter();
                    adapter.items = new ArrayList<>();
                    adapter.isLoadMoreEnabled = Boolean.TRUE;
                    adapter.isDataLoaded = Boolean.FALSE;
                    adapter.currentPage = 1;
                    adapter.items = tagList;
                    if (tagRecyclerView != null) {
                        // The scroll listener is added only after a layout manager has been set,
                        // because it is built from that LinearLayoutManager.
                        final LinearLayoutManager lay = (LinearLayoutManager) tagRecyclerView.getLayoutManager();
                        if (lay != null) {
                            tagRecyclerView.addOnScrollListener(new LoadMoreScrollListener(adapter, lay, 9));
                        }
                    }
                    adapter.tagClickListener = this;
                    adapter.loadMoreListener = new DownloadProgressListener(this);
                    adapter.itemClickListener = this;
                    tagRecyclerView.setAdapter(adapter);
                }
            }

            // The history list is made visible only when there is at least one saved search;
            // otherwise its visibility stays as the layout defines it.
            if (tagsHistoryRecyclerView != null && recentTagsHistoryList!=null && recentTagsHistoryList.size()>0){
                tagsHistoryRecyclerView.setVisibility(View.VISIBLE);
            }
           //setup for history
            if(tagsHistoryRecyclerView != null && recentTagsHistoryList != null) {
                if (ActivityUtils.isValidActivity(activity) && isAdded()) {
                    LinearLayoutManager linearLayoutManagerCategory = new LinearLayoutManager(activity.getApplicationContext());
                    tagsHistoryRecyclerView.setLayoutManager(linearLayoutManagerCategory);
                    tagHistoryAdapter = new SearchHistoryAdapter();
                    tagHistoryAdapter.items = new ArrayList<>();
                    tagHistoryAdapter.hasHistory = Boolean.TRUE;
                    // Same list object as recentTagsHistoryList, so saveRecentTag refreshes this
                    // adapter by refilling that list and calling notifyDataSetChanged.
                    tagHistoryAdapter.items = recentTagsHistoryList;
                    if (tagsHistoryRecyclerView != null) {
                        final LinearLayoutManager lay = (LinearLayoutManager) tagsHistoryRecyclerView.getLayoutManager();
                        if (lay != null) {
                            tagsHistoryRecyclerView.addOnScrollListener(new LoadMoreScrollListener(tagHistoryAdapter, lay, 10));
                        }
                    }
                    tagHistoryAdapter.itemListener = this;
                    tagsHistoryRecyclerView.setAdapter(tagHistoryAdapter);
                }
            }

            // Tags are cleared and redrawn before page 1 is requested, with errorMsg true for this
            // first load.
            if (tagList != null)
                tagList.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            loadTags(1, true);
            if (fontFamilies != null)
                fontFamilies.clear();

            if (listAllFont != null && (ActivityUtils.isValidActivity(activity) && isAdded())) {
                if (ActivityUtils.isValidActivity(activity) && isAdded()) {
                    // Columns: phones get 2, tablets 4 in portrait and 5 in landscape;
                    // onConfigurationChanged switches tablets between 4 and 5 later.
                    if (ActivityUtils.isTablet(activity)) {
                        if (ActivityUtils.isLandscape(activity)) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
                            listAllFont.setLayoutManager(gridLayoutManager);
                        } else {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
                            listAllFont.setLayoutManager(gridLayoutManager);
                        }
                    } else {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                        listAllFont.setLayoutManager(gridLayoutManager);

                    }
                }
                // The placeholder drawable for list images depends on offlineMode.
                ImageLoader3 _glideRequests = new ImageLoader3(
                        activity, ResourceCompat.getDrawable(activity,ObFontConfigManager.getInstance().offlineMode?
                                DrawableIds.ob_glide_app_img_loader_trans:
                                DrawableIds.ob_glide_app_img_loader));


                FontFamilySearchAdapter adapter2 = new FontFamilySearchAdapter();
                adapter2.items = new ArrayList<>();
                adapter2.isLoadMoreEnabled = Boolean.TRUE;
                adapter2.isDataLoaded = Boolean.FALSE;
                adapter2.currentPage = 1;
                adapter2.context = activity;
                adapter2.imageLoader = _glideRequests;
                // fontFamilies becomes the adapter's items, so searchFonts results added to that
                // list appear after a notify call.
                adapter2.items = fontFamilies;
                adapter2.activityCallback = ObFontConfigManager.getInstance().listener;
                DisplayHelper.init(
                        activity
                );
                if (listAllFont != null) {
                    final GridLayoutManager lay = (GridLayoutManager) listAllFont.getLayoutManager();
                    if (lay != null) {
                        // The span lookup is attached to the grid's own layout manager before the
                        // load-more scroll listener, which is built from the same manager.
                        lay.setSpanSizeLookup(new GridSpanSizeLookup(adapter2, lay, 5));
                        listAllFont.setLayoutManager(lay);
                        listAllFont.addOnScrollListener(new LoadMoreScrollListener(adapter2, lay, 8));
                    }
                } else {
                    Logger2.warn("ObFontSearchFamilyAdapter", "recyclerView getting Null ");
                }
                obFontSearchFamilyAdapter = adapter2;
                obFontSearchFamilyAdapter.catalogClickListener = this;
                listAllFont.setAdapter(obFontSearchFamilyAdapter);

            }
            // These two listeners are set after the list setup; load-more events come back to
            // onLoadMore.
            obFontSearchFamilyAdapter.actionListener = new MultiActionListener(this, 18);
            obFontSearchFamilyAdapter.loadMoreListener = this;


        }

    }

    //Method for keep the search query
    public final void performSearch(String query) {
        // Throwables are caught and printed, so a failure here leaves the screen as it was instead
        // of ending the activity.
        try {
            // Example: with currSearchTag "Script", the query "script" returns here with no
            // request; "Serif" switches to the catalog layout, saves the tag and searches.
            if (currSearchTag != null && !currSearchTag.isEmpty() && currSearchTag.equalsIgnoreCase(query)) {
                return;
            } else if(laySearchTag != null && layFontCatalog != null && currSearchTag !=null && searchTagText!=null
              ) {
                laySearchTag.setVisibility(View.GONE);
                layFontCatalog.setVisibility(View.VISIBLE);
                currSearchTag = query;
                // The box text is set to the query because refreshFontSearch reads its search word
                // from the box, not from the query argument; the cursor is then moved to the end.
                searchTagText.setText(query);
                searchTagText.setSelection(currSearchTag.length());
                saveRecentTag(query,false);
            }
            refreshFontSearch();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * This Method Refresh the Fonts Search List.
     **/
    public final void refreshFontSearch() {
        if (fontFamilies != null) {
            // The size is read before clearing so notifyItemRangeRemoved can report how many rows
            // disappeared; e.g. 20 shown families give a removal of rows 0 to 19.
            int size = fontFamilies.size();
            fontFamilies.clear();
            if (obFontSearchFamilyAdapter != null) {
                obFontSearchFamilyAdapter.currentPage = 1;
                obFontSearchFamilyAdapter.notifyItemRangeRemoved(0, size);
            }
            if (listAllFont != null) {
                listAllFont.smoothScrollToPosition(0);
            }
            if (searchTagText != null && searchTagText.getText() != null) {
                // A fresh search always asks for page 1 with error false, using the trimmed box
                // text.
                searchFonts(searchTagText.getText().toString().trim(), 1, false);
                searchTagText.setSelection(searchTagText.getText().length());
            }
        }
    }

    //Method for keep the last 5 recent tags
    public final void saveRecentTag(String tag,boolean isRemove){
        // Keeps at most five recent tags, newest first. Example: [a,b,c,d,e] with new tag f drops
        // e and gives [f,a,b,c,d]; with existing tag c it only moves c to the front: [c,a,b,d,e].
        // With isRemove true the tag is only taken out.
        if(recentTagsHistoryList != null && tagsHistoryRecyclerView != null){

            ObFontSessionManager secondaryInstance = ObFontSessionManager.getSecondaryInstance();
            ArrayList<String> recentTagList = secondaryInstance.getRecentHistoryList();
            // Removing first means a repeated tag moves to the front instead of appearing twice.
            recentTagList.remove(tag);
            if(!isRemove) {
                if (recentTagList.size() >= 5)
                    recentTagList.remove(recentTagList.size() - 1);
                recentTagList.add(0, tag);
            }
            // The list is stored as one comma-joined string under the key recent_history_list and
            // applied asynchronously.
            String recentTag = TextUtils.join(",", recentTagList);
            secondaryInstance.editor.putString("recent_history_list", recentTag);
            secondaryInstance.editor.apply();
            // The existing list object is refilled rather than replaced, since the history adapter
            // holds this same object as its items.
            recentTagsHistoryList.clear();
            recentTagsHistoryList.addAll(ObFontSessionManager.getSecondaryInstance().getRecentHistoryList());
            if(tagHistoryAdapter != null )
                tagHistoryAdapter.notifyDataSetChanged();
            if(recentTagsHistoryList.size() > 0)
                tagsHistoryRecyclerView.setVisibility(View.VISIBLE);
            else
                tagsHistoryRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.warn("FontSearchFragment", "onResume: ");
        // Work is done only when isPurchased changed since the last resume; isPurchase starts
        // false. When it turns true the banner is hidden, and it is not shown again here when it
        // turns false.
        if(isPurchase != ObFontConfigManager.getInstance().isPurchased){
            isPurchase =  ObFontConfigManager.getInstance().isPurchased;
            if(obFontSearchFamilyAdapter != null)
                obFontSearchFamilyAdapter.notifyDataSetChanged();
            if(isPurchase){
                if(adaptiveBannerFrameLayout != null)
                    adaptiveBannerFrameLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void loadTags(final int page, final boolean errorMsg) {
        // The tag list URL comes from tagListUrl and is passed where the request expects its URL.
        String languageCode = ObFontConfigManager.getInstance().tagListUrl;
        // A page indicator left from an earlier page is removed before the next page is asked for.
        removeTagPageIndicator();
        String token = ObFontConfigManager.getInstance().authToken;
        // Without a token the request is not sent; retryRequest fetches one and receives type 1
        // with this page and errorMsg.
        if (token == null || token.length() == 0) {
            retryRequest(1, page, errorMsg);
            return;
        }
        // Page size is 10; the page number comes from the caller, 1 for a fresh load.
        TemplateSearchParams params = new TemplateSearchParams();
        params.setSubCategoryId(ObFontConfigManager.getInstance().subCategoryId);
        params.setIsTemplate(2);
        params.setItemCount(10);
        params.setPage(page);
        if (gson == null) {
            gson = new Gson();
        }
        String request_json = gson.toJson(params, TemplateSearchParams.class);

        // Marks the tag adapter as waiting until a response or error arrives.
        if (adapter != null)
            adapter.isDataLoaded = false;
        HashMap<String, String> customHeaders = new HashMap<>();
        customHeaders.put("Authorization", "Bearer " + token);
        GsonRequest2 req = new GsonRequest2(languageCode, request_json,
                TagListResponse.class, customHeaders, new TagListResponseListener(this, page),
                new TagListErrorListener(this, page, errorMsg));
        // The request is queued only while the activity is valid and the fragment attached;
        // otherwise it is dropped and neither listener runs.
        if (ActivityUtils.isValidActivity(activity) && isAdded()) {
            req.addParam("api_name", languageCode);
            req.addParam("request_json", request_json);
            req.setShouldCache(true);
            // With useOneDayCache, a response may be served from a one-day cache. Otherwise the entry
            // for this request's key is only soft-expired, so Volley may still deliver the cached
            // copy but also refreshes it from the network.
            if (ObFontConfigManager.getInstance().useOneDayCache) {
                req.enableOneDayCache();
            } else {
                Cache cache = LayoutUtils.getRequestCache(activity);
                String id = req.getCacheKey();
                cache.invalidate(id, false);
            }
            // Volley retry policy: 60 second timeout, one retry, backoff multiplier 1.
            req.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            LayoutUtils.addToQueue(activity, req);
            return;
        }

    }

    public void showSnackBarWithAnchorView(String msg) {
        // Nothing is shown without a registered listener or without the search button as the
        // target view.
        if (ObFontConfigManager.getInstance().listener == null) return;
        if (!ActivityUtils.isValidActivity(baseActivity) || !isAdded() || btnSearchFont == null) return;
        ((ActivityCallback)ObFontConfigManager.getInstance().listener).onTransition(baseActivity,
                btnSearchFont, ObFontConfigManager.getInstance().isPurchased ? null : anchorView, msg);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ActivityUtils.isValidActivity(activity) && isAdded()) {
            if (ActivityUtils.isTablet(baseActivity)) {
                if (listAllFont != null && listAllFont.getLayoutManager() != null &&
                        ActivityUtils.isTablet(activity)) {
                    if (ActivityUtils.isLandscape(activity)) {
                        if (listAllFont.getLayoutManager() instanceof GridLayoutManager) {
                            ( (GridLayoutManager)listAllFont.getLayoutManager()).setSpanCount(5);

                        }
                    } else if (listAllFont.getLayoutManager()
                            instanceof GridLayoutManager) {
                        ((GridLayoutManager)listAllFont.getLayoutManager()).setSpanCount(4);

                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing currSearchTag lets performSearch run again for the word that was searched
        // before.
        currSearchTag = "";
        if (searchTagText != null && !searchTagText.getText().toString().isEmpty()) {
            searchTagText.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The clear button empties the box and the result list and resets paging to page 1 without
        // sending a request.
        if (id == ViewIds.btnClearEdtTx) {
            if (searchTagText != null) {
                searchTagText.setText("");
                currSearchTag = "";
                if (fontFamilies != null) {
                    fontFamilies.clear();
                    if(obFontSearchFamilyAdapter != null) {
                        obFontSearchFamilyAdapter.currentPage = 1;
                        obFontSearchFamilyAdapter.notifyDataSetChanged();
                    }
                }
            }
        }else if (id == ViewIds.btnSearchFont){
            Logger2.warn("FontSearchFragment", "onClick: search_icon");
            if (searchTagText != null) {
                if(ActivityUtils.isValidActivity(activity)) {
                    // Blank or whitespace-only input is ignored; otherwise the trimmed word is
                    // searched, the suggestion drop-down closed and the keyboard hidden.
                    String query = searchTagText.getText().toString().trim();
                    if (!query.isEmpty()) {
                        performSearch(query);
                        if (searchTagText != null)
                            searchTagText.dismissDropDown();
                        ActivityUtils.hideKeyboard(activity);//close keyboard
                    }
                }
            }
        }

    }

    /**
     * Same flow as the search button, but for a suggestion string; null or empty suggestions are
     * ignored.
     */
    public void onSuggestionClick(String query) {
        if (query != null && !query.isEmpty()) {
            performSearch(query);
            if (searchTagText != null)
                searchTagText.dismissDropDown();
            if (ActivityUtils.isValidActivity(activity) && isAdded()) {
                ActivityUtils.hideKeyboard(activity);//close keyboard
            }
        }

    }



    @Override
    public void onDestroyView() {
        // Drops adapters, listeners and view references so nothing keeps the destroyed views; the
        // view fields are null afterwards, which the null checks elsewhere rely on.
        super.onDestroyView();
        if (adapter != null) {
            adapter.tagClickListener = null;
            adapter = null;
        }
        if (tagList != null) {
            tagList.clear();
        }
        if (tagRecyclerView != null) {
            tagRecyclerView.setAdapter(null);
            tagRecyclerView = null;
        }

        if (btnClearEdtTx != null) {
            btnClearEdtTx = null;
        }
        if (btnSearchFont != null) {
            btnSearchFont = null;
        }

        if (listAllFont != null) {
            listAllFont.setAdapter(null);
            listAllFont = null;
        }
        if (searchTagText != null) {
            searchTagText.setAdapter(null);
            searchTagText = null;
        }

        if (errorView_search != null)
            errorView_search = null;
        if (errorView_catalog != null)
            errorView_catalog = null;
        if (errorProgressBar_search != null)
            errorProgressBar_search = null;
        if (errorProgressBar_catalog != null)
            errorProgressBar_catalog = null;

        if (swipeRefresh_catalog != null) {
            swipeRefresh_catalog.setOnRefreshListener(null);
            swipeRefresh_catalog = null;
        }

        if (obFontSearchFamilyAdapter != null) {
            obFontSearchFamilyAdapter.catalogClickListener = null;
            obFontSearchFamilyAdapter = null;

        }

        if (emptyView_search != null)
            emptyView_search = null;
        if (emptyView_catalog != null)
            emptyView_catalog = null;
        if (errorView_search != null) {
            errorView_search.setOnClickListener(null);
            errorView_search = null;
        }
        if (errorView_catalog != null) {
            errorView_catalog.setOnClickListener(null);
            errorView_catalog = null;
        }
        // An open download dialog is dismissed so it does not outlive the view.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy and onDetach both call clearReferences; its null checks make the second call
        // do nothing harmful.
        clearReferences();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearReferences();
    }

    /**
     * This Method Clear References.
     */
    public final void clearReferences() {

        // Resets the download counters and drops the activity, gson, storage and lists; after this
        // the fragment can no longer start requests or downloads.
        if (activity != null)
            activity = null;
        if (gson != null)
            gson = null;
        if (activity != null)
            activity = null;
        if (storage != null)
            storage = null;
        if (download_counter != 0)
            download_counter = 0;
        if (counter != 0)
            counter = 0;
        if (total_counter != 0)
            total_counter = 0;
        if (selectedFontFamily != null)
            selectedFontFamily = null;

        if (selectedFontList != null) {
            selectedFontList.clear();
            selectedFontList = null;
        }

        if (moveFiles != null) {
            moveFiles.clear();
            moveFiles = null;
        }

        if (fontFamilies != null) {
            fontFamilies.clear();
            fontFamilies = null;
        }

    }

    @Override
    public void onItemClick(int position, Object item) {
        // Only one family downloads at a time; a tap during a running download is only logged.
        if (!isDownloadingTaskRunning) {
            if (item != null) {
                // The tapped item is cast to a font family, and its catalog id starts the
                // download.
                selectedFontFamily = (FontFamily2) item;
                downloadFontFamily(selectedFontFamily.getCatalogId());
                if (ActivityUtils.isValidActivity(activity) && isAdded()) {
                    ActivityUtils.hideKeyboard(activity);//close keyboard
                }
            }
        } else {
            Logger2.debug("FontSearchFragment", "*****************  TASK IS RUNNING  *******************");
        }
    }

    public void onItemClick(int position, String item) {

    }

    public void onItemClick(int position, Bundle extra) {

    }

    public void onItemClick(View view, int position) {

    }


    @Override
    public void onTagItemClick(int position, String tag) {
        // Position -1, null or empty tags are ignored; a valid tag runs the same search as typing
        // it.
        if (position != -1 && tag != null && !tag.isEmpty()) {
            performSearch(tag);
            if (searchTagText != null)
                searchTagText.dismissDropDown();
            clickRecentKeyword =true;
            if (ActivityUtils.isValidActivity(activity) && isAdded()) {
                ActivityUtils.hideKeyboard(activity);//close keyboard
            }
        }
    }

    @Override
    public void onDeleteRecentKeyword(String tag) {
        if (ActivityUtils.isValidActivity(activity)) {
            // A confirmation dialog asks before deleting; the callback is built with the tag to
            // delete.
            final ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(getString(FontStrings.ob_font_delete_recent_tag_dialog_title),
                    getString(FontStrings.ob_font_delete_recent_tag_dialog_msg),
                    getString(FontStrings.ob_font_delete_recent_tag_text_delete),
                    getString(FontStrings.ob_font_delete_recent_tag_text_cancel));
            confirmDialog.listener = new DialogResultCallback(18, this, tag);
            ConfirmDialogFragment.show(confirmDialog, activity);
        }
    }

    @Override
    public void onLoadMore(int page, Boolean error) {
        // Load-more is ignored unless the catalog layout is visible, which is the case only after
        // a search has switched to it.
        if (obFontSearchFamilyAdapter == null || listAllFont == null || fontFamilies == null ||
                layFontCatalog == null || layFontCatalog.getVisibility() != View.VISIBLE)
            return;
        // Work on the list is posted so the adapter change runs after the current scroll or layout
        // pass.
        listAllFont.post(new LoadingItemUpdater(this,2));
        // With error true the given page is requested from searchFonts; otherwise only another
        // loading update is posted.
        if (error) {
            if (searchTagText != null && searchTagText.getText() != null) {
                searchFonts(searchTagText.getText().toString().trim(), page, Boolean.FALSE);
            }
        }else{
            Logger2.warn("FontSearchFragment","Do nothing");
            listAllFont.post(new LoadingItemUpdater(this,3));
        }
    }

    public void onItemChecked(int position, Boolean result) {
    }


    /**
     * Removes the tag page indicator from the last or second last position.
     */
    public final void removeTagPageIndicator() {
        // Example: with 6 tags and id -11 at index 5, that entry is removed and row 5 reported;
        // with -11 at index 4 instead, it is removed and row 4 reported. Only one indicator is
        // removed per call.
        try {
            if (tagList != null && tagList.size() > 0 && tagList.get(tagList.size() - 1) !=
                    null && tagList.get(tagList.size() - 1).getId() == -11) {
                if (adapter != null) {
                    tagList.remove(tagList.size() - 1);
                    adapter.notifyItemRemoved(tagList.size());
                    Logger2.debug("FontSearchFragment", "Remove Page Indicator from last position.");
                    return;
                }
            }

            if (tagList != null && tagList.size() > 1 && tagList.get(tagList.size() - 2) != null &&
                    tagList.get(tagList.size() - 2).getId() == -11) {
                if (adapter != null) {
                    tagList.remove(tagList.size() - 2);
                    adapter.notifyItemRemoved(tagList.size() - 1);
                    Logger2.debug("FontSearchFragment", "Remove Page Indicator from second last position.");
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void downloadFontFamily(int catalogId) {
        // The URL is read from appVersion; the request body holds only the catalog id.
        String languageCode = ObFontConfigManager.getInstance().appVersion;
        String token = ObFontConfigManager.getInstance().authToken;
        // Without a token, retryRequest receives type 3 with the catalog id in place of a page.
        if (token == null || token.length() == 0) {
            retryRequest(3, catalogId, true);
            return;
        }
        TemplateSearchParams params = new TemplateSearchParams();
        params.setCatalogId(catalogId);
        String request_json = ObFontConfigManager.getInstance().getGson().toJson(params, TemplateSearchParams.class);
        Logger2.warn("FontSearchFragment", "API_TO_CALL: " + languageCode + "\tRequest: \n" + request_json);

        // Set before the dialog and the request, so onItemClick ignores further taps until a
        // failure path or the list refresh after the download (hideLoadingState) clears it.
        isDownloadingTaskRunning = true;
        lastPercentage = 0;
        // A plain progress dialog is used when the user purchased, ads are off or no advertise
        // entries exist; otherwise a dialog with a native ad, a progress bar and a percentage text
        // is built.
        if (ObFontConfigManager.getInstance().isPurchased || !ObFontConfigManager.getInstance().showAds ||
                ObFontConfigManager.getInstance().getAdvertise().size() == 0) {
            showDefaultProgressDialogWithoutHide(getString(FontStrings.ob_font_downloading), "", 0);
        } else {
            if (ActivityUtils.isValidActivity(activity)) {
                try {
                    View view = getLayoutInflater().inflate(LayoutIds.ob_font_download_native_ad_dialog, null);
                    //To initiate UI view
                    FrameLayout frameLayout = view.findViewById(ViewIds.adView_F);
                    perProgressBar = view.findViewById(ViewIds.progressBar);
                    txtPerProgress = view.findViewById(ViewIds.txtProgress);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleIds.obFontPickerAlertDialog);
                    if (AdManager.getInstance() != null && !ObFontConfigManager.getInstance().isPurchased && ActivityUtils.isValidActivity(activity)) {
                        AdManager.getInstance().loadNativeAd(activity, frameLayout);
                    }
                    // The dialog cannot be cancelled by the user; it closes only through the
                    // dismiss calls in this class.
                    builder.setCancelable(false);
                    builder.setView(view);
                    dialog = builder.create();
                    dialog.show();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        HashMap<String, String> customHeaders = new HashMap<>();
        customHeaders.put("Authorization", "Bearer " + token);
        GsonRequest2 req = new GsonRequest2(languageCode, request_json, DownloadResponse.class, customHeaders,
                new DownloadResponseListener(this), new CategoryErrorListener(this, catalogId));

        if (ActivityUtils.isValidActivity(activity) && isAdded()) {
            // The family's file list is not cached, so each download asks the server again.
            req.setShouldCache(false);
            req.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            LayoutUtils.addToQueue(activity, req);
        }
    }

    public final void updateTagEmptyState() {
        if (errorView_search == null || errorProgressBar_search == null || emptyView_search == null) return;
        // With no tags, the search error view is shown, not the empty view.
        if (tagList == null || tagList.size() == 0) {
            errorView_search.setVisibility(View.VISIBLE);
            errorProgressBar_search.setVisibility(View.GONE);
            emptyView_search.setVisibility(View.GONE);
        }else{
            errorView_search.setVisibility(View.GONE);
            emptyView_search.setVisibility(View.GONE);
            errorProgressBar_search.setVisibility(View.GONE);
        }
    }

    public final void updateCatalogEmptyState() {
        if (errorView_catalog == null || errorProgressBar_catalog == null || emptyView_catalog == null) return;
        // With no families this shows the error view; updateCatalogEmptyView shows the empty view
        // for the same case instead.
        if (fontFamilies == null || fontFamilies.size() == 0) {
            errorView_catalog.setVisibility(View.VISIBLE);
            errorProgressBar_catalog.setVisibility(View.GONE);
            emptyView_catalog.setVisibility(View.GONE);
        }else{
            errorView_catalog.setVisibility(View.GONE);
            emptyView_catalog.setVisibility(View.GONE);
            errorProgressBar_catalog.setVisibility(View.GONE);
        }
    }

    public final void retryRequest(final int retryApiType, final int tagId, final boolean isApplyFav) {
        // The token request has an empty JSON body and no extra headers, and goes through
        // VolleyRequestQueue rather than LayoutUtils.addToQueue.
        String languageCode = ObFontConfigManager.getInstance().tokenUrl;
        Logger2.warn("FontSearchFragment", "API_TO_CALL: " + languageCode + "\nRequest:{}");
        // The listeners receive the caller's type (1 tags, 2 search, 3 download), its page or
        // catalog id and its flag.
        Request req = new GsonRequest2(languageCode, "{}", TokenResponse.class, null,
                new FontTokenResponseListener(this, retryApiType, tagId, isApplyFav),
                new TokenErrorListener(this, retryApiType, tagId));
        if (ActivityUtils.isValidActivity(activity) && isAdded()) {
            req.setShouldCache(false);
            req.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            VolleyRequestQueue.getInstance(activity).addRequest(req);
        }
    }

    /**
     * This Method Method Update a Download Progress Bar
     **/
    public final void updateDownloadProgress(int current_progress) {
        int progress;
        if (counter != 0) {
            // Integer math over the whole family. Example: counter 4, download_counter 1,
            // current_progress 50 gives (2*50*100)/(4*100) = 25.
            progress = ((download_counter + 1) * current_progress * 100) / (counter * 100);
        } else {
            // With no files counted the download cannot finish: an open dialog is dismissed, a
            // try-again message shown and taps allowed again.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (ActivityUtils.isValidActivity(baseActivity) && isAdded()) {
                    if (baseActivity.getResources() != null)
                        showSnackBarWithAnchorView(baseActivity.getResources().getString(FontStrings.ob_font_err_try_again ));
                }
                isDownloadingTaskRunning = false;
            }
            return;
        }

        // Values not above lastPercentage are skipped; the same dialog choice as in
        // downloadFontFamily decides where the number is drawn.
        if (progress > lastPercentage) {
            if (ObFontConfigManager.getInstance().isPurchased || !ObFontConfigManager.getInstance().showAds ||
                    ObFontConfigManager.getInstance().getAdvertise().size() == 0) {
                lastPercentage = progress;
                showDefaultProgressDialogWithoutHide(getString(FontStrings.ob_font_downloading), "", progress);
            } else {
                if (perProgressBar != null && txtPerProgress != null) {
                    lastPercentage = progress;
                    perProgressBar.setProgress(progress);
                    txtPerProgress.setText(Integer.toString(progress) + "%");
                } else {
                    lastPercentage = progress;
                    showDefaultProgressDialogWithoutHide(getString(FontStrings.ob_font_downloading), "", progress);
                }
            }
        }
    }

    /**
     * Counts finished font files and completes the family once all of them are downloaded.
     **/
    public final void onFontDownloaded(final boolean is_success) {
        // Example with counter 3: two successes and one failure leave download_counter 2 and
        // total_counter 3, so onDownloadFailed runs; three successes reach 3 == counter, which
        // starts the family task and skips the failure check.
        if (is_success) {
            download_counter = download_counter + 1;

            if (counter == download_counter) {
                Logger2.warn("FontSearchFragment", "FontFamily Downloading Completed.");

                // on family download completed
                BackgroundTask obFontFamilyTask = new BackgroundTask();
                obFontFamilyTask.onStart = new CallbackAdapter(this, 19);
                obFontFamilyTask.onFinish = new MultiplexedCallback(this, 13);
                obFontFamilyTask.start();
                ObFontSessionManager.getSecondaryInstance().setRefreshList(true);
                if (ActivityUtils.isValidActivity(baseActivity) && isAdded()) {
                    if (baseActivity.getResources() != null)
                        showSnackBarWithAnchorView(baseActivity.getResources().getString(FontStrings.ob_font_download_success));
                }
            }
        }
        // Every finished file counts toward total_counter, success or not, so the failure check
        // runs only after the last file.
        total_counter = total_counter + 1;
        if (total_counter == counter && counter != download_counter) {
            onDownloadFailed(true);
        }
    }

    //cancel if downloading fail
    public final void onDownloadFailed(final boolean isShowMsg) {
        // Closes whichever progress UI is open, optionally shows a try-again message and lets taps
        // start a new download.
        hideDefaultProgressBar();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isShowMsg) {
            if (ActivityUtils.isValidActivity(baseActivity) && isAdded()) {
                if (baseActivity.getResources() != null)
                    showSnackBarWithAnchorView(baseActivity.getResources().getString(FontStrings.ob_font_err_try_again ));
            }
        }
        if (isDownloadingTaskRunning)
            isDownloadingTaskRunning = false;
    }

    // here we make request for search fonts
    public final void searchFonts(final String query, final int page, Boolean error) {

        // Any page indicator left in the list is removed before the request.
        removeFontPageIndicator2();

        String languageCode = ObFontConfigManager.getInstance().searchFontUrl;
        String token = ObFontConfigManager.getInstance().authToken;
        if (token == null || token.length() == 0) {
            // Without a token, retryRequest gets type 2 with this page and the error flag.
            retryRequest(2, page, error);
            return;
        }
        TemplateSearchParams templateSearchParams = new TemplateSearchParams();
        templateSearchParams.setSubCategoryId(ObFontConfigManager.getInstance().subCategoryId);
        // The query goes in the search category field; page size is 10 and featured is 0.
        templateSearchParams.setSearchCategory(query);
        templateSearchParams.setIsFeatured(0);
        templateSearchParams.setPage(page);
        templateSearchParams.setItemCount(10);
        templateSearchParams.setPlatform(ObFontConfigManager.getInstance().platform);
        templateSearchParams.setCountryCode(ObFontConfigManager.getInstance().countryCode);

        String requestJson = ObFontConfigManager.getInstance().getGson().toJson(templateSearchParams, TemplateSearchParams.class);
        Logger2.warn("FontSearchFragment", "API_TO_CALL: " + languageCode + "\tRequest: \n" + requestJson);
        if (obFontSearchFamilyAdapter != null) {
            obFontSearchFamilyAdapter.isDataLoaded = false;
        }
        // The refresh spinner shows for retries after an error and for page 1 on an empty list,
        // not for ordinary load-more pages.
        if (error || (page == 1 && fontFamilies.size() == 0)) {
            if (swipeRefresh_catalog != null) {
                swipeRefresh_catalog.setRefreshing(true);
            }
        }
        HashMap<String, String> customHeaders = new HashMap<>();
        customHeaders.put("Authorization", "Bearer " + token);
        GsonRequest2 request = new GsonRequest2(languageCode, requestJson,
                FontResponse.class, customHeaders,
                new FontSearchResponseListener(this, page, query),
                new BgImageErrorListener(this, query, page, error));
        if (ActivityUtils.isValidActivity(activity) && isAdded()) {
            request.addParam("api_name", languageCode);
            request.addParam("request_json", requestJson);
            request.setShouldCache(true);

            // Same cache choice as in loadTags: a one-day cache, or a soft-expired entry for this
            // request's key.
            if (ObFontConfigManager.getInstance().useOneDayCache) {
                request.enableOneDayCache();
            } else {
                Cache cache = LayoutUtils.getRequestCache(activity);
                String id = request.getCacheKey();
                cache.invalidate(id, false);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));


            LayoutUtils.addToQueue(activity, request);

        }
    }


    /**
     * Removes the font page indicator from the last or second last position.
     */
    public final void removeFontPageIndicator2() {
        try {
            // Same rule as removeTagPageIndicator, with an added null check because the catalog id
            // is an object and may be null.
            if (fontFamilies != null && fontFamilies.size() > 0 &&
                    fontFamilies.get(fontFamilies.size() - 1) != null &&
                    fontFamilies.get(fontFamilies.size() - 1).getCatalogId() != null &&
                    fontFamilies.get(fontFamilies.size() - 1).getCatalogId() == -11) {
                if (obFontSearchFamilyAdapter != null) {
                    fontFamilies.remove(fontFamilies.size() - 1);
                    obFontSearchFamilyAdapter.notifyItemRemoved(fontFamilies.size());
                    Logger2.debug("FontSearchFragment", "Remove Page Indicator from last position.");
                    return;
                }
            }

            if (fontFamilies != null && fontFamilies.size() > 1 && fontFamilies.get(fontFamilies.size() - 2) != null &&
                    fontFamilies.get(fontFamilies.size() - 2).getCatalogId() != null && fontFamilies.get(fontFamilies.size() - 2).getCatalogId() == -11) {
                if (obFontSearchFamilyAdapter != null) {
                    fontFamilies.remove(fontFamilies.size() - 2);
                    obFontSearchFamilyAdapter.notifyItemRemoved(fontFamilies.size() - 1);
                    Logger2.debug("FontSearchFragment", "Remove Page Indicator from second last position.");
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * This Method Removes Last Loading Indicator From RecyclerView.
     */
    public final void removeTagLoadingIndicator() {

        // When the condition holds, the last entry is removed and its former index, now equal to
        // the list size, is reported.
        if (tagList != null && tagList.size() > 0
                && ListUtils.getItemAt(1, tagList) == null && adapter != null) {
            try {
                tagList.remove(tagList.size() - 1);
                adapter.notifyItemRemoved(tagList.size());
                Logger2.debug("FontSearchFragment", "Remove Page Indicator.");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the refresh animation and removes the last loading indicator from the font list.
     */
    public final void removeFontLoadingIndicator() {
        if (swipeRefresh_catalog != null) {
            swipeRefresh_catalog.setRefreshing(false);
        }
        // The refresh spinner stops even when no row is removed.
        if (fontFamilies != null && fontFamilies.size() > 0
                && ListUtils.getItemAt(1, fontFamilies) == null && obFontSearchFamilyAdapter != null) {
            try {
                fontFamilies.remove(fontFamilies.size() - 1);
                obFontSearchFamilyAdapter.notifyItemRemoved(fontFamilies.size());
                Logger2.debug("FontSearchFragment", "Remove Page Indicator.");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After a search response (also the refresh that follows a finished family download): the
     * search error, the refresh spinner and the download dialog go away, and taps are taken again.
     */
    static void hideLoadingState(FontSearchFragment fragment) {
        fragment.hideSearchError();
        fragment.stopCatalogRefreshing();
        fragment.hideDefaultProgressBar();
        if (fragment.dialog != null && fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
        fragment.isDownloadingTaskRunning = false;
    }

    /** The search adapter is no longer waiting for a page. */
    static void resetPagination(FontSearchFragment fragment) {
        if (fragment.obFontSearchFamilyAdapter != null) {
            fragment.obFontSearchFamilyAdapter.isLoading = Boolean.FALSE;
        }
    }

    /**
     * A page came back without new families: the first page shows the empty state; load-more
     * stays on only while the server says a next page exists.
     */
    static void handleEmptyPage(FontSearchFragment fragment, int page, Boolean isNextPage) {
        if (page == 1 && (fragment.fontFamilies == null || fragment.fontFamilies.isEmpty())) {
            fragment.updateCatalogEmptyView();
        }
        if (fragment.obFontSearchFamilyAdapter != null) {
            // Boolean.TRUE.equals treats a null isNextPage as false, so a missing flag turns
            // load-more off.
            fragment.obFontSearchFamilyAdapter.isLoadMoreEnabled = Boolean.TRUE.equals(isNextPage);
        }
    }

    /** The families of a response that are not shown yet. */
    static ArrayList<FontFamily2> toFontFamilyList(FontSearchFragment fragment, ArrayList<FontFamily2> list) {
        return fragment.getUniqueFontFamilies(list);
    }

    /** Ends the keyboard search: the flag is cleared and the result count logged. */
    static void showSearchResultMessage(FontSearchFragment fragment) {
        ON_IME_ACTION_SEARCH_DONE = false;
        int count = fragment.fontFamilies != null ? fragment.fontFamilies.size() : 0;
        // The count includes every entry in the list, page indicators too.
        Logger2.warn(getLogTag(), "Search results: " + count);
    }

    /** Redraws the result list and its empty view. */
    static void refreshFontList(FontSearchFragment fragment) {
        if (fragment.obFontSearchFamilyAdapter != null) {
            fragment.obFontSearchFamilyAdapter.notifyDataSetChanged();
        }
        fragment.updateCatalogEmptyView();
    }

    static String getLogTag() {
        return "FontSearchFragment";
    }

    void showClearButton() {
        if (btnClearEdtTx != null) {
            btnClearEdtTx.setVisibility(View.VISIBLE);
        }
    }

    // Hides the clear button and shows the tag list again with an empty font list
    void resetSearchView() {
        // Returns to the tag view: the catalog layout hides, results clear and paging restarts at
        // page 1.
        if (btnClearEdtTx != null) {
            btnClearEdtTx.setVisibility(View.GONE);
        }
        if (laySearchTag != null && layFontCatalog != null) {
            laySearchTag.setVisibility(View.VISIBLE);
            layFontCatalog.setVisibility(View.GONE);
        }
        if (fontFamilies != null) {
            fontFamilies.clear();
            if (obFontSearchFamilyAdapter != null) {
                obFontSearchFamilyAdapter.currentPage = 1;
                obFontSearchFamilyAdapter.notifyDataSetChanged();
            }
        }
        if (errorView_catalog != null && errorProgressBar_search != null) {
            errorView_catalog.setVisibility(View.GONE);
            errorProgressBar_search.setVisibility(View.GONE);
        }
        if (emptyView_catalog != null && errorProgressBar_catalog != null) {
            emptyView_catalog.setVisibility(View.GONE);
            errorProgressBar_catalog.setVisibility(View.GONE);
        }
    }

    void reloadTags() {
        // Clearing and notifying first removes the old tags from screen before page 1 is requested
        // again.
        if (tagList != null) {
            tagList.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadTags(1, true);
    }

    /**
     * Both loading and page indicators are removed; page 1 with no results shows the catalog error
     * state.
     */
    void handleSearchFailure(int page, boolean isLoadMore) {
        removeFontLoadingIndicator();
        removeFontPageIndicator2();
        if (page == 1) {
            if (fontFamilies == null || fontFamilies.size() == 0) {
                updateCatalogEmptyState();
            }
        }
        // After a failed load-more no further pages are requested, and an update is posted to the
        // list.
        if (isLoadMore) {
            if (obFontSearchFamilyAdapter != null && listAllFont != null) {
                obFontSearchFamilyAdapter.isLoadMoreEnabled = Boolean.FALSE;
                listAllFont.post(new LoadingItemUpdater(this, 1));
            }
        }
    }

    void hideCatalogError() {
        if (errorView_catalog != null && errorProgressBar_catalog != null) {
            errorView_catalog.setVisibility(View.GONE);
            errorProgressBar_catalog.setVisibility(View.GONE);
        }
    }

    void stopCatalogRefreshing() {
        if (swipeRefresh_catalog != null) {
            swipeRefresh_catalog.setRefreshing(false);
        }
    }

    // Returns the families of the given list whose catalog id is not shown yet
    ArrayList<FontFamily2> getUniqueFontFamilies(ArrayList<FontFamily2> list) {
        // Example: shown ids {3,5}, incoming {5,7} returns only the family with id 7. When nothing
        // is shown yet the whole incoming list is returned unchanged; when fontFamilies is null
        // the result is empty.
        ArrayList<FontFamily2> uniqueList = new ArrayList<>();
        if (fontFamilies != null && fontFamilies.size() == 0) {
            uniqueList.clear();
            uniqueList.addAll(list);
        } else if (fontFamilies != null && list != null && list.size() != 0) {
            for (FontFamily2 family : list) {
                // Each incoming family is compared with every shown one, so the cost grows with
                // both list sizes.
                int catalogId = family.getCatalogId();
                boolean isExist = false;
                for (FontFamily2 existing : fontFamilies) {
                    if (existing != null && existing.getCatalogId() != null && existing.getCatalogId().intValue() == catalogId) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    uniqueList.add(family);
                }
            }
        }
        return uniqueList;
    }

    FirebaseLogListener getFirebaseLogListener() {
        return obFontFirebaseLogEventListener;
    }

    /**
     * With no families the empty view is shown and the error view hidden; the progress bar is
     * hidden only when there are families.
     */
    void updateCatalogEmptyView() {
        if (errorView_catalog != null && errorProgressBar_catalog != null && emptyView_catalog != null) {
            if (fontFamilies != null && fontFamilies.size() != 0) {
                emptyView_catalog.setVisibility(View.GONE);
                errorView_catalog.setVisibility(View.GONE);
                errorProgressBar_catalog.setVisibility(View.GONE);
            } else {
                emptyView_catalog.setVisibility(View.VISIBLE);
                errorView_catalog.setVisibility(View.GONE);
            }
        }
    }

    void hideSearchError() {
        if (errorView_search != null && errorProgressBar_search != null) {
            errorView_search.setVisibility(View.GONE);
            errorProgressBar_search.setVisibility(View.GONE);
        }
    }

    // Returns the tags of the given list whose id is not shown yet
    ArrayList<Tag> getUniqueTags(ArrayList<Tag> list) {
        // Same rule as getUniqueFontFamilies, matching on tag id: everything when tagList is
        // empty, otherwise only ids not shown yet.
        ArrayList<Tag> uniqueList = new ArrayList<>();
        if (tagList != null && tagList.size() == 0) {
            uniqueList.clear();
            uniqueList.addAll(list);
        } else if (tagList != null && list != null && list.size() != 0) {
            for (Tag tag : list) {
                int id = tag.getId();
                boolean isExist = false;
                for (Tag existing : tagList) {
                    if (existing != null && existing.getId() == id) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    uniqueList.add(tag);
                }
            }
        }
        return uniqueList;
    }

    void handleTagFailure(int page, boolean isLoadMore) {
        removeTagLoadingIndicator();
        removeTagPageIndicator();
        if (page == 1) {
            // On page 1 with no tags on screen, the tag error view is shown through
            // updateTagEmptyState.
            if ((tagList == null || tagList.size() == 0) && adapter != null) {
                ArrayList<Tag> cachedTags = new ArrayList<>();
                if (cachedTags.size() > 0) {
                    tagList.addAll(cachedTags);
                    adapter.notifyItemInserted(adapter.items.size());
                } else {
                    updateTagEmptyState();
                }
            }
        }
        // A failed load-more turns load-more off for tags and posts an update to the tag list.
        if (isLoadMore) {
            if (adapter != null && tagRecyclerView != null && tagList != null) {
                adapter.isLoadMoreEnabled = Boolean.FALSE;
                tagRecyclerView.post(new LoadingItemUpdater(this, 0));
            }
        }
    }

    // Moves already downloaded files into the cache folder or downloads the missing font files
    void downloadFonts(ArrayList<FontInfo> list) {
        // The family's files are kept in selectedFontList so getDownloadedFontList can rewrite
        // their URLs after the download.
        if (selectedFontList != null) {
            selectedFontList.clear();
            selectedFontList.addAll(list);
        }
        if (moveFiles != null) {
            moveFiles.clear();
        }
        download_counter = 0;
        total_counter = 0;
        // All three counters start over here; each file then ends in exactly one onFontDownloaded
        // call from this loop or from its download listener.
        counter = list.size();
        for (FontInfo fontInfo : list) {
            int catalogId = fontInfo.getCatalogId();
            String fontUrl = fontInfo.getFontUrl();
            String fontFile = fontInfo.getFontFile();
            if (storage != null) {
                // Spaces in the URL are encoded as %20 before download.
                String url = fontUrl.replace(" ", "%20");
                String folderPath = ObFontConfigManager.fontCachePath + "/" + catalogId;
                // The file name must resolve inside both the catalog cache folder and the app
                // folder, since a file may be copied from either; a name that fails counts as a
                // failed file.
                if (!isInsideFolder(folderPath, fontFile)
                        || !isInsideFolder(ObFontConfigManager.appFolderPath, fontFile)) {
                    Logger2.debug("FontSearchFragment", "Invalid Font File Name : " + fontFile);
                    onFontDownloaded(false);
                    continue;
                }
                boolean isCreated = FileUtils2.createDirectory(folderPath);
                boolean isExist = FileUtils2.fileExists(folderPath + "/" + fontFile);
                Logger2.debug("FontSearchFragment", "Font Cache Folder Path  : " + folderPath + " IS CREATE : " + isCreated);
                Logger2.debug("FontSearchFragment", "Font URL : " + url);
                Logger2.debug("FontSearchFragment", "Font File Name : " + fontFile);
                Logger2.debug("FontSearchFragment", "Saved File Exist ? " + isExist);
                // When the file is not yet in the cache, a copy in the app folder is moved over;
                // only when that fails or is absent does a network download start.
                if (!isExist) {
                    if (FileUtils2.pathExists(ObFontConfigManager.appFolderPath)) {
                        if (FileUtils2.fileExists(ObFontConfigManager.appFolderPath + "/" + fontFile)) {
                            String oldPath = LayoutUtils.buildString(new StringBuilder(), ObFontConfigManager.appFolderPath, "/", fontFile);
                            // The old copy is deleted only when copying succeeded, and success is
                            // then confirmed by checking the new path.
                            if (FileUtils2.copyFile(oldPath, folderPath + "/" + fontFile)) {
                                new File(oldPath).delete();
                            }
                            boolean isMoved = FileUtils2.fileExists(folderPath + "/" + fontFile);
                            if (isMoved) {
                                Logger2.debug("FontSearchFragment", "Moved File Exist ? " + isMoved);
                                // Progress is reported before counting, so download_counter is
                                // still the old value. Example with counter 2 and the first file
                                // found: (0+1)*100*100/(2*100) = 50.
                                updateDownloadProgress(100);
                                onFontDownloaded(true);
                                moveFiles.add(ActivityUtils.toFileUri(ObFontConfigManager.appFolderPath + "/" + fontFile));
                                continue;
                            }
                            Logger2.debug("FontSearchFragment", "Moved File Exist ? " + isMoved);
                        }
                    }
                    // The download writes to the catalog folder under the font's file name; the
                    // final listener is built with that folder and name.
                    DownloadRequest downloadTask = Logger3.download(url, folderPath, fontFile).build();
                    downloadTask.onStartListener = new MultiListener(5);
                    downloadTask.onPauseListener = new DownloadPauseListener(2);
                    downloadTask.onCancelListener = new MultiListener(4);
                    downloadTask.onProgressListener = new DownloadProgressListener(this);
                    downloadTask.start(new FontFileDownloadListener(this, folderPath, fontFile, 6));
                    continue;
                }
                Logger2.debug("FontSearchFragment", " Font Already Exist " + ActivityUtils.toFileUri(folderPath + "/" + fontFile));
                updateDownloadProgress(100);
                onFontDownloaded(true);
            }
        }
    }

    // Checks that the given file name resolves to a location inside the given folder
    private static boolean isInsideFolder(String folder, String name) {
        // Canonical paths resolve dot-dot segments. Example: folder /x/cache/7 with name
        // ../8/f.ttf resolves to /x/cache/8/f.ttf and fails; adding the separator also keeps
        // /x/cache/70/f.ttf from passing for /x/cache/7.
        if (folder == null || name == null) {
            return false;
        }
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // Points the font url of every selected font to its file in the cache folder
    ArrayList<FontInfo> getDownloadedFontList(int catalogId) {
        // The selected FontInfo objects are changed in place: each with a non-empty URL gets a
        // file URI for fontCachePath/catalogId/fileName, e.g. fontCachePath/12/Name.ttf; entries
        // with a null or empty URL are left out.
        ArrayList<FontInfo> fontList = new ArrayList<>();
        if (selectedFontList != null) {
            for (FontInfo fontInfo : selectedFontList) {
                if (fontInfo.getFontUrl() != null && !fontInfo.getFontUrl().equals("")) {
                    String fontFile = fontInfo.getFontFile();
                    fontInfo.setFontUrl(ActivityUtils.toFileUri(ObFontConfigManager.fontCachePath + "/" + catalogId + "/" + fontFile));
                    fontList.add(fontInfo);
                }
            }
        }
        return fontList;
    }

    /**
     * Parses and stores responses with the Gson instance from the config manager, so the saved
     * JSON matches what parseFontResponse reads back.
     */
    FontResponse parseFontResponse(String json) {
        return ObFontConfigManager.getInstance().getGson().fromJson(json, FontResponse.class);
    }

    void saveFontResponse(FontResponse response) {
        ObFontSessionManager.getSecondaryInstance().setFontListJson(ObFontConfigManager.getInstance().getGson().toJson(response));
    }

}
