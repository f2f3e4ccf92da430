/*
 * Runs a sticker picker screen: it fetches a catalog of sticker groups over Volley, shows them in
 * a tabbed pager, and can finish its host activity with an image path. The lifecycle sets things
 * up in order: onAttach stores the activity and creates the pager adapter, onCreate reads the
 * sticker type from the arguments, onCreateView binds views and registers for inset callbacks, and
 * onViewCreated starts ad loading and the catalog request. The catalog request carries a bearer
 * token when the session has one; otherwise it falls back to the public catalog endpoint. Rewarded
 * ads unlock a sticker in two steps: onRewarded only raises pendingReward, and onAdDismissed
 * applies it to whatever page the adapter reports as currentPrimary. Gallery images come from an
 * ImageLoader2 picker behind a storage permission check, and a UCrop result is passed back through
 * returnImageResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.ui.fragment.sticker.StickerActivity;
import com.ui.fragment.sticker.StickerActivityTab;
import com.ui.view.MyViewPager;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * One instance serves as click listener, ad callback target, catalog item callback and inset
 * listener, so the ad manager, the catalog list and the layout all report back into the same
 * fields.
 */
public class StickerMainFragment extends BaseFragment implements View.OnClickListener, AdCallback, AdCloseListener2, AdEventListener, ItemCallback, InsetsListener {

    /**
     * The sticker type checks elsewhere only single out 2 (shapes) and 3 (text art); this value,
     * like any other, takes the graphics branch.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * Raw list that selectCatalogTab reads as CatalogItem entries. It is emptied in both onDestroy
     * and onDetach, and its size in onViewCreated decides whether the catalog reload shows the
     * progress text.
     */
    public final ArrayList catalogList = new ArrayList<>();
    /**
     * Only checked in onDestroyView, where a non-null value makes the progress dialog hide before
     * the reference is dropped.
     */
    public android.app.Dialog loadRequest;
    public RelativeLayout rootView;
    public RelativeLayout toolbarParentView;
    public ImageView cancelButton, galleryButton, searchButton;
    public MyViewPager viewPager;
    public TextView progressIndicatorText;
    public LinearLayout anchorView;
    public View bottomAnchorView;
    /**
     * Treated as an android.app.Dialog when it is dismissed, both after a rewarded unlock and in
     * onDestroyView.
     */
    public DialogWrapper progressDialog;
    /**
     * Spinner shown by showProgress and hidden when a rewarded ad becomes ready, fails to show, or
     * is dismissed after a reward.
     */
    public ProgressBar loadingView;
    /**
     * Created in onAttach, set to null in onDestroyView and rebuilt in onCreateView when null. Its
     * currentPrimary page receives reward unlocks, refreshes and forwarded activity results.
     */
    public TabPagerAdapter pagerAdapter;
    public PatternTabPageListener pageChangeListener;
    public Activity activity;
    /**
     * Stays -1 until onCreate reads the arguments. Every switch here maps 2 to shapes, 3 to text
     * art, and anything else, including -1, to graphics.
     */
    public int stickerType = -1;
    public String selectedPath;
    public TabLayout tabLayout;
    /**
     * Set by onRewarded and consumed once by onAdDismissed, so the unlock only happens after the
     * ad screen has closed.
     */
    public boolean pendingReward = false;
    public final ArrayList pendingItems = new ArrayList<>();
    public RelativeLayout errorView, emptyView, errorRetryView;
    public ProgressBar errorProgressBar;
    public TextView titleText;
    /**
     * Read from the "sticker_replace" argument in onCreate; it stays false when the fragment has
     * no arguments.
     */
    public boolean replaceSticker = false;
    public LinearLayout allStickerLayout;
    /**
     * Chooses between StickerActivityTab and StickerActivity as the class of the result intent
     * built in returnImageResult.
     */
    public boolean isTablet = false;
    /**
     * Mirrors whether the last systemBarSpacing call had a positive currentHeight; while true,
     * showSnackBarWithAnchorView hides the keyboard and delays its message.
     */
    public boolean bottomInsetVisible = false;
    public FrameLayout bannerAdContainer;
    /**
     * Created by startUpload, or on demand when a picker result arrives and none is held. Each
     * instance gets uploadListener as its callback.
     */
    public ImageLoader2 uploadTask;
    /**
     * A single dispatcher shared by every ImageLoader2 this fragment creates, so replacing
     * uploadTask does not change where results are delivered.
     */
    public final ActionDispatcher uploadListener = new ActionDispatcher(this, 9);

    /**
     * Static helper that takes the fragment explicitly. It shows the error panel with its spinner
     * INVISIBLE, so the spinner keeps its layout space, and it removes the sticker layout with
     * GONE.
     */
    public static void showErrorView(StickerMainFragment stickerMainFragment) {
        if (stickerMainFragment.errorView != null) {
            stickerMainFragment.errorView.setVisibility(View.VISIBLE);
            stickerMainFragment.errorProgressBar.setVisibility(View.INVISIBLE);
        }
        if (stickerMainFragment.allStickerLayout != null) {
            stickerMainFragment.allStickerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showProgress() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ad callback that reuses the same guarded UI-thread hide as every other progress-dismiss
     * path.
     */
    @Override
    public final void hideAdProgress() {
        hideProgressBarDialog();
    }

    /**
     * Hides the spinner first so it is not left spinning behind the ad. The ad is shown only while
     * the activity is still alive, with this fragment passed as the listener.
     */
    @Override
    public final void onRewardAdReady() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        if (ActivityUtils.isContextAlive(this.activity)) {
            AdManager2.getInstance().showRewardedAd(this, this.activity);
        }
    }

    public final void refreshStickers() {
        refreshPreview();
    }

    /**
     * Posts the hide work to the UI thread only when the base activity is alive and the fragment
     * is added. Any Throwable is printed and swallowed, so callers in onActivityResult and
     * onDestroyView never see a failure from here.
     */
    public final void hideProgressBarDialog() {
        try {
            if (ActivityUtils.isContextAlive(this.baseActivity) && isAdded()) {
                this.baseActivity.runOnUiThread(new RepeatRunnable2(this, 11));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onRewardAdLoadFailed(LoadAdError adError) {
        if (adError != null && adError.toString() != null) {
            adError.toString();
        }
    }

    /**
     * Configures the crop screen for lossless PNG output at quality 100, a free-form crop frame
     * and visible bottom controls, using colors from resources. It returns the UCrop builder
     * produced by withOptions.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options cropOptions = new UCrop.Options();
        cropOptions.setCompressionFormat(Bitmap.CompressFormat.PNG);
        cropOptions.setCompressionQuality(100);
        cropOptions.setHideBottomControls(false);
        cropOptions.setFreeStyleCropEnabled(true);
        cropOptions.setToolbarColor(DrawableUtils.getColor(this.activity, R.color.colorAccent));
        cropOptions.setStatusBarLight(false);
        cropOptions.setNavigationBarLight(false);
        cropOptions.setActiveControlsWidgetColor(DrawableUtils.getColor(this.activity, R.color.colorAccent));
        cropOptions.setToolbarWidgetColor(DrawableUtils.getColor(this.activity, R.color.color_app_font_secondary));
        return uCrop.withOptions(cropOptions);
    }

    /**
     * Does nothing unless a reward was earned before the ad closed. With one pending, it records
     * the current list page's imgId as free in the session, marks the matching CatalogImage as
     * free, refreshes the list and asks the page to return its selected image.
     */
    @Override
    public final void onAdDismissed() {
        if (this.pendingReward) {
            // The flag is cleared before any work, so a second dismissal cannot apply the same
            // reward twice.
            this.pendingReward = false;
            TabPagerAdapter tabPagerAdapter = this.pagerAdapter;
            if (tabPagerAdapter != null) {
                Fragment oVar = tabPagerAdapter.currentPrimary;
                if (oVar != null && (oVar instanceof StickerListFragment)) {
                    StickerListFragment stickerListFragment = (StickerListFragment) oVar;
                    // parseInt throws NumberFormatException for a non-numeric imgId. The id is
                    // recorded in the session even when the page has no adapter yet.
                    UserSession.getInstance().addStickerFreeId(Integer.parseInt(stickerListFragment.imgId));
                    if (stickerListFragment.adapter != null) {
                        Iterator it = stickerListFragment.items.iterator();
                        // Linear scan that stops at the first item whose id matches; later
                        // duplicates keep their old isFree value.
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            CatalogImage cardItem = (CatalogImage) it.next();
                            if (cardItem.getImgId() == Integer.valueOf(stickerListFragment.imgId)) {
                                cardItem.setIsFree(1);
                                break;
                            }
                        }
                        androidx.recyclerview.widget.RecyclerView.Adapter gVar = stickerListFragment.adapter;
                        if (gVar != null) {
                            gVar.notifyDataSetChanged();
                        }
                        stickerListFragment.returnSelectedImage();
                    }
                    // The spinner and dialog are only cleared on this path, that is, when the
                    // current page is a StickerListFragment.
                    if (this.loadingView != null) {
                        this.loadingView.setVisibility(View.GONE);
                    }
                    android.app.Dialog dialog2 = this.progressDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Fallback used when there is no session token. It sends an empty JSON object with no headers
     * and caching off. The request is built first but only queued while the activity is alive and
     * the fragment is added.
     */
    public final void loadPublicCatalog() {
        ApiRequest2 apiRequest = new ApiRequest2(ApiConstants.PUBLIC_CATALOG_URL, "{}", CatalogResponse.class, null, new SuccessListener(this), new ErrorListener(this));
        if (ActivityUtils.isContextAlive(this.activity) && isAdded()) {
            apiRequest.setShouldCache(false);
            // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds, the retry
            // count and the backoff multiplier. So RETRY_COUNT's value becomes the timeout, there
            // is one retry, and a multiplier of 1.0 keeps the same timeout on that retry.
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.RETRY_COUNT.intValue(), 1, 1.0f));
            DateUtils2.addToRequestQueue(this.activity, apiRequest);
        }
    }

    /**
     * Builds the catalog request for the current sticker type and sends it with the session's
     * bearer token. When the token is null or empty, it falls back to loadPublicCatalog. The show
     * flag controls whether the progress text appears and is also handed to the error listener.
     */
    public final void loadCatalog(Boolean show) {
        String API_URL = ApiConstants.API_URL;
        CalendarRequest request = new CalendarRequest();
        // The sub-category id comes from a string resource, so Integer.parseInt throws if that
        // resource is not numeric. Types 2 and 3 have their own ids; every other type uses the
        // graphics id.
        switch (this.stickerType) {
            case 2:
                request.setSubCategoryId(Integer.parseInt(getString(R.string.shapes_sub_cat_id)));
                break;
            case 3:
                request.setSubCategoryId(Integer.parseInt(getString(R.string.text_art_sub_cat_id)));
                break;
            default:
                request.setSubCategoryId(Integer.parseInt(getString(R.string.graphics_sub_cat_id)));
                break;
        }
        // With no session instance the request asks for caching (1); otherwise it mirrors the
        // session's caching setting as 1 or 0.
        if (UserSession.getInstance() != null) {
            request.setIsCacheEnable(UserSession.getInstance().isApiCachingEnabled() ? 1 : 0);
        } else {
            request.setIsCacheEnable(1);
        }
        String sessionToken = UserSession.getInstance().getAccessToken();
        // A null or zero-length token skips everything below and goes straight to the public
        // catalog.
        if (Objects.nonNull(sessionToken) && sessionToken.length() != 0) {
            String jsonDataParam = new Gson().toJson(request, CalendarRequest.class);
            // onViewCreated passes true only when catalogList is empty, so a refresh with data
            // already present stays quiet.
            if (show && this.progressIndicatorText != null) {
                this.progressIndicatorText.setVisibility(View.VISIBLE);
            }
            HashMap map = new HashMap();
            map.put("Authorization", "Bearer " + sessionToken);
            ApiRequest2 apiRequest2 = new ApiRequest2(API_URL,
                    jsonDataParam,
                    CatalogResponse.class,
                    map,
                    new CatalogResponseListener2(this),
                    new LoadCatalogListener(this, show)
            );
            if (ActivityUtils.isContextAlive(this.activity) && isAdded()) {
                // The URL and JSON body are also attached as request parameters under "api_name"
                // and "request_json".
                apiRequest2.addParam("api_name", API_URL);
                apiRequest2.addParam("request_json", jsonDataParam);
                // Volley caching stays on in both branches. With caching disabled in the session,
                // the existing cache entry is invalidated with fullExpire false, so it is only
                // marked for refresh and not fully expired.
                apiRequest2.setShouldCache(true);
                if (UserSession.getInstance().isApiCachingEnabled()) {
                    apiRequest2.enableOneDayCache();
                } else {
                    DateUtils2.getRequestQueue(this.activity).invalidate(apiRequest2.getCacheKey(), false);
                }
                apiRequest2.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.RETRY_COUNT.intValue(), 1, 1.0f));
                DateUtils2.addToRequestQueue(this.activity, apiRequest2);
                return;
            }
            // When the fragment is gone, nothing is queued and the public fallback is not tried
            // either.
            return;
        }
        loadPublicCatalog();
    }

    /**
     * Does nothing unless the pager adapter exists, which is not the case between onDestroyView
     * and the next onCreateView. A search page on top receives every result first, and the crop
     * and picker codes are then still handled here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Fragment currentFragment;
        super.onActivityResult(requestCode, resultCode, intent);
        TabPagerAdapter tabPagerAdapter = this.pagerAdapter;
        if (tabPagerAdapter != null) {
            currentFragment = tabPagerAdapter.currentPrimary;
            if (currentFragment != null && (currentFragment instanceof StickerSearchFragment)) {
                currentFragment.onActivityResult(requestCode, resultCode, intent);
            }
            // Crop result first, then 3111: image picker result
            if (requestCode == UCrop.REQUEST_CROP) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri output = UCrop.getOutput(intent);
                    // Only a non-null URI with a non-empty string form is returned.
                    // returnImageResult then finishes the host activity, and any exception is
                    // printed instead of thrown.
                    if (output != null) {
                        try {
                            if (output.toString().length() > 0) {
                                returnImageResult(output.toString());
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    try {
                        if (ActivityUtils.isContextAlive(this.activity) && isAdded()) {
                            hideProgressBarDialog();
                            showSnackBarWithAnchorView(this.activity.getResources().getString(R.string.err_no_internet_backgrounds));
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    hideProgressBarDialog();
                }
            } else if (requestCode == 3111) {
                // A cancelled pick or a missing intent only dismisses the progress dialog.
                if (resultCode != Activity.RESULT_OK || intent == null) {
                    hideProgressBarDialog();
                } else {
                    // When no loader is held, a new one is created here and given the shared
                    // uploadListener, so results still reach this fragment.
                    if (this.uploadTask == null && ActivityUtils.isContextAlive(this.activity)) {
                        this.uploadTask = new ImageLoader2(this.activity);
                        this.uploadTask.callback = this.uploadListener;
                    }
                    ImageLoader2 uploadHelper = this.uploadTask;
                    if (uploadHelper != null) {
                        uploadHelper.handleResult(intent);
                    }
                }
            }
        }
    }

    /**
     * Unlike onAdDismissed, this does not check pendingReward; it only asks the current list page
     * to return its selected image again.
     */
    @Override
    public final void onAdClosed() {
        refreshPreview();
    }

    /**
     * Copies baseActivity into activity, which onDestroy and onDetach later set to null. The pager
     * adapter is built on the child fragment manager, so the pages are nested inside this
     * fragment.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.baseActivity;
        this.pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
        this.isTablet = ActivityUtils.isTablet(context);
    }

    /**
     * Clicks are ignored once the activity is dead or the fragment has been detached.
     */
    @Override
    public final void onClick(View view) {
        if (!ActivityUtils.isContextAlive(this.activity) || !isAdded()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnCancel:
                this.activity.finish();
                break;
            // Retry button. When online it shows the error spinner and reloads with the progress
            // text; when offline it hides the spinner and shows a no-internet message that matches
            // the sticker type.
            case R.id.btnErrorView:
                if (ActivityUtils.isOnline(this.activity) && isAdded()) {
                    if (this.errorProgressBar != null) {
                        this.errorProgressBar.setVisibility(View.VISIBLE);
                    }
                    loadCatalog(true);
                    break;
                } else {
                    if (this.errorProgressBar != null) {
                        this.errorProgressBar.setVisibility(View.INVISIBLE);
                    }
                    showSnackBarWithAnchorView(
                            this.stickerType == 2 ? this.activity.getResources().getString(R.string.err_no_internet_shapes) :
                                    this.stickerType == 3 ? this.activity.getResources().getString(R.string.err_no_internet_text_arts) :
                                            this.activity.getResources().getString(R.string.err_no_internet_graphics));
                    break;
                }
            // On API 33 and up the picker opens directly. Below 33 it asks through Dexter for read
            // storage permission, plus write storage permission below API 29, and leaves the
            // outcome to PermissionCheckCallback.
            case R.id.btnGallery:
                if (ActivityUtils.isContextAlive(this.activity)) {
                    ArrayList arrayList = new ArrayList();
                    if (Build.VERSION.SDK_INT >= 33) {
                        startUpload();
                    } else {
                        arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                        if (Build.VERSION.SDK_INT < 29) {
                            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                        Dexter.withContext(this.activity)
                                .withPermissions(arrayList)
                                .withListener(new PermissionCheckCallback(this, 14))
                                .withErrorListener(new CacheLock(9))
                                .onSameThread()
                                .check();
                    }
                    break;
                }
                break;
            // While the error panel is visible this button works as a retry; otherwise it moves
            // the pager to page 0.
            case R.id.btnSearch:
                if (this.errorView != null && this.errorView.getVisibility() == View.VISIBLE) {
                    this.errorProgressBar.setVisibility(View.VISIBLE);
                    loadCatalog(true);
                    break;
                } else {
                    if (this.viewPager != null) {
                        this.viewPager.setCurrentItem(0);
                    }
                    break;
                }
        }
    }

    /**
     * Without an arguments bundle, stickerType stays -1 and replaceSticker stays false. A bundle
     * without the key gives getInt's default of 0; both cases load graphics.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.stickerType = arguments.getInt("logo_sticker_type");
            this.replaceSticker = arguments.getBoolean("sticker_replace");
        }
    }

    /**
     * Binds every view reference that onDestroyView later clears, and rebuilds the adapter if an
     * earlier onDestroyView set it to null.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_sticker_main, viewGroup, false);
        this.rootView = (RelativeLayout) inflate.findViewById(R.id.rootRelativeParentView);
        this.toolbarParentView = (RelativeLayout) inflate.findViewById(R.id.toolbarParentView);
        this.viewPager = (MyViewPager) inflate.findViewById(R.id.viewpager);
        if (this.pagerAdapter == null) {
            this.pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
        }
        this.progressIndicatorText = (TextView) inflate.findViewById(R.id.txtProgressIndicator);
        this.anchorView = (LinearLayout) inflate.findViewById(R.id.anchorView);
        this.bottomAnchorView = inflate.findViewById(R.id.bottomAnchorView);
        this.cancelButton = (ImageView) inflate.findViewById(R.id.btnCancel);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tabLayout);
        this.galleryButton = (ImageView) inflate.findViewById(R.id.btnGallery);
        this.searchButton = (ImageView) inflate.findViewById(R.id.btnSearch);
        this.errorView = (RelativeLayout) inflate.findViewById(R.id.errorView);
        this.errorRetryView = (RelativeLayout) inflate.findViewById(R.id.btnErrorView);
        this.emptyView = (RelativeLayout) inflate.findViewById(R.id.emptyView);
        this.allStickerLayout = (LinearLayout) inflate.findViewById(R.id.linearAllSticker);
        this.errorProgressBar = (ProgressBar) inflate.findViewById(R.id.errorProgressBar);
        this.bannerAdContainer = (FrameLayout) inflate.findViewById(R.id.bannerAdView);
        this.titleText = (TextView) inflate.findViewById(R.id.txtAppTitle);
        // Inset callbacks are registered on the host activity's layoutFHostFragment container when
        // the host is StickerActivity or StickerActivityTab, and on this fragment's own root
        // otherwise.
        View decorView = this.baseActivity instanceof StickerActivity ? ((StickerActivity) this.baseActivity).findViewById(R.id.layoutFHostFragment) :
                this.baseActivity instanceof StickerActivityTab ? ((StickerActivityTab) this.baseActivity).findViewById(R.id.layoutFHostFragment) : rootView;
        AppCallbacks.setLayoutInsetsListener(decorView, this);
        return inflate;
    }

    /**
     * Does the same cleanup as onDetach; repeating it is harmless because both steps only drop or
     * empty references.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.catalogList != null) {
            this.catalogList.clear();
        }
    }

    /**
     * Dismisses pending progress, removes this fragment's ad callbacks, stops the ad timer, and
     * releases every view reference. The next onCreateView therefore starts from fresh views and a
     * fresh adapter.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.loadRequest != null) {
            hideProgressBarDialog();
            this.loadRequest = null;
        }
        AdManager2.getInstance().removeCallbacks();
        if (AdManager2.getInstance() != null) {
            AdManager2.getInstance().cancelTimer();
        }
        if (this.viewPager != null) {
            // The adapter is detached from the pager before the pager reference is dropped, so the
            // pager no longer points at the adapter about to be nulled.
            this.viewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }
        if (this.tabLayout != null) {
            this.tabLayout.removeAllTabs();
            this.tabLayout = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.anchorView != null) {
            this.anchorView.removeAllViews();
            this.anchorView = null;
        }
        if (this.emptyView != null) {
            this.emptyView.removeAllViews();
            this.emptyView = null;
        }
        if (this.allStickerLayout != null) {
            this.allStickerLayout.removeAllViews();
            this.allStickerLayout = null;
        }
        if (this.errorView != null) {
            this.errorView.removeAllViews();
            this.errorView = null;
        }
        if (this.errorRetryView != null) {
            this.errorRetryView.setOnClickListener(null);
            this.errorRetryView.removeAllViews();
            this.errorRetryView = null;
        }
        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }
        if (this.progressIndicatorText != null) {
            this.progressIndicatorText = null;
        }
        if (this.titleText != null) {
            this.titleText = null;
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        if (this.loadingView != null) {
            this.loadingView = null;
        }
        if (this.searchButton != null) {
            this.searchButton = null;
        }
        if (this.galleryButton != null) {
            this.galleryButton = null;
        }
        if (this.toolbarParentView != null) {
            this.toolbarParentView.removeAllViews();
            this.toolbarParentView = null;
        }
        if (this.rootView != null) {
            this.rootView.removeAllViews();
            this.rootView = null;
        }
    }

    /**
     * Same release as onDestroy: the activity reference is dropped and the catalog list emptied.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.catalogList != null) {
            this.catalogList.clear();
        }
    }

    /**
     * These ItemCallback overloads take no action; only the Object overload below reacts to a tap.
     */
    @Override
    public final void onItemChecked(int i, Boolean bool) {

    }

    @Override
    public final void onItemClick(int i, Bundle bundle) {

    }

    /**
     * Opens a StickerListFragment for the tapped catalog in the activity's layoutTextFragment
     * container and adds it to the back stack, so Back returns here. The item must be a
     * CatalogItem or the cast throws.
     */
    @Override
    public final void onItemClick(int position, Object item) {
        CatalogItem catalog = (CatalogItem) item;
        if (catalog != null) {
            Fragment stickerListFragment = new StickerListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("catalog_id", catalog.getCatalogId());
            bundle.putString("catalog_name", catalog.getName());
            bundle.putInt("logo_sticker_type", this.stickerType);
            bundle.putInt("orientation", 1);
            stickerListFragment.setArguments(bundle);
            if (ActivityUtils.isContextAlive(getActivity())) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction aVar = fragmentManager.beginTransaction();
                    aVar.addToBackStack(StickerListFragment.class.getName());
                    aVar.replace(R.id.layoutTextFragment, stickerListFragment, StickerListFragment.class.getName());
                    // commitAllowingStateLoss avoids the exception a normal commit throws after
                    // the activity has saved its state, at the risk of losing this transaction on
                    // restore.
                    aVar.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public final void onItemClick(int i, String str) {

    }

    @Override
    public final void onItemClick(View view, int i) {

    }

    /**
     * Pauses the ad manager's timer while the screen is not in the foreground; onResume restarts
     * it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager2.getInstance() != null) {
            AdManager2.getInstance().pauseTimer();
        }
    }

    /**
     * Also hides the banner if the user bought ad-free while away; the try/catch prints any error
     * instead of crashing the resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager2.getInstance() != null) {
            AdManager2.getInstance().resumeTimer();
        }
        try {
            if (UserSession.getInstance().isPurchasedAdFree() && this.bannerAdContainer != null) {
                this.bannerAdContainer.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * For users without ad-free it loads a top adaptive banner, an interstitial and a rewarded ad.
     * It then sets the title for the sticker type, wires the four buttons to onClick, and loads
     * the catalog.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (ActivityUtils.isContextAlive(this.baseActivity) && isAdded()) {
            if (!UserSession.getInstance().isPurchasedAdFree()) {
                if (ActivityUtils.isContextAlive(this.activity)) {
                    AdManager2.getInstance().loadAdaptiveBannerAd(this.bannerAdContainer, this.activity, BannerPosition.TOP);
                }
                if (AdManager2.getInstance() != null) {
                    AdManager2.getInstance().requestNewInterstitialAd(AdPlacement.INSIDE_EDITOR);
                }
                AdManager2.getInstance().loadRewardedVideoAd(this);
            }
            switch (this.stickerType) {
                case 2:
                    this.titleText.setText(getString(R.string.shape));
                    break;
                case 3:
                    this.titleText.setText(getString(R.string.text_art));
                    break;
                default:
                    this.titleText.setText(getString(R.string.graphics));
                    break;
            }
            if (this.cancelButton != null) {
                this.cancelButton.setOnClickListener(this);
            }
            if (this.errorRetryView != null) {
                this.errorRetryView.setOnClickListener(this);
            }
            if (this.galleryButton != null) {
                this.galleryButton.setOnClickListener(this);
            }
            if (this.searchButton != null) {
                this.searchButton.setOnClickListener(this);
            }
            // The progress text is requested only on a first load, when catalogList is still
            // empty.
            if (this.catalogList.size() > 0) {
                loadCatalog(Boolean.FALSE);
            } else {
                loadCatalog(Boolean.TRUE);
            }
        }
    }

    /**
     * A blank or null path, or a dead activity, does nothing and leaves the screen open. Otherwise
     * the path and orientation 1 go back as RESULT_OK and the host finishes. The activity class
     * only addresses the result intent.
     */
    public final void returnImageResult(String imagePath) {
        Intent intent;
        if (ActivityUtils.isContextAlive(this.activity) && imagePath != null && !imagePath.trim().isEmpty()) {
            if (this.isTablet) {
                intent = new Intent(this.baseActivity, StickerActivityTab.class);
            } else {
                intent = new Intent(this.baseActivity, StickerActivity.class);
            }
            intent.putExtra("img_path", imagePath);
            intent.putExtra("orientation", 1);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

    /**
     * Hides the spinner and shows the ad error text as a short toast, only when the text is
     * non-empty and the fragment is attached.
     */
    @Override
    public final void onRewardedAdError(String message) {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        if (ActivityUtils.isContextAlive(this.activity) && isAdded() && message != null && message.length() > 0) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With the bottom inset showing, it hides the keyboard and posts the message on rootView 300
     * ms later. Otherwise it shows it at once, anchored to bottomAnchorView for ad-free users and
     * to anchorView, which sits under the banner, for others.
     */
    public final void showSnackBarWithAnchorView(String message) {
        if (this.bottomInsetVisible) {
            KeyboardUtils.hideKeyboard(this.activity);
            this.rootView.postDelayed(new DelayedRunnable(this, 24, message, false), 300);
        } else {
            ActivityUtils.showToastDelayed(MessageType.DEFAULT, this.baseActivity, this.cancelButton, UserSession.getInstance().isPurchasedAdFree() ? this.bottomAnchorView :
                    this.anchorView, message);
        }
    }

    /**
     * The top inset becomes the toolbar's top margin, and bottomAnchorView's height always tracks
     * the bottom inset. For example, with insets 48 and 24, currentHeight 0 and ads on, the
     * toolbar margin becomes 48, anchorView gets 24 bottom padding, bottomAnchorView 24 height,
     * and the banner shows.
     */
    @Override
    public final void systemBarSpacing(int topInset, int bottomInset, int currentHeight) {
        if (ActivityUtils.isContextAlive(this.baseActivity) && isAdded()) {
            RelativeLayout layoutParam = this.toolbarParentView;
            if (layoutParam != null) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParam.getLayoutParams();
                marginLayoutParams.topMargin = topInset;
                toolbarParentView.setLayoutParams(marginLayoutParams);
            }
            // With ads on, only anchorView is padded. The per-page padding below runs only for
            // ad-free users.
            if (!UserSession.getInstance().isPurchasedAdFree()) {
                if (this.anchorView != null) {
                    this.anchorView.setPadding(0, 0, 0, bottomInset);
                }
            } else if (this.pagerAdapter != null && this.pagerAdapter.fragments.size() > 0) {
                // Without the banner, each page pads its own lists above the system bar
                for (int i = 0; i < this.pagerAdapter.fragments.size(); i++) {
                    if (i < this.pagerAdapter.fragments.size() && this.pagerAdapter.getItem(i) != null) {
                        Fragment item = this.pagerAdapter.getItem(i);
                        if (item != null && (item instanceof StickerListFragment)) {
                            StickerListFragment listFragment = (StickerListFragment) item;
                            if (ActivityUtils.isContextAlive(listFragment.baseActivity) && listFragment.isAdded() && UserSession.getInstance().isPurchasedAdFree()) {
                                if (listFragment.listView != null) {
                                    listFragment.listView.setPadding(0, 0, 0, bottomInset);
                                }
                                if (listFragment.scrollTopButton != null) {
                                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) listFragment.scrollTopButton.getLayoutParams();
                                    marginLayoutParams2.bottomMargin = bottomInset;
                                    listFragment.scrollTopButton.setLayoutParams(marginLayoutParams2);
                                }
                            }
                        } else if (item != null && (item instanceof StickerSearchFragment)) {
                            StickerSearchFragment gridFragment = (StickerSearchFragment) item;
                            if (ActivityUtils.isContextAlive(gridFragment.baseActivity) && gridFragment.isAdded()) {
                                if (UserSession.getInstance().isPurchasedAdFree() || gridFragment.showKeyboard) {
                                    if (gridFragment.popularTagsList != null) {
                                        gridFragment.popularTagsList.setPadding(0, 0, 0, bottomInset);
                                    }
                                    if (gridFragment.stickerResultList != null) {
                                        gridFragment.stickerResultList.setPadding(0, 0, 0, bottomInset);
                                    }
                                    if (gridFragment.scrollTopButton != null) {
                                        ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) gridFragment.scrollTopButton.getLayoutParams();
                                        marginLayoutParams3.bottomMargin = bottomInset;
                                        gridFragment.scrollTopButton.setLayoutParams(marginLayoutParams3);
                                    }
                                }
                                // The flag is written after the padding check, so each call pads a
                                // search page based on the currentHeight of the previous call.
                                gridFragment.showKeyboard = currentHeight > 0;
                            }
                        }
                    }
                }
            }
            if (this.bottomAnchorView != null) {
                ViewGroup.LayoutParams bottomParams = this.bottomAnchorView.getLayoutParams();
                bottomParams.height = bottomInset;
                this.bottomAnchorView.setLayoutParams(bottomParams);
            }
            // A positive currentHeight always hides the banner. It comes back only at zero height
            // and only for users without ad-free.
            if (currentHeight > 0) {
                if (this.bannerAdContainer != null) {
                    this.bannerAdContainer.setVisibility(View.GONE);
                }
            } else if (!UserSession.getInstance().isPurchasedAdFree() && this.bannerAdContainer != null) {
                this.bannerAdContainer.setVisibility(View.VISIBLE);
            }
            this.bottomInsetVisible = currentHeight > 0;
        }
    }

    /**
     * The reward is only noted here and applied when the ad is dismissed.
     */
    @Override
    public final void onRewarded(RewardItem rewardItem) {
        this.pendingReward = true;
    }

    @Override
    public final void showAdLoading() {
        if (ActivityUtils.isContextAlive(this.baseActivity) && isAdded() && ActivityUtils.isContextAlive(this.baseActivity) && isAdded()) {
            // The waiting message is built on the UI thread through UiRunnable with the loading_ad
            // text.
            this.baseActivity.runOnUiThread(new UiRunnable(R.string.loading_ad, 8, this));
        }
    }

    /**
     * Shows a please-wait message, then replaces any earlier loader with a new one set for a
     * single image without thumbnails before opening the picker.
     */
    public final void startUpload() {
        if (ActivityUtils.isContextAlive(this.baseActivity) && isAdded()) {
            this.baseActivity.runOnUiThread(new UiRunnable(R.string.please_wait, 8, this));
        }
        if (ActivityUtils.isContextAlive(this.activity)) {
            this.uploadTask = new ImageLoader2(this.activity);
            this.uploadTask.callback = this.uploadListener;
            this.uploadTask.allowMultiple = false;
            this.uploadTask.generateThumbnails = false;
            this.uploadTask.pickImage();
        }
    }

    /**
     * Only a StickerListFragment on the current page is asked to return its selected image; a
     * search page is ignored.
     */
    public final void refreshPreview() {
        if (this.pagerAdapter != null) {
            Fragment currentFragment = this.pagerAdapter.currentPrimary;
            if (currentFragment != null && (currentFragment instanceof StickerListFragment)) {
                ((StickerListFragment) currentFragment).returnSelectedImage();
            }
        }
    }

    /**
     * Finds the first catalog with a matching id and shows its page, which sits one after its list
     * index. For catalogs with ids 12, 40 and 7, id 40 is index 1 and shows page 2. An unknown id
     * shows page 1.
     */
    public final void selectCatalogTab(int catalogId) {
        if (ActivityUtils.isContextAlive(this.activity) && isAdded()) {
            int position = -1;
            if (ActivityUtils.isContextAlive(this.activity) && isAdded()) {
                ArrayList list = this.catalogList;
                if (list != null && list.size() > 0) {
                    for (int index = 0; index < list.size(); index++) {
                        if (((CatalogItem) list.get(index)).getCatalogId().intValue() == catalogId) {
                            position = index;
                            break;
                        }
                    }
                }
            }
            // Page 0 is not a catalog, so catalog pages start at 1
            if (this.viewPager != null) {
                if (position != -1) {
                    this.viewPager.setCurrentItem(position + 1);
                } else {
                    this.viewPager.setCurrentItem(1);
                }
            }
        }
    }

    public final void onDataReady() {

    }

    /**
     * Each sticker type reads its own EditorConstants value: sampleCount for 2, scaleDivisor for
     * 3, sampleSize otherwise. Zero hides search and shows page 0. Any other value shows search
     * and passes that value to selectCatalogTab as a catalog id, so scaleDivisor 40 for type 3
     * selects catalog 40.
     */
    public final void updateSearchVisibility() {
        if (ActivityUtils.isContextAlive(this.activity) && isAdded()) {
            MyViewPager pager = this.viewPager;
            if (pager != null) {
                switch (this.stickerType) {
                    case 2:
                        if (EditorConstants.sampleCount == 0) {
                            if (this.searchButton != null) {
                                this.searchButton.setVisibility(View.GONE);
                            }
                            this.viewPager.setCurrentItem(0);
                            break;
                        } else {
                            if (this.searchButton != null) {
                                this.searchButton.setVisibility(View.VISIBLE);
                            }
                            selectCatalogTab(EditorConstants.sampleCount);
                            return;
                        }
                    case 3:
                        if (EditorConstants.scaleDivisor == 0) {
                            if (this.searchButton != null) {
                                this.searchButton.setVisibility(View.GONE);
                            }
                            this.viewPager.setCurrentItem(0);
                            break;
                        } else {
                            if (this.searchButton != null) {
                                this.searchButton.setVisibility(View.VISIBLE);
                            }
                            selectCatalogTab(EditorConstants.scaleDivisor);
                            return;
                        }
                    default:
                        if (EditorConstants.sampleSize == 0) {
                            if (this.searchButton != null) {
                                this.searchButton.setVisibility(View.GONE);
                            }
                            this.viewPager.setCurrentItem(0);
                            break;
                        } else {
                            if (this.searchButton != null) {
                                this.searchButton.setVisibility(View.VISIBLE);
                            }
                            selectCatalogTab(EditorConstants.sampleSize);
                            return;
                        }
                }
            }
        }
    }

    /**
     * Same handling as onRewardedAdError: the spinner hides and a non-empty message is shown as a
     * short toast while the fragment is attached.
     */
    @Override
    public final void onShowFailed(String message, AdError adError) {
        if (!(adError == null || adError.toString() == null)) {
            adError.toString();
        }
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        if (ActivityUtils.isContextAlive(this.activity) && isAdded() && message != null && message.length() > 0) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
