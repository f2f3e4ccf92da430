/*
 * Shows a strip of theme dates above a paged grid of post templates, fetched from the server for
 * the chosen industry and schedule date. The lifecycle callbacks build the views and bind two
 * adapters to the shared themes and posts lists, then request page 1. Later pages come through
 * onLoadMore, which reuses the stored scheduleDate. loadPosts sends a Bearer-authenticated Volley
 * request when a token is stored, and otherwise calls fetchSchedule, whose failure path ends
 * loading through handleLoadResult. A selected post and its view can be handed to a background
 * task after the storage permissions needed on older Android versions.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.karumi.dexter.Dexter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the loading listener and load-more host for its own post adapter. Posts, themes, paging
 * flags and view references are held in public fields so the helper listener and runnable objects
 * built with this fragment can reach them.
 */
@SuppressLint("LongLogTag")
public class PostCalendarFragment extends BaseFragment3 implements LoadingListener, LoadMoreHost {
    /**
     * Page numbers are built as INITIAL_INDEX + 1, so the first page is 1, and an empty posts list
     * is detected as size INITIAL_INDEX.
     */
    public static final int INITIAL_INDEX = 0;
    public Activity activity;
    public RelativeLayout rootView;
    public RecyclerView rvDate;
    public RecyclerView rvCalPost;
    public ThemeDateAdapter dateAdapter;
    public PostCalendarAdapter postAdapter;
    /**
     * Replaced in onAttach by the integer parsed from a string resource, and sent as the
     * sub-category id of every post request.
     */
    public int catId = 0;
    public final int startPage = 1;
    public boolean storageGranted = false;
    /**
     * The same list instance is given to the date adapter, so clearing it and notifying that
     * adapter empties the date strip.
     */
    public final ArrayList<ThemeItem> themes = new ArrayList<>();
    /**
     * Backs the post adapter directly, so every add or remove here must be followed by a matching
     * adapter notification at the same position.
     */
    public final ArrayList<TemplateModel> posts = new ArrayList<>();
    public boolean loadingMore = false;
    /**
     * Cleared in onViewCreated before the first load, so onResume takes its industry-change branch
     * instead of building the recyclers a second time.
     */
    public boolean firstLoad = true;
    /**
     * -1 stands for no known industry. onResume compares it with the industry in AppStateStore and
     * reloads when they differ.
     */
    public int industryId = -1;
    public String industryName = "";
    public float touchX;
    public float touchY;
    public boolean isTablet = false;
    public ProgressDialog2 progressDialog;
    public TextView themeName;
    public TextView themeDec;
    public TextView themeDay;
    public LinearLayout layTextContainer;
    public ImageLoader3 imageLoader;
    public RelativeLayout errorCards;
    public ProgressBar errorProgressBar;
    public SwipeRefreshLayout mSwipeRefresh;
    public RelativeLayout errorView;
    public ProgressBar loading;
    /**
     * An empty string means no date filter. loadPosts stores the requested date here so that
     * onLoadMore can fetch further pages for that same date.
     */
    public String scheduleDate = "";
    public String searchTag = "";

    public PostCalendarFragment() {
        // Required empty public constructor
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // baseActivity comes from the base class and must already be set when onAttach runs,
        // because every later context check and UI-thread post goes through this reference.
        activity = baseActivity;
        // Integer.valueOf throws NumberFormatException if the resource text is not a plain
        // integer, and attaching fails with it.
        catId = Integer.valueOf(getString(R.string.post_cal_sub_category_id));
        isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The industry id is read from shared app state only when arguments were supplied;
        // otherwise it stays -1 until onResume compares it.
        if (getArguments() != null) {
            getArguments();
            if (AppStateStore.getInstance().getPostCalendarIndustry() != null && AppStateStore.getInstance().getPostCalendarIndustry().getId() != null) {
                industryId = AppStateStore.getInstance().getPostCalendarIndustry().getId();
            }
        }
        // The loader is built with a transparent placeholder drawable and passed to the post
        // adapter in setupPostRecycler, so it must exist before that runs.
        imageLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_post_calendar_template_list, container, false);
        final RelativeLayout rootParentView = (RelativeLayout) v.findViewById(R.id.rootParentView);
        rootView = rootParentView;
        rvDate = (RecyclerView) v.findViewById(R.id.rvDate);
        rvCalPost = (RecyclerView) v.findViewById(R.id.rvCalPost);
        themeName = (TextView) v.findViewById(R.id.themeName);
        themeDec = (TextView) v.findViewById(R.id.themeDec);
        themeDay = (TextView) v.findViewById(R.id.themeDay);
        layTextContainer = (LinearLayout) v.findViewById(R.id.layTextContainer);

        // Two error panels exist: errorCards covers the card area and errorView covers the whole
        // list. Each gets the same message, formatted with the app name, and has its own progress
        // bar.
        errorCards = v.findViewById(R.id.errorViewCards);
        errorProgressBar = errorCards.findViewById(R.id.errorProgressBar);
        if (errorCards != null) {
            final TextView textView = (TextView) errorCards.findViewById(R.id.labelError);
            final String text = getString(R.string.err_error_list);
            final String appName = getString(com.karumi.dexter.R.string.app_name);
            final String form = String.format(text, appName);
            textView.setText(form);
        }
        mSwipeRefresh = v.findViewById(R.id.swipeRefresh);
        // Swipe gestures are disabled, but setRefreshing is still used as the first-page spinner
        // in loadPosts.
        mSwipeRefresh.setEnabled(false);
        errorView = v.findViewById(R.id.errorView);
        loading = errorView.findViewById(R.id.errorProgressBar);
        final TextView textViewX = (TextView) errorView.findViewById(R.id.labelError);
        final String textX = getString(R.string.err_error_list);
        final String appNameX = getString(com.karumi.dexter.R.string.app_name);
        final String formX = String.format(textX, appNameX);
        textViewX.setText(formX);
        return v;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The dialog is hidden through the UI-thread runnable before the reference is dropped, so
        // a late dialog callback cannot show it over a destroyed view.
        if (progressDialog != null) {
            hideProgressBarDialog();
            progressDialog = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Detaching removes all children of the root view and drops the reference, so no view from
        // this layout is held after detach.
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (mSwipeRefresh != null) {
                mSwipeRefresh.setColorSchemeColors(
                        ResourceCompat.getColor(activity, R.color.colorStart),
                        ResourceCompat.getColor(activity, R.color.colorAccent),
                        ResourceCompat.getColor(activity, R.color.colorEnd)
                );
                // Pull to refresh reloads the posts from page 1.
                mSwipeRefresh.setOnRefreshListener(this::reloadPosts);
            }
            // Each error panel gets the same click listener type with its own code, 0 for the card
            // panel and 1 for the full view.
            errorCards.setOnClickListener(new RetryClickListener(PostCalendarFragment.this, 0));
            errorView.setOnClickListener(new RetryClickListener(PostCalendarFragment.this, 1));
            // Must be cleared before the setup calls, because onResume runs right after this and
            // would otherwise build both recyclers and reload a second time.
            firstLoad = false;
            setupDateAdapter();
            setupPostRecycler();
            reloadPosts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPopularTagLoadMore(int totalCount, Boolean from_header) {

    }


    @Override
    public final void onLoadMore(int totalCount, Boolean from_user) {
        // totalCount is used as the page number. A user-triggered load fetches that page for the
        // current scheduleDate, while any other trigger only posts UI runnable 1 to the list.
        rvCalPost.post(new UiUpdateRunnable(PostCalendarFragment.this, 0));
        if (from_user) {
            loadPosts(totalCount, scheduleDate);
        } else {
            rvCalPost.post(new UiUpdateRunnable(PostCalendarFragment.this, 1));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (postAdapter != null) {
            // Rows are redrawn on return when the user has bought ad-free or remote config does
            // not ask for the calendar purchase in advance, so visible rows reflect that state.
            if (AppStateStore.getInstance().isPurchasedAdFree() || !RemoteConfigManager.getInstance().isAskCalendarPurchaseInAdvance()) {
                postAdapter.notifyDataSetChanged();
            }
        }
        FeedItem industry = AppStateStore.getInstance().getPostCalendarIndustry();
        int currentIndustryId = -1;
        if (industry != null) {
            if (industry.getName() != null)
                industryName = industry.getName();
            if (industry.getId() != null)
                currentIndustryId = industry.getId();
        }
        if (firstLoad) {
            firstLoad = false;
            setupDateAdapter();
            setupPostRecycler();
            reloadPosts();
        } else {
            // When the industry changed while the screen was away, both lists are emptied and
            // their adapters told before the reload. Without this, rows from the old industry
            // would stay visible until the new page arrives.
            if (industryId != currentIndustryId) {
                industryId = currentIndustryId;
                themes.clear();
                dateAdapter.notifyDataSetChanged();
                posts.clear();
                postAdapter.notifyDataSetChanged();
                reloadPosts();
            }
        }

    }

    /**
     * Adds screen_name = post_calendar_screen to the caller's bundle and passes it to the purchase
     * screen's other-placement flow. Does nothing if the activity is no longer alive.
     */
    public final void logScreenEvent(Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (AppUtils2.isContextAlive(activity)) {
            KeyboardUtils.hideKeyboard(activity);
            bundle.putString("screen_name", "post_calendar_screen");
            PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new AdLoadCallback(activity, bundle, 2));
        }
    }

    /**
     * Restarts paging from page 1 with no date filter. Because the date is empty, loadPosts also
     * hides the theme text container.
     */
    public final void reloadPosts() {
        posts.clear();
        loadingMore = false;
        if (postAdapter != null)
            postAdapter.notifyDataSetChanged();
        loadPosts(1, "");
    }

    public final void setupDateAdapter() {
        // Building adapters needs a live activity and an attached fragment. If either check fails,
        // the matching adapter field keeps its old value, which may be null.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            ThemeDateAdapter dateAdapter = new ThemeDateAdapter(activity, themes, 1);
            this.dateAdapter = dateAdapter;
            dateAdapter.setOnItemClickListener(new DispatchListener(PostCalendarFragment.this, 19));
            if (rvDate != null) {
                rvDate.setAdapter(dateAdapter);
            }
        }
    }

    /**
     * Lays posts out in a grid of 4 columns on tablets and 2 on phones. The span lookup and
     * load-more scroll listener are attached only when a layout manager was set.
     */
    public final void setupPostRecycler() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            GridLayoutManager gridLayoutManager;
            if (AppUtils2.isContextAlive(activity) && isAdded() && rvCalPost != null) {
                if (this.isTablet) {
                    gridLayoutManager = AppUtils2.createGridLayoutManager(activity, 4);
                } else {
                    gridLayoutManager = AppUtils2.createGridLayoutManager(activity, 2);
                }
                rvCalPost.setLayoutManager(gridLayoutManager);
            }

            playLayoutAnimation();
            PostCalendarAdapter postCalendarAdapter = new PostCalendarAdapter(activity, rvCalPost, posts, imageLoader, isTablet);
            final RecyclerView recyclerView = rvCalPost;
            if (recyclerView != null) {
                final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // The adapter and layout manager are passed along with code 7 so span sizes
                    // can vary per row type.
                    layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(
                            postCalendarAdapter,
                            layoutManager,
                            7
                    ));

                    // Each call adds one more scroll listener to the same RecyclerView; adapter
                    // setup is limited to one call by the firstLoad flag.
                    recyclerView.addOnScrollListener(new LoadMoreScrollListener(
                            postCalendarAdapter,
                            layoutManager,
                            13
                    ));
                }
            }

            // The field is assigned only after the layout manager and listeners are wired, and
            // before setAdapter and the click, action and load-more listeners are set on it.
            this.postAdapter = postCalendarAdapter;

            final RecyclerView recyclerViewX = this.rvCalPost;
            if (recyclerViewX != null) {
                recyclerViewX.setAdapter(this.postAdapter);
            }

            this.postAdapter.setOnItemClickListener(new CallbackDispatcher(this, 24));
            this.postAdapter.setOnPostActionListener(new MultiplexedCallback(this, 19));
            this.postAdapter.setOnLoadMoreListener(new CallbackAdapter(this, 27));
            // The fragment itself is passed as the header, so the adapter can reach it for header
            // handling and, through the LoadMoreHost interface, for paging.
            this.postAdapter.setHeader(this);
        }
    }

    /**
     * Opens the search-tag dialog through DialogManager with a callback tied to this fragment.
     * loadPosts calls it whenever page 3 is requested.
     */
    public final void showPromoDialog() {
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            DialogCallback3 listener = new DialogCallback3(PostCalendarFragment.this, 1);
            DialogManager.getInstance().showSearchTagDialog(baseActivity, getChildFragmentManager(), listener);
        }
    }


    /**
     * Messages are shown only when the parent fragment is a PostCalendarFragment2. Under any other
     * parent, or with no parent, they are dropped silently.
     */
    public final void showMessage(String message) {
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            PostCalendarFragment2 mainFragment = null;
            if (getParentFragment() != null) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof PostCalendarFragment2) {
                    mainFragment = ((PostCalendarFragment2) getParentFragment());
                }
            }
            if (mainFragment != null) {
                mainFragment.showSnackbar(message);
            }
        }
    }

    public final void loadPosts(final Integer page_i, String schDate) {
        // Any pending entry with json id -11 is removed first, so it is never left in the list
        // when the next request starts.
        removeLoadingItem();
        // The theme text container is hidden only for an unfiltered first page. A date-filtered
        // load leaves it as it is.
        if (page_i == 1 && schDate.isEmpty()) {
            if (layTextContainer != null) {
                layTextContainer.setVisibility(View.GONE);
            }
        }
        scheduleDate = schDate;
        String strToken = AppStateStore.getInstance().getAuthToken();
        String url;
        // With a stored token the posts request is sent directly. A null or empty token sends the
        // request through fetchSchedule instead, with the same page and date.
        if (strToken != null && strToken.length() != 0) {
            StickerSearchRequest postListRequestModel = new StickerSearchRequest();
            postListRequestModel.setSubCategoryId(catId);
            if (AppStateStore.getInstance().getPostCalendarIndustry() != null && AppStateStore.getInstance().getPostCalendarIndustry() != null && AppStateStore.getInstance().getPostCalendarIndustry().getId() != null) {
                postListRequestModel.setIndustryId(AppStateStore.getInstance().getPostCalendarIndustry().getId());
            }
            postListRequestModel.setScheduleDate(schDate);
            postListRequestModel.setPage(page_i);
            // Each page asks for 21 items. A 2-column grid fills 10 full rows plus one, and a
            // 4-column grid fills 5 full rows plus one.
            postListRequestModel.setItemCount(21);
            postListRequestModel.setIsCacheEnable(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0);
            if (postListRequestModel.getPage() == 3) {
                showPromoDialog();
            }
            // The request body comes from the Gson instance returned by getExposeGson, and the
            // same JSON is also attached as the request_json parameter below.
            String resJson = TypedHolder.getMainInstance().getExposeGson().toJson(postListRequestModel, StickerSearchRequest.class);
            // The spinner is turned on only for page 1 when nothing is listed yet, so a reload
            // over existing rows shows no spinner.
            if (page_i == INITIAL_INDEX + 1) {
                if (posts.size() == INITIAL_INDEX) {
                    if (mSwipeRefresh != null) {
                        mSwipeRefresh.setRefreshing(true);
                    }
                }
            }
            if (postAdapter != null) {
                postAdapter.showFooter = false;
            }
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(strToken));
            url = AppConstants3.postsUrl;
            // The same ResponseListener2 type serves as both the success and the error listener,
            // and each instance carries the page and date the response belongs to.
            final GsonRequest2 getRequest = new GsonRequest2(
                    url,
                    resJson,
                    PostResponse.class,
                    headers,
                    new ResponseListener2(PostCalendarFragment.this, page_i, schDate),
                    new ResponseListener2(PostCalendarFragment.this, page_i, schDate)
            );
            getRequest.addParam("api_name", url);
            getRequest.addParam("request_json", resJson);
            getRequest.setShouldCache(true);
            // With API caching on, the response is kept for a day. With it off, the cached entry
            // for this request's key is invalidated before sending, so stale data is not served.
            if (AppStateStore.getInstance().isApiCachingEnabled()) {
                getRequest.enableOneDayCache();
            } else {
                LayoutUtils.getCache(activity).invalidate(getRequest.getCacheKey(), false);
            }
            getRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants3.maxRetries,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            TaggedHolder2.getInstance(activity).addRequest(getRequest);

        } else {
            fetchSchedule(page_i, schDate);
        }
    }

    /**
     * Called when a page load finishes. It clears the refresh spinner and the trailing entries,
     * and then picks an error panel when page 1 came back with no posts.
     */
    public final void handleLoadResult(int page1, boolean isFristLoad) {
        hideLoadingIndicators();
        removeLoadingItem();

        if (page1 == 1) {
            // The list built here is always empty, so control always moves on to choosing an error
            // panel.
            if ((posts == null || posts.size() == 0)) {
                ArrayList<TemplateModel> postList = new ArrayList<TemplateModel>();
                if (postList.size() > 0) {
                    posts.addAll(postList);
                    postAdapter.notifyItemInserted(postAdapter.items.size());
                    loadingMore = true;
                } else if (scheduleDate.trim().isEmpty() && (themes == null || themes.isEmpty())) {
                    updateErrorViewVisibility();
                } else {
                    if ((posts == null || posts.size() == 0)) {
                        if (errorCards != null && errorProgressBar != null) {
                            errorCards.setVisibility(View.VISIBLE);
                            errorProgressBar.setVisibility(View.INVISIBLE);
                        }
                    } else {

                        if (errorCards != null && errorProgressBar != null) {
                            errorCards.setVisibility(View.GONE);
                            errorProgressBar.setVisibility(View.GONE);
                        }

                    }
                }
            }
        }
        // On a first load the adapter header is turned off, and UI runnable 4 is posted so it runs
        // after the RecyclerView's pending layout.
        if (isFristLoad) {
            postAdapter.showHeader = false;
            rvCalPost.post(new UiUpdateRunnable(PostCalendarFragment.this, 4));
        }
    }

    /**
     * The full-screen error view shows only while the theme list is empty. Its progress bar stays
     * invisible in both cases, so this call never shows a spinner.
     */
    public final void updateErrorViewVisibility() {

        if (themes == null || themes.isEmpty()) {
            if (errorView != null && loading != null) {
                errorView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.INVISIBLE);
            }
        } else {
            if (errorView != null && loading != null) {
                errorView.setVisibility(View.GONE);
                loading.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Sent when no auth token is stored. It posts an empty JSON object to the calendar endpoint,
     * parses the reply as a LoginResponse, and is never cached.
     */
    public final void fetchSchedule(int page_i, String schDate) {
        String url = AppConstants3.calendarUrl;
        GsonRequest2 getRequest = new GsonRequest2(
                url,
                "{}",
                LoginResponse.class,
                null,
                new ErrorListener3(PostCalendarFragment.this, page_i, schDate, 4),
                error -> {
                    // The session request failed: loading ends and the reason is shown.
                    if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        handleLoadResult(page_i, true);
                        showMessage(AppUtils3.getErrorMessage(error));
                    }
                }
        );
        // The request is built even if the screen is gone, but it is queued only while the
        // activity is alive and the fragment is attached.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            getRequest.setShouldCache(false);
            getRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants3.maxRetries,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            // Getting the Volley's singleton request queue and add this request in it
            TaggedHolder2.getInstance(activity).addRequest(getRequest);
        }
    }
    /**
     * Removes one entry whose json id is -11, looking at the last position first and then the one
     * before it. Example: with 5 items and the entry at index 3, removal leaves 4 items, and index
     * 3 (new size minus 1) is reported to the adapter.
     */
    public final void removeLoadingItem() {
        try {
            ArrayList<TemplateModel> posts1 = posts;
            // Null entries and null ids are checked first so the comparison with -11 never unboxes
            // a null.
            if (posts1.size() > 0 && posts1.get(posts1.size() - 1) != null && posts1.get(posts1.size() - 1).getJsonId() != null && posts1.get(posts1.size() - 1).getJsonId() == -11) {
                posts1.remove(posts1.size() - 1);
                postAdapter.notifyItemRemoved(posts1.size());
            } else if (posts1.size() > 1 && posts1.get(posts1.size() - 2) != null && posts1.get(posts1.size() - 2).getJsonId() != null && posts1.get(posts1.size() - 2).getJsonId() == -11) {
                posts1.remove(posts1.size() - 2);
                postAdapter.notifyItemRemoved(posts1.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from the first theme whose date matches the given text, ignoring case. If
     * no theme matches, the header keeps its previous text.
     */
    public final void updateThemeHeader(String date) {
        for (ThemeItem item : themes) {
            if (item == null || item.getDate() == null) continue;
            if (item.getDate().equalsIgnoreCase(date)) {
                if (themeDay != null) {
                    // Dates are compared as yyyy-MM-dd strings in the device's default time zone.
                    // So the label depends on the device clock: the current day gives Today, one
                    // day later gives Tomorrow, and one day earlier gives Yesterday.
                    String dateString = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                    if (date.equalsIgnoreCase(dateString)) {
                        themeDay.setText("Today\u2019s Theme");
                    } else {
                        Calendar calendar3 = Calendar.getInstance();
                        calendar3.add(Calendar.DAY_OF_YEAR, 1);
                        Date date6 = calendar3.getTime();
                        dateString = new SimpleDateFormat("yyyy-MM-dd").format(date6);
                        if (date.equalsIgnoreCase(dateString)) {
                            themeDay.setText("Tomorrow\u2019s Theme");
                        } else {
                            Calendar calendar2 = Calendar.getInstance();
                            calendar2.add(Calendar.DAY_OF_YEAR, -1);
                            Date date3 = calendar2.getTime();
                            dateString = new SimpleDateFormat("yyyy-MM-dd").format(date3);
                            if (date.equalsIgnoreCase(dateString)) {
                                themeDay.setText("Yesterday\u2019s Theme");
                            } else {
                                themeDay.setText("Theme");

                            }
                        }
                    }
                }
                if (themeName != null) {
                    themeName.setText(item.getTitle());
                }
                if (themeDec != null) {
                    themeDec.setText(item.getDescription());
                }
                break;
            }
        }
    }

    /**
     * Stops the swipe spinner. When ListUtils.getItem(1, models) yields null for a non-empty list,
     * the last entry is removed and its old position, now equal to the new size, is reported to
     * the adapter.
     */
    public final void hideLoadingIndicators() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
        ArrayList<TemplateModel> models = posts;
        int postsSize = models.size();
        if (postsSize > 0) {
            if (ListUtils.getItem(1, models) == null) {
                try {
                    models.remove(models.size() - 1);
                    postAdapter.notifyItemRemoved(models.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets a slide-from-bottom layout animation and schedules it, so it plays on the grid's next
     * layout pass.
     */
    public final void playLayoutAnimation() {
        if (AppUtils2.isContextAlive(baseActivity) && isAdded() && rvCalPost != null) {
            final Context context = baseActivity;
            final int l = R.anim.anim_layout_from_bottom;
            final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, l);
            rvCalPost.setLayoutAnimation(controller);
            rvCalPost.scheduleLayoutAnimation();
        }
    }

    /**
     * On Android 13 and later no permission is requested here and saveCardImage runs at once, with
     * !storageGranted as its direct-share flag and b unused. Older versions request read access,
     * and also write access below Android 10, through Dexter.
     */
    public final void requestStoragePermission(TemplateModel selected, View targetLayout, boolean b) {
        if (AppUtils2.isContextAlive(activity)) {
            View v = targetLayout;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                saveCardImage(selected, v, !storageGranted);
            } else {
                final ArrayList<String> permissions = LayoutUtils.listOf(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // onSameThread makes Dexter report results on the calling thread. The listener
                // carries the selected post, b and the target view so it can continue once
                // permissions are granted.
                Dexter.withContext(activity)
                        .withPermissions(permissions)
                        .withListener(new StoragePermissionListener(this, selected, b, targetLayout))
                        .withErrorListener(new MultiCallbackAdapter(16))
                        .onSameThread()
                        .check();
            }
        }
    }

    /**
     * Posts UI runnable 2 to the activity first, so that UI step is queued before the background
     * work starts. Then the post and its view are handed to a background task.
     */
    public final void saveCardImage(TemplateModel selected, View targetLayout, boolean isDirectShare) {
        if (AppUtils2.isContextAlive(activity)) {
            if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                baseActivity.runOnUiThread(new UiUpdateRunnable(this, 2));
            }
            try {
                // A fresh single-thread executor runs one task. Calling shutdown right after lets
                // that task finish and then ends the thread, without blocking the caller.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(
                        new BackgroundTask2(1,
                                        PostCalendarFragment.this,
                                        targetLayout,
                                        selected,
                                        isDirectShare
                                )
                );
                executor.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * The runnable is posted only while the activity is alive and the fragment attached, so after
     * detach the call has no effect. Any failure is printed and ignored.
     */
    public final void hideProgressBarDialog() {
        try {
            if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                baseActivity.runOnUiThread(new UiUpdateRunnable(PostCalendarFragment.this, 3));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
