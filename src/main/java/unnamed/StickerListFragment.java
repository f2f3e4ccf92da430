/*
 * Fragment that shows one catalog's stickers (catalogId) as a paged grid and handles taps on them.
 * onViewCreated picks 3, 4 or 5 columns, builds a StickerCardAdapter that shares this fragment's
 * items list, and requests page 1. fetchPage posts a search request carrying the session token;
 * with no token, requestPublicPage is queued instead, and the page number travels with it. A tap
 * on a locked pro item opens a purchase dialog owned by the parent StickerMainFragment; any other
 * tap goes on through refreshPreview or an interstitial ad. onDestroyView drops the view
 * references, and onDestroy and onDetach both call releaseResources.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.google.gson.Gson;
import com.ui.fragment.sticker.StickerActivity;
import com.ui.fragment.sticker.StickerActivityTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class StickerListFragment extends BaseFragment3 implements ItemCallback, View.OnClickListener, LoadingListener, ErrorCallback {

    public static final int DEFAULT_TYPE_NONE = 0;
    /**
     * A value of 2 selects shape wording and 3 selects text-art wording in messages, analytics and
     * the dialog; any other value, including the default 0, uses graphics wording.
     */
    public int stickerType = DEFAULT_TYPE_NONE;

    public RecyclerView listView;
    public RelativeLayout rootView;

    public StickerCardAdapter adapter;

    public TextView progressIndicator;

    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgressBar;

    public RelativeLayout errorRetryButton;
    public ImageView scrollTopButton;
    public Activity activity;

    public ImageLoader3 imageLoader;
    /**
     * Same list object as adapter.items once onViewCreated runs, so every add, remove or clear
     * here changes what the grid shows; it is final, so it is never null.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Set from the tapped item in onItemClick; returnSelectedImage sends it back and returns early
     * when it is blank.
     */
    public String imgPath = "";
    public String imgId = "";

    /**
     * elapsedRealtime of the last accepted tap, used for the 500 ms debounce in onItemClick.
     */
    public long lastClickTime = 0;

    public int catalogId;
    /**
     * Filled in onViewCreated and checked in onResume with contains(catalogId); the int is boxed,
     * so only Integer entries can match.
     */
    public ArrayList purchasedCatalogIds;

    public String contentIsPro = "";

    public String categoryName = "";

    /**
     * Starts from the "is_free" argument and is recomputed in onResume; it is mirrored into
     * adapter.isPremium.
     */
    public boolean isFree = false;
    public boolean isTablet = false;

    /**
     * Each call first drops the loader marker and hides the indicator, so a new page starts
     * without a stale marker. The request asks for 40 items of catalogId, and both response
     * listeners are given the page number.
     */
    public final void fetchPage(Integer page, Boolean show_Progress) {

        removeLoaderMarker();
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }

        String session_token = AppStateStore.getInstance().getSessionToken();

        // No usable token: the public request runs instead, carrying page and show_Progress, and
        // this call ends.
        if (session_token == null || session_token.length() == 0) {
            requestPublicPage(page, show_Progress);
            return;
        }

        final String url = AppConstants3.SEARCH_API_URL;

        StickerSearchRequest request = new StickerSearchRequest();

        request.setPage(page);
        request.setItemCount(40);
        request.setCatalogId(catalogId);

        // The same caching flag drives both the body field here and the Volley cache choice below.
        if (AppStateStore.getInstance().isApiCachingEnabled()) {
            request.setIsCacheEnable(1);
        } else {
            request.setIsCacheEnable(0);
        }

        String json = new Gson().toJson(request, StickerSearchRequest.class);

        // For example, onLoadMore for page 3 passes FALSE with items already shown, so the
        // indicator stays hidden; onViewCreated passes TRUE, and an empty first page shows it
        // either way.
        if (show_Progress || (page == 1 && items.size() == 0)) {

            if (progressIndicator != null) {
                progressIndicator.setVisibility(View.VISIBLE);
            }
        }

        if (adapter != null) adapter.isLoading = false;

        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + session_token);

        final GsonRequest2 gsonRequest = new GsonRequest2(url, json, StickerResponse.class, headers,
                new FetchPageSuccessListener(this, page),
                new FetchPageErrorListener(this, page, show_Progress));

        // If the activity is gone or the fragment is no longer added, the built request is simply
        // not queued.
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;

        gsonRequest.addParam("api_name", url);
        gsonRequest.addParam("request_json", json);
        gsonRequest.setShouldCache(true);

        if (AppStateStore.getInstance().isApiCachingEnabled()) {
            gsonRequest.enableOneDayCache();
        } else {
            // With caching off, the stored entry for this request's key is invalidated with
            // fullExpire false, which in Volley expires only its soft TTL instead of discarding
            // it.
            LayoutUtils.getCache(activity)
                    .invalidate(gsonRequest.getCacheKey(), false);
        }

        // Uses the app's timeout with Volley's default retry count and backoff multiplier.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        LayoutUtils.addToQueue(activity, gsonRequest);
    }

    /**
     * Static, so it takes the fragment to act on. It removes a trailing null placeholder and the
     * loader marker. Page 1 with an empty list ends in showErrorView. When refreshlistview is set
     * and the list and adapter exist, it clears hasFreeFlag and posts ListRunnable mode 2.
     */
    public static void finishLoading(StickerListFragment fragment, int page, boolean refreshlistview) {

        fragment.removeTrailingItem();
        fragment.removeLoaderMarker();

        if (page == 1) {

            ArrayList items = fragment.items;

            if (items == null || items.size() == 0) {

                ArrayList arrayList = new ArrayList();

                if (arrayList.size() > 0) {
                    items.addAll(arrayList);

                    fragment.adapter.notifyItemInserted(fragment.adapter.items.size());

                } else {
                    fragment.showErrorView();
                }
            }
        }

        if (refreshlistview) {

            if (fragment.listView != null && fragment.adapter != null) {

                fragment.adapter.hasFreeFlag=false;

                // Posted so it runs on the list's UI thread after the current pass, not during it.
                fragment.listView.post(new ListRunnable(fragment,2));
            }
        }
    }

    /**
     * Posts an empty JSON body with no headers to the public URL and expects a LoginResponse.
     * SessionTokenListener gets page and showProgressBar so the page that was asked for can
     * follow.
     */
    public final void requestPublicPage(int page, Boolean showProgressBar) {

        String publicURL = AppConstants3.PUBLIC_URL;

        GsonRequest2<LoginResponse> req = new GsonRequest2<>(
                publicURL,
                "{}",
                LoginResponse.class,
                null,
                new SessionTokenListener(this, page, showProgressBar),
                new PublicPageErrorListener(this)
        );

        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;

        // Not cached, so every call reaches the server.
        req.setShouldCache(false);
        req.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        LayoutUtils.addToQueue(activity, req);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Kept as a separate reference so releaseResources can null it.
        activity = baseActivity;

        // Decides the column count and which sticker activity returnSelectedImage targets.
        isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View v) {

        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        switch (v.getId()) {

            case R.id.btnErrorView:

                // When online, the retry shows its progress bar, empties the list and reloads page
                // 1 with progress. When offline, it shows a snackbar chosen by stickerType and
                // keeps the error view visible.
                if (AppUtils2.isOnline(baseActivity)) {

                    if (errorProgressBar != null)
                        errorProgressBar.setVisibility(View.VISIBLE);

                    // Emptying first makes page 1 start clean and meets the empty-list condition
                    // in fetchPage.
                    items.clear();

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    fetchPage(1, true);
                } else {

                    String errMsg;
                    if (stickerType == 2) {
                        errMsg = activity.getResources().getString(R.string.err_no_internet_shapes);
                    } else if (stickerType == 3) {
                        errMsg = activity.getResources().getString(R.string.err_no_internet_text_arts);
                    } else {
                        errMsg = activity.getResources().getString(R.string.err_no_internet_graphics);
                    }

                    showSnackBarWithAnchorView(errMsg);

                    showErrorView();
                }
                break;

            case R.id.imgBottomTop:

                if (listView != null)
                    listView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only tablets react, so the inner isTablet branch always takes the tablet path. For
        // example, rotating a tablet to landscape sets 5 columns, and rotating it to portrait sets
        // 4.
        if (AppUtils2.isContextAlive(activity) && isAdded() && isTablet) {

            if (listView != null && listView.getLayoutManager() != null) {

                if (AppUtils2.isContextAlive(activity) && isAdded()) {

                    if (listView != null && adapter != null && listView.getLayoutManager() != null && listView.getLayoutManager() instanceof GridLayoutManager && (GridLayoutManager) listView.getLayoutManager() != null) {

                        if (isTablet) {

                            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                ((GridLayoutManager) listView.getLayoutManager()).setSpanCount(5);
                            } else {
                                ((GridLayoutManager) listView.getLayoutManager()).setSpanCount(4);
                            }
                        } else {
                            ((GridLayoutManager) listView.getLayoutManager()).setSpanCount(3);
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
            }

            if (adapter != null) {
                // Card dimensions are recomputed for the new screen before the full rebind.
                adapter.updateCardSize(baseActivity);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onAttach runs before onCreate, so activity is already set here.
        imageLoader = new ImageLoader3(activity,
                DrawableLoader.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));

        Bundle bundle = getArguments();

        // Bundle getters return 0, false or null for missing keys, so categoryName and
        // contentIsPro can become null here.
        if (null != bundle) {

            catalogId = bundle.getInt("catalog_id");
            isFree = bundle.getBoolean("is_free");
            stickerType = bundle.getInt("logo_sticker_type");
            bundle.getString("analytic_event_param_name");
            categoryName = bundle.getString("category_name");
            contentIsPro = bundle.getString("content_is_pro");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are only looked up here; their listeners and the adapter are attached in
        // onViewCreated.
        View view = inflater.inflate(R.layout.fragment_sticker_list, container, false);

        rootView = view.findViewById(R.id.rootRelativeParentView);
        listView = view.findViewById(R.id.listAllImages);
        progressIndicator = view.findViewById(R.id.txtProgressIndicator);
        errorView = view.findViewById(R.id.errorView);
        errorRetryButton = view.findViewById(R.id.btnErrorView);
        emptyView = view.findViewById(R.id.emptyView);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);

        scrollTopButton = view.findViewById(R.id.imgBottomTop);

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Each view reference is cleared so the fragment holds no part of the destroyed hierarchy;
        // listView and adapter stay until releaseResources.
        if (emptyView != null) {
            emptyView.removeAllViews();
            emptyView = null;
        }

        if (errorView != null) {
            errorView.removeAllViews();
            errorView = null;
        }

        if (errorRetryButton != null) {
            // The click listener is removed because the fragment itself was registered as the
            // listener.
            errorRetryButton.setOnClickListener(null);
            errorRetryButton.removeAllViews();
            errorRetryButton = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (progressIndicator != null) {
            progressIndicator = null;
        }

        if (scrollTopButton != null) {
            scrollTopButton = null;
        }

        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Also called from onDestroy; every step checks for null, so a second run only clears the
        // already empty list again.
        releaseResources();
    }

    @Override
    public final void onItemChecked(int position, Boolean isChecked) {
        /**No Use*/
    }

    @Override
    public final void onItemClick(int position, Object object) {
        /**No Use*/
    }

    @Override
    public final void onItemClick(int position, Bundle bundle) {
        /**No Use*/
    }

    @Override
    public final void onItemClick(View v, int position) {
        /**No Use*/
    }

    @Override
    public final void onItemClick(int position, String path) {

        // Taps within 500 ms of the last accepted one are ignored, for example taps at 1000 and
        // 1400 ms; the clock is updated only for accepted taps.
        if ((SystemClock.elapsedRealtime() - lastClickTime) <= 500) return;
        lastClickTime = SystemClock.elapsedRealtime();

        // Guards against a stale position or a null placeholder row; each entry is cast to
        // CatalogImage below.
        if (items == null || position >= items.size() || items.get(position) == null) return;

        boolean isGraphicPro = false;//false=free //true=pro

        imgPath = path;
        imgId = String.valueOf(((CatalogImage) items.get(position)).getImgId());

        // An item counts as pro only if its isFree flag is not 1 and the user has not bought
        // ad-free.
        if (((CatalogImage) items.get(position)).getIsFree() == 1 || AppStateStore.getInstance().isPurchasedAdFree()) {
            isGraphicPro = false;
        } else {
            isGraphicPro = true;
        }

        if (imgPath != null && imgId != null) {

            String eventName = "";
            String eventCategory = "";

            // The analytics names follow the same stickerType mapping as the error messages.
            if (stickerType == 2) {

                eventName = "shape";
                eventCategory = "shapes";

            } else if (stickerType == 3) {

                eventName = "text_art";
                eventCategory = "text_arts";

            } else {

                eventName = "graphic";
                eventCategory = "graphics";
            }

            AssetReader.logStickerClick(categoryName, imgId, imgPath, eventCategory, eventName,
                    contentIsPro, "");
        }

        // Only a pro item in a category that is not free can be locked. Its id is then looked up
        // in the app's list of sticker ids that are free anyway, and a match lets the tap go
        // through as a normal selection.
        if(!isFree && isGraphicPro){

            String clickId = imgId;

            String[] stickerFreeIds = AppStateStore.getInstance().getStickerFreeIds();

            boolean isFreeClick = false;

            if (stickerFreeIds != null && stickerFreeIds.length > 0) {

                ArrayList stickerFreeIdsList = new ArrayList();

                Collections.addAll(stickerFreeIdsList, stickerFreeIds);

                if(stickerFreeIdsList.size()>0){
                    isFreeClick = stickerFreeIdsList.contains(clickId);
                }
            }

            if(!isFreeClick){

                StickerMainFragment fragment = (StickerMainFragment) getParentFragment();

                if (fragment != null) {

                    try{

                        KeyboardUtils.hideKeyboard(fragment.baseActivity);

                        // Returns if the parent's dialog is already showing, so a second dialog is
                        // not stacked on it.
                        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) return;

                        LayoutInflater inflater = LayoutInflater.from(fragment.activity);
                        View dialogView = inflater.inflate(R.layout.dialog_purchase, null);

                        androidx.cardview.widget.CardView watchVideoButton = dialogView.findViewById(R.id.btnWatchVideo);
                        androidx.cardview.widget.CardView premiumButton = dialogView.findViewById(R.id.btnPremium);

                        ImageView closeButton = dialogView.findViewById(R.id.btnClose);

                        fragment.loadingView = dialogView.findViewById(R.id.progressRewardRetry);

                        TextView title = dialogView.findViewById(R.id.dialog_title);

                        TextView termsText = dialogView.findViewById(R.id.txtTerms);

                        TextView txtItemLabel = dialogView.findViewById(R.id.txtItemLabel);

                        String unlimited_title_text = "";
                        String terms_text = "";

                        ImageView imgDrawable = dialogView.findViewById(R.id.imgDrawable);

                        if (fragment.stickerType == 2) {
                            txtItemLabel.setText(fragment.getResources().getString(R.string.watchvideo_btn_text_shape));
                            terms_text = fragment.getString(R.string.terms_n_cond_shape);
                            unlimited_title_text = fragment.getString(R.string.unlimited_shapes);

                            imgDrawable.setImageResource(R.drawable.dialog_unlimited_shape);

                        } else if (fragment.stickerType == 3) {
                            txtItemLabel.setText(fragment.getResources().getString(R.string.watchvideo_btn_text_textart));
                            terms_text = fragment.getString(R.string.terms_n_cond_textart);
                            unlimited_title_text = fragment.getString(R.string.unlimited_text_arts);

                            imgDrawable.setImageResource(R.drawable.dialog_unlimited_text_art);

                        } else {
                            txtItemLabel.setText(fragment.getResources().getString(R.string.watchvideo_btn_text_graphic));
                            terms_text = fragment.getString(R.string.terms_n_cond_graphics);
                            unlimited_title_text = fragment.getString(R.string.unlimited_graphics);

                            imgDrawable.setImageResource(R.drawable.dialog_unlimited_graphics);
                        }

                        title.setText(unlimited_title_text);

                        SpannableString spannableString = new SpannableString(terms_text);

                        if (spannableString.length() > 0) {

                            String customText = fragment.getString(R.string.term_note);

                            // If the note text is missing from the terms, indexOf gives -1,
                            // setSpan throws, and the catch shows the plain terms instead.
                            try {
                                spannableString.setSpan(new ForegroundColorSpan(Color.RED), terms_text.indexOf(customText), customText.length(), 0);
                                termsText.setText(spannableString);
                            } catch (Exception e) {
                                termsText.setText(terms_text);
                                e.printStackTrace();
                            }
                        } else {
                            termsText.setText(terms_text);
                        }

                        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(fragment.activity);

                        dialogBuilder.setView(dialogView);

                        // Stored on the parent, so the isShowing check above sees this dialog on
                        // the next tap.
                        fragment.progressDialog = dialogBuilder.create();

                        if (AppUtils2.isContextAlive(fragment.activity))
                            fragment.progressDialog.show();

                        if (fragment.progressDialog.getWindow() != null) {
                            fragment.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }

                        // The dialog can only be left through its buttons, not by tapping outside.
                        fragment.progressDialog.setCanceledOnTouchOutside(false);

                        AppUtils2.resizeDialog(fragment.activity, fragment.progressDialog, 0.60f, 0.60f);

                        // Each button gets a DialogClickListener5 on the parent with its own mode:
                        // 2 for close, 0 for premium, 1 for watch video.
                        closeButton.setOnClickListener(new DialogClickListener5(fragment,2));

                        premiumButton.setOnClickListener(new DialogClickListener5(fragment,0));

                        watchVideoButton.setOnClickListener(new DialogClickListener5(fragment,1));

                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                }

                // A locked item stops here whether or not the dialog opened, so it never reaches
                // the selection path.
                return;
            }
        }

        // Unlocked path: the main fragment is found by its class-name tag. An ad-free user
        // refreshes the preview at once; anyone else goes through the interstitial, which gets the
        // main fragment as its callback.
        if (!AppUtils2.isContextAlive(getActivity()) || !isAdded()) return;

        FragmentManager fm = getActivity().getSupportFragmentManager();

        Fragment stickerMainFragment = fm.findFragmentByTag(StickerMainFragment.class.getName());

        if (stickerMainFragment != null && stickerMainFragment instanceof StickerMainFragment) {

            StickerMainFragment mainFragment = (StickerMainFragment) stickerMainFragment;

            if (AppStateStore.getInstance().isPurchasedAdFree()) {

                mainFragment.refreshPreview();

            } else {

                if (AppUtils2.isContextAlive(mainFragment.baseActivity)) {
                    AdManager.getInstance().showInterstitialAd(mainFragment.baseActivity, mainFragment, ClickSource.INSIDE_EDITOR, false);
                }
            }
        }
    }

    @Override
    public final void onLoadMore(int page, Boolean show_Progress) {

        // ListRunnable mode 0 is always posted. show_Progress then chooses between fetching the
        // page without the indicator and posting mode 1.
        if (listView != null)
            listView.post(new ListRunnable(this, 0));

        if (show_Progress) {
            fetchPage(page, Boolean.FALSE);
        } else {

            if (listView != null)
                listView.post(new ListRunnable(this, 1));
        }
    }

    @Override
    public final void onPopularTagLoadMore(int page, Boolean candelete) {
        /**No Use*/
    }

    /**
     * Recomputes access: ad-free, a free category or a purchased catalogId each make it true. Only
     * a change is applied. For example, isFree false and ad-free now bought gives true; the
     * argument is updated, adapter.isPremium becomes true and the grid rebinds.
     */
    @Override
    public final void onResume() {
        super.onResume();

        int catalogId = this.catalogId;
        boolean ispurchasedcontent = false;
        if (AppStateStore.getInstance().isPurchasedAdFree()) {

            ispurchasedcontent = true;

        }else if(isFree){

            ispurchasedcontent = true;

        }else if(purchasedCatalogIds != null && purchasedCatalogIds.size() > 0 && purchasedCatalogIds.contains(catalogId)){
            ispurchasedcontent = true;

        }
        if(ispurchasedcontent!=isFree){
            isFree = ispurchasedcontent;

            Bundle b = getArguments();
            // Written back into the arguments so that onCreate reads the current value if the
            // fragment is recreated.
            if (null != b) b.putBoolean("is_free",isFree);

            if(adapter!=null){
                adapter.isPremium = isFree;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The parent's pendingItems list is used by reference when it has entries; every other
        // case gets a fresh empty list, so onResume never sees null.
        if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {

            FragmentManager fm = getActivity().getSupportFragmentManager();

            Fragment stickerFragment = fm.findFragmentByTag(StickerMainFragment.class.getName());

            if (stickerFragment != null && stickerFragment instanceof StickerMainFragment) {

                ArrayList pendingItems = ((StickerMainFragment) stickerFragment).pendingItems;

                purchasedCatalogIds = pendingItems;

                if (purchasedCatalogIds == null || purchasedCatalogIds.size() <= 0) {
                    purchasedCatalogIds = new ArrayList();
                }
            } else {
                purchasedCatalogIds = new ArrayList();
            }
        } else {
            purchasedCatalogIds = new ArrayList();
        }

        if (errorRetryButton != null) {
            errorRetryButton.setOnClickListener(this);
        }

        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(this);
        }

        // The column count is 5 on a tablet in landscape, 4 on a tablet in portrait and 3 on a
        // phone.
        if (listView != null && AppUtils2.isContextAlive(activity) && isAdded()) {

            RecyclerView.LayoutManager layoutManager = null;

            if (AppUtils2.isContextAlive(activity) && isAdded()) {

                if (listView != null) {
                    if(isTablet){

                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            layoutManager = AppUtils2.createGridLayoutManager(activity, 5);
                        } else {
                            layoutManager = AppUtils2.createGridLayoutManager(activity, 4);
                        }
                    }else{
                        layoutManager = AppUtils2.createGridLayoutManager(activity, 3);
                    }
                    listView.setLayoutManager(layoutManager);
                }
            }

            adapter = new StickerCardAdapter(2);

            adapter.lastImageId = "";
            adapter.cardWidth = 0.0F;
            adapter.cardHeight = 0.0F;
            adapter.screenWidth = 0.0F;
            adapter.screenDensity = 0.0F;
            adapter.basePadding = 32.0F;
            adapter.spacing = 48.0F;
            adapter.items = new ArrayList();
            adapter.hasFreeFlag = Boolean.TRUE;
            adapter.isLoading = Boolean.FALSE;
            adapter.lastCount = 1;
            adapter.isGridLayout = false;
            adapter.imageLoader = imageLoader;
            adapter.recyclerView = listView;
            adapter.items.clear();

            //give adapter previous item list
            adapter.items = items;
            adapter.isGridLayout = isTablet;

            if (adapter.recyclerView != null) {
                // The cast relies on the manager set just above being a GridLayoutManager; the
                // span lookup and the load-more scroll listener both use it.
                GridLayoutManager gridLayoutManager = (GridLayoutManager) adapter.recyclerView.getLayoutManager();
                if (gridLayoutManager != null) {
                    gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, gridLayoutManager, 9));
                    adapter.recyclerView.addOnScrollListener(new LoadMoreScrollListener(adapter, gridLayoutManager, 20));
                }
            }

            adapter.updateCardSize(activity);
            adapter.isPremium = isFree;
            adapter.headerHelper = this;

            // stickerHelper and footerHelper are set after setAdapter, so the adapter's first bind
            // may run before they exist.
            listView.setAdapter(adapter);

            adapter.stickerHelper = new AdapterCallback(this, 9);
            adapter.footerHelper = this;
        }

        // Each new view starts from an empty list and page 1 with progress, even when items were
        // kept from an earlier view.
        items.clear();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        fetchPage(1, Boolean.TRUE);
    }

    /**
     * Detaches the adapter from the list, drops the adapter's references back to this fragment,
     * empties the shared list and releases the activity.
     */
    public final void releaseResources() {

        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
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

    /**
     * Needs a live activity and a non-blank imgPath. It returns imgPath and orientation 1 as
     * RESULT_OK to the tablet or phone sticker activity class, then finishes the activity.
     */
    public final void returnSelectedImage() {

        if (!AppUtils2.isContextAlive(activity)) return;

        if (imgPath == null || imgPath.trim().isEmpty()) return;

        Intent newIntent;

        if (isTablet) {
            newIntent = new Intent(baseActivity, StickerActivityTab.class);
        } else {
            newIntent = new Intent(baseActivity, StickerActivity.class);
        }

        newIntent.putExtra("img_path", imgPath);
        newIntent.putExtra("orientation", 1);

        activity.setResult(Activity.RESULT_OK, newIntent);

        activity.finish();
    }

    /**
     * Delegates to the parent only when it is a StickerMainFragment; otherwise the message is
     * dropped.
     */
    public final void showSnackBarWithAnchorView(final String msg) {

        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;

        Fragment fragment = getParentFragment();
        if (fragment instanceof StickerMainFragment) {

            StickerMainFragment mainFragment = (StickerMainFragment) fragment;
            mainFragment.showSnackBarWithAnchorView(msg);
        }
    }

    /**
     * Checks the last item, then the one before it, and removes at most one marker. For example,
     * with size 5 and the marker at index 3, it removes it and notifies 3 (new size 4 minus 1). A
     * cast or null-adapter failure is caught and only printed.
     */
    public final void removeLoaderMarker() {

        ArrayList items = this.items;

        try {
            // an item whose image id is -11 is the loader marker
            if (items.size() > 0 && items.get(items.size() - 1) != null && ((CatalogImage) items.get(items.size() - 1)).getImgId() != null && ((CatalogImage) items.get(items.size() - 1)).getImgId() == -11) {

                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());

            } else if (items.size() > 1 && items.get(items.size() - 2) != null && ((CatalogImage) items.get(items.size() - 2)).getImgId() != null && ((CatalogImage) items.get(items.size() - 2)).getImgId() == -11) {

                items.remove(items.size() - 2);
                adapter.notifyItemRemoved(items.size() - 1);

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the indicator. When ListUtils.getElementFromEnd(1, items) is null, it drops the last
     * entry and notifies its old index, which equals the new size.
     */
    public final void removeTrailingItem() {

        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }

        ArrayList items = this.items;

        if (items.size() > 0 && ListUtils.getElementFromEnd(1, items) == null) {

            try {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless all three views exist, that is between onCreateView and onDestroyView.
     * The progress bar is set INVISIBLE, so it keeps its layout space, while the empty view is
     * removed from layout.
     */
    public final void showErrorView() {

        if (errorView != null && errorProgressBar != null && emptyView != null) {

            errorView.setVisibility(View.VISIBLE);
            errorProgressBar.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

}
