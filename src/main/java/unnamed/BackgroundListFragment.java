/*
 * Shows one catalog's background images in a paged staggered grid and turns a chosen image into a
 * cropped file for the host activity. loadBackgrounds builds a page request, or calls
 * fetchCatalogWithoutToken first when there is no session token; both give their listener objects
 * this fragment and the page number. handleLoadResult, removeFooterItem and removeSentinelItem
 * tidy the trailing placeholder entries of the items list. Whether an image may be used depends on
 * the catalog's free flag, the ad-free purchase, the unlocked catalog ids taken from
 * BackgroundMainFragment, and the unlocked item ids; a locked image opens a purchase dialog owned
 * by the parent fragment. startCrop sends the selected image to UCrop, and onActivityResult hands
 * the crop's URI back as the host activity's result.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.google.gson.Gson;
import com.ui.BusinessCardApplication;
import com.ui.fragment.background.BackgroundActivity;
import com.ui.fragment.background.BackgroundActivityTab;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The fragment is its own pagination, click, error and item callback. The adapter gets this
 * instance as both headerHelper and footerHelper, and releaseViews clears both links again.
 */
public class BackgroundListFragment extends BaseFragment3 implements PaginationListener, View.OnClickListener, ErrorCallback
        , ItemCallback {
    /**
     * =============================================================================================
     * MEMBERS
     * =============================================================================================
     */
    public static final int DEFAULT_PAGE = 0;
    /**
     * Created in onViewCreated only when the RecyclerView exists and the host is alive, and set to
     * null by releaseViews. That is why every use below checks it for null first.
     */
    public StickerCardAdapter adapter;
    /**
     * The same list instance is handed to the adapter's constructor. Every clear, add or remove
     * here is followed by a notify call on the adapter so the grid matches the list.
     */
    public final ArrayList<CatalogImage> items = new ArrayList<>();
    /**
     * Comes from the "catalog_id" argument. It is sent as the catalog in each page request, and
     * onResume checks it against purchasedCatalogIds.
     */
    public int catalogId;
    public RelativeLayout rootLayout;
    public TextView progressText;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView, errorView;
    public RelativeLayout errorRetryButton;
    public ProgressBar errorProgressBar;
    public String imagePath = "";
    public ImageView scrollTopButton;
    public ImageLoader3 imageLoader;
    /**
     * Both come from the arguments and become the UCrop aspect ratio. If either is 0 (for example
     * when the argument is missing), startCrop does nothing.
     */
    public float sampleWidth, sampleHeight;
    public String itemId = "";
    /**
     * Elapsed-realtime stamp of the last accepted item click, used by onItemClick to ignore taps
     * that arrive within 500 ms of each other.
     */
    public long lastClickTime = 0;
    /**
     * selectedItem, imagePath and itemId are set together by onItemClick and read later by
     * startCrop.
     */
    public CatalogImage selectedItem;
    /**
     * Starts from the "is_free" argument. onResume can switch it to true but never back to false,
     * and the adapter receives the same value as isPremium.
     */
    public boolean isFreeCatalog = false;
    public String categoryName = "";
    public String contentIsPro = "";
    public Activity activity;
    /**
     * Set in onViewCreated and never null after that. It can be the same list object that
     * BackgroundMainFragment holds.
     */
    public ArrayList<Integer> purchasedCatalogIds;
    public boolean isTablet = false;

    public BackgroundListFragment() {
    }

    /**
     * =============================================================================================
     * FRAGMENT LIFECYCLE
     * =============================================================================================
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The tablet flag chooses the grid span counts and which activity class receives the crop
        // result. The activity field copies baseActivity so later code can use either reference.
        isTablet = ActivityUtils.isTablet(context);
        activity = baseActivity;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change layout on rotation. Phones keep their two spans, so the card resize
        // at the end of this method also runs only on tablets.
        if (!ActivityUtils.isContextAlive(activity) || !isAdded() || !isTablet) return;

        if (isTablet) {
            // Update the grid span count for the new orientation
            RecyclerView recycler = recyclerView;
            if (recycler != null && recycler.getLayoutManager() != null && ActivityUtils.isContextAlive(activity) && isAdded()) {
                if (recyclerView != null && adapter != null && recyclerView.getLayoutManager() != null) {
                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        if (staggeredGridLayoutManager != null) {
                            if (isTablet) {
                                // Tablet landscape gets 4 columns and tablet portrait gets 3.
                                // These are the same counts onViewCreated uses when it first
                                // builds the layout manager.
                                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    staggeredGridLayoutManager.setSpanCount(4);
                                } else {
                                    staggeredGridLayoutManager.setSpanCount(3);
                                }
                            } else {
                                staggeredGridLayoutManager.setSpanCount(2);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        // Card sizes depend on the new screen width, so the adapter recomputes them and redraws
        // after any span change.
        if (adapter != null) {
            adapter.updateCardSize(baseActivity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * **********************************************************************************************
     * Fragment interface lifecycle
     * **********************************************************************************************
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on activity, which onAttach has already set, because onAttach runs before
        // onCreate.
        imageLoader = new ImageLoader3(activity, ContextCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives Bundle's default: 0, false or 0f for the numbers and null for
            // the strings. That means categoryName and contentIsPro can become null even though
            // their fields start as empty strings.
            catalogId = args.getInt("catalog_id");
            isFreeCatalog = args.getBoolean("is_free");
            sampleWidth = args.getFloat("sample_width");
            sampleHeight = args.getFloat("sample_height");
            args.getString("analytic_event_param_name");
            categoryName = args.getString("category_name");
            contentIsPro = args.getString("content_is_pro");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_background_list, container, false);
        rootLayout = rootView.findViewById(R.id.rootRelativeParentView);
        recyclerView = rootView.findViewById(R.id.listAllOption);
        progressText = rootView.findViewById(R.id.txtProgressIndicator);
        errorView = rootView.findViewById(R.id.errorView);
        errorRetryButton = rootView.findViewById(R.id.btnErrorView);
        emptyView = rootView.findViewById(R.id.emptyView);
        errorProgressBar = rootView.findViewById(R.id.errorProgressBar);
        scrollTopButton = rootView.findViewById(R.id.imgBottomTop);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ActivityUtils.isContextAlive(getActivity()) && isAdded()) {
            // Unlocked catalog ids are read from the BackgroundMainFragment fragment found by tag. In every
            // other case the field becomes an empty list, so it is never null once the view
            // exists.
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(BackgroundMainFragment.class.getName());
            if (fragment != null && fragment instanceof BackgroundMainFragment) {
                BackgroundMainFragment cropActivity = (BackgroundMainFragment) fragment;
                if (cropActivity != null) {
                    ArrayList<Integer> purchaseIds = cropActivity.unlockedCatalogIds;
                    // A non-empty list is shared with BackgroundMainFragment, not copied. A null or empty
                    // one is replaced with a fresh list.
                    purchasedCatalogIds = (purchaseIds == null || purchaseIds.size() <= 0) ? new ArrayList<Integer>() : purchaseIds;
                }
            } else {
                purchasedCatalogIds = new ArrayList<>();
            }
        } else {
            purchasedCatalogIds = new ArrayList<>();
        }

        if (errorRetryButton != null) {
            errorRetryButton.setOnClickListener(this);
        }

        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(this);
        }

        // Span counts are 4 for tablet landscape, 3 for tablet portrait and 2 for phones.
        if (recyclerView != null && ActivityUtils.isContextAlive(activity) && isAdded()) {
            if (ActivityUtils.isContextAlive(activity) && isAdded() && recyclerView != null) {
                StaggeredGridLayoutManager layoutManager;

                if (isTablet) {
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        layoutManager = ActivityUtils.createStaggeredLayoutManager(activity, 4);
                    } else {
                        layoutManager = ActivityUtils.createStaggeredLayoutManager(activity, 3);
                    }
                } else {
                    layoutManager = ActivityUtils.createStaggeredLayoutManager(activity, 2);
                }
                recyclerView.setLayoutManager(layoutManager);
            }

            // The adapter shares items, gets isFreeCatalog as isPremium, and calls back into this
            // fragment for header, footer and sticker events. CallbackHolder wraps this fragment
            // together with the code 9.
            adapter = new StickerCardAdapter(activity, recyclerView, imageLoader, items, isTablet);
            adapter.isPremium = isFreeCatalog;
            adapter.headerHelper = this;
            recyclerView.setAdapter(adapter);
            adapter.stickerHelper = new CallbackHolder(this, 9);
            adapter.footerHelper = this;

        }

        // Each new view starts from an empty grid and loads page 1 with the progress text showing,
        // so a recreated view never displays a stale list.
        items.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        loadBackgrounds(1, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecks the free status each time the fragment resumes, because an ad-free purchase or
        // a catalog unlock may have happened in another screen. Either one makes the catalog free,
        // and nothing here can make it locked again.
        int currentCatalogId = catalogId;
        boolean isNewFreeStatus = isFreeCatalog;

        // Check if this is a premium user
        if (!isNewFreeStatus) {
            if (UserSession.getInstance().isPurchasedAdFree()) {
                isNewFreeStatus = true;
            }
        }

        // Check if catalog was unlocked
        if (!isNewFreeStatus) {
            // Check if this catalog is in the unlocked catalog list
            if (purchasedCatalogIds != null && purchasedCatalogIds.size() > 0) {
                if (purchasedCatalogIds.contains(currentCatalogId)) {
                    isNewFreeStatus = true;
                }
            }
        }

        // Writes back only when the status changed, which in practice means it went from false to
        // true. This avoids a full adapter redraw on every resume.
        if (isNewFreeStatus != isFreeCatalog) {
            isFreeCatalog = isNewFreeStatus;

            // Update arguments
            Bundle args = getArguments();
            if (args != null) {
                // Fragment arguments survive recreation, so storing the new flag there keeps the
                // catalog free after a configuration change.
                args.putBoolean("is_free", isFreeCatalog);
            }

            // Update adapter if it exists
            if (adapter != null) {
                adapter.isPremium = isFreeCatalog;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the view references so the detached view tree is not kept alive. Methods such
        // as showErrorView then do nothing until onCreateView runs again.
        super.onDestroyView();

        if (emptyView != null) {
            emptyView.removeAllViews();
            emptyView = null;
        }

        if (errorView != null) {
            errorView.removeAllViews();
            errorView = null;
        }

        if (errorRetryButton != null) {
            errorRetryButton.setOnClickListener(null);
            errorRetryButton.removeAllViews();
            errorRetryButton = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (progressText != null) {
            progressText = null;
        }

        if (scrollTopButton != null) {
            scrollTopButton = null;
        }

        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseViews can run from both onDestroy and onDetach. Its null checks make the second
        // call do nothing.
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        releaseViews();
    }

    /**
     * Detaches the adapter from the RecyclerView and drops the helper links back to this fragment
     * before releasing the references. It also empties the shared items list.
     */
    public void releaseViews() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.footerHelper = null;
            adapter.headerHelper = null;

            adapter = null;
        }

        if (items != null) {
            items.clear();
        }

        if (activity != null) {
            activity = null;
        }
    }

    public void startCrop() {
        if (selectedItem != null && adapter != null) {
            // Refreshes the chosen card's free flag from the unlocked item ids, so the grid shows
            // the item as unlocked before cropping starts.
            selectedItem.setIsFree(isUnlockedItem(itemId) ? 1 : 0);
            adapter.notifyDataSetChanged();
        }

        // A zero width or height would give an unusable aspect ratio, so cropping is skipped
        // entirely.
        if (sampleWidth != 0 && sampleHeight != 0) {
            try {
                Uri uri = null;
                // Remote images are parsed as URLs after ActivityUtils.ensureHttpPrefix. A local
                // path gets a file scheme added first, so UCrop receives a URI in both cases.
                if (imagePath.startsWith("https://") || imagePath.startsWith("http://")) {
                    uri = Uri.parse(ActivityUtils.ensureHttpPrefix(imagePath));
                } else {
                    uri = Uri.parse(FileUtils.addFileScheme(imagePath));
                }
                Uri destinationUri = null;

                if (ActivityUtils.isContextAlive(activity)) {
                    String destinationFolder = FileUtils.getInternalFolder(activity, BusinessCardApplication.UCROP_FOLDER);
                    // Putting the current milliseconds in the name gives each crop its own PNG in
                    // the app's internal UCrop folder, for example U_Crop_Image_1700000000000.png.
                    destinationUri = Uri.fromFile(new File(destinationFolder, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));

                    if (uri != null && destinationUri != null) {
                        UCrop ucrop = UCrop.of(uri, destinationUri);
                        // Caps the cropped output at 1024 pixels on each side, whatever the size
                        // of the source image.
                        ucrop.withMaxResultSize(1024, 1024);
                        ucrop = applyCropOptions(ucrop);
                        // Applied after the options. With a sample of 1080 by 1920, the crop frame
                        // opens at a 9:16 ratio.
                        ucrop.withAspectRatio(sampleWidth, sampleHeight);
                        ucrop.start(activity);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fixes the output to lossless PNG at quality 100 and allows free-style crop resizing. It also
     * colours the UCrop toolbar and controls from the app's accent and secondary font colours.
     */
    public UCrop applyCropOptions(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setStatusBarLight(false);
        options.setNavigationBarLight(false);
        options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.color_app_font_secondary));
        return uCrop.withOptions(options);
    }

    public void showErrorView() {
        // Needs all three views, so it does nothing after onDestroyView. It shows the retry view,
        // hides its spinner and hides the empty view.
        if (errorView != null && errorProgressBar != null && emptyView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorProgressBar.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showSnackBarWithAnchorView(String errorMsg) {
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            // Messages reach the user only through a parent BackgroundMainFragment. With any other
            // parent, or once detached, the message is dropped.
            Fragment forwardingFrag = getParentFragment();
            if (forwardingFrag instanceof BackgroundMainFragment)
                if (forwardingFrag != null)
                    ((BackgroundMainFragment) forwardingFrag).showSnackBarWithAnchorView(errorMsg);
        }
    }

    /**
     * Builds a page request and queues it; the page number passed in is carried by both listener
     * objects. Without a session token, control goes to fetchCatalogWithoutToken with the same
     * page and flag, and nothing else here runs.
     */
    public void loadBackgrounds(final Integer page, Boolean showProgressDialog) {
        // The trailing placeholder is removed first so it is not left behind when the next page of
        // cards is appended.
        removeSentinelItem();
        if (progressText != null)
            progressText.setVisibility(View.GONE);

        String url = ApiConstants.CATALOG_CONTENT_URL;
        UserSession session = UserSession.getInstance();
        String tkn = session.getSessionToken();
        String token = "";
        if (tkn != null && tkn.length() != 0) {
            token = tkn;
        } else {
            fetchCatalogWithoutToken(page, showProgressDialog);
            return;
        }

        CalendarRequest strcal = new CalendarRequest();
        strcal.setPage(page);
        // Asks for 40 backgrounds per page of the current catalog. The caching flag is sent as 1
        // or 0.
        strcal.setItemCount(40);
        strcal.setCatalogId(catalogId);
        strcal.setIsCacheEnable(session.isApiCachingEnabled() ? 1 : 0);
        Gson gson = new Gson();
        String json = gson.toJson(strcal, CalendarRequest.class);

        // This reads as showProgressDialog OR (page 1 AND empty list). For example, page 1 with
        // false and no items still shows the progress text, while page 3 with false does not.
        if (showProgressDialog || page.intValue() == 1 && items.size() == 0) {
            if (progressText != null)
                progressText.setVisibility(View.VISIBLE);
        }
        if (adapter != null)
            adapter.isLoading = false;

        HashMap<String, String> headers = new HashMap<>();
        // The session token goes in the Authorization header as a bearer token.
        headers.put("Authorization", "Bearer " + token);

        StickerSuccessListener backgroundsResponseSuccessListener = new StickerSuccessListener(this, page);
        StickerErrorListener backgroundsErrorResponseListener = new StickerErrorListener(this, page, showProgressDialog);

        ApiRequest2 jsonApiRequest = new ApiRequest2(url, json, StickerResponse.class, headers, backgroundsResponseSuccessListener, backgroundsErrorResponseListener);
        // The request is queued only while the fragment is added and its activity is alive.
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            jsonApiRequest.addParam("api_name", url);
            jsonApiRequest.addParam("request_json", json);
            jsonApiRequest.setShouldCache(true);
            // With caching on, the response is cached for a day. With caching off, the cached
            // entry under the same key is soft-expired through Volley's Cache.invalidate(key,
            // false), so it is not reused without a refresh.
            if (session.isApiCachingEnabled()) {
                jsonApiRequest.enableOneDayCache();
            } else {
                DateUtils2.getCache(activity).invalidate(jsonApiRequest.getCacheKey(), false);
            }
            // Uses the app's timeout together with Volley's default retry count and backoff
            // multiplier.
            jsonApiRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.REQUEST_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            DateUtils2.addToRequestQueue(activity, jsonApiRequest);
        }
    }

    /**
     * Static helper that takes the fragment as _this. It always strips the footer and sentinel
     * entries, and on page 1 an empty items list ends with the error view showing.
     */
    public static void handleLoadResult(BackgroundListFragment _this, int page, boolean shouldLoadMore) {
        _this.removeFooterItem();
        _this.removeSentinelItem();
        if (page == 1) {
            ArrayList<CatalogImage> items = _this.items;
            if (items == null || items.size() == 0) {
                ArrayList<CatalogImage> list = new ArrayList<>();
                if (list.size() > 0) {
                    items.addAll(list);
                    _this.adapter.notifyItemInserted(_this.adapter.items.size());
                } else {
                    _this.showErrorView();
                }
            }
        }

        final View view = _this.recyclerView;
        // When another page should follow, the adapter's hasFreeFlag is reset.
        // BackgroundListRunnable with code 2 is then posted on the RecyclerView, so it runs after
        // the current layout pass.
        if (shouldLoadMore && view != null && _this.adapter != null) {
            _this.adapter.hasFreeFlag = Boolean.FALSE;
            view.post(new BackgroundListRunnable(_this, 2));
        }
    }

    /**
     * Sends an empty JSON body with no headers to the token URL. Caching is turned off, and the
     * page and progress flag are passed on to SessionTokenListener3.
     */
    public void fetchCatalogWithoutToken(int page, Boolean showProgressDialog) {
        String url = ApiConstants.TOKEN_URL;

        SessionTokenListener3 successListener = new SessionTokenListener3(this, page, showProgressDialog);
        CatalogErrorListener errorListener = new CatalogErrorListener(this);

        ApiRequest2 cacheRequest = new ApiRequest2(url, "{}", CatalogResponse.class, null, successListener, errorListener);
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            cacheRequest.setShouldCache(false);
            cacheRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.REQUEST_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            DateUtils2.addToRequestQueue(activity, cacheRequest);
        }
    }

    /**
     * A null or empty id array gives false. Otherwise the result is an exact string match of the
     * requested id against the session's unlocked item ids.
     */
    public static boolean isUnlockedItem(String requestedItem) {
        String[] visibleItems = UserSession.getInstance().getStickerFreeIds();
        if (visibleItems != null) {
            if (visibleItems.length > 0) {
                ArrayList<String> unlockedItems = new ArrayList<>();
                Collections.addAll(unlockedItems, visibleItems);
                if (unlockedItems.size() > 0) {
                    return unlockedItems.contains(requestedItem);
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks that arrive after the host has gone or the fragment was removed.
        if (!ActivityUtils.isContextAlive(baseActivity) || !isAdded()) return;
        int viewId = view.getId();

        if (viewId == R.id.btnErrorView) {
            // A retry clears the grid and reloads page 1 only when the device is online. Offline,
            // it explains with a snackbar and keeps the error view up.
            if (ActivityUtils.isOnline(baseActivity)) {
                if (errorProgressBar != null)
                    errorProgressBar.setVisibility(View.VISIBLE);
                // Clear the loaded items
                items.clear();
                // Notify the items are deleted
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                loadBackgrounds(1, true);
            } else {
                String message = baseActivity.getResources().getString(R.string.err_no_internet_backgrounds);
                showSnackBarWithAnchorView(message);
                showErrorView();
            }
        } else if (viewId == R.id.imgBottomTop) {
            // Jumps straight to the first card without animating.
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Required by ItemCallback. This fragment ignores these click forms and reacts only through
     * onItemClick(int, Object).
     */
    @Override
    public void onItemChecked(int position, @Nullable Boolean is_checked) {

    }

    @Override
    public void onItemClick(int position, @Nullable Bundle bundle) {

    }

    @Override
    public void onItemClick(int position, @Nullable String ids) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onPopularTagLoadMore(int currentPage, @Nullable Boolean synchronous) {
    }

    /**
     * BackgroundListRunnable code 0 is always posted. If the flag is true the requested page is
     * fetched without the progress text; otherwise code 1 is posted instead. The flag is unboxed,
     * so it must not be null.
     */
    @Override
    public void onLoadMore(int currentPage, @Nullable Boolean hasHeader) {
        if (recyclerView != null) {
            recyclerView.post(new BackgroundListRunnable(this, 0));
        }
        if (hasHeader) {
            // Load the requested page
            loadBackgrounds(currentPage, false);
        } else
            if (recyclerView != null) {
                recyclerView.post(new BackgroundListRunnable(this, 1));
            }
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Debounces taps. A tap at 1000 ms is accepted, and another at 1300 ms is ignored because
        // only 300 ms have passed, which is not more than 500.
        if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
            lastClickTime = SystemClock.elapsedRealtime();
            items.size();
            // The image path comes from the clicked object. The id and free flag below come from
            // items[position], so position must index that same card.
            CatalogImage cardItem = (CatalogImage) item;
            selectedItem = cardItem;
            if (cardItem != null) {
                imagePath = selectedItem.getCompressedImg();
                // Id and free flag come from items[position], while the image path comes from item.
                // position must index the same card in items.
                itemId = String.valueOf(items.get(position).getImgId());

                // Verify if currently selected item is Free/Premium/Locked
                int isFree = items.get(position).getIsFree();
                // An item counts as pro when its free flag is 1 or when the user bought the
                // ad-free purchase.
                boolean isPro = (isFree == 1 || UserSession.getInstance().isPurchasedAdFree());
                if (imagePath != null && itemId != null) {
                    // Logs the selection whenever both values are present, before it is known
                    // whether the item is locked.
                    AssetReader.logSelection(categoryName, itemId, imagePath, "backgrounds", "background", contentIsPro, "");
                }

                // Free catalog, free or purchased item, or already unlocked content
                if (isFreeCatalog || isPro || isUnlockedItem(itemId)) {
                    if (ActivityUtils.isContextAlive(getActivity()) && isAdded()) {
                        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(BackgroundMainFragment.class.getName());
                        if (fragment != null && fragment instanceof BackgroundMainFragment) {
                            BackgroundMainFragment cropActivity = (BackgroundMainFragment) fragment;
                            if (cropActivity != null) {
                                // This branch finds BackgroundMainFragment through the activity's
                                // fragment manager by tag. Ad-free users go straight to
                                // refreshCurrentPage, and everyone else sees an interstitial
                                // first, but only once the parent's UI is ready.
                                if (UserSession.getInstance().isPurchasedAdFree()) {
                                    cropActivity.refreshCurrentPage();
                                } else if (cropActivity.isUiReady()) {
                                    AdManager2.getInstance().showInterstitialAd(cropActivity.activity, cropActivity, AdPlacement.INSIDE_EDITOR, false);
                                }
                            }
                        }
                    }
                } else {
                    // The locked path uses the direct parent fragment instead of the tag lookup,
                    // and it does nothing unless that parent reports its UI is ready.
                    if (getParentFragment() != null && getParentFragment() instanceof BackgroundMainFragment) {
                        BackgroundMainFragment parentActivity = (BackgroundMainFragment) getParentFragment();
                        if (parentActivity != null && parentActivity.isUiReady()) {

                            try {
                                KeyboardUtils.hideKeyboard(parentActivity.activity);

                                // If a dialog stored in the parent is already showing, nothing
                                // happens, so repeated taps do not stack purchase dialogs.
                                if (parentActivity.progressDialog != null && parentActivity.progressDialog.isShowing()) {

                                } else {
                                    @SuppressLint("RestrictedApi") LayoutInflater inflater = LayoutInflater.from(parentActivity.hostActivity);
                                    @SuppressLint("InflateParams") final View dialogControllerView = inflater.inflate(R.layout.dialog_purchase, null);

                                    CardView watchVideoLyt = dialogControllerView.findViewById(R.id.btnWatchVideo);
                                    CardView premiumLayout = dialogControllerView.findViewById(R.id.btnPremium);
                                    ImageView imgClose = dialogControllerView.findViewById(R.id.btnClose);
                                    // The parent keeps the dialog's spinner so its own button
                                    // handlers can show or hide it.
                                    parentActivity.progressBar = dialogControllerView.findViewById(R.id.progressRewardRetry);
                                    TextView dialogTitle = dialogControllerView.findViewById(R.id.dialog_title);
                                    TextView txtTerms = dialogControllerView.findViewById(R.id.txtTerms);
                                    TextView txtVideoTitle = dialogControllerView.findViewById(R.id.txtItemLabel);
                                    ImageView imgBg = dialogControllerView.findViewById(R.id.imgDrawable);

                                    txtVideoTitle.setText(parentActivity.getResources().getString(R.string.watchvideo_btn_text_background));
                                    String desc = parentActivity.getString(R.string.terms_n_cond_bg);
                                    String title = parentActivity.getString(R.string.unlimited_backgrounds);

                                    imgBg.setImageResource(R.drawable.dialog_unlimited_bg);
                                    dialogTitle.setText(title);

                                    SpannableString spannablePurchaseText = new SpannableString(desc);
                                    // Colours the term note red inside the terms text. If setting
                                    // the span throws, the catch shows the plain text instead.
                                    if (spannablePurchaseText.length() > 0) {
                                        String startWithText = parentActivity.getString(R.string.term_note);
                                        try {
                                            spannablePurchaseText.setSpan(new ForegroundColorSpan(Color.RED), desc.indexOf(startWithText), startWithText.length(), 0);
                                            txtTerms.setText(spannablePurchaseText);
                                        } catch (Exception e) {
                                            txtTerms.setText(desc);
                                            e.printStackTrace();
                                        }
                                    } else {
                                        txtTerms.setText(desc);
                                    }

                                    // Build purchase dialog ui
                                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(parentActivity.hostActivity);
                                    // The dialog is built on the parent's host activity and stored
                                    // in parent.progressDialog, which is the field the duplicate
                                    // check above reads.
                                    alertDialogBuilder.setView(dialogControllerView);

                                    parentActivity.progressDialog = alertDialogBuilder.create();
                                    parentActivity.progressDialog.show();
                                    if (parentActivity.progressDialog.getWindow() != null)
                                        parentActivity.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    // A transparent window background lets the custom card layout
                                    // show its own shape. A touch outside the dialog does not
                                    // dismiss it.
                                    parentActivity.progressDialog.setCanceledOnTouchOutside(false);
                                    // Resizes the dialog with factors 0.6 and 0.6 through
                                    // ActivityUtils.resizeDialog.
                                    ActivityUtils.resizeDialog(parentActivity.hostActivity, parentActivity.progressDialog, 0.6f, 0.6f);

                                    // Dialog button clicks

                                    imgClose.setOnClickListener(new ActionClickListener12(parentActivity, 2));
                                    // ActionClickListener12 gets the parent fragment and an action
                                    // code: 2 for close, 0 for premium and 1 for watch video.
                                    premiumLayout.setOnClickListener(new ActionClickListener12(parentActivity, 0));
                                    watchVideoLyt.setOnClickListener(new ActionClickListener12(parentActivity, 1));
                                }

                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles only UCrop's request code. A successful crop finishes the host activity with the
     * cropped image's URI as its result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // UCrop Result
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                // UCrop.getOutput reads the result URI from the returned intent. Empty or null
                // output is ignored.
                final Uri resultUri = UCrop.getOutput(data);

                try {
                    Objects.toString(resultUri);
                    if (resultUri != null && resultUri.toString().length() > 0) {
                        // The result is dropped if the activity has gone, because setResult and
                        // finish need a live activity.
                        if (!ActivityUtils.isContextAlive(activity)) {
                            return;
                        }

                        imagePath = resultUri.toString();
                        if (imagePath != null && !imagePath.trim().isEmpty()) {
                            Intent returnIntent;
                            // The result intent names the activity class matching the device type,
                            // carries the cropped path as img_path and passes 1 as orientation.
                            if (isTablet) {
                                returnIntent = new Intent(baseActivity, BackgroundActivityTab.class);
                            } else {
                                returnIntent = new Intent(baseActivity, BackgroundActivity.class);
                            }
                            returnIntent.putExtra("img_path", imagePath);
                            returnIntent.putExtra("orientation", 1);
                            activity.setResult(Activity.RESULT_OK, returnIntent);
                            activity.finish();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    // Only UCrop.RESULT_ERROR shows a message. A cancelled crop falls through
                    // silently.
                    if (resultCode == UCrop.RESULT_ERROR && ActivityUtils.isContextAlive(activity) && isAdded()) {
                        if (progressText != null)
                            progressText.setVisibility(View.GONE);
                        String errorMsg = activity.getResources().getString(R.string.err_no_unable_to_connect);
                        showSnackBarWithAnchorView(errorMsg);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Also hides the progress text. When ViewUtils.findItem(1, items) returns null, the last entry
     * is dropped as the footer.
     */
    public void removeFooterItem() {
        if (progressText != null) {
            progressText.setVisibility(View.GONE);
        }
        ArrayList<CatalogImage> items = this.items;
        if (items.size() > 0) {
            Object lastItem = ViewUtils.findItem(1, items);
            if (lastItem == null) {
                try {
                    // After removing the last entry, the new size equals the removed index. With 5
                    // entries, index 4 is removed and notifyItemRemoved(4) is sent.
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only the last two positions are checked, so a sentinel that sits before a trailing footer is
     * still found.
     */
    public void removeSentinelItem() {
        // Remove the sentinel item (image id -11) from the end of the list
        ArrayList<CatalogImage> items = this.items;
        try {
            if (items.size() > 0 && items.get(items.size() - 1) != null && items.get(items.size() - 1).getImgId() != null
                    && items.get(items.size() - 1).getImgId() == -11) {
                // Delete sentinel
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            } else if (items.size() > 1 && items.get(items.size() - 2) != null && items.get(items.size() - 2).getImgId() != null
                    && items.get(items.size() - 2).getImgId() == -11) {
                // Delete sentinel
                items.remove(items.size() - 2);
                // The sentinel was second to last. With 6 entries it sits at index 4; after
                // removal the size is 5, so size - 1 gives 4, the removed position.
                adapter.notifyItemRemoved(items.size() - 1);
            }
        } catch (Throwable e) {
            // Any failure, such as a call while the adapter is null, is printed and the list is
            // left as it was.
            e.printStackTrace();
        }
    }
}
