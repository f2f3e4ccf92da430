/*
 * Shows a searchable, paged list of industries fetched from a server, or, once an industry is
 * stored in app state and no purchase has to come first, hosts a child fragment with that
 * industry's templates instead. onAttach keeps the activity and sub-category id, onCreateView
 * binds the views, and onViewCreated and onResume choose between the list path and the child
 * fragment path. A load runs fetchIndustries, first getting a session token through
 * requestSessionToken and handleSessionResponse when none is stored, then sends a Volley request
 * whose reply reaches onIndustryListLoaded or handleIndustryResponse. Results are appended to
 * sampleJsonList, which the adapter holds as allItems, followed by a placeholder row, and copied
 * into the adapter's filteredItems for search. finishLoading, showErrorView and
 * hideRefreshAndLoadingItem turn the outcome into spinner, error view and paging state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as its own paging callback (LoadingListener) and button click handler; the static helpers
 * take the fragment as an argument so listener objects and lambdas can call them.
 */
public class PostCalendarFragment2 extends BaseFragment2 implements
        LoadingListener,
        View.OnClickListener{

    public static final String TAG = "kQ0";
    Activity activity;
    private View view;
    private ImageLoader3 imageLoader;

    /**
     * One list shared by reference with the adapter's allItems (assigned in onViewCreated), so
     * each add or remove here must be followed by a matching notify call on the adapter. It mixes
     * industries, -86 placeholder rows and -11 loading rows.
     */
    ArrayList<IndustryItem> sampleJsonList = new ArrayList<>();
    FrameLayout frameLayout;
    LinearLayout anchorView;
    View bottomAnchorView;
    NestedScrollView rootScrollView;
    LinearLayout laySubscribePostCal;
    RelativeLayout relativeIndustryList;
    private LinearLayout layMice;

    private CardView btnSubscribePremium;
    private ImageView btnVoice;
    private RelativeLayout laySearch;
    RelativeLayout emptyView;
    private RelativeLayout errorView;
    private RelativeLayout btnAddIndustry;

    private LinearLayout errorViewTemplateList;
    private SwipeRefreshLayout swipeRefresh;
    TextView searchText;
    AutoCompleteTextView searchIndustry;
    String searchedTagName = "";
    ImageView btnClear;
    long lastTimeClicked = 0;

    private ProgressBar errorProgressBar;
    
    private RelativeLayout btnErrorView;
    RecyclerView listBgImg;
    IndustryListAdapter postCalendarIndustryAdapter;

    /**
     * Parsed from a string resource in onAttach and sent as the sub-category id of every industry
     * request.
     */
    private int sticker_sub_cat_id = 0;
    /**
     * Raw JSON from the "bg_image_res" argument, parsed as ImageListData when paging ends or the
     * first page comes back empty.
     */
    private String jsonData;
    /**
     * Reset by reloadFirstPage and set once the last page is reached, so the end-of-paging block
     * in onIndustryListLoaded runs at most once per reload.
     */
    private boolean isOfflineAppend = false;
    private RelativeLayout rootParentView;
    /**
     * Taken from the arguments; picks the source string returned by
     * getPurchaseIsFromProButtonClick.
     */
    private boolean isFromSuccessScreen = false;

    /**
     * Child fragment put into fragHost; while it is non-null, bottomToTopClicked scrolls its list
     * instead of this one.
     */
    PostCalendarFragment postCalendarTemplateListFragment;

    /**
     * Highlights the search box and swaps the mic for a clear button. The four views are checked
     * together, so nothing changes after onDestroyView has nulled them. The adapter's emptyFlag is
     * set to true in any case.
     */
    public static void showClearSearchButton(PostCalendarFragment2 fragment) {
        if (fragment.laySearch != null && fragment.btnVoice != null && fragment.btnClear != null && fragment.layMice != null) {
            fragment.laySearch.setBackground(ResourceCompat.getDrawable(fragment.activity, R.drawable.app_square_border_selected));
            fragment.btnClear.setVisibility(View.VISIBLE);
            fragment.layMice.setVisibility(View.GONE);
            fragment.btnVoice.setVisibility(View.GONE);
        }
        if (fragment.postCalendarIndustryAdapter != null) {
            try {
                fragment.postCalendarIndustryAdapter.emptyFlag = true;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Undoes showClearSearchButton: restores the plain border, shows the mic again, drops a
     * trailing placeholder from the filtered list, then resets filteredItems to a full copy of
     * allItems with emptyFlag cleared.
     */
    public static void hideClearSearchButton(PostCalendarFragment2 fragment) {
        if (fragment.laySearch != null && fragment.btnVoice != null && fragment.btnClear != null && fragment.layMice != null) {
            fragment.laySearch.setBackground(ResourceCompat.getDrawable(fragment.activity, R.drawable.search_square_border));
            fragment.btnClear.setVisibility(View.GONE);
            fragment.layMice.setVisibility(View.VISIBLE);
            fragment.btnVoice.setVisibility(View.VISIBLE);
        }
        try {
            if (fragment.postCalendarIndustryAdapter != null) {
                // The shown list: filter("") put a second request row (-86) after the full list's own.
                ArrayList<IndustryItem> list = fragment.postCalendarIndustryAdapter.filteredItems;
                // -86 is the view type of the trailing placeholder item
                if (list != null && list.size() > 0
                        && list.get(list.size() - 1) != null
                        && list.get(list.size() - 1).getViewType() != null
                        && list.get(list.size() - 1).getViewType() == -86) {
                    list.remove(list.size() - 1);
                    fragment.postCalendarIndustryAdapter.notifyItemRemoved(fragment.sampleJsonList.size() - 1);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (AppUtils2.isContextAlive(fragment.activity)) {
            fragment.isAdded();
        }
        // After this copy, filteredItems again holds every row of allItems, including the -86
        // placeholder that onIndustryListLoaded appends.
        IndustryListAdapter adapter = fragment.postCalendarIndustryAdapter;
        if (adapter != null) {
            try {
                adapter.emptyFlag = false;
                adapter.filteredItems.clear();
                adapter.filteredItems.addAll(adapter.allItems);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Opens the system speech recognizer with the free-form model under request code 3000; the
     * spoken text comes back in onActivityResult. If no activity can handle the intent, the
     * exception is caught and a "not supported" toast is shown while the fragment's context is
     * still alive.
     */
    public static void startVoiceSearch(PostCalendarFragment2 fragment) {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            fragment.startActivityForResult(intent, 3000);
        } catch (Throwable t) {
            if (AppUtils2.isContextAlive(fragment.activity)) {
                String message = fragment.getString(R.string.speech_not_supported);
                // Ad-free users have no banner, so the toast is anchored to bottomAnchorView;
                // otherwise it is anchored to anchorView.
                View bottomAnchor = AppStateStore.getInstance().isPurchasedAdFree() ? fragment.bottomAnchorView : fragment.anchorView;
                AppUtils2.showToastDelayed(MessageType.DEFAULT, fragment.activity, fragment.listBgImg, bottomAnchor, message);
            }
            t.printStackTrace();
        }
    }

    /**
     * onAttach runs before onCreate, so activity is already set when the image loader is built
     * from it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jsonData = getArguments().getString("bg_image_res");
            isFromSuccessScreen = getArguments().getBoolean("tool_open_from_bg_remover_success_screen");

        }
        imageLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureToolBar("Post Calendar");
        // Exits before any view setup if the host activity is finishing or the fragment was
        // detached between onCreateView and this point.
        if (!AppUtils2.isActivityAlive(activity) || !isAdded()) {
            return;
        }
        purchaseButtonFocus();

        swipeRefresh.setColorSchemeColors(ResourceCompat.getColor(activity, R.color.colorStart),
                ResourceCompat.getColor(activity, R.color.colorAccent),
                ResourceCompat.getColor(activity, R.color.colorEnd));
        // onCreateView disabled the pull gesture; setRefreshing calls still show the spinner as a
        // loading indicator.
        swipeRefresh.setOnRefreshListener(() -> reloadFirstPage());

        if (errorViewTemplateList != null) {
            errorViewTemplateList.setOnClickListener(this);
        }
        if (btnErrorView != null) {
            btnErrorView.setOnClickListener(this);
        }

        // The top banner ad is loaded only for users who have not bought ad removal; the others
        // have the container hidden.
        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
            if (frameLayout != null && AppUtils2.isActivityAlive(activity)) {
                AdManager.getInstance().loadAdaptiveBannerAd(frameLayout, activity, BannerPosition.TOP);
            }
        } else {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        }

        IndustryItem industryItem = AppStateStore.getInstance().getPostCalendarIndustry();
        // Shows the industry list when no industry with an id is stored, or when the user is not
        // ad-free and remote config asks for purchase in advance. Otherwise the child template
        // fragment is shown. Example: ad-free user with a stored industry of id 5 takes the else
        // branch.
        if (industryItem == null || industryItem.getId() == null ||
                (!AppStateStore.getInstance().isPurchasedAdFree() && RemoteConfigManager.getInstance().isAskCalendarPurchaseInAdvance())) {
            if (btnAddIndustry != null) {
                btnAddIndustry.setOnClickListener(this);
            }
            if (searchIndustry != null) {
                // The search key only hides the keyboard; returning false keeps the default IME
                // handling, and filtering comes from the text watcher.
                searchIndustry.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchIndustry.getWindowToken(), 0);
                    }
                    return false;
                });
                searchIndustry.addTextChangedListener(new SearchTextWatcher(this, 17));
            }

            if (btnClear != null) {
                btnClear.setOnClickListener(new SearchClickListener(this, 0));
            }

            if (layMice != null) {
                layMice.setOnClickListener(new SearchClickListener(this, 1));
            }

            // Emptied before the adapter takes it over, so the first page starts from an empty
            // list.
            sampleJsonList.clear();

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            listBgImg.setLayoutManager(layoutManager);

            ImageLoader3 industryImageLoader = new ImageLoader3(activity.getApplicationContext());
            IndustryListAdapter adapter = new IndustryListAdapter();
            adapter.allItems = new ArrayList<>();
            adapter.filteredItems = new ArrayList<>();
            adapter.hasMoreFlag = Boolean.TRUE;
            adapter.isRefreshingFlag = Boolean.FALSE;
            // Starting page index; onIndustryListLoaded reassigns it when the server reports a
            // further page.
            adapter.selectedIndex = 1;
            adapter.emptyFlag = false;
            adapter.imageLoader = industryImageLoader;
            // Replaces the fresh list from above with sampleJsonList itself, which makes the
            // fragment and adapter share one backing list.
            adapter.allItems = sampleJsonList;
            AppUtils.getScreenWidth(activity);
            sampleJsonList.size();
            if (listBgImg != null) {
                LinearLayoutManager scrollLayoutManager = (LinearLayoutManager) listBgImg.getLayoutManager();
                if (scrollLayoutManager != null) {
                    // Uses the same layout manager set above, so the paging listener sees the
                    // positions this RecyclerView lays out.
                    listBgImg.addOnScrollListener(new LoadMoreScrollListener(adapter, scrollLayoutManager, 12));
                }
            }
            // Stored before setAdapter and reloadFirstPage so the notify calls made during loading
            // reach this adapter.
            postCalendarIndustryAdapter = adapter;
            listBgImg.setAdapter(adapter);

            postCalendarIndustryAdapter.itemCheckListener = new ActionDispatcher(this, 20);
            postCalendarIndustryAdapter.itemClickListener = new CallbackHub(this, 9);
            postCalendarIndustryAdapter.headerBinder = this;

            // Starts the first page with the spinner shown.
            reloadFirstPage();

            if (btnSubscribePremium != null) {
                btnSubscribePremium.setOnClickListener(this);
            }

            if (laySubscribePostCal != null) {
                laySubscribePostCal.setOnClickListener(this);
            }
        } else {
            if (relativeIndustryList != null) {
                relativeIndustryList.setVisibility(View.GONE);
            }

            // The industry list stays hidden and the stored industry's templates are shown in the
            // child fragment.
            showTemplateListFragment();
        }
    }

    /**
     * Detaches the adapter and drops view references so the fragment holds no views once its view
     * is gone; later callbacks depend on the null checks on these fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            frameLayout = null;
        }

        if (listBgImg != null) {
            listBgImg.setAdapter(null);
            listBgImg.removeAllViews();
            listBgImg = null;
        }

        if (btnAddIndustry != null) {
            btnAddIndustry = null;
        }

        if (searchText != null) {
            searchText = null;
        }

        if (searchIndustry != null) {
            searchIndustry = null;
        }

        if (btnClear != null) {
            btnClear = null;
        }

        if (laySearch != null) {
            laySearch = null;
        }

        if (emptyView != null) {
            emptyView = null;
        }

        if (layMice != null) {
            layMice = null;
        }

        if (btnVoice != null) {
            btnVoice = null;
        }

        if (rootParentView != null) {
            rootParentView.removeAllViews();
            rootParentView = null;
        }
    }

    /**
     * Drops the image loader once the fragment leaves its activity, since it was built from that
     * activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (null != imageLoader) {
            imageLoader = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != imageLoader) {
            imageLoader = null;
        }
    }


    /**
     * Keeps the context as an Activity, so the host must be an Activity or the cast throws.
     * Integer.valueOf throws NumberFormatException if the sub-category resource is not a whole
     * number.
     */
    @Override
    public void onAttach(Context context) 
    {
        super.onAttach(context);
        super.onAttach(context);
        activity = (Activity) context;

        sticker_sub_cat_id = Integer.valueOf(getString(R.string.post_cal_sub_category_id));
    }

    /**
     * Inflates the layout and binds every view field used later; onViewCreated relies on
     * swipeRefresh and listBgImg being set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tools_post_calender, container, false);

        rootParentView = (RelativeLayout) view.findViewById(R.id.rootParentView);
        rootScrollView = (NestedScrollView) view.findViewById(R.id.rootScrollView);
        btnSubscribePremium = (CardView) view.findViewById(R.id.btnSubscribePremium);
        laySubscribePostCal = (LinearLayout) view.findViewById(R.id.laySubscribePostCal);
        listBgImg = (RecyclerView) view.findViewById(R.id.rvPostCalCats);
        bottomAnchorView = view.findViewById(R.id.bottomAnchorView);
        anchorView = (LinearLayout) view.findViewById(R.id.anchorView);
        frameLayout = (FrameLayout) view.findViewById(R.id.bannerAdView);
        relativeIndustryList = view.findViewById(R.id.relativeIndustryList);
        searchIndustry = (AutoCompleteTextView) view.findViewById(R.id.searchIndustry);
        btnClear = view.findViewById(R.id.btnClear);
        layMice = view.findViewById(R.id.lay_mice);
        btnVoice = view.findViewById(R.id.btn_voice);
        laySearch = view.findViewById(R.id.laySearch);
        emptyView = view.findViewById(R.id.emptyView);

        btnAddIndustry = view.findViewById(R.id.btnAddIndustry);
        searchText = view.findViewById(R.id.searchText);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        // Turns off the pull gesture; the spinner is driven only by setRefreshing calls.
        swipeRefresh.setEnabled(false);
        errorView = view.findViewById(R.id.errorView);
        errorViewTemplateList = view.findViewById(R.id.errorViewTemplateList);
        btnErrorView = view.findViewById(R.id.btnErrorView);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);

        AppCallbacks.getInstance().setLayoutInsetsListener(getRootview(), new LayoutReadyCallback(this, 18));

        return view;
    }

    /**
     * Adds the template fragment for the stored industry to fragHost. It does nothing if the
     * fragment is already added or no industry id is stored, and the id goes to the child as
     * "industry_id".
     */
    public final void showTemplateListFragment() {
        if (postCalendarTemplateListFragment != null && postCalendarTemplateListFragment.isAdded()) return;

        IndustryItem industryItem = AppStateStore.getInstance().getPostCalendarIndustry();
        if (industryItem == null || industryItem.getId() == null) return;

        Bundle bundle = new Bundle();
        bundle.putInt("industry_id", industryItem.getId());

        if (getChildFragmentManager() != null && AppUtils2.isContextAlive(getActivity()) && isAdded()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            // Checks the activity's fragment manager for an existing instance under the class-name
            // tag, then takes the instance from the child manager; otherwise a new one is built
            // with the industry bundle.
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(PostCalendarFragment.class.getName());
            if (fragment instanceof PostCalendarFragment) {
                postCalendarTemplateListFragment = (PostCalendarFragment) fragmentManager.findFragmentByTag(PostCalendarFragment.class.getName());
            } else {
                postCalendarTemplateListFragment = new PostCalendarFragment();
                postCalendarTemplateListFragment.setArguments(bundle);
            }

            androidx.fragment.app.FragmentTransaction ft = ListUtils.beginTransaction(fragmentManager, fragmentManager);
            ft.replace(R.id.fragHost, postCalendarTemplateListFragment, PostCalendarFragment.class.getName());
            // Back-stack entry lets Back pop the template list. commitAllowingStateLoss lets the
            // commit run after onSaveInstanceState without throwing, at the cost of possibly
            // losing the transaction if state is restored.
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } else {
            if (!isAdded()) {
                return;
            }
        }
    }

    /**
     * Repeats the choice made in onViewCreated on each return to the screen. Example: a user who
     * buys ad removal on the purchase screen comes back with an industry stored, takes the first
     * branch, and the subscription bar and list are hidden before the templates open.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        }

        IndustryItem industryItem2 = AppStateStore.getInstance().getPostCalendarIndustry();
        if (industryItem2 != null && industryItem2.getId() != null) {
            if (AppStateStore.getInstance().isPurchasedAdFree() || !RemoteConfigManager.getInstance().isAskCalendarPurchaseInAdvance()) {
                if (laySubscribePostCal != null) {
                    laySubscribePostCal.setVisibility(View.GONE);
                }
                if (relativeIndustryList != null) {
                    relativeIndustryList.setVisibility(View.GONE);
                }

                showTemplateListFragment();
                return;
            } else {
                // Industry stored but purchase still required: the subscription bar is shown and
                // its click handlers are set again.
                if (laySubscribePostCal != null) {
                    laySubscribePostCal.setVisibility(View.VISIBLE);
                }

                if (btnSubscribePremium != null) {
                    btnSubscribePremium.setOnClickListener(this);
                }

                if (laySubscribePostCal != null) {
                    laySubscribePostCal.setOnClickListener(this);
                }
            }
        } else {
            if (laySubscribePostCal != null) {
                laySubscribePostCal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Names the purchase entry point for analytics, depending on whether the screen was opened
     * from the success screen.
     */
    public String getPurchaseIsFromProButtonClick() {
        AssetReader.load();
        if (isFromSuccessScreen) {
            return "ai_bg_success_screen_post_calender";
        }
        return "post_calendar_screen";
    }

    /**
     * Clears the shared list and notifies at once so the RecyclerView drops old rows before page 1
     * is requested. Resetting isOfflineAppend lets the end-of-paging block run again.
     */
    public final void reloadFirstPage() {
        sampleJsonList.clear();
        isOfflineAppend = false;
        if (postCalendarIndustryAdapter != null) {
            postCalendarIndustryAdapter.notifyDataSetChanged();
        }
        fetchIndustries(1, true);
    }

    /**
     * With the flag true the given page is fetched without forcing the spinner; otherwise only a
     * second list update is posted. A null Boolean here would throw on unboxing.
     */
    @Override
    public void onLoadMore(int page, Boolean isFirstPage) {
        if (listBgImg != null) {
            listBgImg.post(new PostListUpdater(this, 2));
            if (isFirstPage) {
                fetchIndustries(page, false);
            } else {
                listBgImg.post(new PostListUpdater(this, 0));
            }
        }
    }

    @Override
    public void onPopularTagLoadMore(int page, Boolean isFirstPage) {
    }

    /**
     * Removes loading rows, then shows the spinner when loader is true or when page 1 is fetched
     * into an empty list. With no stored token it first gets one, and handleSessionResponse calls
     * back here with the same page and loader.
     */
    public final void fetchIndustries(Integer page, Boolean loader) {
        removeLoadingItems();
        if (loader) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }
        } else {
            if (page == 1 && sampleJsonList.size() == 0) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }
        }

        String sessionToken = AppStateStore.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            requestSessionToken(page, loader);
        } else {
            StickerSearchRequest requestParam = new StickerSearchRequest();
            requestParam.setPage(page);
            // Requests up to 500 industries per page for the sub-category read in onAttach.
            requestParam.setItemCount(500);
            requestParam.setSubCategoryId(sticker_sub_cat_id);
            requestParam.setIsCacheEnable(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0);

            String jsonBody = TypedHolder.getMainInstance().getPlainGson().toJson(requestParam, StickerSearchRequest.class);
            if (postCalendarIndustryAdapter != null) {
                // Cleared while the request is in flight; onIndustryListLoaded sets it again only
                // when the server reports another page.
                postCalendarIndustryAdapter.isRefreshingFlag = false;
            }

            String url = AppConstants3.API_URL;
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + sessionToken);
            // Success goes to onIndustryListLoaded with this page number; failures go to
            // handleIndustryResponse through LoggedErrorListener, which keeps page and loader for
            // a retry.
            GsonRequest2<IndustryListResponse> Unit = new GsonRequest2<>(url, jsonBody, IndustryListResponse.class, headers,
                    response -> onIndustryListLoaded(this, page, response), new LoggedErrorListener(page, loader));

            // The request is queued only while the fragment is attached to a live context.
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                Unit.addParam("api_name", url);
                Unit.addParam("request_json", jsonBody);
                Unit.setShouldCache(true);
                if (AppStateStore.getInstance().isApiCachingEnabled()) {
                    Unit.enableOneDayCache();
                } else {
                    // With API caching off, Volley's Cache.invalidate with fullExpire false marks
                    // any stored entry for this key as soft-expired, so a fresh network fetch is
                    // made.
                    LayoutUtils.getCache(activity).invalidate(Unit.getCacheKey(), false);
                }
                // Volley DefaultRetryPolicy with the app timeout and one retry.
                Unit.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                TaggedHolder2.getInstance(activity).addRequest(Unit);
            }
        }
    }

    /**
     * Stops spinner and loading rows, hides the error view, then merges the page into the shared
     * list. On an empty list every item is taken as is; otherwise items are kept only if their id
     * is not already listed. Example: existing ids {1,2,3} and reply {2,4} keep only 4. The
     * filtered copy is rebuilt and the next-page flags are set.
     */
    public static void onIndustryListLoaded(PostCalendarFragment2 fragment, Integer page, IndustryListResponse response) {
        fragment.hideRefreshAndLoadingItem();
        fragment.removeLoadingItems();
        fragment.hideErrorView();

        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded() || fragment.postCalendarIndustryAdapter == null
                || response == null || response.getData() == null) {
            return;
        }

        if (response.getData().getIndustryList() != null && response.getData().getIndustryList().size() > 0) {
            // Cleared whenever a non-empty page arrives; later paging is driven by
            // isRefreshingFlag and selectedIndex.
            fragment.postCalendarIndustryAdapter.hasMoreFlag = false;

            ArrayList<IndustryItem> newJsonData = new ArrayList<IndustryItem>(response.getData().getIndustryList());
            ArrayList<IndustryItem> uniqueJson = new ArrayList<>();
            if (fragment.sampleJsonList.size() == 0) {
                uniqueJson.clear();
                uniqueJson.addAll(newJsonData);
            } else {
                if (newJsonData != null && newJsonData.size() != 0) {
                    // Nested scan over all existing rows for each new item; items with a null id
                    // are skipped, and an image preload starts only for newly added ones.
                    for (int i = 0; i < newJsonData.size(); i++) {
                        if (newJsonData.get(i) != null && newJsonData.get(i).getId() != null) {
                            Integer jsonId = newJsonData.get(i).getId();
                            boolean isAdded = false;
                            for (int y = 0; y < fragment.sampleJsonList.size(); y++) {
                                IndustryItem existing = fragment.sampleJsonList.get(y);
                                if (existing != null && existing.getId() != null && Objects.equals(existing.getId(), jsonId)) {
                                    isAdded = true;
                                }
                            }
                            if (!isAdded) {
                                uniqueJson.add(newJsonData.get(i));
                                String imageUrl = newJsonData.get(i).getImageUrl();
                                if (fragment.imageLoader != null && imageUrl != null && !imageUrl.isEmpty()) {
                                    fragment.imageLoader.load(imageUrl, new ImageCallback(4),
                                            new ImageSizeTransform(23), LoadPriority.NORMAL);
                                }
                            }
                        }
                    }
                }
            }
            ArrayList<IndustryItem> jsonData = new ArrayList<>(uniqueJson);

            // First page: rows are appended after whatever is already listed, plus one
            // placeholder. Example: empty list and 10 industries give insertStart 0 and 11
            // inserted rows.
            if (page == 1) {
                if (jsonData.size() > 0) {
                    if (fragment.sampleJsonList != null) {
                        int insertStart = fragment.sampleJsonList.size();
                        fragment.sampleJsonList.addAll(jsonData);
                        // -86 is the view type of the trailing placeholder item
                        fragment.sampleJsonList.add(new FeedItem(-86));
                        fragment.postCalendarIndustryAdapter.notifyItemRangeInserted(insertStart, jsonData.size() + 1);
                    } else {
                        // The first page brought nothing new, so loading is closed through
                        // finishLoading, which may show offline data or the error view.
                        fragment.finishLoading(page, response.getData().getIsNextPage());
                    }
                } else {
                    fragment.finishLoading(page, response.getData().getIsNextPage());
                }
            } else {
                // For later pages, the trailing placeholder is removed first when the helper check
                // matches, so each page ends with a single new placeholder.
                if (fragment.sampleJsonList.size() > 0 && ListUtils.getItem(1, fragment.sampleJsonList) != null
                        && ListUtils.getItem(1, fragment.sampleJsonList).getViewType() != null
                        && ListUtils.getItem(1, fragment.sampleJsonList).getViewType() == -86) {
                    int removeIndex = fragment.sampleJsonList.size() - 1;
                    fragment.sampleJsonList.remove(removeIndex);
                    fragment.postCalendarIndustryAdapter.notifyItemRemoved(removeIndex);
                }

                int insertStart = fragment.sampleJsonList.size();
                fragment.sampleJsonList.addAll(jsonData);
                fragment.sampleJsonList.add(new FeedItem(-86));
                fragment.postCalendarIndustryAdapter.notifyItemRangeInserted(insertStart, jsonData.size() + 1);
            }
            // Search works on filteredItems, so it is rebuilt from the full list after every
            // merge.
            IndustryListAdapter adapter = fragment.postCalendarIndustryAdapter;
            adapter.filteredItems.clear();
            adapter.filteredItems.addAll(adapter.allItems);
        } else {
            fragment.finishLoading(page, response.getData().getIsNextPage());
        }

        // More pages: the next index is stored and paging is enabled again. Last page: paging
        // stops and the loading indicators are cleared.
        if (response.getData().getIsNextPage()) {
            fragment.postCalendarIndustryAdapter.selectedIndex = ListUtils.nextIndex(1, page);
            fragment.postCalendarIndustryAdapter.isRefreshingFlag = true;
        } else {
            fragment.postCalendarIndustryAdapter.isRefreshingFlag = false;

            fragment.hideRefreshAndLoadingItem();
            fragment.removeLoadingItems();

            if (!fragment.isOfflineAppend) {
                ArrayList<IndustryItem> listJson = new ArrayList<>();
                ImageListData imageListResponse = TypedHolder.getMainInstance().getPlainGson().fromJson(fragment.jsonData, ImageListData.class);
                if (imageListResponse != null && imageListResponse.getImageList() != null) {
                    imageListResponse.getImageList().size();
                }

                if (listJson.size() > 0 && fragment.postCalendarIndustryAdapter != null) {
                    fragment.sampleJsonList.addAll(listJson);
                    fragment.postCalendarIndustryAdapter.notifyItemInserted(fragment.sampleJsonList.size());
                    fragment.isOfflineAppend = true;
                }
            }
            // Set whether or not offline rows were added, so this block runs once until
            // reloadFirstPage resets the flag.
            fragment.isOfflineAppend = true;
        }
    }

    /**
     * Posts an empty JSON body to the session endpoint with no auth header and no caching. Success
     * goes to handleSessionResponse, which stores the token and repeats fetchIndustries; failure
     * goes to handleSessionError with the page only.
     */
    public final void requestSessionToken(int page, Boolean loader) {

        GsonRequest2<LoginResponse> request = new GsonRequest2<>(AppConstants3.SESSION_URL, "{}", LoginResponse.class, null,
                response -> handleSessionResponse(this, page, loader, response), new VolleyErrorListener(page));

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(activity).addRequest(request);
        }
    }

    /**
     * Walks from the end so removing row i does not shift rows not yet visited. Example: [A, -11,
     * B, -11] removes index 3, then 1. The loop stops at index 1, so row 0 is never checked.
     */
    public final void removeLoadingItems() {
        try {
            for (int i = sampleJsonList.size() - 1; i > 0; i--) {
                IndustryItem item = sampleJsonList.get(i);
                if (item != null && item.getViewType() != null) {
                    // -11 is the view type of the loading item
                    if (item.getViewType() == -11 && postCalendarIndustryAdapter != null) {
                        sampleJsonList.remove(i);
                        postCalendarIndustryAdapter.notifyItemRemoved(i);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Stops the spinner, then removes the second-to-last row when the list has more than one row
     * and the helper lookup returns null.
     */
    public final void hideRefreshAndLoadingItem() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (postCalendarIndustryAdapter != null) {
            if (sampleJsonList != null && sampleJsonList.size() > 1 && ListUtils.getItem(2, sampleJsonList) == null) {
                try {
                    sampleJsonList.remove(sampleJsonList.size() - 2);
                    postCalendarIndustryAdapter.notifyItemRemoved(sampleJsonList.size() - 1);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared end of a failed or empty load. On page 1 with an empty list it tries the offline data
     * and shows the error view if none is added; when isError is true it turns off paging and
     * posts a list update.
     */
    public final void finishLoading(int page, boolean isError) {
        hideRefreshAndLoadingItem();
        removeLoadingItems();

        if (page == 1) {
            if (sampleJsonList == null || sampleJsonList.size() == 0) {
                ArrayList<IndustryItem> listJson = new ArrayList<>();

                ImageListData imageListResponse = TypedHolder.getMainInstance().getPlainGson().fromJson(jsonData, ImageListData.class);
                if (imageListResponse != null && imageListResponse.getImageList() != null) {
                    imageListResponse.getImageList().size();
                }

                if (listJson.size() > 0 && postCalendarIndustryAdapter != null) {
                    sampleJsonList.addAll(listJson);
                    postCalendarIndustryAdapter.notifyItemInserted(sampleJsonList.size());
                    isOfflineAppend = true;
                } else {
                    showErrorView();
                }
            }
        }

        if (isError) {
            if (postCalendarIndustryAdapter != null) {
                postCalendarIndustryAdapter.hasMoreFlag = false;
            }

            listBgImg.post(new PostListUpdater(this, 1));
        }
    }

    /**
     * The full-screen error view appears only when nothing is listed; with rows present it is
     * hidden so existing content stays visible. Its progress bar starts invisible until a retry
     * click.
     */
    public final void showErrorView() {
        if (sampleJsonList == null || sampleJsonList.size() == 0) {
            if (errorView != null && errorProgressBar != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            hideErrorView();
        }
    }

    public final void hideErrorView() {
        if (errorView != null && errorProgressBar != null) {
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks the subscription bar to bring the premium button into focus.
     */
    public void purchaseButtonFocus() {
        if (laySubscribePostCal != null && btnSubscribePremium != null) {
            laySubscribePostCal.requestChildFocus(btnSubscribePremium, btnSubscribePremium);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive after the fragment is detached are ignored.
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnAddIndustry: {
                openAddIndustry();
                break;
            }
            // Both the premium button and the bar open the purchase flow. The stored industry name
            // is added only when non-empty, and the keyboard is hidden first.
            case R.id.btnSubscribePremium:
            case R.id.laySubscribePostCal: {
                //Open Subscription Screen
                FragmentActivity activity = getActivity();
                if (AppUtils2.isActivityAlive(activity)) {
                    KeyboardUtils.hideKeyboard(activity);
                    IndustryItem industry2 = AppStateStore.getInstance().getPostCalendarIndustry();
                    Bundle bundle = new Bundle();
                    if (industry2 != null && industry2.getName() != null && !industry2.getName().isEmpty()) {
                        bundle.putString("extra_parameter_2", industry2.getName());
                    }
                    bundle.putString("come_from", "post_calendar_screen");
                    bundle.putString("screen_name", "post_calendar_screen");
                    PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new DeferredFragmentAction(activity, bundle, 4));
                }
                break;
            }
             // Retry from the error view: with a connection the progress bar shows and page 1 is
             // reloaded; offline only a message is shown.
             case R.id.btnErrorView:
             case R.id.errorViewTemplateList: {
                if (AppUtils2.isOnline(activity) && isAdded()) {
                    errorProgressBar.setVisibility(View.VISIBLE);
                    reloadFirstPage();
                } else {
                    showSnackbar(getString(R.string.err_no_internet_industry));
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 3000 matches the request code used by startVoiceSearch. The first recognized phrase
        // fills the search field with the cursor at its end, then the adapter is filtered by it.
        if (requestCode == 3000) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (result != null && result.size() > 0) {
                    String searchString = result.get(0);
                    if (!searchString.isEmpty() && searchIndustry != null) {
                        if (searchIndustry != null) {
                            searchIndustry.setText(searchString);
                            searchIndustry.setSelection(searchIndustry.getText().toString().length());
                        }
                        if (postCalendarIndustryAdapter != null) {
                            postCalendarIndustryAdapter.filter(searchString);
                        }
                    }
                }
            }
        }
    }

    /**
     * While a template child exists its list is scrolled to the top; otherwise the industry list
     * is, but only if visible.
     */
    public void bottomToTopClicked() {
        if (postCalendarTemplateListFragment != null) {
            if (postCalendarTemplateListFragment.rvCalPost != null && postCalendarTemplateListFragment.rvCalPost.getVisibility() == View.VISIBLE) {
                postCalendarTemplateListFragment.rvCalPost.scrollToPosition(0);
            }
        } else {
            if (listBgImg != null && listBgImg.getVisibility() == View.VISIBLE) {
                listBgImg.scrollToPosition(0);
            }
        }
    }

    /**
     * Logs the request and hands searchedTagName to the content-request email.
     */
    public final void openAddIndustry() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            TypedHolder.getSharedInstance().logEventFrom("add_industry", "post_calendar_screen");
            AppUtils2.sendContentRequestEmail(activity, searchedTagName);
        }
    }

    /**
     * Shown only while the activity is alive and the view exists, anchored above the ad banner or
     * the bottom view by the same ad-free rule as startVoiceSearch.
     */
    public void showSnackbar(String message) {
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            if (view != null && view.getRootView() != null) {
                View bottomAnchor = AppStateStore.getInstance().isPurchasedAdFree() ? bottomAnchorView : anchorView;
                AppUtils2.showToastDelayed(MessageType.DEFAULT, activity, view.getRootView(), bottomAnchor, message);
            }
        }
    }

    /**
     * The session token could not be fetched: the error is logged, paging is closed with isError
     * true, and a no-internet message is shown.
     */
    public static void handleSessionError(PostCalendarFragment2 fragment, int page, VolleyError error) {
        if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
            ErrorMessages.logError(error);
            fragment.hideErrorView();
            fragment.finishLoading(page, true);
            fragment.showSnackbar(fragment.getString(R.string.err_no_internet_industry));
        }
    }

    /**
     * For an ApiError, 400 asks for a new session token, then still shows the error message and
     * closes loading. 401 stores the token carried in the error cause and repeats the fetch,
     * returning early; with an empty cause it returns with nothing shown. Other codes and other
     * errors show a message and call finishLoading with isError true.
     */
    public static void handleIndustryResponse(
            final PostCalendarFragment2 fragment,
            final Integer page,
            final Boolean loader,
            final VolleyError error
    ) {
        if (AppUtils2.isContextAlive(fragment.activity)
                && fragment.isAdded()) {

            if (error instanceof ApiError) {

                final ApiError typedError = (ApiError) error;

                switch (typedError.getCode()) {

                    case 400:
                        fragment.requestSessionToken(page, loader);
                        break;

                    case 401: {
                        final String newToken = typedError.getErrCause();
                        if (newToken != null && !newToken.isEmpty()) {
                            AppStateStore.getInstance()
                                    .setSessionToken(newToken);
                            fragment.fetchIndustries(page, loader);
                        }
                        return;
                    }

                    default:
                        break;
                }

                fragment.showSnackbar(error.getMessage());

                fragment.finishLoading(
                        page,
                        true
                );

            } else {

                ErrorMessages.logError(error);

                fragment.showSnackbar(
                        fragment.getString(
                                R.string.err_no_internet_industry
                        )
                );

                fragment.finishLoading(
                        page,
                        true
                );
            }
        }
    }

    /**
     * A missing response, missing token or empty token stops the spinner and shows the error view.
     * Otherwise the token is stored and fetchIndustries runs again, now taking the branch that
     * sends the request.
     */
    public static void handleSessionResponse(
            final PostCalendarFragment2 fragment,
            final int page,
            final Boolean load,
            final LoginResponse response
    ) {
        if (!AppUtils2.isContextAlive(fragment.activity)
                || !fragment.isAdded()) {
            return;
        }

        final String token;

        if (response == null
                || response.getResponse() == null
                || response.getResponse()
                .getSessionToken() == null) {

            if (fragment.swipeRefresh != null) {
                fragment.swipeRefresh.setRefreshing(false);
            }

            fragment.showErrorView();
            return;
        }

        token = response.getResponse().getSessionToken();

        if (token == null
                || token.isEmpty()) {

            if (fragment.swipeRefresh != null) {
                fragment.swipeRefresh.setRefreshing(false);
            }

            fragment.showErrorView();
            return;
        }

        AppStateStore.getInstance()
                .setSessionToken(response.getResponse().getSessionToken());

        fragment.fetchIndustries(page, load);
    }

    /**
     * Keeps the page and loader of the failed request so handleIndustryResponse can repeat the
     * same fetch after a token change.
     */
    private final class LoggedErrorListener implements Response.ErrorListener {

        private final int page;
        private final Boolean load;

        LoggedErrorListener(
                int page,
                Boolean load
        ) {
            this.page = page;
            this.load = load;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            handleIndustryResponse(PostCalendarFragment2.this, page, load, error);
        }
    }

    /**
     * Carries only the page, because handleSessionError closes loading and does not retry.
     */
    private final class VolleyErrorListener implements Response.ErrorListener {

        private final int page;

        VolleyErrorListener(
                final int page
        ) {
            this.page = page;
        }

        @Override
        public void onErrorResponse(final VolleyError error) {
            handleSessionError(PostCalendarFragment2.this, this.page, error);
        }
    }
}
