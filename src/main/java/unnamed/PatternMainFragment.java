/*
 * Hosts a tabbed pattern picker: a search tab followed by one PatternListFragment tab per catalog,
 * which populateTabs builds from the catalogs list, while fetchPatterns (or fetchCatalogs when no
 * auth token exists) queues a Volley request handled by PatternsResponseListener and the error
 * listeners. The lifecycle order matters: onAttach sets activity, subCategoryId and the pager
 * adapter, onCreateView binds views and registers for window insets, and onViewCreated starts ads
 * and the first fetch. Rewarded-ad callbacks unlock the selected image in the current list tab,
 * and returnSelectedPattern hands the chosen pattern back through that tab or by finishing the
 * host activity with the search tab's image path. systemBarSpacing pads the toolbar, lists and
 * banner for system bars and the keyboard, and records keyboardVisible for snackbar placement.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ui.fragment.background.pattern.BackgroundPatternActivity;
import com.ui.fragment.background.pattern.BackgroundPatternActivityTab;
import com.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public class PatternMainFragment extends BaseFragment3 implements ItemCallback, AdCallback, AdCloseListener2, View.OnClickListener, InsetsListener {
    /**
     * Catalogs shown as tabs after the search tab. Page index = catalog index + 1. The list is
     * cleared in onDestroy and onDetach but not in onDestroyView, so a recreated view can find it
     * still filled.
     */
    public final ArrayList<CatalogItem> catalogs = new ArrayList<>();
    /**
     * Catalog ids treated as unlocked for this user. populateTabs copies them into
     * allowedCatalogIds before it builds the tabs.
     */
    public final ArrayList<Integer> pendingCatalogs = new ArrayList<>();
    /**
     * Rebuilt on each populateTabs call from pendingCatalogs. It is one of the three ways a
     * catalog tab gets is_free = true.
     */
    public final ArrayList<Integer> allowedCatalogIds = new ArrayList<>();
    /**
     * Page and tab index of the search tab, which populateTabs always adds first.
     */
    public static final int INITIAL_INDEX = 0;
    public Activity activity;
    public ProgressDialog2 progressDialogState;
    public LinearLayout anchorView;
    @Nullable
    public RelativeLayout rootView;
    @Nullable
    public RelativeLayout toolbarParent;
    @Nullable
    public MyViewPager viewPager;
    @Nullable
    public TabPagerAdapter pagerAdapter;
    private TabPageChangeListener pageChangeListener;

    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public RelativeLayout errorRetryView;
    @Nullable
    public ImageView cancelButton;
    @Nullable
    public TabLayout tabLayout;
    @Nullable
    public ImageView searchButton;
    @Nullable
    public ImageView proButton;
    @Nullable
    public ProgressBar progressBar;
    public ProgressBar errorProgressBar;
    public LoadingDialog progressDialog;

    public FrameLayout bannerAdContainer;
    public TextView progressIndicator;
    public View bottomAnchorView;

    public String analyticsEventName = "";
    /**
     * Set by onRewarded and consumed once by onRewardGranted, so a repeated grant callback does
     * not unlock twice.
     */
    public boolean rewardEarned = false;
    /**
     * Tracks whether the IME is showing, updated at the end of systemBarSpacing and read by
     * showSnackBarWithAnchorView.
     */
    public boolean keyboardVisible = false;
    /**
     * Sub-category sent with the pattern search request, parsed from a string resource in
     * onAttach.
     */
    public int subCategoryId = 0;

    @Override
    public final void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideAdProgress() {
        hideProgressBarDialog();
    }

    /**
     * Hides the loading dialog by posting a LoadingDialogTask to the UI thread, so callers on any
     * thread can use it. It does nothing once the host activity is gone or the fragment is
     * detached, and it prints any error without rethrowing it.
     */
    public final void hideProgressBarDialog() {
        try {
            if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                Runnable runnable = new LoadingDialogTask(this, 0);
                baseActivity.runOnUiThread(runnable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRewardAdReady() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (isContextReady()) {
            AdManager.getInstance().showRewardedAd(this, activity);
        }
    }

    @Override
    public final void onAdDismissed() {
        returnSelectedPattern();
    }

    /**
     * Opening a catalog from a list item pushes a PatternListFragment for that catalog into
     * layoutTextFragment and adds it to the back stack, so Back returns here. A null item is
     * ignored.
     */
    @Override
    public final void onItemClick(int position, Object item) {
        CatalogItem value = (CatalogItem) item;
        if (value != null) {
            Fragment fragment = new PatternListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("catalog_id", value.getCatalogId());
            bundle.putInt("orientation", Configuration.ORIENTATION_PORTRAIT);
            fragment.setArguments(bundle);
            if (AppUtils2.isContextAlive(getActivity())) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(PatternListFragment.class.getName());
                transaction.replace(R.id.layoutTextFragment, fragment, PatternListFragment.class.getName()).commit();
            }
        }
    }

    @Override
    public final void onItemClick(int position, String value) {

    }

    @Override
    public final void onItemClick(View view, int position) {

    }

    @Override
    public final void onAdClosed() {
        returnSelectedPattern();
    }

    /**
     * Runs after onRewarded sets rewardEarned and resets it first. It adds the selected image id
     * to the session's free list, marks the matching item in the current list tab as free (isFree
     * = 1), refreshes its adapter and returns the pattern. It only acts when the primary page is a
     * PatternListFragment. The spinner and dialog are cleared there as well.
     */
    @Override
    public final void onRewardGranted() {
        if (rewardEarned) {
            rewardEarned = false;
            if (pagerAdapter != null) {
                Fragment currentFragment = pagerAdapter.currentPrimary;
                if (currentFragment != null && currentFragment instanceof PatternListFragment) {
                    PatternListFragment patternListFragment = (PatternListFragment) currentFragment;
                    UserSession.getInstance().addStickerFreeId(patternListFragment.selectedImageId);
                    if (patternListFragment.adapter != null) {
                        ArrayList<CatalogImage> imageArrayList = patternListFragment.patternItems;
                        for (CatalogImage image : imageArrayList) {
                            // Boxing selectedImageId lets equals compare by value whether getImgId
                            // returns an int or an Integer. The loop stops at the first match, so
                            // only one image is unlocked.
                            if (Integer.valueOf(patternListFragment.selectedImageId).equals(image.getImgId())) {
                                image.setIsFree(1);
                                break;
                            }
                        }
                        RecyclerView.Adapter<?> adapter = patternListFragment.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        patternListFragment.returnSelectedPattern();
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public final void onItemClick(int position, Bundle value) {

    }

    @Override
    public final void onItemChecked(int position, Boolean value) {

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
        subCategoryId = Integer.parseInt(getString(R.string.pattern_sub_cat_id));
        // The adapter is created here so it exists before the first view. onDestroyView nulls it,
        // and onCreateView makes a new one when the view is rebuilt.
        pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        if (catalogs != null) {
            catalogs.clear();
        }
        if (pendingCatalogs != null && !pendingCatalogs.isEmpty()) {
            pendingCatalogs.clear();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (catalogs != null) {
            catalogs.clear();
        }
        if (pendingCatalogs != null && !pendingCatalogs.isEmpty()) {
            pendingCatalogs.clear();
        }
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pattern_fragment_main, container, false);
        rootView = view.findViewById(R.id.rootRelativeParentView);
        toolbarParent = view.findViewById(R.id.toolbarParentView);
        viewPager = view.findViewById(R.id.viewpager);
        // Needed after onDestroyView, which sets pagerAdapter to null while the fragment stays
        // attached.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
        }
        progressIndicator = view.findViewById(R.id.txtProgressIndicator);
        bottomAnchorView = view.findViewById(R.id.bottomAnchorView);
        anchorView = view.findViewById(R.id.anchorView);
        cancelButton = view.findViewById(R.id.btnCancel);
        tabLayout = view.findViewById(R.id.tabLayout);
        searchButton = view.findViewById(R.id.btnSearch);
        proButton = view.findViewById(R.id.btnPro);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        errorRetryView = view.findViewById(R.id.btnErrorView);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        TextView customErrorlabel = view.findViewById(R.id.labelError);
        bannerAdContainer = view.findViewById(R.id.bannerAdView);
        View fragmentRootView;
        if (baseActivity instanceof BackgroundPatternActivity) {
            fragmentRootView = ((BackgroundPatternActivity) baseActivity).findViewById(R.id.layoutFHostFragment);
        } else if (baseActivity instanceof BackgroundPatternActivityTab) {
            fragmentRootView = ((BackgroundPatternActivityTab) baseActivity).findViewById(R.id.layoutFHostFragment);
        } else {
            fragmentRootView = rootView;
        }
        AppCallbacks appCallbacks = AppCallbacks.getInstance();
        appCallbacks.setLayoutInsetsListener(fragmentRootView, this);
        return view;
    }

    /**
     * Searches patterns for subCategoryId with a Bearer token. isFetchData decides whether the
     * progress indicator is shown and is passed to the error listener. The request is only queued
     * when isContextReady, so a call made while detached sends nothing.
     */
    public final void fetchPatterns(Boolean isFetchData) {
        final String api_name = ApiConstants.patternsApiName;
        StickerSearchRequest requestModel = new StickerSearchRequest();
        requestModel.setSubCategoryId(subCategoryId);
        // Caching defaults to on (1) when there is no session. The next line still calls
        // UserSession.getInstance() without that null check.
        if (UserSession.getInstance() != null) {
            requestModel.setIsCacheEnable(UserSession.getInstance().isApiCachingEnabled() ? 1 : 0);
        } else {
            requestModel.setIsCacheEnable(1);
        }

        String token = UserSession.getInstance().getAuthToken();
        // A null or empty token falls back to fetchCatalogs, which sends an unauthenticated,
        // uncached request with an empty JSON body and the same response listener.
        if (token == null || token.length() == 0) {
            fetchCatalogs();
            return;
        }
        Gson gson = new Gson();
        final String json_data = gson.toJson(requestModel, StickerSearchRequest.class);
        if (isFetchData && progressIndicator != null) {
            progressIndicator.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> customHeader = new HashMap<String, String>();
        customHeader.put("Authorization", "Bearer " + token);
        GsonRequest2<CatalogResponse> jsonObjReq = new GsonRequest2<CatalogResponse>(api_name, json_data,
                CatalogResponse.class, customHeader, new PatternsResponseListener(this), new PatternsErrorListener(this, isFetchData));

        if (isContextReady()) {
            jsonObjReq.addParam("api_name", api_name);
            jsonObjReq.addParam("request_json", json_data);
            jsonObjReq.setShouldCache(true);
            // With caching enabled, the response is kept for one day. Otherwise any stored entry
            // for this request's cache key is invalidated, so the queued request goes to the
            // network even though setShouldCache is true.
            if (UserSession.getInstance().isApiCachingEnabled()) {
                jsonObjReq.enableOneDayCache();
            } else {
                DateUtils2.getCache(activity).invalidate(jsonObjReq.getCacheKey(), false);
            }
            // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds first, so
            // ApiConstants.maxRetries is used as that timeout, together with Volley's default
            // retry count and backoff multiplier.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.maxRetries, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            DateUtils2.addToRequestQueue(activity, jsonObjReq);
        }

    }

    public final void fetchCatalogs() {
        String url = ApiConstants.catalogUrl;
        GsonRequest2<CatalogResponse> jsonObjReq = new GsonRequest2<CatalogResponse>(url, "{}",
                CatalogResponse.class, null, new PatternsResponseListener(this), new CatalogErrorListener(this));

        if (isContextReady()) {
            // This request is never cached, unlike the authenticated search, so each call fetches
            // the catalog list again.
            jsonObjReq.setShouldCache(false);
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.maxRetries, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            DateUtils2.addToRequestQueue(activity, jsonObjReq);
        }
    }

    // Rebuilds the search tab and one tab per catalog.
    public static void populateTabs(PatternMainFragment mainFragment) {
        // Every exception in the rebuild is printed and swallowed, so a failure part way through
        // leaves the pager as far as it got.
        try {
            if (mainFragment.pagerAdapter != null && mainFragment.viewPager != null) {
                // Clears the old pages first, so repeated calls do not duplicate tabs. The search
                // tab is then added under id -1 as page 0 (INITIAL_INDEX).
                mainFragment.pagerAdapter.resetTabs();
                Fragment searchFragment = new StickerSearchFragment2();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("orientation", Configuration.ORIENTATION_PORTRAIT);
                bundle1.putInt("logo_sticker_type", 100);
                if (mainFragment.analyticsEventName != null && !mainFragment.analyticsEventName.isEmpty()) {
                    bundle1.putString("analytic_event_param_name", mainFragment.analyticsEventName);
                }
                searchFragment.setArguments(bundle1);
                // This custom view is given to the search tab after setupWithViewPager, and its
                // icon and title views go to the page listener.
                LinearLayout layout = (LinearLayout) LayoutInflater.from(mainFragment.activity).inflate(R.layout.custom_tab_layout, null);
                ImageView tabIcon = layout.findViewById(R.id.icTabIcon);
                TextView tabName = layout.findViewById(R.id.txtTabName);
                mainFragment.pagerAdapter.addFragment(-1, "Search", searchFragment);

                mainFragment.allowedCatalogIds.clear();
                if (mainFragment.pendingCatalogs != null && !mainFragment.pendingCatalogs.isEmpty()) {
                    mainFragment.allowedCatalogIds.addAll(mainFragment.pendingCatalogs);
                }
                for (int i = 0; i < mainFragment.catalogs.size(); i++) {
                    Fragment fragment = new PatternListFragment();
                    int value = mainFragment.catalogs.get(i).getCatalogId();
                    String name = mainFragment.catalogs.get(i).getName();
                    boolean isFree = mainFragment.catalogs.get(i).getIsFree() == 1;

                    Bundle bundle = new Bundle();
                    bundle.putInt("catalog_id", value);
                    bundle.putInt("orientation", Configuration.ORIENTATION_PORTRAIT);
                    bundle.putString("category_name", mainFragment.catalogs.get(i).getName());
                    // content_is_pro carries the raw isFree number as text, for example "0" or
                    // "1".
                    bundle.putString("content_is_pro", mainFragment.catalogs.get(i).getIsFree() + "");
                    if (mainFragment.analyticsEventName != null && !mainFragment.analyticsEventName.isEmpty()) {
                        bundle.putString("analytic_event_param_name", mainFragment.analyticsEventName);
                    }
                    // A catalog tab is free when the catalog is free (isFree == 1), the user
                    // bought ad-free, or its id is in allowedCatalogIds. For example, a catalog
                    // with isFree 0 for a non-ad-free user whose id is in pendingCatalogs gets
                    // is_free = true.
                    boolean isFreeForUser = isFree || UserSession.getInstance().isPurchasedAdFree() || (mainFragment.allowedCatalogIds.size() > 0 && mainFragment.allowedCatalogIds.contains(value));
                    bundle.putBoolean("is_free", isFreeForUser);

                    fragment.setArguments(bundle);
                    mainFragment.pagerAdapter.addFragment(mainFragment.catalogs.get(i).getCatalogId(), mainFragment.catalogs.get(i).getName(), fragment);
                }
                // Removes the previous listener before adding a new one, so rebuilding the tabs
                // leaves only one page listener on the pager.
                if (mainFragment.pageChangeListener != null) {
                    mainFragment.viewPager.removeOnPageChangeListener(mainFragment.pageChangeListener);
                }
                mainFragment.pageChangeListener = new TabPageChangeListener(mainFragment, tabName, tabIcon, 1);
                mainFragment.viewPager.addOnPageChangeListener(mainFragment.pageChangeListener);
                mainFragment.viewPager.setAdapter(mainFragment.pagerAdapter);

                // setupWithViewPager recreates the tabs from the adapter's titles, so the custom
                // view can only be set on tab 0 after this call.
                mainFragment.tabLayout.setupWithViewPager(mainFragment.viewPager);
                mainFragment.tabLayout.setSmoothScrollingEnabled(true);
                // custom view for the first (search) tab
                TabLayout.Tab tab = mainFragment.tabLayout.getTabCount() > 0 && mainFragment.tabLayout.getTabAt(INITIAL_INDEX) != null ? mainFragment.tabLayout.getTabAt(INITIAL_INDEX) : null;
                if (tab != null) {
                    tab.setCustomView(layout);
                }
                // Picks the start page after the tabs exist, because selectInitialTab indexes
                // pages through catalogs.
                mainFragment.selectInitialTab();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when there is nothing to list: an empty catalogs list shows the empty view and hides
     * both the error view and the retry spinner. INVISIBLE keeps the spinner's space in the
     * layout. With catalogs present, both overlays are hidden.
     */
    public static void updateEmptyState(PatternMainFragment mainFragment) {
        if (mainFragment.catalogs == null || mainFragment.catalogs.size() == 0) {
            mainFragment.errorProgressBar.setVisibility(View.INVISIBLE);
            mainFragment.emptyView.setVisibility(View.VISIBLE);
            mainFragment.errorView.setVisibility(View.GONE);
        } else {
            mainFragment.emptyView.setVisibility(View.GONE);
            mainFragment.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!UserSession.getInstance().isPurchasedAdFree()) {
            if (isContextReady()) {
                AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, activity, BannerPosition.TOP);
            }
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(ClickSource.INSIDE_EDITOR);
            }
            AdManager.getInstance().loadRewardedVideoAd(this);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (errorRetryView != null) {
            errorRetryView.setOnClickListener(this);
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(this);
        }
        if (proButton != null) {
            proButton.setOnClickListener(this);
        }
        // Registers this fragment with the service locator under key 11.
        ServiceLocator.getInstance().register(new TaggedHolder(this, 11));
        if (catalogs.size() > 0) {
            fetchPatterns(false);
        } else {
            fetchPatterns(true);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getInt("catalog_id");
            // analyticsEventName may become null if the argument is missing. Every later use
            // checks it for null before reading it.
            analyticsEventName = bundle.getString("analytic_event_param_name");
        }
    }

    @Override
    public final void onClick(View v) {
        if (!isContextReady()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnCancel:
                activity.finish();
                break;
            case R.id.btnErrorView:
                // Retry refetches with the progress indicator only when a network is available.
                // Offline, it shows the no-internet message and refreshes the error or empty state
                // instead.
                if (AppUtils2.isOnline(activity)) {
                    if (errorProgressBar != null) {
                        errorProgressBar.setVisibility(View.VISIBLE);
                    }
                    fetchPatterns(true);
                } else {
                    showSnackBarWithAnchorView(activity.getResources().getString(R.string.err_no_internet_patterns));
                    updateErrorState();
                }
                break;
            case R.id.btnPro: {
                FragmentActivity fragmentActivity = getActivity();
                if (AppUtils2.isContextAlive(fragmentActivity)) {
                    KeyboardUtils.hideKeyboard(fragmentActivity);
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "toolbar");
                    if (analyticsEventName != null && !analyticsEventName.isEmpty()) {
                        bundle.putString("extra_parameter_2", analyticsEventName.toLowerCase());
                    }
                    AssetReader.getScreenName();
                    // screen_name is always "patterns_screen". The getScreenName result on the
                    // previous line is not used.
                    bundle.putString("screen_name", "patterns_screen");
                    PurchaseScreenManager.getInstance().showOtherPlacementFlow(fragmentActivity, bundle, new PurchaseFlowCallback(fragmentActivity, bundle, 0));
                }
                break;
            }
            case R.id.btnSearch:
                // The search button doubles as a retry while the error view is showing. Otherwise
                // it jumps to the search tab at page 0.
                if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
                    errorProgressBar.setVisibility(View.VISIBLE);
                    fetchPatterns(true);
                } else {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(INITIAL_INDEX);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the first page from EditorConstants.pointStyle. A value of 0 opens the search tab
     * and hides the search button. Any other value is looked up among catalog ids and opens that
     * catalog's page (index + 1, because of the search tab), or page 1 when it is not found. For
     * example, with catalog ids 5, 9 and 12 and pointStyle 9, the match is at index 1, so page 2
     * opens.
     */
    public final void selectInitialTab() {
        if (!isContextReady()) {
            return;
        }
        if (viewPager != null) {
            int catalogID = EditorConstants.pointStyle;
            if (catalogID == 0) {
                if (searchButton != null) {
                    searchButton.setVisibility(View.GONE);
                }
                viewPager.setCurrentItem(INITIAL_INDEX);
            } else {
                if (searchButton != null) {
                    searchButton.setVisibility(View.VISIBLE);
                }
                if (isContextReady()) {
                    int scrollPosition = -1;
                    if (isContextReady() && catalogs != null && catalogs.size() > 0) {
                        for (int index = 0; index < catalogs.size(); index++) {
                            int id = catalogs.get(index).getCatalogId();
                            if (id == catalogID) {
                                scrollPosition = index;
                                break;
                            }
                        }
                    }

                    if (viewPager != null) {
                        if (scrollPosition != -1) {
                            viewPager.setCurrentItem(scrollPosition + 1);
                        } else {
                            viewPager.setCurrentItem(1);
                        }
                    }
                }
            }
        }

    }

    /**
     * True only while the held activity is alive and the fragment is added. Fetches, clicks and ad
     * display all check it first.
     */
    public final boolean isContextReady() {
        return AppUtils2.isContextAlive(activity) && isAdded();
    }

    /**
     * Used after a failed or offline fetch: with no catalogs the error view replaces the empty
     * view; with catalogs both overlays are hidden. The retry spinner stops in both cases.
     */
    public final void updateErrorState() {
        if (catalogs == null || catalogs.size() == 0) {
            errorView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.INVISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hands back whatever the primary page has selected. A list tab does this itself. For the
     * search tab, a non-blank selectedImagePath is put in the pattern_img_path extra of an intent
     * aimed at the tablet or phone activity, depending on isTablet, set as RESULT_OK, and the
     * search fragment's activity is finished. A blank path does nothing.
     */
    public final void returnSelectedPattern() {
        if (pagerAdapter != null) {
            Fragment currentFragment = pagerAdapter.currentPrimary;
            if (currentFragment != null && currentFragment instanceof PatternListFragment) {
                PatternListFragment patternListFragment = (PatternListFragment) currentFragment;
                patternListFragment.returnSelectedPattern();
            }
            if (currentFragment != null && currentFragment instanceof StickerSearchFragment2) {
                StickerSearchFragment2 searchFragment = (StickerSearchFragment2) currentFragment;
                if (AppUtils2.isContextAlive(searchFragment.activity)) {
                    String selectedImagePath = searchFragment.selectedImagePath;
                    if (selectedImagePath != null && !selectedImagePath.trim().isEmpty()) {
                        Intent intent;
                        if (searchFragment.isTablet) {
                            intent = new Intent(searchFragment.baseActivity, BackgroundPatternActivityTab.class);
                        } else {
                            intent = new Intent(searchFragment.baseActivity, BackgroundPatternActivity.class);
                        }
                        intent.putExtra("pattern_img_path", searchFragment.selectedImagePath);
                        searchFragment.activity.setResult(Activity.RESULT_OK, intent);
                        searchFragment.activity.finish();
                    }
                }
            }
        }

    }

    @Override
    public final void onRewardedAdError(String message) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (isContextReady()) {
            if (message != null && message.length() > 0) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (progressDialogState != null) {
            hideProgressBarDialog();
            progressDialogState = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        AdManager.getInstance().removeCallbacks();
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (anchorView != null) {
            anchorView.removeAllViews();
            anchorView = null;
        }
        if (emptyView != null) {
            emptyView.removeAllViews();
            emptyView = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView.removeAllViews();
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (progressIndicator != null) {
            progressIndicator = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (searchButton != null) {
            searchButton = null;
        }
        if (proButton != null) {
            proButton.setOnClickListener(null);
            proButton = null;
        }
        if (toolbarParent != null) {
            toolbarParent.removeAllViews();
            toolbarParent = null;
        }
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        AppUtils2.setAdVisibility(proButton);
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        try {
            if (UserSession.getInstance().isPurchasedAdFree()) {
                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.currentPrimary;
            if (fragment != null && fragment instanceof StickerSearchFragment2) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onRewardAdLoadFailed(LoadAdError adError) {
        if (adError != null && adError.toString() != null && adError.toString().length() > 0) {
            String error = adError.toString();
        }
    }

    @Override
    public final void onRewardedAdFailedToShow(String message, AdError error) {
        if (error != null && error.toString() != null && error.toString().length() > 0) {
            String e = error.toString();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (isContextReady()) {
            if (message != null && message.length() > 0) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * With the keyboard up, it hides the keyboard first and shows the message 300 ms later,
     * anchored to anchorView, so the layout can settle. Otherwise the anchor is bottomAnchorView
     * for ad-free users, who have no banner, and anchorView for everyone else.
     */
    public final void showSnackBarWithAnchorView(String message) {
        if (keyboardVisible) {
            KeyboardUtils.hideKeyboard(activity);
            rootView.postDelayed(() -> AppUtils2.showToastDelayed(MessageType.DEFAULT, baseActivity, cancelButton, anchorView, message), 300);
        } else {
            AppUtils2.showToastDelayed(MessageType.DEFAULT, baseActivity, cancelButton, UserSession.getInstance().isPurchasedAdFree() ? bottomAnchorView : anchorView, message);
        }

    }

    @Override
    public final void onRewarded(final RewardItem item) {
        String rewardType = item.getType();
        int rewardAmmount = item.getAmount();
        rewardEarned = true;
        onRewardGranted();
    }

    @Override
    public final void onRewardedAdShown() {
        if (isContextReady() && AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            Runnable runnable = new LoadingDialogTask(this, 1);
            baseActivity.runOnUiThread(runnable);
        }
    }

    public final void onAdImpression() {

    }

    @Override
    public final void systemBarSpacing(int topSpacing, int bottomSpacing, int imeBottomSpacing) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (toolbarParent != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarParent.getLayoutParams();
                params.topMargin = topSpacing;
                toolbarParent.setLayoutParams(params);
            }
            if (UserSession.getInstance().isPurchasedAdFree()) {
                if (pagerAdapter != null && pagerAdapter.fragments.size() > 0) {
                    for (int position = 0; position < pagerAdapter.fragments.size(); position++) {
                        // Each page is checked for being alive and added before its views are
                        // touched, because pages the pager has not created or has destroyed have
                        // no views.
                        if (position < pagerAdapter.fragments.size() && pagerAdapter.getItem(position) != null) {
                            Fragment fragment = pagerAdapter.getItem(position);
                            if (fragment != null && fragment instanceof PatternListFragment) {
                                PatternListFragment patternListFragment = (PatternListFragment) fragment;
                                if (AppUtils2.isContextAlive(patternListFragment.baseActivity) && patternListFragment.isAdded()) {
                                    if (UserSession.getInstance().isPurchasedAdFree()) {
                                        if (patternListFragment.recyclerView != null) {
                                            patternListFragment.recyclerView.setPadding(0, 0, 0, bottomSpacing);
                                        }

                                        if (patternListFragment.scrollToTopButton != null) {
                                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) patternListFragment.scrollToTopButton.getLayoutParams();
                                            params.bottomMargin = bottomSpacing;
                                            patternListFragment.scrollToTopButton.setLayoutParams(params);
                                        }
                                    }
                                }
                            } else if (fragment != null && fragment instanceof StickerSearchFragment2) {
                                StickerSearchFragment2 searchFragment = (StickerSearchFragment2) fragment;
                                // A non-zero IME inset means the keyboard is showing. This local
                                // flag is the value written to the search fragment's
                                // keyboardHidden field below.
                                boolean keyboardVisible = imeBottomSpacing > 0;
                                if (AppUtils2.isContextAlive(searchFragment.baseActivity) && searchFragment.isAdded()) {
                                    if (UserSession.getInstance().isPurchasedAdFree() || keyboardVisible) {
                                        if (searchFragment.popularTagRecyclerView != null) {
                                            searchFragment.popularTagRecyclerView.setPadding(0, 0, 0, bottomSpacing);
                                        }
                                        if (searchFragment.stickerRecyclerView != null) {
                                            searchFragment.stickerRecyclerView.setPadding(0, 0, 0, bottomSpacing);
                                        }
                                        if (searchFragment.scrollTopButton != null) {
                                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) searchFragment.scrollTopButton.getLayoutParams();
                                            params.bottomMargin = bottomSpacing;
                                            searchFragment.scrollTopButton.setLayoutParams(params);
                                        }
                                    }
                                    searchFragment.keyboardHidden = keyboardVisible;
                                }
                            }
                        }
                    }
                }
            } else if (anchorView != null) {
                anchorView.setPadding(0, 0, 0, bottomSpacing);
            }
            if (bottomAnchorView != null) {
                ViewGroup.LayoutParams params = bottomAnchorView.getLayoutParams();
                params.height = bottomSpacing;
                bottomAnchorView.setLayoutParams(params);
            }

            // The banner is hidden while the keyboard is up and shown again when it closes, except
            // for ad-free users. keyboardVisible is then updated for showSnackBarWithAnchorView.
            if (imeBottomSpacing > 0) {
                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.GONE);
                }
            } else {
                if (!UserSession.getInstance().isPurchasedAdFree() && bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.VISIBLE);
                }
            }
            keyboardVisible = imeBottomSpacing > 0;
        }
    }

}
