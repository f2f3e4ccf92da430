/*
 * Shows a catalog's templates in a grid and turns a tap on one into a paywall, a host-activity
 * callback or an editor launch. onCreate reads the arguments packed by newInstance, onAttach
 * captures the host activity and tablet flag, and onViewCreated builds the grid, wires the adapter
 * back to this fragment and requests page 1. Pages come from an authenticated search request or,
 * with no auth token, from a public request. updateItems clears the spinner and placeholder row
 * and shows the error view when page 1 ends empty. onItemChanged and openEditScreen share the
 * clickInProgress and lastClickTime fields so that one tap yields one launch.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.activity.result.ActivityResultLauncher;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.view.MyCardView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This one instance is the retry button's click listener and fills the adapter's itemCheckListener
 * and pendingSelection fields in onViewCreated; onDestroyView clears those adapter fields again so
 * the adapter stops calling back into a fragment that has no view.
 */
public class CategoryImageListFragment extends BaseFragment3 implements LoadingListener, View.OnClickListener, ListenerCallbacks {

    public RelativeLayout rootLayout,errorView,errorRetryView;
    public RecyclerView recyclerView;
    public TemplateListAdapter templateAdapter;
    /**
     * Passed to the adapter in onViewCreated; reloadTemplates, removeProgressItem and hideLoading
     * change it in place and then notify the adapter, so it must only be changed on the main
     * thread.
     */
    public final ArrayList<Card> templateItems = new ArrayList<>();
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A JSON string taken from the arguments; updateItems parses it as ImageListData when page 1
     * comes back empty.
     */
    public String bgImageRes,categoryName="";
    public Card selectedTemplate;
    /**
     * catalogId comes from the arguments and subCategoryId from a string resource in onAttach;
     * both go into every authenticated page request.
     */
    public int catalogId,subCategoryId=0;
    public Activity activity;
    public MyCardView selectedCardView;
    /**
     * Set in onItemChanged; openEditScreen compares it with the current time to hold the editor
     * launch for 300 ms after a tap.
     */
    public long lastClickTime = 0;
    public boolean hasNewItems = false;
    /**
     * Set on the first accepted tap so that later taps are ignored; in this file it is cleared
     * only when the value is not a Card, when the screen is not ready or when the editor is
     * started without the launcher.
     */
    public boolean clickInProgress = false;
    /**
     * True on tablets (set in onAttach); picks a 3 or 4 column grid and EditActivityTab instead of
     * a single column and EditActivity.
     */
    public boolean useTabLayout = false;

    public ProgressBar errorProgressBar;

    /**
     * Registered again on every onViewCreated; when it is null, openEditScreen falls back to
     * startActivity.
     */
    public ActivityResultLauncher activityLauncher;

    public CategoryImageListFragment() {
        // Required empty public constructor
    }

    /**
     * is_featured and the analytics name are stored too, but onCreate reads back only
     * bg_image_res, catalog_id and category_name.
     */
    public static CategoryImageListFragment newInstance(int catalogId, int catIsFeatured, String categoryName) {
        CategoryImageListFragment fragment = new CategoryImageListFragment();
        Bundle args = new Bundle();
        args.putString("bg_image_res", "{}");
        args.putInt("catalog_id", catalogId);
        args.putInt("is_featured", catIsFeatured);
        args.putString("analytic_event_param_name", "home_menu_templates");
        args.putString("category_name", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are null when the fragment is built with the empty constructor and no
        // setArguments, and the fields then keep their defaults: catalogId 0 and categoryName "".
        if (arguments != null) {
            bgImageRes = arguments.getString("bg_image_res");
            catalogId = arguments.getInt("catalog_id");
            categoryName = arguments.getString("category_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_category_wise_image_list, container, false);
        rootLayout = rootView.findViewById(R.id.rootView);
        recyclerView = rootView.findViewById(R.id.listAllImgByCat);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh);
        // The pull gesture is off; the spinner is still shown through setRefreshing in
        // loadTemplates and hidden in hideLoading.
        swipeRefreshLayout.setEnabled(false);
        errorView = rootView.findViewById(R.id.errorView);
        errorRetryView = rootView.findViewById(R.id.btnErrorView);
        errorProgressBar = rootView.findViewById(R.id.errorProgressBar);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity is set in onAttach, which runs before this method, so the colour lookups have a
        // context.
        swipeRefreshLayout.setColorSchemeColors(ResourceCompat.getColor(activity,R.color.colorStart),ResourceCompat.getColor(activity,R.color.colorAccent),ResourceCompat.getColor(activity,R.color.colorEnd));
        swipeRefreshLayout.setOnRefreshListener(new TaggedHolder2(this,25));

        if(errorRetryView != null) {
            errorRetryView.setOnClickListener(this);
        }

        // The launch result goes to DispatchListener built with this fragment.
        activityLauncher = registerForActivityResult(new ResultContract(1),new DispatchListener(this,4));

        // Clears any rows left from an earlier view before the new adapter is built on this list.
        templateItems.clear();
        if (AppUtils2.isContextAlive(activity) && isAdded() && recyclerView != null) {
            GridLayoutManager manager;
            // Column count: tablet landscape gets 4, tablet portrait gets 3, and a phone gets 1 in
            // either orientation; onConfigurationChanged repeats the tablet choice on rotation.
            if (useTabLayout) {
                if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    manager = AppUtils2.createGridLayoutManager(activity, 4);
                }else{
                    manager = AppUtils2.createGridLayoutManager(activity, 3);
                }
            }else{
                manager = AppUtils2.createGridLayoutManager(activity, 1);
            }
            recyclerView.setLayoutManager(manager);
        }

        if (AppUtils2.isContextAlive(activity) && isAdded() && recyclerView != null) {
            // The rows slide in from the bottom when the first layout pass after this runs.
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(baseActivity, R.anim.anim_layout_from_bottom);
            recyclerView.setLayoutAnimation(controller);
            recyclerView.scheduleLayoutAnimation();
        }

        ImageLoader3 loader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity,R.drawable.ob_glide_app_img_loader_trans));
        // The adapter receives the same templateItems list, so removals made here are followed by
        // notifyItemRemoved on this adapter.
        templateAdapter = new TemplateListAdapter(loader, activity, recyclerView, templateItems, useTabLayout);
        recyclerView.setAdapter(templateAdapter);
        templateAdapter.itemCheckListener = this;
        templateAdapter.extraBinding = new DataHolder(this,29);
        templateAdapter.pendingSelection = this;

        // Runs only after the adapter exists, so the notifyDataSetChanged in reloadTemplates
        // reaches the new adapter.
        reloadTemplates();

    }

    /**
     * Full restart from page 1: it empties the list, clears hasNewItems and refreshes the grid
     * before the request goes out.
     */
    public final void reloadTemplates() {
        templateItems.clear();
        hasNewItems = false;
        if(templateAdapter != null) {
            templateAdapter.notifyDataSetChanged();
        }
        loadTemplates(1);
    }

    /**
     * Requests one page of templates; pageNo 1 is the first page and onLoadMore passes later page
     * numbers.
     */
    public final void loadTemplates(Integer pageNo) {
        Boolean isExpanded = false;

        // Drops a placeholder row left from the previous page before the new request starts.
        removeProgressItem();

        String authToken = AppStateStore.getInstance().getAuthToken();

        // With no token there is no Bearer header to send, so the public endpoint is used instead
        // and the search request below is never built.
        if(authToken == null || authToken.length() == 0) {
            fetchTemplatesWithoutAuth(pageNo);
            return;
        }

        StickerSearchRequest stickerSearchRequest = new StickerSearchRequest();
        stickerSearchRequest.setPage(pageNo);
        stickerSearchRequest.setCatalogId(catalogId);
        // Each page asks for 20 items, and last sync time "0" asks for the list from the start.
        stickerSearchRequest.setItemCount(20);
        stickerSearchRequest.setSubCategoryId(subCategoryId);
        stickerSearchRequest.setLastSyncTime("0");

        // The flag is sent in the body as 1 or 0, and the same setting picks the Volley cache
        // handling further down.
        stickerSearchRequest.setIsCacheEnable(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0);

        String stickerSearchRequestString = TypedHolder.getMainInstance().getPlainGson().toJson(stickerSearchRequest, StickerSearchRequest.class);

        // The spinner appears only on a first-page load into an empty grid; later pages leave it
        // alone.
        if (pageNo == 1 && templateItems.size() == 0 && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }

        if(templateAdapter != null) {
            // isExpanded is always false here, so every load resets the adapter's expanded flag.
            templateAdapter.expanded = isExpanded;
        }
        HashMap<String,String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer "+authToken);
        // Both listeners receive pageNo, so the response handlers know which page they are
        // answering.
        GsonRequest2<PagedResponse> searchRequest = new GsonRequest2<>(AppConstants3.TEMPLATES_URL, stickerSearchRequestString, PagedResponse.class, headers, new PageResponseListener(this, pageNo), new PageErrorListener(this, pageNo));
        searchRequest.addParam("api_name",AppConstants3.TEMPLATES_URL);
        searchRequest.addParam("request_json",stickerSearchRequestString);
        searchRequest.setShouldCache(true);
        // With caching on, responses are kept for a day; with caching off, the stored entry for
        // this request's key is invalidated without a full expire, so Volley goes back to the
        // network for it.
        if (AppStateStore.getInstance().isApiCachingEnabled()) {
            searchRequest.enableOneDayCache();
        } else {
            LayoutUtils.getCache(activity).invalidate(searchRequest.getCacheKey(), false);
        }

        // Uses the app's timeout with Volley's default retry count and backoff multiplier.
        searchRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.RETRY_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        TaggedHolder2.getInstance(activity).addRequest(searchRequest);
    }

    /**
     * Sends an empty JSON object with no headers and parses the reply as LoginResponse; the
     * request is queued only while isScreenReady holds, so a detached fragment sends nothing.
     */
    public final void fetchTemplatesWithoutAuth(int pageNo) {
        GsonRequest2 searchRequest = new GsonRequest2(AppConstants3.PUBLIC_TEMPLATES_URL,
                "{}",
                LoginResponse.class,
                null,
                new TemplateSuccessListener(this, pageNo),
                new TemplateErrorListener2(this, pageNo));
        if (isScreenReady()) {
            searchRequest.setShouldCache(false);
            searchRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.RETRY_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(activity).addRequest(searchRequest);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
        // Integer.parseInt throws NumberFormatException if the resource text is not a whole
        // number, and that would fail the attach.
        subCategoryId = Integer.parseInt(getString(R.string.sticker_sub_cat_id));
        useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View v) {
        if(isScreenReady()) {
            switch (v.getId()) {
                case R.id.btnErrorView: {
                    // With no connection only a message is shown and the progress bar stays
                    // hidden; with a connection the progress bar shows and page 1 is reloaded.
                    if(AppUtils2.isOnline(activity) && isAdded()) {
                        errorProgressBar.setVisibility(View.VISIBLE);
                        reloadTemplates();
                    } else {
                        showMessage(getString(R.string.err_no_internet_templates));
                    }
                } break;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Detaches the adapter, listeners and view fields so that nothing here keeps the destroyed
        // view hierarchy alive; the fragment object itself may be reused for a new view.
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (templateAdapter != null) {
            templateAdapter.itemCheckListener = null;
            templateAdapter.pendingSelection = null;
            templateAdapter = null;
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }

        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (errorRetryView != null) {
            errorRetryView.setOnClickListener(null);
            errorRetryView = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (selectedTemplate != null) {
            selectedTemplate = null;
        }

        // Emptied so the next onViewCreated starts from no rows.
        if (templateItems != null) {
            templateItems.clear();
        }

        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The activity reference is dropped only here, after the last point where the fragment
        // could still use it.
        if (activity != null) {
            activity = null;
        }
        if (bgImageRes != null) {
            bgImageRes = null;
        }
    }

    @Override
    public final void onPopularTagLoadMore(int page, Boolean loadMore) {

    }

    /**
     * Each StateRunnable is posted to the RecyclerView, so it runs on the main thread after this
     * callback returns. When loadMore is false, no request is made.
     */
    @Override
    public final void onLoadMore(int page, Boolean loadMore) {
        recyclerView.post(new StateRunnable(this,1));
        if(loadMore) {
            loadTemplates(page);
        }else{
            recyclerView.post(new StateRunnable(this,2));
        }

    }

    /**
     * Static helper that takes the fragment as an argument. It hides the spinner and placeholder
     * first; then, only for page 1 with an empty list, it tries the bgImageRes fallback and
     * otherwise shows the error view.
     */
    public static void updateItems(CategoryImageListFragment fragment, int page, boolean shouldDisableLoading) {
        fragment.hideLoading();
        fragment.removeProgressItem();

        // Pages after the first never touch the error view, because rows from earlier pages are
        // already on screen.
        if (page == 1) {
            ArrayList<Card> templateItems = fragment.templateItems;
            if(templateItems == null || templateItems.size() == 0) {
                ArrayList<Card> dummyTemplateItems = new ArrayList<>();

                // the parsed image list is read but not added
                ImageListData listData = TypedHolder.getMainInstance().getPlainGson().fromJson(fragment.bgImageRes, ImageListData.class);
                if(listData != null && listData.getImageList() != null) {
                    listData.getImageList().size();
                }

                if(dummyTemplateItems.size() > 0) {
                    templateItems.addAll(dummyTemplateItems);
                    TemplateListAdapter templateAdapter = fragment.templateAdapter;
                    templateAdapter.notifyItemInserted(templateAdapter.items.size());
                    fragment.hasNewItems = true;
                }else {
                    if(templateItems == null || templateItems.size() == 0) {
                        if(fragment.errorView != null && fragment.errorProgressBar != null) {
                            // Nothing is loaded: the error view with its retry button is shown,
                            // and the progress bar from an earlier retry tap is hidden.
                            fragment.errorView.setVisibility(View.VISIBLE);
                            fragment.errorProgressBar.setVisibility(View.INVISIBLE);
                        }
                    }else{
                        if(fragment.errorView != null && fragment.errorProgressBar != null) {
                            fragment.errorView.setVisibility(View.GONE);
                            fragment.errorProgressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }

        // When shouldDisableLoading is true, the adapter's enabled flag is cleared and
        // StateRunnable mode 0 is posted.
        if(shouldDisableLoading) {
            fragment.templateAdapter.enabled = Boolean.FALSE;
            fragment.recyclerView.post(new StateRunnable(fragment,0));
        }
    }

    /**
     * A Card whose jsonId is -11 marks a placeholder row. Example: with 5 rows and the marker at
     * index 4, index 4 is removed and notifyItemRemoved(4) is called.
     */
    public final void removeProgressItem() {
        ArrayList<Card> tempList = templateItems;
        try {
            if (tempList.size() > 0 && tempList.get(tempList.size() - 1) != null && tempList.get(tempList.size() - 1).getJsonId() != null && tempList.get(tempList.size() - 1).getJsonId().intValue() == -11) {
                tempList.remove(tempList.size() - 1);
                templateAdapter.notifyItemRemoved(tempList.size());
            }else if(tempList.size() > 1 && tempList.get(tempList.size() - 2) != null && tempList.get(tempList.size() - 2).getJsonId() != null && tempList.get(tempList.size() - 2).getJsonId().intValue() == -11) {
                tempList.remove(tempList.size() - 2);
                templateAdapter.notifyItemRemoved(tempList.size() - 1);
            }
        }catch(Throwable tx) {
            tx.printStackTrace();
        }
    }

    /**
     * Always stops the refresh spinner. It removes the last row only when ListUtils.getItemAt(1,
     * templateItems) returns null and the list is not empty.
     */
    public final void hideLoading() {
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (templateItems != null && templateItems.size() > 0 && ListUtils.getItemAt(1,templateItems) == null) {
            try {
                templateItems.remove(templateItems.size() - 1);
                templateAdapter.notifyItemRemoved(templateItems.size());
            }catch(Throwable tx) {
                tx.printStackTrace();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change their grid; phones keep the single column set in onViewCreated.
        if(isScreenReady() && useTabLayout && recyclerView != null && recyclerView.getLayoutManager() != null) {
            if (isScreenReady() && recyclerView != null && templateAdapter != null && recyclerView.getLayoutManager() != null && (recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    if (useTabLayout) {
                        if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            manager.setSpanCount(4);
                        }else{
                            manager.setSpanCount(3);
                        }
                    }else{
                        manager.setSpanCount(1);
                    }
                    // Every cell is rebound so that rows lay out again for the new column width.
                    templateAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Handles a tap on a template. The first tap sets clickInProgress and lastClickTime; later
     * taps are dropped until the flag is cleared. A MyCardView becomes the shared-element source
     * for openEditScreen.
     */
    @Override
    public final void onItemChanged(int position, final Object val, boolean status, View view) {
        if(!clickInProgress) {
            clickInProgress = true;
            lastClickTime = SystemClock.elapsedRealtime();
            try {
                if (view != null) {
                    if (view instanceof MyCardView) {
                        selectedCardView = (MyCardView) view;
                    }
                }
                if (val instanceof Card) {
                    selectedTemplate = (Card) val;

                    // The pro path is taken when isFree is 0 and the user has not bought ad-free;
                    // otherwise the else branch at the end tells the host activity about the card.
                    if (selectedTemplate != null && selectedTemplate.getIsFree() != null && selectedTemplate.getIsFree() == 0 && !AppStateStore.getInstance().isPurchasedAdFree()) {
                        // A single-page pro template with pro editing turned off in remote config
                        // goes straight to the paywall, using AdLoadCallback as the result.
                        if (selectedTemplate.getTotalPages() != null && selectedTemplate.getTotalPages().intValue() == 1 && !RemoteConfigManager.getInstance().isProTemplateEditEnabled()) {
                            FragmentActivity activity = getActivity();
                            if (AppUtils2.isContextAlive(activity)) {
                                KeyboardUtils.hideKeyboard(activity);
                                trackTemplateTap();

                                Bundle extras = new Bundle();
                                // The paywall extras carry the template's jsonId as text and the
                                // category name only when it is non-empty.
                                extras.putString("come_from", "pro_card");
                                if (selectedTemplate.getJsonId() != null)
                                    extras.putString("extra_parameter_1", "" + selectedTemplate.getJsonId());
                                if (categoryName != null && !categoryName.isEmpty()) {
                                    extras.putString("extra_parameter_2", categoryName);
                                }
                                extras.putString("screen_name","home_screen");
                                PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, extras, new AdLoadCallback(activity, extras, 4));
                            }
                        } else {
                            trackTemplateTap();

                            // The second pro path shows the paywall only when remote config asks
                            // for it on tap; otherwise the host activity handles the card as it
                            // does for a free one.
                            if (RemoteConfigManager.getInstance().isPaywallOnProTemplateTap()) {
                                if (AppUtils2.isActivityAlive(getActivity()) && isAdded()) {
                                    FragmentActivity activity = getActivity();
                                    if (AppUtils2.isContextAlive(activity)) {
                                        KeyboardUtils.hideKeyboard(activity);

                                        Bundle extras = new Bundle();
                                        extras.putString("come_from", "pro_card");
                                        if (selectedTemplate.getJsonId() != null)
                                            extras.putString("extra_parameter_1", "" + selectedTemplate.getJsonId());
                                        if (categoryName != null && !categoryName.isEmpty()) {
                                            extras.putString("extra_parameter_2", categoryName);
                                        }
                                        extras.putString("screen_name","home_screen");
                                        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, extras,new PlacementDismissCallback(this, 0));
                                    }
                                }
                            } else {
                                // Only the two known host activity types get onCardClick; any
                                // other host is ignored.
                                if (activity instanceof BusinessCardMainActivityTab) {
                                    ((BusinessCardMainActivityTab) activity).onCardClick();
                                } else if (activity instanceof BusinessCardMainActivity) {
                                    ((BusinessCardMainActivity) activity).onCardClick();
                                }
                            }
                        }


                    } else {
                        trackTemplateTap();
                        if (activity instanceof BusinessCardMainActivityTab) {
                            ((BusinessCardMainActivityTab) activity).onCardClick();
                        } else if (activity instanceof BusinessCardMainActivity) {
                            ((BusinessCardMainActivity) activity).onCardClick();
                        }
                    }
                }else {
                    // A value that is not a Card releases the tap guard at once so that the next
                    // tap is not blocked.
                    clickInProgress = false;
                }

            }catch (Throwable tex){
                tex.printStackTrace();
            }
        }

    }



    /**
     * Builds and launches the editor intent. A call that comes within 300 ms of the last tap is
     * posted again with the same values instead of launching.
     */
    public final void openEditScreen(int setIsOfflineImage, int bigBgJsonId, String categoryName, String sampleImage, float sampleImageWidth, float sampleImageHeight, String multipleImagesObj, ArrayList multipleImgSequence, int isFreeTemplate) {
        long mLastClickTime = SystemClock.elapsedRealtime();

        // Example: a tap at 10,000 ms and a call at 10,120 ms give 10,300 > 10,120, so the launch
        // is retried 300 ms later; a call at 10,400 ms goes ahead.
        if (lastClickTime + 300 > mLastClickTime) {
            // Too soon after the tap, try again after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(new EditLaunchRunnable(this,setIsOfflineImage,bigBgJsonId,sampleImage,sampleImageWidth,sampleImageHeight,multipleImagesObj,multipleImgSequence,isFreeTemplate),300);
        }else {

            try {
                if(isScreenReady()) {
                    final Intent editImageIntent;
                    if (useTabLayout) {
                        editImageIntent = new Intent(activity, EditActivityTab.class);
                    }else {
                        editImageIntent = new Intent(activity, EditActivity.class);
                    }
                    editImageIntent.putExtra("orientation", 1);
                    editImageIntent.putExtra("is_offline", setIsOfflineImage); //Is Offline Image Flag
                    editImageIntent.putExtra("json_id", bigBgJsonId);//JSON ID
                    editImageIntent.putExtra("sample_img", sampleImage);
                    editImageIntent.putExtra("sample_width", sampleImageWidth); //Sample Image Width
                    editImageIntent.putExtra("sample_height", sampleImageHeight);//Sample Image Height
                    editImageIntent.putExtra("multiple_images_obj", multipleImagesObj);
                    editImageIntent.putExtra("multiple_img_sequence", multipleImgSequence);
                    editImageIntent.putExtra("is_free_template", isFreeTemplate);
                    ActivityOptionsCompat options = null;
                    // The shared-element transition is used only when the tapped card has a
                    // transition name; otherwise the editor opens with no options.
                    if (selectedCardView != null) {
                        if (ViewCompat.getTransitionName(selectedCardView) != null) {
                            activity.getWindow().setSharedElementEnterTransition(TransitionInflater.from(activity).inflateTransition(R.transition.change_image_transform));
                            options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, selectedCardView, ViewCompat.getTransitionName(selectedCardView));
                        }
                    }
                    if (options != null && options.toBundle() != null) {

                        // The launcher path leaves clickInProgress set; only the direct
                        // startActivity paths below clear it here.
                        if (activityLauncher != null) {
                            activityLauncher.launch(editImageIntent,options);
                        }else {
                            clickInProgress = false;
                            startActivity(editImageIntent, options.toBundle());
                        }
                    } else {
                        if (activityLauncher != null) {
                            activityLauncher.launch(editImageIntent,null);
                        }else {
                            clickInProgress = false;
                            startActivity(editImageIntent);
                        }
                    }
                } else {
                    // A detached or dead host releases the tap guard so that a later tap is not
                    // blocked.
                    clickInProgress = false;
                }
            }catch(Throwable tx) {
                tx.printStackTrace();
            }
        }
    }

    /**
     * Resets AssetReader, then records the tap only when the template has both a jsonId and a
     * sample image. The same values go into the static TemplateTapInfo fields and into the
     * template_tap analytics event.
     */
    public final void trackTemplateTap() {
        AssetReader.reset();
        if(selectedTemplate != null && selectedTemplate.getJsonId() != null && selectedTemplate.getSampleImage() != null) {
            Bundle bundle = new Bundle();

            if (selectedTemplate.getJsonId() != null) {
                TemplateTapInfo.templateId = String.valueOf(selectedTemplate.getJsonId());
                bundle.putString("template_id", String.valueOf(selectedTemplate.getJsonId()));
            }

            if(selectedTemplate.getSampleImage() != null && !selectedTemplate.getSampleImage().isEmpty()) {
                // The template name is the file name taken from the sample image path, and it is
                // stored in both places by a single assignment.
                bundle.putString("template_name", TemplateTapInfo.templateName = FileUtils.getFileNameFromPath(selectedTemplate.getSampleImage()));
            }

            if (selectedTemplate.getIsFree() != null) {
                // The pro flag is derived from isFree converted to text, through
                // AssetReader.toProFlag.
                bundle.putString("is_pro_template", TemplateTapInfo.proTemplate = AssetReader.toProFlag(String.valueOf(selectedTemplate.getIsFree())));
            }

            TemplateTapInfo.templateTapFrom = "home_menu_templates";
            bundle.putString("template_tap_from", "home_menu_templates");

            TemplateTapInfo.templateType = "normal_template";
            bundle.putString("template_type", "normal_template");

            if(selectedTemplate.getCategoryName() != null && !selectedTemplate.getCategoryName().isEmpty()) {
                bundle.putString("template_category_name", selectedTemplate.getCategoryName());
                TemplateTapInfo.templateCategoryName = selectedTemplate.getCategoryName();
            }

            TypedHolder.getSharedInstance().sendAnalyticsEvent("template_tap", bundle);

        }
    }

    /**
     * Brings the template list back to its first row (the home tab was tapped again).
     */
    public final void scrollToTop() {
        if (isScreenReady() && recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Guard used before touching views, queueing requests or launching screens: the captured
     * activity must still be alive and the fragment added.
     */
    public final boolean isScreenReady() {
        return AppUtils2.isContextAlive(activity) && isAdded();
    }

    /**
     * Only the two known host activity types can show the message; with any other host nothing
     * appears, and any exception is printed and dropped.
     */
    public final void showMessage(String msg) {
        try {
            if(AppUtils2.isContextAlive(activity)) {
                if (activity instanceof BusinessCardMainActivityTab) {
                    ((BusinessCardMainActivityTab) activity).showStatusMessage(msg, MessageType.DEFAULT);
                } else if (activity instanceof BusinessCardMainActivity) {
                    ((BusinessCardMainActivity) activity).showStatusMessage(msg, MessageType.DEFAULT);
                }
            }
        }catch(Throwable tx) {
            tx.printStackTrace();
        }
    }
}
