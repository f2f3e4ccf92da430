/*
 * Shows text-effect catalogs as swipeable tabs, with one TextEffectListFragment per catalog, and
 * manages banner, interstitial and rewarded ads around them. onViewCreated calls fetchTextThemes,
 * which queues a Volley catalog request with a bearer token. When no token is stored, it first
 * requests a session token instead. Responses go to TextThemeResponseListener and
 * CatalogErrorListener. populateTabs rebuilds the pager from the catalogs list and marks each page
 * free or locked from the premium state and the ids copied out of pendingCatalogs. A finished
 * rewarded ad unlocks the current page's catalog, and closing an ad sends that page's chosen image
 * path back to the calling activity.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ui.fragment.background.BackgroundActivity;
import com.ui.fragment.background.BackgroundActivityTab;
import com.ui.fragment.text.text_theme.TextThemeActivity;
import com.ui.fragment.text.text_theme.TextThemeActivityTab;
import com.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public class TextThemeFragment extends BaseFragment3 implements ItemCallback, View.OnClickListener, AdCloseListener2, AdCallback {
    public final int firstTabType = 1;
    public final int secondTabType = 2;

    public Activity activity;
    public int subCategoryId;
    /**
     * Set by onRewarded and read and reset in onAdDismissed, so a reward unlocks a catalog at most
     * once per dismissal.
     */
    public boolean rewardEarned = false;

    public MyViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;
    public View rootView;
    public RelativeLayout toolbarLayout;
    public FrameLayout bannerAdContainer;
    public View bottomAnchorView;
    public int currentTab = 0;
    public ImageView cancelButton, galleryButton, searchButton, proButton;
    public String analyticEventName = "";
    public ProgressDialog2 progressDialog;
    public ImageLoader3 prefsManager;
    public TextView progressIndicatorText;

    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    /**
     * One tab is built per entry here. The list's size also picks the progress mode in
     * onViewCreated and which placeholder view is shown.
     */
    public final ArrayList catalogs = new ArrayList();
    /**
     * Ids copied into catalogIds at the start of each populateTabs.
     */
    public final ArrayList pendingCatalogs = new ArrayList();
    /**
     * Checked with Integer values, so catalog id 42 counts as unlocked only if the list holds an
     * Integer equal to 42.
     */
    public final ArrayList catalogIds = new ArrayList();
    public LinearLayout anchorLayout;

    /**
     * Rebuilds every tab from scratch. Each stage has its own try, and a failure while clearing
     * the old state or copying ids abandons the whole rebuild.
     */
    public static void populateTabs(TextThemeFragment fragment) {
        TabPagerAdapter tabPagerAdapter;
        try {
            tabPagerAdapter = fragment.pagerAdapter;
            // The adapter's host is cast to this class, so the adapter must be built with a
            // TextThemeFragment, as onAttach does.
            TextThemeFragment host = (TextThemeFragment) tabPagerAdapter.host;
            host.tabLayout.removeAllTabs();
            host.viewPager.removeAllViews();
            tabPagerAdapter.fragments.clear();
            tabPagerAdapter.titles.clear();
            tabPagerAdapter.itemIds.clear();
            // The adapter is detached before the lists are refilled, and attached again only after
            // the loop.
            host.viewPager.setAdapter(null);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        ArrayList idList = fragment.catalogIds;
        try {
            // Cleared before refilling, so ids from an earlier rebuild do not linger once
            // pendingCatalogs changes.
            idList.clear();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        ArrayList sourceList = fragment.pendingCatalogs;
        if (sourceList != null) {
            try {
                if (!sourceList.isEmpty()) {
                    idList.addAll(sourceList);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        }
        ArrayList catalogList = fragment.catalogs;
        try {
            int i = 0;
            while (i < catalogList.size()) {
                TextEffectListFragment textEffectListFragment = new TextEffectListFragment();
                int intValue = ((CatalogItem) catalogList.get(i)).getCatalogId().intValue();
                // An isFree value of 1 marks the catalog free. Any other value leaves it locked
                // until premium or unlock checks run.
                boolean z = ((CatalogItem) catalogList.get(i)).getIsFree() == 1;
                Bundle bundle = new Bundle();
                bundle.putInt("catalog_id", intValue);
                bundle.putInt("orientation", 1);
                bundle.putString("analytic_event_param_name", fragment.analyticEventName);
                bundle.putString("category_name", ((CatalogItem) catalogList.get(i)).getName());
                // Concatenation with the empty string turns the int into its decimal text, for
                // example 0 becomes "0".
                bundle.putString("content_is_pro", "" + ((CatalogItem) catalogList.get(i)).getIsFree());
                // A catalog is usable when free, when the user is premium, or when its id was unlocked.
                if (!z) {
                    z = UserSession.getInstance().isPremium();
                }
                if (!z) {
                    // A locked catalog with id 7 becomes usable only if catalogIds contains 7.
                    z = idList.size() > 0 && idList.contains(Integer.valueOf(intValue));
                }
                bundle.putBoolean("is_free", z);
                textEffectListFragment.setArguments(bundle);
                tabPagerAdapter.fragments.add(textEffectListFragment);
                tabPagerAdapter.titles.add(((CatalogItem) catalogList.get(i)).getName());
                tabPagerAdapter.itemIds.add(((CatalogItem) catalogList.get(i)).getCatalogId());
                i++;
            }
            // Set only after all three adapter lists are filled, so the pager sees the full page
            // count at once.
            fragment.viewPager.setAdapter(fragment.pagerAdapter);
            MyViewPager pager = fragment.viewPager;
            GuidePageChangeListener listener = new GuidePageChangeListener(fragment, 4);
            // Old listeners are cleared first, so repeated rebuilds do not stack page-change or
            // tab-selected listeners.
            pager.clearOnPageChangeListeners();
            pager.addOnPageChangeListener(listener);
            // tabLayout is null after onDestroyView, so tab wiring is skipped then while the pager
            // still gets its adapter.
            if (fragment.tabLayout != null) {
                fragment.tabLayout.clearOnTabSelectedListeners();
                fragment.tabLayout.setupWithViewPager(fragment.viewPager);
                fragment.tabLayout.addOnTabSelectedListener(new TabSelectionListener2(fragment));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the error view when catalogs is null or empty and hides it otherwise. The empty view
     * is hidden and the retry progress bar made invisible in every case.
     */
    public static void updateErrorView(TextThemeFragment fragment) {
        ArrayList list = fragment.catalogs;
        if (list == null) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.INVISIBLE);
        } else if (list.size() == 0) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.INVISIBLE);
        } else {
            fragment.errorView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same rule as updateErrorView, but it toggles the empty view instead and leaves the progress
     * bar alone.
     */
    public static void updateEmptyView(TextThemeFragment fragment) {
        ArrayList list = fragment.catalogs;
        if (list == null) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
        } else if (list.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.GONE);
        }
    }

    public final void onLoadStarted() {
    }

    @Override
    public final void onItemClick(int position, Object item) {
        // Ignored when the activity is gone or the fragment is detached. A null item also does
        // nothing.
        if (!AppUtils2.isActivityAlive(this.activity) || !isAdded()) {
            return;
        }
        // A non-catalog item would throw a ClassCastException here, before the null check.
        CatalogItem catalog = (CatalogItem) item;
        if (catalog != null) {
            TextEffectListFragment textEffectListFragment = new TextEffectListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("catalog_id", catalog.getCatalogId().intValue());
            bundle.putInt("orientation", 1);
            textEffectListFragment.setArguments(bundle);
            if (AppUtils2.isActivityAlive(getActivity())) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Added to the back stack so Back returns to the tabs. commitAllowingStateLoss
                // lets the commit go through even after the activity saved its state.
                transaction.addToBackStack(TextEffectListFragment.class.getName());
                transaction.replace(R.id.layoutTextFragment, textEffectListFragment, TextEffectListFragment.class.getName());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Hides the progress dialog by posting a task to the UI thread, only while the activity is
     * alive and the fragment attached. Any throwable is printed, not rethrown.
     */
    public final void hideProgressBarDialog() {
        try {
            if (AppUtils2.isActivityAlive(this.baseActivity) && isAdded()) {
                Activity hostActivity = this.baseActivity;
                TaskRunnable7 taskRunnable7 = new TaskRunnable7(this, 5);
                hostActivity.runOnUiThread(taskRunnable7);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void hideAdProgress() {
        hideProgressBarDialog();
    }

    @Override
    public final void onRewardAdLoadFailed(LoadAdError error) {
        if (error != null && error.toString() != null) {
            error.toString();
        }
    }

    @Override
    public final void showAdLoading() {
        if (!AppUtils2.isActivityAlive(this.baseActivity) || !isAdded()) {
            return;
        }
        if (AppUtils2.isActivityAlive(this.baseActivity) && isAdded()) {
            Activity hostActivity = this.baseActivity;
            // Posts a UI-thread task that shows the loading_ad string.
            LayoutRunnable layoutRunnable = new LayoutRunnable(R.string.loading_ad, 12, this);
            hostActivity.runOnUiThread(layoutRunnable);
        }
    }

    @Override
    public final void onRewardAdReady() {
        if (!AppUtils2.isActivityAlive(this.activity)) {
            return;
        }
        // Shows the loaded rewarded ad with this fragment as the callback that later gets
        // onRewarded and onAdDismissed.
        AdManager.getInstance().showRewardedAd(this, this.activity);
    }

    public final void returnToEditor() {
        returnSelectedBackground();
    }

    @Override
    public final void onAdDismissed() {
        if (!this.rewardEarned) {
            return;
        }
        // Reset before unlocking, so a later dismissal without a new reward unlocks nothing.
        this.rewardEarned = false;
        TabPagerAdapter tabPagerAdapter = this.pagerAdapter;
        if (tabPagerAdapter != null) {
            Fragment current = tabPagerAdapter.currentPrimary;
            if (current != null && current instanceof TextEffectListFragment) {
                TextEffectListFragment textEffectListFragment = (TextEffectListFragment) current;
                // Unlocks only the page that is current when the ad closes.
                UserSession.getInstance().unlock(textEffectListFragment.catalogId);
            }
        }
    }

    /**
     * Called from both onDestroy and onDetach. The null checks mean a second call finds nothing
     * left to clear.
     */
    public final void clearReferences() {
        if (this.activity != null) {
            this.activity = null;
        }
        ImageLoader3 loader = this.prefsManager;
        if (loader != null) {
            this.prefsManager = null;
        }
        ArrayList catalogList = this.catalogs;
        if (catalogList != null) {
            catalogList.clear();
        }
        ArrayList pendingList = this.pendingCatalogs;
        if (pendingList != null) {
            if (!pendingList.isEmpty()) {
                pendingList.clear();
            }
        }
    }

    /**
     * Finishes the activity with RESULT_OK and an intent carrying img_path and orientation 1, but
     * only when the current page is a TextEffectListFragment whose emptyPath is not blank.
     * Otherwise it does nothing. The intent targets BackgroundActivityTab on tablets and
     * BackgroundActivity otherwise.
     */
    public final void returnSelectedBackground() {
        TabPagerAdapter tabPagerAdapter = this.pagerAdapter;
        if (tabPagerAdapter != null) {
            Fragment current = tabPagerAdapter.currentPrimary;
            if (current != null && current instanceof TextEffectListFragment) {
                TextEffectListFragment textEffectListFragment = (TextEffectListFragment) current;
                if (AppUtils2.isActivityAlive(textEffectListFragment.activity)) {
                    String imgPath = textEffectListFragment.emptyPath;
                    if (imgPath != null && !imgPath.trim().isEmpty()) {
                        Intent intent = (textEffectListFragment.isTablet ? new Intent(textEffectListFragment.baseActivity, BackgroundActivityTab.class) : new Intent(textEffectListFragment.baseActivity, BackgroundActivity.class));
                        intent.putExtra("img_path", imgPath);
                        intent.putExtra("orientation", 1);
                        textEffectListFragment.activity.setResult(Activity.RESULT_OK, intent);
                        textEffectListFragment.activity.finish();
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int request, int result, Intent intent) {
        super.onActivityResult(request, result, intent);
        TabPagerAdapter tabPagerAdapter = this.pagerAdapter;
        if (tabPagerAdapter != null) {
            Fragment current = tabPagerAdapter.currentPrimary;
            if (current == null) {
                return;
            }
            // Results are forwarded only to a current page of type BrandImagePickFragment. Other
            // page types never see them.
            if (current instanceof BrandImagePickFragment) {
                current.onActivityResult(request, result, intent);
            }
        }
    }

    @Override
    public final void onAdClosed() {
        returnSelectedBackground();
    }

    public final void onAdLoaded() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity, the sub-category id and the pager adapter are set here, before onCreate
        // and onCreateView run. Integer.parseInt throws NumberFormatException if the resource text
        // is not an integer.
        this.activity = this.baseActivity;
        this.subCategoryId = Integer.parseInt(getString(R.string.text_effect_sub_cat_id));
        this.pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnCancel) {
            if (id != R.id.btnPro) {
                if (id == R.id.errorView) {
                    ProgressBar progressBar = this.errorProgressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    fetchTextThemes(Boolean.TRUE);
                    return;
                }
                return;
            }
            FragmentActivity activity2 = getActivity();
            if (AppUtils2.isActivityAlive(activity2)) {
                KeyboardUtils.hideKeyboard(activity2);
                AssetReader.init();
                Bundle bundle = new Bundle();
                bundle.putString("come_from", "toolbar");
                bundle.putString("extra_parameter_2", this.analyticEventName);
                bundle.putString("screen_name", "text_theme_screen");
                PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity2, bundle, new ProActivityCallback(activity2, bundle, 5));
                return;
            }
            return;
        } else if (AppUtils2.isActivityAlive(this.activity)) {
            this.activity.finish();
            return;
        } else {
            return;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isActivityAlive(this.baseActivity)) {
            return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses this.activity, which onAttach set before onCreate. If the argument is absent,
        // analyticEventName becomes null instead of the empty default.
        this.prefsManager = new ImageLoader3(this.activity.getApplicationContext());
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            this.analyticEventName = bundle2.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_text_theme_main, viewGroup, false);
        this.rootView = inflate.findViewById(R.id.rootRelativeParentView);
        this.toolbarLayout = (RelativeLayout) inflate.findViewById(R.id.toolbarParentView);
        this.viewPager = (MyViewPager) inflate.findViewById(R.id.viewpager);
        this.progressIndicatorText = (TextView) inflate.findViewById(R.id.txtProgressIndicator);
        this.anchorLayout = (LinearLayout) inflate.findViewById(R.id.anchorView);
        this.bottomAnchorView = inflate.findViewById(R.id.bottomAnchorView);
        this.cancelButton = (ImageView) inflate.findViewById(R.id.btnCancel);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tabLayout);
        this.galleryButton = (ImageView) inflate.findViewById(R.id.btnGallery);
        this.searchButton = (ImageView) inflate.findViewById(R.id.btnSearch);
        this.proButton = (ImageView) inflate.findViewById(R.id.btnPro);
        this.errorView = (RelativeLayout) inflate.findViewById(R.id.errorView);
        this.emptyView = (RelativeLayout) inflate.findViewById(R.id.emptyView);
        this.errorProgressBar = (ProgressBar) inflate.findViewById(R.id.errorProgressBar);
        ((TextView) inflate.findViewById(R.id.labelError)).setText(String.format(getString(R.string.err_error_list), new Object[] {getString(com.karumi.dexter.R.string.app_name)}));
        this.bannerAdContainer = (FrameLayout) inflate.findViewById(R.id.bannerAdView);
        MyViewPager tabbedViewPager = this.viewPager;
        if (tabbedViewPager != null) {
            // Keeps up to 3 pages on each side of the current one alive.
            tabbedViewPager.setOffscreenPageLimit(3);
        }
        ImageView imageView = this.galleryButton;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        ImageView imageView2 = this.searchButton;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
        ImageView imageView3 = this.proButton;
        if (imageView3 != null) {
            imageView3.setVisibility(View.VISIBLE);
        }
        Activity activity2 = this.baseActivity;
        View view;
        if (activity2 instanceof TextThemeActivity) {
            // Insets are applied to the host activity's container for either text-theme activity
            // class, and to this fragment's root view for any other host.
            view = ((TextThemeActivity) activity2).findViewById(R.id.layoutFHostFragment);
        } else if (activity2 instanceof TextThemeActivityTab) {
            view = ((TextThemeActivityTab) activity2).findViewById(R.id.layoutFHostFragment);
        } else {
            view = this.rootView;
        }
        AppCallbacks.getInstance();
        AppCallbacks.setLayoutInsetsListener(view, new DelayedAction(this, 19));
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        clearReferences();
    }

    /**
     * Drops view references and listeners so the destroyed view tree is not retained, and stops
     * the ad manager's timer and callbacks.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.progressDialog != null) {
            hideProgressBarDialog();
            this.progressDialog = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        AdManager.getInstance().removeCallbacks();
        MyViewPager tabbedViewPager = this.viewPager;
        if (tabbedViewPager != null) {
            tabbedViewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
        TabPagerAdapter tabPagerAdapter = this.pagerAdapter;
        if (tabPagerAdapter != null) {
            // The adapter is only created in onAttach, so after this it stays null until the
            // fragment attaches again.
            this.pagerAdapter = null;
        }
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 != null) {
            tabLayout2.removeAllTabs();
            this.tabLayout = null;
        }
        ImageView imageView = this.cancelButton;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.cancelButton = null;
        }
        RelativeLayout relativeLayout = this.emptyView;
        if (relativeLayout != null) {
            relativeLayout.removeAllViews();
            this.emptyView = null;
        }
        RelativeLayout relativeLayout2 = this.errorView;
        if (relativeLayout2 != null) {
            relativeLayout2.setOnClickListener(null);
            this.errorView.removeAllViews();
            this.errorView = null;
        }
        ProgressBar progressBar = this.errorProgressBar;
        if (progressBar != null) {
            this.errorProgressBar = null;
        }
        TextView textView = this.progressIndicatorText;
        if (textView != null) {
            this.progressIndicatorText = null;
        }
        ImageView imageView3 = this.proButton;
        if (imageView3 != null) {
            this.proButton = null;
        }
        RelativeLayout relativeLayout3 = this.toolbarLayout;
        if (relativeLayout3 != null) {
            relativeLayout3.removeAllViews();
            this.toolbarLayout = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        clearReferences();
    }

    @Override
    public final void onItemChecked(int position, Boolean checked) {
    }

    @Override
    public final void onItemClick(int position, Bundle bundle) {
    }

    @Override
    public final void onItemClick(int position, String value) {
    }

    @Override
    public final void onItemClick(View view, int position) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses ads with the fragment and resumes them in onResume.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pause();
        }
    }

    @Override
    public final void onResume() {
        View inflate;
        super.onResume();
        AppUtils2.setAdVisibility(this.proButton);
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resume();
        }
        // Premium users get the banner container hidden on every resume, including after buying
        // premium while the screen was paused.
        if (UserSession.getInstance().isPremium() && (inflate = this.bannerAdContainer) != null) {
            inflate.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Banner, interstitial and rewarded ads are requested only for non-premium users.
        if (!UserSession.getInstance().isPremium()) {
            if (AppUtils2.isActivityAlive(this.activity)) {
                AdManager.getInstance().loadAdaptiveBannerAd(this.bannerAdContainer, this.activity, BannerPosition.TOP);
            }
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(ClickSource.INSIDE_EDITOR);
            }
            AdManager.getInstance().loadRewardedVideoAd(this);
        }
        ImageView imageView = this.cancelButton;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        RelativeLayout relativeLayout = this.errorView;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(this);
        }
        ImageView imageView2 = this.proButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(this);
        }
        ServiceLocator.getInstance().execute(new AdapterCallback(this, 18));
        // With catalogs already loaded the refetch runs silently, and on a first load the progress
        // indicator is shown.
        if (this.catalogs.size() > 0) {
            fetchTextThemes(Boolean.FALSE);
        } else {
            fetchTextThemes(Boolean.TRUE);
        }
    }

    /**
     * showProgress controls the progress indicator and is passed on to the error listener.
     */
    public final void fetchTextThemes(Boolean showProgress) {
        String url = AppConstants3.CATALOG_LIST_URL;
        // The request body holds the sub-category id and a cache flag that is 1 when caching is
        // enabled, or when there is no session.
        StickerSearchRequest stickerSearchRequest = new StickerSearchRequest();
        stickerSearchRequest.setSubCategoryId(this.subCategoryId);
        if (UserSession.getInstance() != null) {
            stickerSearchRequest.setIsCacheEnable(UserSession.getInstance().isCacheEnabled() ? 1 : 0);
        } else {
            stickerSearchRequest.setIsCacheEnable(1);
        }
        String s = UserSession.getInstance().getSessionToken();
        // Without a session token, fetch one first.
        if (s == null || s.length() == 0) {
            fetchSessionToken();
            return;
        }
        String jsonString = new Gson().toJson(stickerSearchRequest, StickerSearchRequest.class);
        if (showProgress.booleanValue()) {
            TextView textView = this.progressIndicatorText;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
        }
        HashMap hashMap = new HashMap();
        // The token goes in as a bearer Authorization header, for example token abc gives "Bearer
        // abc".
        hashMap.put("Authorization", "Bearer ".concat(s));
        GsonRequest2 request = new GsonRequest2(url, jsonString, CatalogResponse.class, hashMap, new TextThemeResponseListener(this, 0), new CatalogErrorListener(this, showProgress));
        // The request is built regardless, but queued only while the activity is alive and the
        // fragment attached. Otherwise nothing is sent and neither listener is called.
        if (AppUtils2.isActivityAlive(this.activity) && isAdded()) {
            request.addParam("api_name", url);
            request.addParam("request_json", jsonString);
            request.setShouldCache(true);
            if (UserSession.getInstance().isCacheEnabled()) {
                request.enableOneDayCache();
            } else {
                // With caching disabled, the stored entry for this request's key is soft-expired,
                // since fullExpire is false.
                LayoutUtils.getCache(this.activity).invalidate(request.getCacheKey(), false);
            }
            // Volley's DefaultRetryPolicy with these arguments allows one retry with the same
            // timeout, because the backoff multiplier is 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.TIMEOUT.intValue(), 1, 1.0f));
            LayoutUtils.addToQueue(this.activity, request);
        }
    }

    public final void fetchSessionToken() {
        // Posts an empty JSON object with no headers, and the reply goes to
        // TextThemeResponseListener in mode 1. The request is never cached.
        GsonRequest2 request = new GsonRequest2(AppConstants3.SESSION_URL, "{}", LoginResponse.class, null, new TextThemeResponseListener(this, 1), new SessionErrorListener(this));
        if (AppUtils2.isActivityAlive(this.activity) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.TIMEOUT.intValue(), 1, 1.0f));
            LayoutUtils.addToQueue(this.activity, request);
        }
    }

    @Override
    public final void onShowFailed(String message, AdError adError) {
        if (adError != null && adError.toString() != null) {
            adError.toString();
        }
        // Shows a short toast only for a non-empty message while the fragment is attached to a
        // live activity.
        if (AppUtils2.isActivityAlive(this.activity) && isAdded() && message != null && message.length() > 0) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRewardedAdError(String message) {
        if (AppUtils2.isActivityAlive(this.activity) && isAdded() && message != null && message.length() > 0) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public final void showSnackBarWithAnchorView(String str) {
        Activity activity2 = this.baseActivity;
        ImageView imageView = this.cancelButton;
        View anchor;
        // Premium users see no banner, so the snackbar anchors to the bottom anchor view instead
        // of the anchor layout.
        if (UserSession.getInstance().isPremium()) {
            anchor = this.bottomAnchorView;
        } else {
            anchor = this.anchorLayout;
        }
        ActivityUtils.showSnackbar(MessageType.DEFAULT, activity2, imageView, anchor, str);
    }

    @Override
    public final void onRewarded(RewardItem rewardItem) {
        this.rewardEarned = true;
    }
}
