/*
 * Hosts the background picker, a tabbed pager with a Search page, a Brand Kit page and one
 * BackgroundListFragment per entry in catalogList, and returns the chosen image to the host
 * activity as its result. Catalogs are requested with a bearer session token, and a guest-login
 * request is sent instead when there is no token. The gallery button picks an image, asking for
 * storage permissions only below Android 13, and a successful UCrop result ends the host with
 * extras that describe the image. A rewarded ad marks the current list page's item as free and
 * starts its crop. onDestroyView nulls the view fields, so most later callbacks check for null or
 * call isUiReady first.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.ui.fragment.background.BackgroundActivity;
import com.ui.fragment.background.BackgroundActivityTab;
import com.ui.view.MyViewPager;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements click, ad, item and inset callbacks; AdManager, the inset listener registered in
 * onCreateView and the pager pages all call back into this one instance.
 */
public class BackgroundMainFragment extends BaseFragment3 implements View.OnClickListener, AdCloseListener2, ItemCallback, InsetsListener, AdCallback
{
  /**
   * Copied from the inherited activity field in onAttach and nulled in onDestroy and onDetach;
   * isUiReady fails once it is null.
   */
  public Activity hostActivity;
  public RelativeLayout toolbarParentView;
  public LinearLayout anchorView;
  public ImageView searchButton;
  public ImageView galleryButton;
  public ImageView cancelButton;
  public TextView progressIndicator;
  public ProgressBar errorProgressBar;
  /**
   * Hidden while the keyboard is shown or after an ad-free purchase, and shown again by
   * systemBarSpacing when neither holds.
   */
  public FrameLayout bannerAdView;
  public View rootView;
  /**
   * Its height tracks the bottom system inset, and it anchors messages for ad-free users.
   */
  public View bottomAnchorView;
  public MyViewPager viewPager;
  /**
   * Built in onAttach and built again in onCreateView if onDestroyView dropped it; its
   * currentPrimary is the page the reward, crop and result handlers act on.
   */
  public TabPagerAdapter pagerAdapter;
  public TabLayout tabLayout;
  public RelativeLayout errorView;
  public RelativeLayout emptyView;

  /**
   * Each entry becomes one tab in rebuildTabs, in list order, and selectDefaultTab searches it by
   * catalog id; onDestroy and onDetach empty it.
   */
  public final ArrayList<CatalogItem> catalogList = new ArrayList<>();
  /**
   * Catalog ids that count as unlocked; rebuildTabs copies them into unlockedCatalogIds before it
   * builds the catalog tabs.
   */
  public final ArrayList<Integer> unlockedCatalogs = new ArrayList<>();
  /**
   * Snapshot that rebuildTabs clears and refills each time it runs, used only for the is_free test
   * on each catalog tab.
   */
  public final ArrayList<Integer> unlockedCatalogIds = new ArrayList<>();
  public ProgressBar progressBar;
  /**
   * Dismissed both after a granted reward and in onDestroyView.
   */
  public AlertDialog2 progressDialog;
  /**
   * Created in startImagePicker, or in onActivityResult when a pick result arrives and none
   * exists.
   */
  public ImageLoader2 imagePicker;
  public String savedPath;
  /**
   * Read from the arguments in onCreate (0 when the key is missing) and passed on to every tab and
   * list page.
   */
  public float sampleWidth;
  public float sampleHeight;
  /**
   * Set by onRewarded and consumed once by onRewardGranted, which clears it before acting, so a
   * repeated grant call does nothing.
   */
  public boolean rewardEarned = false;
  /**
   * Parsed from a string resource in onAttach; parseInt throws NumberFormatException if that
   * resource is not an integer.
   */
  public int subCategoryId = 0;
  /** Pager scroll offset and the one it was before; TabPageChangeListener swaps them on each page change. */
  public int scrollOffset = 0;
  public int savedOffset = 0;
  /**
   * Sent as "orientation" to every page and in the result intent.
   */
  public final int defaultOrientation = 1;
  public int counter = 0;
  public int logoStickerType = 0;
  public ProgressDialog2 loadingTask;
  /**
   * Chooses BackgroundActivityTab rather than BackgroundActivity as the component of the result
   * intent.
   */
  public boolean useTabActivity = false;
  /**
   * Written on each systemBarSpacing call; showSnackBarWithAnchorView reads it to decide whether
   * to close the keyboard first.
   */
  public boolean keyboardVisible = false;
  /**
   * Assigned as the callback of every ImageLoader2 this fragment builds, so both the pick path and
   * the result path report to the same listener.
   */
  public final TaggedDelegate imagePickerListener = new TaggedDelegate(this, 11);
  /**
   * Kept so rebuildTabs can remove the previous listener before adding a new one; without this
   * each rebuild would stack another listener on the pager.
   */
  private TabPageChangeListener pageChangeListener;

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // Ad-free purchasers get no banner, interstitial or rewarded ad request.
    if (!AppStateStore.getInstance().isPurchasedAdFree())
    {
      //banner
      if (isUiReady() && bannerAdView != null)
      {
        AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, hostActivity, BannerPosition.TOP);
      }
      if (AdManager.getInstance() != null)
      {
        AdManager.getInstance().requestNewInterstitialAd(ClickSource.INSIDE_EDITOR);
      }

      AdManager.getInstance().loadRewardedVideoAd(this);
    }

    if (cancelButton != null)
    {
      cancelButton.setOnClickListener(this);
    }

    if (errorView != null)
    {
      errorView.setOnClickListener(this);
    }

    if (galleryButton != null)
    {
      galleryButton.setOnClickListener(this);
    }

    if (searchButton != null)
    {
      searchButton.setOnClickListener(this);
    }

    ServiceLocator.getInstance().execute(new CallbackHolder(this, 10));

    // A non-empty catalogList means the fragment outlived its previous view, so the catalogs are
    // fetched again without the progress indicator; a first load shows it.
    if (!catalogList.isEmpty() && catalogList.size() > 0)
    {
      // load catalog
      loadCatalogs(false);
    }
    else
    {
      // load catalog
      loadCatalogs(true);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Missing keys read back as 0 through the Bundle getters, so a fragment without arguments gets
    // zero sample sizes and logo sticker type 0.
    Bundle bundle = getArguments();
    if (bundle != null)
    {
      sampleWidth = bundle.getFloat("sample_width");
      sampleHeight = bundle.getFloat("sample_height");
      logoStickerType = bundle.getInt("logo_sticker_type");
    }
  }

  @Override
  public final void onAttach(Context context)
  {
    super.onAttach(context);

    useTabActivity = AppUtils2.isTablet(context);
    // Runs after super.onAttach so the inherited activity field is already available to copy.
    hostActivity = activity;

    subCategoryId = Integer.parseInt(getString(R.string.bg_sub_cat_id));

    // Built here so the adapter exists before any view is created; it takes the child fragment
    // manager, so its pages belong to this fragment.
    pagerAdapter = new TabPagerAdapter(BackgroundMainFragment.this, getChildFragmentManager());
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_background_main, container, false);

    rootView = view.findViewById(R.id.rootRelativeParentView);

    toolbarParentView = view.findViewById(R.id.toolbarParentView);

    viewPager = view.findViewById(R.id.viewpager);
    // onDestroyView nulls the adapter, so a view created again from the back stack needs a new
    // one.
    if (pagerAdapter == null)
    {
      pagerAdapter = new TabPagerAdapter(BackgroundMainFragment.this, getChildFragmentManager());
    }
    progressIndicator = view.findViewById(R.id.txtProgressIndicator);
    anchorView = view.findViewById(R.id.anchorView);
    bottomAnchorView = view.findViewById(R.id.bottomAnchorView);
    cancelButton = view.findViewById(R.id.btnCancel);
    tabLayout = view.findViewById(R.id.tabLayout);
    galleryButton = view.findViewById(R.id.btnGallery);
    searchButton = view.findViewById(R.id.btnSearch);
    bannerAdView = view.findViewById(R.id.bannerAdView);
    errorView = view.findViewById(R.id.errorView);
    emptyView = view.findViewById(R.id.emptyView);
    errorProgressBar = view.findViewById(R.id.errorProgressBar);
    TextView labelError = view.findViewById(R.id.labelError);
    // The error label is filled in with the app name through the err_error_list format string.
    if (isUiReady() && labelError != null)
    {
      labelError.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));
    }

    View parent;

    // Inset callbacks come from the host's layoutFHostFragment container when the host is one of
    // the two background activities, and from this fragment's own root otherwise.
    if (activity instanceof BackgroundActivity)
    {
      parent = ((BackgroundActivity) activity).findViewById(R.id.layoutFHostFragment);
    }
    else if (activity instanceof BackgroundActivityTab)
    {
      parent = ((BackgroundActivityTab) activity).findViewById(R.id.layoutFHostFragment);
    }
    else
    {
      parent = rootView;
    }

    AppCallbacks.getInstance().getClass();
    // Registers this fragment so that inset changes reach systemBarSpacing.
    AppCallbacks.setLayoutInsetsListener(parent, this);
    return view;
  }

  /**
   * The string, bundle, checked and view overloads do nothing; only the Object overload reacts to
   * a selection.
   */
  @Override
  public final void onItemClick(int position, String item)
  {

  }

  @Override
  public final void onItemClick(int position, Bundle extras)
  {

  }

  @Override
  public final void onItemClick(int position, Object item)
  {
    // The cast throws ClassCastException for anything other than a CatalogItem; a null item is
    // ignored.
    CatalogItem catalogItem = (CatalogItem) item;
    if (catalogItem != null)
    {
      BackgroundListFragment myFragment = new BackgroundListFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("catalog_id", catalogItem.getCatalogId());
      bundle.putInt("orientation", defaultOrientation);
      myFragment.setArguments(bundle);

      // Opens the catalog as a full-screen list in the activity's layoutTextFragment container and
      // puts it on the back stack, so Back returns here. commitAllowingStateLoss does not throw if
      // the activity has already saved its state.
      if (AppUtils2.isContextAlive(getActivity()))
      {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(BackgroundListFragment.class.getName());
        fragmentTransaction.replace(R.id.layoutTextFragment, myFragment, BackgroundListFragment.class.getName());
        fragmentTransaction.commitAllowingStateLoss();
      }
    }
  }

  @Override
  public final void onItemChecked(int position, Boolean isChecked)
  {

  }

  @Override
  public final void onItemClick(View view, int position)
  {

  }

  @Override
  public final void onResume()
  {
    super.onResume();

    // Pairs with pauseTimer in onPause, so the AdManager timer runs only while this fragment is
    // resumed.
    if (AdManager.getInstance() != null)
    {
      AdManager.getInstance().resumeTimer();
    }

    // Covers a purchase made while the fragment was paused, since onViewCreated only decided which
    // ads to load.
    if (AppStateStore.getInstance().isPurchasedAdFree())
    {
      if (bannerAdView != null)
      {
        bannerAdView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public final void onPause()
  {
    super.onPause();

    if (AdManager.getInstance() != null)
    {
      AdManager.getInstance().pauseTimer();
    }
  }

  @Override
  public final void onAdClosed()
  {
    // Closing an ad continues the current page's crop, and onAdDismissed does the same.
    refreshCurrentPage();
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();

    // The dialog is hidden before the task reference is dropped, because hideProgressBarDialog
    // still needs the fragment attached to post its work.
    if (loadingTask != null)
    {
      hideProgressBarDialog();
      loadingTask = null;
    }

    if (AdManager.getInstance() != null)
    {
      AdManager.getInstance().cancelTimer();
    }

    // The adapter is detached before the pager reference is dropped, so the child fragment pages
    // are not left tied to a destroyed view.
    if (viewPager != null)
    {
      viewPager.removeAllViews();
      viewPager.setAdapter(null);
      viewPager = null;
    }

    if (pagerAdapter != null)
    {
      pagerAdapter = null;
    }

    if (tabLayout != null)
    {
      tabLayout.removeAllTabs();
      tabLayout = null;
    }

    if (cancelButton != null)
    {
      cancelButton.setOnClickListener(null);
      cancelButton = null;
    }

    if (emptyView != null)
    {
      emptyView.removeAllViews();
      emptyView = null;
    }

    if (errorView != null)
    {
      errorView.setOnClickListener(null);
      errorView.removeAllViews();
      errorView = null;
    }

    if (errorProgressBar != null)
    {
      errorProgressBar = null;
    }

    if (progressIndicator != null)
    {
      progressIndicator = null;
    }

    if (progressBar != null)
    {
      progressBar = null;
    }

    if (anchorView != null)
    {
      anchorView.removeAllViews();
      anchorView = null;
    }

    if (searchButton != null)
    {
      searchButton = null;
    }

    if (galleryButton != null)
    {
      galleryButton = null;
    }

    if (progressDialog != null)
    {
      progressDialog.dismiss();
      progressDialog = null;
    }

    if (toolbarParentView != null)
    {
      toolbarParentView.removeAllViews();
      toolbarParentView = null;
    }

    AdManager.getInstance().removeCallbacks();
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();

    // onDestroy and onDetach do the same cleanup; whichever runs second finds the activity null
    // and the lists already empty.
    if (hostActivity != null)
    {
      hostActivity = null;
    }
    if (catalogList != null)
    {
      catalogList.clear();
    }
    if (unlockedCatalogs != null && !unlockedCatalogs.isEmpty())
    {
      unlockedCatalogs.clear();
    }
  }

  @Override
  public final void onDetach()
  {
    super.onDetach();

    if (hostActivity != null)
    {
      hostActivity = null;
    }
    if (catalogList != null)
    {
      catalogList.clear();
    }
    if (unlockedCatalogs != null && !unlockedCatalogs.isEmpty())
    {
      unlockedCatalogs.clear();
    }
  }

  @Override
  public final void onClick(View viewItem)
  {
    // Clicks after the host is gone or the fragment is detached are ignored.
    if (!isUiReady())
    {
      return;
    }

    switch (viewItem.getId())
    {
      case R.id.btnCancel:
        // Ends the host without setting a result.
        hostActivity.finish();
        break;
      case R.id.btnGallery:
        if (isUiReady())
        {
          // Android 13 and later open the picker directly. Older versions ask for
          // READ_EXTERNAL_STORAGE, and also WRITE_EXTERNAL_STORAGE below Android 10, with Dexter
          // checking on the calling thread and reporting to PermissionCheckCallback.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
          {
            startImagePicker();
          }
          else
          {
            ArrayList<String> permissionArray = LayoutUtils.newArrayList(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            {
              permissionArray.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            Dexter.withContext(hostActivity).withPermissions(permissionArray).withListener(new PermissionCheckCallback(BackgroundMainFragment.this, 0)).withErrorListener(new TypedFactory(16)).onSameThread().check();
          }
        }
        break;
      case R.id.btnSearch:
        // While the error view is shown, this button retries the catalog load; otherwise it jumps
        // to page 0, the Search tab.
        if (errorView != null && errorView.getVisibility() == View.VISIBLE)
        {
          errorProgressBar.setVisibility(View.VISIBLE);
          loadCatalogs(true);
        }
        else
        {
          if (viewPager != null)
          {
            viewPager.setCurrentItem(0);
          }
        }
        break;
      // Tapping the error view retries the load with the progress indicator shown.
      case R.id.errorView:
        if (errorProgressBar != null)
        {
          errorProgressBar.setVisibility(View.VISIBLE);
        }
        loadCatalogs(true);
        break;
    }
  }

  @Override
  public final void onRewardedAdFailedToShow(String bannerId, AdError clickSource)
  {
    if (clickSource != null)
    {
      String errorString = clickSource.toString();
      if (errorString != null)
      {
      }
    }

    if (progressBar != null)
    {
      progressBar.setVisibility(View.GONE);
    }

    if (isUiReady())
    {
      // The first argument, when non-empty, is the toast text.
      if (bannerId != null && bannerId.length() > 0)
      {
        Toast.makeText(hostActivity, bannerId, Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public final void onRewardAdLoadFailed(LoadAdError code)
  {
    if (code != null)
    {
      String errorString = code.toString();
      if (errorString != null)
      {
      }
    }
  }

  @Override
  public final void onRewarded(RewardItem item)
  {
    // The flag is set first; onRewardGranted does the unlock.
    rewardEarned = true;
    onRewardGranted();
  }

  @Override
  public final void onRewardedAdLoaded()
  {

  }

  @Override
  public final void showAdLoading()
  {
    // The loading_ad message is posted to the UI thread only while both the host activity and this
    // fragment are usable.
    if (isUiReady() && AppUtils2.isContextAlive(activity) && isAdded())
    {
      activity.runOnUiThread(new UiTaskRunnable(R.string.loading_ad, 3, BackgroundMainFragment.this));
    }
  }

  public final void startImagePicker()
  {
    // Shows the please_wait message, then opens an ImageLoader2 that builds neither thumbnails nor
    // metadata.
    if (AppUtils2.isContextAlive(activity) && isAdded())
    {
      activity.runOnUiThread(new UiTaskRunnable(R.string.please_wait, 3, BackgroundMainFragment.this));
    }
    if (isUiReady())
    {
      imagePicker = new ImageLoader2(hostActivity);
      imagePicker.callback = imagePickerListener;
      imagePicker.generateThumbnails = false;
      imagePicker.generateMetadata = false;
      imagePicker.pickImage();
    }
  }

  @Override
  public final void onAdDismissed()
  {
    refreshCurrentPage();
  }

  /**
   * Acts only when the visible page is a catalog list; the Search and Brand Kit pages are left
   * alone.
   */
  public final void refreshCurrentPage()
  {
    if (pagerAdapter != null)
    {
      Fragment fragment = pagerAdapter.currentPrimary;
      if (fragment != null && fragment instanceof BackgroundListFragment)
      {
        BackgroundListFragment myListFragment = (BackgroundListFragment) fragment;
        myListFragment.startCrop();
      }
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // The visible page sees every result first, whether it is a list or a Search page, and then
    // this fragment handles the crop and pick request codes itself, so both may react to one
    // result.
    if (pagerAdapter != null)
    {
      Fragment fragment = pagerAdapter.currentPrimary;
      if (fragment != null && fragment instanceof BackgroundListFragment)
      {
        BackgroundListFragment myListFragment = (BackgroundListFragment) fragment;
        myListFragment.onActivityResult(requestCode, resultCode, data);
      }
      if (fragment != null && fragment instanceof SearchFragment)
      {
        SearchFragment myListFragment = (SearchFragment) fragment;
        myListFragment.onActivityResult(requestCode, resultCode, data);
      }
    }

    Uri output;
    switch (requestCode)
    {
      case UCrop.REQUEST_CROP:
        if (resultCode == Activity.RESULT_OK)
        {
          // The cropped image's URI string becomes the background path; a null or empty URI ends
          // nothing, and any exception while finishing is printed and not rethrown.
          output = UCrop.getOutput(data);
          if (output != null)
          {
            try
            {
              if (output.toString().length() > 0)
              {
                String selectedFilePath = output.toString();
                finishWithBackground(AppConstants3.BG_TYPE_IMAGE, selectedFilePath);
              }
            }
            catch (Throwable ex)
            {
              ex.printStackTrace();
            }
          }
        }
        else if (resultCode == UCrop.RESULT_ERROR)
        {
          // A crop error closes the progress dialog and shows a connection error message above the
          // bottom controls.
          if (isUiReady())
          {
            hideProgressBarDialog();
            showSnackBarWithAnchorView(hostActivity.getResources().getString(R.string.err_no_unable_to_connect));
          }

        }
        else if (resultCode == Activity.RESULT_CANCELED)
        {
          hideProgressBarDialog();
        }
        break;
      case 3111:
        // A successful pick result goes to the existing ImageLoader2, or to a new one with the
        // shared listener; a cancelled or empty result only closes the progress dialog.
        if (resultCode == Activity.RESULT_OK && data != null)
        {
          if (imagePicker == null && isUiReady())
          {
            imagePicker = new ImageLoader2(hostActivity);
            imagePicker.callback = imagePickerListener;
          }
          if (imagePicker != null)
          {
            imagePicker.submit(data);
          }
        }
        else
        {
          hideProgressBarDialog();
        }
        break;
    }
  }

  public final UCrop applyCropOptions(UCrop uCrop)
  {
    // Crops are saved as PNG with free-style cropping and the bottom controls shown, using the app
    // accent color for the toolbar and active controls.
    UCrop.Options options = new UCrop.Options();
    options.setCompressionFormat(Bitmap.CompressFormat.PNG);
    options.setCompressionQuality(100);
    options.setHideBottomControls(false);
    options.setFreeStyleCropEnabled(true);
    options.setToolbarColor(ResourceCompat.getColor(hostActivity, R.color.colorAccent));
    options.setStatusBarLight(false);
    options.setNavigationBarLight(false);
    options.setActiveControlsWidgetColor(ResourceCompat.getColor(hostActivity, R.color.colorAccent));
    options.setToolbarWidgetColor(ResourceCompat.getColor(hostActivity, R.color.color_app_font_secondary));
    return uCrop.withOptions(options);
  }

  /**
   * The intent serves only as result data: its extras carry img_path, a white bg_color, bg_type
   * and orientation, and the host finishes with RESULT_OK. Nothing happens when the UI is not
   * ready.
   */
  public final void finishWithBackground(int fileType, String path)
  {
    if (isUiReady())
    {
      Intent bgIntent = null;
      if (useTabActivity)
      {
        bgIntent = new Intent(activity, BackgroundActivityTab.class);
      }
      else
      {
        bgIntent = new Intent(activity, BackgroundActivity.class);
      }
      bgIntent.putExtra("img_path", path);
      bgIntent.putExtra("bg_color", Color.WHITE);
      bgIntent.putExtra("bg_type", fileType);
      bgIntent.putExtra("orientation", defaultOrientation);

      hostActivity.setResult(Activity.RESULT_OK, bgIntent);
      hostActivity.finish();
    }
  }

  /**
   * True only while the host activity is alive and this fragment is added; it turns false once
   * onDetach nulls hostActivity.
   */
  public final boolean isUiReady()
  {
    if (AppUtils2.isContextAlive(hostActivity) && isAdded())
    {
      return true;
    }
    return false;
  }

  /**
   * The cache flag comes from the API caching setting and falls back to 1 when there is no
   * AppStateStore instance. Without a session token, only the guest-login request is sent and no
   * catalog request is made here.
   */
  public final void loadCatalogs(Boolean showProgress)
  {
    String apiPath = AppConstants3.GET_CATALOGS_URL;
    StickerSearchRequest searchRequest = new StickerSearchRequest();
    searchRequest.setSubCategoryId(subCategoryId);
    if (AppStateStore.getInstance() != null)
    {
      searchRequest.setIsCacheEnable(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0);
    }
    else
    {
      searchRequest.setIsCacheEnable(1);
    }

    String customerAccessToken = AppStateStore.getInstance().getSessionToken();
    if (customerAccessToken == null || customerAccessToken.length() == 0)
    {
      fetchUnauthenticatedCatalogs();
    }
    else
    {
      Gson gson = new Gson();
      String requestJson = gson.toJson(searchRequest, StickerSearchRequest.class);

      // The progress indicator is shown before the isUiReady check below, so it appears even if
      // the request is never queued.
      if (showProgress && progressIndicator != null)
      {
        progressIndicator.setVisibility(View.VISIBLE);
      }

      HashMap<String, String> header = new HashMap<>();
      header.put("Authorization", "Bearer " + customerAccessToken);

      // CatalogErrorListener gets showProgress, so the error path knows whether the indicator was
      // shown.
      ApiRequest2 jsonObjReq = new ApiRequest2(apiPath, requestJson, CatalogResponse.class, header, new CatalogResponseListener(this), new CatalogErrorListener(this, showProgress));
      if (isUiReady())
      {
        jsonObjReq.addParam("api_name", apiPath);
        jsonObjReq.addParam("request_json", requestJson);
        jsonObjReq.setShouldCache(true);
        // With caching on, responses are kept for a day; with caching off, the stored entry for
        // this request's cache key is invalidated so an older response is not reused.
        if (AppStateStore.getInstance().isApiCachingEnabled())
        {
          jsonObjReq.enableOneDayCache();
        }
        else
        {
          LayoutUtils.getRequestCache(hostActivity).invalidate(jsonObjReq.getCacheKey(), false);
        }

        // Volley allows one retry and grows the timeout by the backoff multiplier of 1: with a
        // timeout of T ms, the first attempt waits T and the retry waits 2T.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        LayoutUtils.addToRequestQueue(hostActivity, jsonObjReq);
      }
    }
  }

  public final void fetchUnauthenticatedCatalogs()
  {
    String apiPath = AppConstants3.GUEST_LOGIN_URL;
    // Posts an empty JSON object to the guest-login URL with no auth header, expects a
    // LoginResponse, caches nothing and reports to UnauthCatalogListener or
    // UnauthCatalogErrorListener.
    ApiRequest2 apiRequest2 = new ApiRequest2(apiPath, "{}", LoginResponse.class, null, new UnauthCatalogListener(this), new UnauthCatalogErrorListener(this));
    if (isUiReady())
    {
      apiRequest2.setShouldCache(false);
      apiRequest2.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
      LayoutUtils.addToRequestQueue(hostActivity, apiRequest2);
    }
  }

  public final void selectDefaultTab()
  {

    if (!isUiReady())
    {
      return;
    }

    if (viewPager == null)
    {
      return;
    }

    if (searchButton == null)
    {
      return;
    }

    // ViewDefaults.maxPoints picks the opening page: 0 opens Search and hides the search button, 1
    // opens Brand Kit, and any other value is treated as a catalog id.
    if (ViewDefaults.maxPoints == 0)
    {
      viewPager.setCurrentItem(0);
      searchButton.setVisibility(View.GONE);
    }
    else if (ViewDefaults.maxPoints == 1)
    {
      viewPager.setCurrentItem(1);
      searchButton.setVisibility(View.VISIBLE);
    }
    else
    {
      searchButton.setVisibility(View.VISIBLE);

      // Example: a value of 57 with catalog ids [12, 57, 90] finds index 1 and opens page 3; an id
      // that is not in the list opens page 2, the first catalog.
      int catalogId = ViewDefaults.maxPoints;
      int pos = -1;

      if (isUiReady())
      {
        if (!catalogList.isEmpty() && catalogList.size() > 0)
        {
          for (int i = 0; i < catalogList.size(); i++)
          {
            CatalogItem catalogItem = catalogList.get(i);
            if (catalogItem.getCatalogId() == catalogId)
            {
              pos = i;
              break;
            }
          }
        }
      }

      // catalog tabs come after the Search and Brand Kit tabs
      if (viewPager != null)
      {
        if (pos != -1)
        {
          viewPager.setCurrentItem(pos + 2);
        }
        else
        {
          viewPager.setCurrentItem(2);
        }
      }
    }
  }

  public final void rebuildTabs()
  {
    try
    {
      // Everything is cleared first, including the adapter's page, title and id lists, and the
      // adapter is detached, so repeated rebuilds do not duplicate tabs. The adapter's host is
      // this fragment, so the cast yields this.
      if (pagerAdapter != null && viewPager != null)
      {
        BackgroundMainFragment myFragment = (BackgroundMainFragment) pagerAdapter.host;
        if (myFragment.tabLayout != null && myFragment.viewPager != null)
        {
          myFragment.tabLayout.removeAllTabs();
          myFragment.viewPager.removeAllViews();
          pagerAdapter.fragments.clear();
          pagerAdapter.titles.clear();
          pagerAdapter.itemIds.clear();
          myFragment.viewPager.setAdapter(null);
        }

        Bundle myBundle = new Bundle();

        View customTab;
        TextView txtTabName;
        ImageView icTabIcon;

        {
          // The same Bundle instance is the argument set for both the Search and Brand Kit pages,
          // so both carry every key put into it, including category_name and logo_sticker_type.
          Fragment catalogFragment = new SearchFragment();
          myBundle.putInt("orientation", defaultOrientation);
          myBundle.putFloat("sample_width", sampleWidth);
          myBundle.putString("category_name", "backgrounds_search");
          myBundle.putFloat("sample_height", sampleHeight);
          myBundle.putInt("logo_sticker_type", logoStickerType);
          catalogFragment.setArguments(myBundle);


          // Inflated without a parent; it becomes the custom view of tab 0 after
          // setupWithViewPager, and its name and icon views go to the page-change listener.
          customTab = LayoutInflater.from(hostActivity).inflate(R.layout.custom_tab_layout, null);
          txtTabName = customTab.findViewById(R.id.txtTabName);
          icTabIcon = customTab.findViewById(R.id.icTabIcon);

          // Id -1 marks the two pages that are not catalogs.
          pagerAdapter.addFragment(-1, "Search", catalogFragment);
        }

        {
          Fragment catalogFragment = new BrandImagePickFragment();
          myBundle.putInt("orientation", defaultOrientation);
          myBundle.putFloat("sample_width", sampleWidth);
          myBundle.putFloat("sample_height", sampleHeight);
          catalogFragment.setArguments(myBundle);
          pagerAdapter.addFragment(-1, "Brand Kit", catalogFragment);
        }

        if (unlockedCatalogIds != null)
        {
          unlockedCatalogIds.clear();
          if (unlockedCatalogs != null && !unlockedCatalogs.isEmpty())
          {
            unlockedCatalogIds.addAll(unlockedCatalogs);
          }
        }

        for (int i = 0; i < catalogList.size(); i++)
        {
          Fragment catalogFragment = new BackgroundListFragment();
          int catalogId = catalogList.get(i).getCatalogId();
          String catalogName = catalogList.get(i).getName();

          // is_free is true when the catalog is free (getIsFree() is 1), when ad-free was
          // purchased, or when the id is unlocked. Example: getIsFree 0, no purchase, unlocked
          // [57] and id 57 gives is_free true, while content_is_pro holds the raw value "0".
          boolean contentIsPro = true;
          if (catalogList.get(i).getIsFree() == 1)
          {
            contentIsPro = false;
          }

          myBundle = new Bundle();
          myBundle.putInt("catalog_id", catalogId);
          myBundle.putInt("orientation", defaultOrientation);
          myBundle.putString("category_name", catalogList.get(i).getName());
          myBundle.putFloat("sample_width", sampleWidth);
          myBundle.putFloat("sample_height", sampleHeight);
          myBundle.putString("content_is_pro", "" + catalogList.get(i).getIsFree());
          myBundle.putBoolean("is_free", contentIsPro == false
                  || AppStateStore.getInstance().isPurchasedAdFree() == true
                  || (unlockedCatalogIds != null && !unlockedCatalogIds.isEmpty()
                  && unlockedCatalogIds.size() > 0 && unlockedCatalogIds.contains(catalogId) == true));
          catalogFragment.setArguments(myBundle);

          pagerAdapter.addFragment(catalogList.get(i).getCatalogId(), catalogName, catalogFragment);
        }
        if (pageChangeListener != null)
        {
          viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new TabPageChangeListener(BackgroundMainFragment.this, txtTabName, icTabIcon, 0);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // setupWithViewPager builds the tabs from the adapter's titles, so the adapter must be set
        // first; only after that can tab 0 take the custom view.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);
        TabLayout.Tab tabItem = null;
        if (tabLayout.getTabCount() > 0)
        {
          if (tabLayout.getTabAt(0) != null)
          {
            tabItem = tabLayout.getTabAt(0);
          }
        }

        if (tabItem != null)
        {
          tabItem.setCustomView(customTab);
        }
        // Runs last because it needs the new adapter and catalogList to choose a page.
        selectDefaultTab();
      }
    }
    catch (Throwable ex)
    {
      ex.printStackTrace();
    }
  }

  @Override
  public final void systemBarSpacing(int topPadding, int bottomPadding, int keyboardOffset)
  {
    // The top inset becomes the toolbar's top margin. With ads shown, the bottom inset pads
    // anchorView; after an ad-free purchase it pads the lists and scroll-to-top buttons inside
    // each page instead.
    if (!AppUtils2.isContextAlive(activity) || !isAdded())
    {
      return;
    }

    if (toolbarParentView != null)
    {
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarParentView.getLayoutParams();
      params.topMargin = topPadding;
      toolbarParentView.setLayoutParams(params);
    }

    if (!AppStateStore.getInstance().isPurchasedAdFree())
    {
      if (anchorView != null)
      {
        anchorView.setPadding(0, 0, 0, bottomPadding);
      }
    }
    else if (pagerAdapter != null && pagerAdapter.fragments.size() > 0)
    {

      for (int ti = 0; ti < pagerAdapter.fragments.size(); ti++)
      {
        if (ti < pagerAdapter.fragments.size())
        {
          if (pagerAdapter.getItem(ti) != null)
          {
            Fragment myFragment = pagerAdapter.getItem(ti);
            if (myFragment != null && myFragment instanceof BackgroundListFragment)
            {
              BackgroundListFragment myListFragment = (BackgroundListFragment) myFragment;
              if (AppUtils2.isContextAlive(myListFragment.activity)
                      && myListFragment.isAdded())
              {
                if (AppStateStore.getInstance().isPurchasedAdFree())
                {
                  if (myListFragment.recyclerView != null)
                  {
                    myListFragment.recyclerView.setPadding(0, 0, 0, bottomPadding);
                  }

                  if (myListFragment.scrollTopButton != null)
                  {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) myListFragment.scrollTopButton.getLayoutParams();
                    params.bottomMargin = bottomPadding;
                    myListFragment.scrollTopButton.setLayoutParams(params);
                  }
                }
              }
            }
            else if (myFragment != null && myFragment instanceof SearchFragment)
            {
              SearchFragment myListFragment = (SearchFragment) myFragment;
              // On Search pages the padding is also applied while the keyboard is open, and
              // shouldHideKeyboard follows the keyboard state. This happens only in the ad-free
              // branch.
              boolean kbVisible = keyboardOffset > 0;
              if (AppUtils2.isContextAlive(myListFragment.activity)
                      && myListFragment.isAdded())
              {
                if (AppStateStore.getInstance().isPurchasedAdFree()
                        || kbVisible)
                {
                  if (myListFragment.popularTagsList != null)
                  {
                    myListFragment.popularTagsList.setPadding(0, 0, 0, bottomPadding);
                  }

                  if (myListFragment.stickerResultList != null)
                  {
                    myListFragment.stickerResultList.setPadding(0, 0, 0, bottomPadding);
                  }

                  if (myListFragment.scrollToTopButton != null)
                  {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) myListFragment.scrollToTopButton.getLayoutParams();
                    params.bottomMargin = bottomPadding;
                    myListFragment.scrollToTopButton.setLayoutParams(params);
                  }
                }
                myListFragment.shouldHideKeyboard = kbVisible;
              }
            }
          }
        }
      }
    }

    if (bottomAnchorView != null)
    {
      ViewGroup.LayoutParams params = bottomAnchorView.getLayoutParams();
      params.height = bottomPadding;
      bottomAnchorView.setLayoutParams(params);
    }

    // An open keyboard hides the banner; when it closes, the banner comes back only for users who
    // have not bought ad-free.
    if (keyboardOffset > 0)
    {
      if (bannerAdView != null)
      {
        bannerAdView.setVisibility(View.GONE);
      }
    }
    else
    {
      if (!AppStateStore.getInstance().isPurchasedAdFree())
      {
        if (bannerAdView != null)
        {
          bannerAdView.setVisibility(View.VISIBLE);
        }
      }
    }
    keyboardVisible = keyboardOffset > 0 ? true : false;
  }

  public final void showSnackBarWithAnchorView(String message)
  {
    // When the keyboard is open, it is closed first and the message is posted on rootView 300 ms
    // later through a DispatchRunnable. Otherwise the message is anchored to bottomAnchorView for
    // ad-free users, or to anchorView above the banner for everyone else.
    if (keyboardVisible)
    {
      KeyboardUtils.hideKeyboard(hostActivity);
      rootView.postDelayed(new DispatchRunnable(4, this, message), 300L);
    }
    else
    {
      Activity targetActivity = activity;
      View targetButton = cancelButton;
      boolean adFree = AppStateStore.getInstance().isPurchasedAdFree();
      View anchor = adFree ? bottomAnchorView : anchorView;
      AppUtils2.showToastDelayed(MessageType.DEFAULT, targetActivity, targetButton, anchor, message);
    }
  }

  @Override
  public final void onRewardedAdError(String errorText)
  {
    // Handles the error like onRewardedAdFailedToShow: hides the progress bar and shows any
    // non-empty text as a toast.
    if (progressBar != null)
    {
      progressBar.setVisibility(View.GONE);
    }

    if (isUiReady())
    {
      if (errorText != null && errorText.length() > 0)
      {
        Toast.makeText(hostActivity, errorText, Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public final void showProgress()
  {
    if (progressBar != null)
    {
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void hideAdProgress()
  {
    // Closes the progress dialog through the same UI-thread path used after crop and pick results.
    hideProgressBarDialog();
  }

  @Override
  public final void onRewardAdReady()
  {
    if (progressBar != null)
    {
      progressBar.setVisibility(View.GONE);
    }

    if (isUiReady())
    {
      // Hides the progress bar and shows the rewarded ad. Its reward arrives in
      // onRewarded.
      AdManager.getInstance().showRewardedAd(this, hostActivity);
    }
  }

  @Override
  public final void onRewardGranted()
  {
    // The flag is cleared before any work. When the visible page is not a catalog list, the reward
    // does nothing else.
    if (rewardEarned)
    {
      rewardEarned = false;
      if (pagerAdapter != null)
      {
        Fragment selectedFragment = pagerAdapter.currentPrimary;
        if (selectedFragment != null)
        {
          if (selectedFragment instanceof BackgroundListFragment)
          {
            BackgroundListFragment myFragment = (BackgroundListFragment) selectedFragment;
            // The page's itemId is recorded as free in AppStateStore. The first item whose image
            // id equals Integer.valueOf(itemId) is then marked free and the list is redrawn, and
            // the crop starts only when the page has an adapter.
            AppStateStore.getInstance().addStickerFreeId(myFragment.itemId);
            if (myFragment.adapter != null)
            {
              for (CatalogImage cardItem : myFragment.items)
              {
                if (cardItem.getImgId() == Integer.valueOf(myFragment.itemId))
                {
                  cardItem.setIsFree(1);
                  break;
                }
              }

              if (myFragment.adapter != null)
              {
                myFragment.adapter.notifyDataSetChanged();
              }

              myFragment.startCrop();
            }
            // The progress bar and dialog close whether or not the crop started.
            if (progressBar != null)
            {
              progressBar.setVisibility(View.GONE);
            }
            if (progressDialog != null)
            {
              progressDialog.dismiss();
            }
          }
        }
      }
    }
  }

  public final void hideProgressBarDialog()
  {
    try
    {
      // The actual hiding is done by TaskRunnable4 on the UI thread; nothing is posted once the
      // fragment is detached, and any Throwable is printed and not rethrown.
      if (AppUtils2.isContextAlive(activity) && isAdded())
      {
        activity.runOnUiThread(new TaskRunnable4(BackgroundMainFragment.this, 15));
      }
    }
    catch (Throwable thr)
    {
      thr.printStackTrace();
    }
  }
}
