/*
 * Runs a searchable picker for stickers, shapes, text arts or patterns, and which one is chosen by
 * the searchType argument. When the view is created, a wrapping tag list and a grid of results are
 * wired to adapters backed by tagItems and stickerItems, and then the first tag page is loaded
 * through loadStickerPage. Typed or spoken queries go through searchFor to searchStickers. That
 * method posts an authorised Volley request, or, when the session has no token, first goes through
 * requestPopularTags. The interstitial and rewarded ad callbacks end in returnResultAndFinish, and
 * a successful crop sets the same img_path result directly; either way the activity result is set
 * and the host activity finishes. View references are released in onDestroyView, and the activity
 * reference is dropped in onDestroy and onDetach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTab;
import com.ui.fragment.background.pattern.BackgroundPatternActivity;
import com.ui.fragment.background.pattern.BackgroundPatternActivityTab;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * Acts as its own click listener, loading listener, interstitial close listener and rewarded ad
 * callback, so every callback reads and writes the same fields below.
 */
public class StickerSearchFragment extends BaseFragment3 implements View.OnClickListener, LoadingListener, AdCloseListener2, AdCallback {

    public static final int START_PAGE = 0;

    /**
     * Backs popularTagAdapter. Entries are cast to TagModel, and removeTagLoader treats one whose
     * tag id is -11 as a placeholder. Cleared by resetAndLoadStickers and onDestroyView.
     */
    public final ArrayList tagItems = new ArrayList<>();
    public final ArrayList recentTagItems = new ArrayList<>();
    public final ArrayList cachedTagItems = new ArrayList<>();
    /**
     * Backs the sticker adapter, which receives it in its constructor. Entries are cast to
     * CatalogImage, and an entry whose image id is -11 is removed by removeStickerLoader. Cleared
     * by every searchFor.
     */
    public final ArrayList stickerItems = new ArrayList<>();
    public final ArrayList popularTags = new ArrayList<>();
    public boolean isRefreshing = false;
    /**
     * Query reused by the error panel retry and by onLoadMore; while it is empty, onLoadMore sends
     * no search request.
     */
    public String lastTagQuery = "";
    /**
     * Path handed back to the host activity. It is set from the crop output, and
     * returnResultAndFinish does nothing while it is blank.
     */
    public String selectedImagePath = "";
    /**
     * Image id unlocked by a rewarded video. onRewardedAdClosed parses it with Integer.parseInt,
     * so it must hold a decimal integer by the time a reward is granted.
     */
    public String rewardItemId = "";
    /**
     * Sub-category sent with every loadStickerPage request; onCreate derives it from searchType.
     */
    public int subCategoryId = 0;
    /**
     * Selects the content kind. 2 picks the shape resources, 3 the text art ones and 100 the
     * pattern ones; any other value, including this default, gets the graphics ones.
     */
    public int searchType = -1;
    public Boolean isPremium = Boolean.FALSE;
    /**
     * Set by onRewarded and consumed by onRewardedAdClosed, so an ad closed without a granted
     * reward unlocks nothing.
     */
    public boolean rewardPending = false;
    public long lastActionTime = 0L;
    public ImageLoader3 glideImageLoader;
    public ProgressDialog2 progressDialog;

    public AutoCompleteTextView searchInput;

    public ImageView searchButton, clearButton, scrollTopButton, voiceButton;
    public ProgressBar errorProgressBar, errorProgressBarTag, rewardProgressBar;
    public LinearLayout micLayout;
    public RelativeLayout rootView, emptyView, errorView, popularTagErrorView, searchLayout, searchResultLayout, errorButtonLayout, errorTagButtonLayout;
    public TextView searchTextView;
    public ScrollView defaultSearchLayout;
    public CardStickerAdapter2 stickerAdapter;
    public RecyclerView popularTagsList, stickerResultList;
    public MixedItemAdapter popularTagAdapter;
    public SwipeRefreshLayout swipeRefreshLayout, tagSwipeRefreshLayout;
    /**
     * Kept so showPurchaseDialog can refuse to open a second dialog while this one is showing.
     */
    public AlertDialog2 purchaseDialog;
    /**
     * Set in onAttach. Decides the grid span counts and which editor or pattern activity class the
     * result intent names.
     */
    public boolean isTablet = false;
    /**
     * When true, showErrorMessage reopens the keyboard on the search field before showing the
     * message.
     */
    public boolean showKeyboard = false;
    /**
     * Copy of baseActivity taken in onAttach and cleared in onDestroy and onDetach. Methods check
     * AppUtils2.isContextAlive before touching it.
     */
    public Activity activity;

    /**
     * Calls super.onAttach first, then copies baseActivity into activity, so onCreate can already
     * pass it to the image loader.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        isTablet = AppUtils2.isTablet(context);
        activity = baseActivity;
    }


    /**
     * Builds the image loader and maps searchType to a sub-category id read from a string
     * resource. Integer.parseInt throws if the chosen resource is not a whole number.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glideImageLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 for a missing key, and 0 falls through to the graphics
            // sub-category below.
            searchType = args.getInt("logo_sticker_type");
            subCategoryId = searchType == 2 ?
                    Integer.parseInt(getResources().getString(R.string.shape_search_sub_cat_id)) :
                    searchType == 3 ?
                            Integer.parseInt(getResources().getString(R.string.text_art_search_sub_cat_id)) :
                            searchType == 100 ?
                                    Integer.parseInt(getResources().getString(R.string.pattern_search_sub_cat_id)) :
                                    Integer.parseInt(getResources().getString(R.string.graphics_search_sub_cat_id));

            args.getFloat("sample_width");
            args.getFloat("sample_height");
        }
    }

    /**
     * Only inflates the layout and looks up views; listeners and adapters are attached later in
     * onViewCreated.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View currentView = inflater.inflate(R.layout.fragment_common_editor_search, container, false);
        rootView = currentView.findViewById(R.id.rootRelativeParentView);
        searchInput = currentView.findViewById(R.id.searchedTag);
        micLayout = currentView.findViewById(R.id.lay_mice);
        voiceButton = currentView.findViewById(R.id.btn_voice);
        clearButton = currentView.findViewById(R.id.btn_clear);
        searchLayout = currentView.findViewById(R.id.laySearch);
        searchButton = currentView.findViewById(R.id.btnSearch);
        scrollTopButton = currentView.findViewById(R.id.imgBottomTop);
        popularTagsList = currentView.findViewById(R.id.listPopularTags);
        stickerResultList = currentView.findViewById(R.id.listStickerResult);
        emptyView = currentView.findViewById(R.id.emptyView);
        searchTextView = currentView.findViewById(R.id.searchText);
        defaultSearchLayout = currentView.findViewById(R.id.layDefaultSearch);
        searchResultLayout = currentView.findViewById(R.id.laySearchResult);
        errorButtonLayout = currentView.findViewById(R.id.btnErrorView);
        errorTagButtonLayout = currentView.findViewById(R.id.btnErrorViewTag);
        swipeRefreshLayout = currentView.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh is disabled on both lists, so the user cannot start a refresh by
        // dragging, while setRefreshing calls elsewhere still drive the indicator.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        tagSwipeRefreshLayout = currentView.findViewById(R.id.swipeTagRafresh);
        if (tagSwipeRefreshLayout != null) {
            tagSwipeRefreshLayout.setEnabled(false);
        }
        errorView = currentView.findViewById(R.id.errorView);
        // The two error progress bars are looked up inside their panels, so errorView and
        // popularTagErrorView must exist in the layout or these lookups throw.
        errorProgressBar = errorView.findViewById(R.id.errorProgressBar);
        popularTagErrorView = currentView.findViewById(R.id.popularTagErrorView);
        errorProgressBarTag = popularTagErrorView.findViewById(R.id.errorProgressBarTag);
        return currentView;

    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Ads are preloaded only for users without the ad-free purchase, and a rewarded ad is
        // requested only when none is already loaded.
        if (!UserSession.getInstance().isPurchasedAdFree()) {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(ClickSource.INSIDE_EDITOR);
            }

            if (AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded())
                AdManager.getInstance().loadRewardedVideoAd(this);
        }
        // The search hint follows the same searchType mapping as the sub-category in onCreate.
        if (searchType == 2) {
            if (searchInput != null)
                searchInput.setHint(getString(R.string.hint_shape_search));
        } else if (searchType == 3) {
            if (searchInput != null)
                searchInput.setHint(getString(R.string.hint_text_art_search));
        } else if (searchType == 100) {
            if (searchInput != null)
                searchInput.setHint(getString(R.string.hint_pattern_search));
        } else {
            if (searchInput != null)
                searchInput.setHint(getString(R.string.hint_graphics_search));
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(
                    ResourceCompat.getColor(activity, R.color.colorStart),
                    ResourceCompat.getColor(activity, R.color.colorAccent),
                    ResourceCompat.getColor(activity, R.color.colorEnd)
            );

            // Each callback object carries a numeric action code that tells its handler which
            // fragment behaviour to run.
            swipeRefreshLayout.setOnRefreshListener(new AdapterCallback(this, 2));
        }

        if (tagSwipeRefreshLayout != null) {
            tagSwipeRefreshLayout.setOnRefreshListener(new MultiActionHandler(this, 6));
        }
        if (searchInput != null) {
            searchInput.setOnClickListener(new ActionClickListener4(this, 3));
            searchInput.addTextChangedListener(new SearchTextWatcher(this, 16));
            searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 9));
        }
        searchButton.setOnClickListener(new ActionClickListener4(this, 4));
        // Tags flow left to right, wrap onto new lines and are centred vertically within each
        // line.
        if (AppUtils2.isContextAlive(activity) && popularTagsList != null) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
            popularTagsList.setLayoutManager(flexboxLayoutManager);
            if (tagItems != null) {
                popularTagAdapter = new MixedItemAdapter(tagItems);
                // host and context give the tag adapter its way back into this fragment;
                // onDestroyView clears host again.
                popularTagAdapter.host = new ActionDispatcher(this, 3);
                popularTagsList.setAdapter(popularTagAdapter);
                popularTagAdapter.context = new StickerSearchHelper(this);
            }
        }
        if (AppUtils2.isContextAlive(activity) && isAdded() && stickerResultList != null) {
            if (AppUtils2.isContextAlive(activity) && isAdded() && stickerResultList != null) {
                // The span count is 5 on a landscape tablet, 4 on a portrait tablet and 3 on a
                // phone. onConfigurationChanged recomputes it when a tablet rotates.
                GridLayoutManager gridLayoutManager = isTablet ? activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? AppUtils2.createGridLayoutManager(activity, 5) : AppUtils2.createGridLayoutManager(activity, 4) : AppUtils2.createGridLayoutManager(activity, 3);
                stickerResultList.setLayoutManager(gridLayoutManager);
            }
            stickerAdapter = new CardStickerAdapter2(activity, stickerResultList, glideImageLoader, stickerItems, searchType, isTablet);
            stickerAdapter.dialogHelper = new StickerSearchHelper(this);
            stickerResultList.setAdapter(stickerAdapter);
            // listener is this fragment, so the adapter's load-more and loading calls reach
            // onLoadMore and the other callbacks in this class.
            stickerAdapter.imageLoader = new MultiListener2(this, 5);
            stickerAdapter.listener = this;

        }
        // Starts the first tag page load as a refresh. It runs after the adapters above exist,
        // because it notifies popularTagAdapter when it clears old tags.
        resetAndLoadStickers();
        if (errorButtonLayout != null)
            errorButtonLayout.setOnClickListener(this);
        if (errorTagButtonLayout != null)
            errorTagButtonLayout.setOnClickListener(this);
        if (scrollTopButton != null)
            scrollTopButton.setOnClickListener(this);
        if (voiceButton != null)
            voiceButton.setOnClickListener(this);
        if (clearButton != null)
            clearButton.setOnClickListener(this);
    }

    /**
     * The ad manager's timer is paused and resumed together with the fragment, and cancelled in
     * onDestroyView.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null)
            AdManager.getInstance().pauseTimer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null)
            AdManager.getInstance().resumeTimer();

        // Rebinds every visible result row each time the fragment comes back to the foreground.
        if (stickerAdapter != null) {
            stickerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Drops view references and adapters and empties every backing list, so a recreated view
     * starts empty and reloads from onViewCreated.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // hideProgressBarDialog only posts the dismissal while the fragment is still added, so it
        // must run before the reference is dropped here.
        if (progressDialog != null) {
            hideProgressBarDialog();
            progressDialog = null;
        }
        if (AdManager.getInstance() != null)
            AdManager.getInstance().cancelTimer();


        if (searchInput != null) {
            searchInput = null;
        }

        if (searchLayout != null) {
            searchLayout = null;
        }

        if (searchResultLayout != null) {
            searchResultLayout = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (popularTagsList != null) {
            // Detaching the adapters before nulling the lists lets each RecyclerView recycle its
            // view holders.
            popularTagsList.setAdapter(null);
            popularTagsList = null;
        }
        if (stickerResultList != null) {
            stickerResultList.setAdapter(null);
            stickerResultList = null;
        }
        if (emptyView != null) {
            emptyView.removeAllViews();
            emptyView = null;
        }
        if (errorView != null) {
            errorView.removeAllViews();
            errorView = null;
        }
        if (popularTagErrorView != null) {
            popularTagErrorView.removeAllViews();
            popularTagErrorView = null;
        }
        if (errorButtonLayout != null) {
            errorButtonLayout.setOnClickListener(null);
            errorButtonLayout.removeAllViews();
            errorButtonLayout = null;
        }
        if (errorTagButtonLayout != null) {
            errorTagButtonLayout.setOnClickListener(null);
            errorTagButtonLayout.removeAllViews();
            errorTagButtonLayout = null;
        }
        if (defaultSearchLayout != null) {
            defaultSearchLayout = null;
        }
        if (popularTagAdapter != null) {
            // Callback fields stored on the adapters are cleared so that the adapters no longer
            // reach back into this fragment.
            popularTagAdapter.host = null;
            popularTagAdapter = null;
        }
        if (stickerAdapter != null) {
            stickerAdapter.dialogHelper = null;
            stickerAdapter = null;
        }

        // Clearing the lists means any response that arrives late finds empty data rather than
        // stale items.
        if (popularTags != null) {
            popularTags.clear();
        }
        if (stickerItems != null) {
            stickerItems.clear();
        }
        if (tagItems != null) {
            tagItems.clear();
        }
        if (recentTagItems != null) {
            recentTagItems.clear();
        }
        if (cachedTagItems != null) {
            cachedTagItems.clear();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout = null;
        }


        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }

    /**
     * onDestroy and onDetach both clear activity and remove the ad manager callbacks; whichever
     * runs second finds activity already null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (activity != null) {
            activity = null;
        }
        if (AdManager.getInstance() != null)
            AdManager.getInstance().removeCallbacks();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (AdManager.getInstance() != null)
            AdManager.getInstance().removeCallbacks();

    }

    /**
     * Ignores clicks once the activity is gone or the fragment is detached.
     */
    @Override
    public final void onClick(View v) {
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            switch (v.getId()) {
                case R.id.btnErrorView: {
                    // Online, a retry repeats lastTagQuery with the panel spinner showing.
                    // Offline, it shows a message chosen by searchType and keeps the error panel
                    // up.
                    if (AppUtils2.isOnline(baseActivity)) {
                        if (errorProgressBar != null)
                            errorProgressBar.setVisibility(View.VISIBLE);
                        searchFor(lastTagQuery);
                    } else {
                        // searchType 1 has its own graphics message here, while unknown values,
                        // including the -1 default, get the generic connection message.
                        String tag1 = searchType == 2 ? activity.getResources().getString(R.string.err_no_internet_shapes) :
                                searchType == 3 ? activity.getResources().getString(R.string.err_no_internet_text_arts) :
                                        searchType == 1 ? activity.getResources().getString(R.string.err_no_internet_graphics) :
                                                searchType == 100 ? activity.getResources().getString(R.string.err_no_internet_patterns) :
                                                        activity.getResources().getString(R.string.err_no_unable_to_connect);
                        showErrorMessage(tag1);
                        showErrorView();
                    }
                    break;
                }

                case R.id.btnErrorViewTag: {
                    // The tag panel retry clears the tags and reloads the first tag page from
                    // scratch.
                    if (AppUtils2.isOnline(baseActivity)) {
                        if (errorProgressBarTag != null)
                            errorProgressBarTag.setVisibility(View.VISIBLE);
                        resetAndLoadStickers();
                    } else {
                        String tag = activity.getResources().getString(R.string.err_no_internet_tag);
                        showErrorMessage(tag);
                        updateTagEmptyState();
                    }
                    break;
                }

                // Clearing the field also swaps the result layout back to the default tag view.
                case R.id.btn_clear: {
                    if (searchInput != null) {
                        searchInput.setText("");
                    }
                    if (searchResultLayout != null && defaultSearchLayout != null) {
                        searchResultLayout.setVisibility(View.GONE);
                        defaultSearchLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }

                case R.id.imgBottomTop: {
                    if (stickerResultList != null)
                        stickerResultList.scrollToPosition(0);
                    break;
                }

                case R.id.btn_voice: {
                    try {
                        // Asks for free-form speech recognition, and the text returns to
                        // onActivityResult under request code 3000. With no recogniser installed,
                        // startActivityForResult throws, and the catch shows a message instead.
                        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

                        startActivityForResult(intent, 3000);

                    } catch (Throwable e) {
                        if (isAdded()) {
                            showErrorMessage(getString(R.string.speech_not_supported));
                        }
                        e.printStackTrace();
                    }
                    break;
                }

            }
        }
    }

    /**
     * Only tablets react. The grid span is reset from the new orientation (5 in landscape, 4 in
     * portrait), then card sizes are recomputed and every row is rebound.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isContextAlive(activity) && isAdded() && isTablet) {
            if (stickerResultList != null && stickerResultList.getLayoutManager() != null) {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    if (stickerResultList != null && stickerAdapter != null && stickerResultList.getLayoutManager() != null &&
                            stickerResultList.getLayoutManager() instanceof GridLayoutManager && (GridLayoutManager) stickerResultList.getLayoutManager() != null) {
                        if (isTablet) {
                            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                GridLayoutManager blGrid = (GridLayoutManager) stickerResultList.getLayoutManager();
                                blGrid.setSpanCount(5);
                            } else {
                                GridLayoutManager blGrid = (GridLayoutManager) stickerResultList.getLayoutManager();
                                blGrid.setSpanCount(4);
                            }
                        } else {
                            GridLayoutManager blGrid = (GridLayoutManager) stickerResultList.getLayoutManager();
                            blGrid.setSpanCount(3);
                        }
                        stickerAdapter.notifyDataSetChanged();
                    }
                }

            }
            if (stickerAdapter != null) {
                stickerAdapter.computeCardSize(baseActivity);
                stickerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A successful crop returns img_path with orientation 1 and finishes the activity
            // directly, without going through the ad flow.
            case UCrop.REQUEST_CROP: {

                if (resultCode == Activity.RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    Objects.toString(resultUri);
                    try {
                        if (resultUri != null && resultUri.toString().length() > 0) {
                            selectedImagePath = resultUri.toString();
                            // selectedImagePath is stored before the liveness check, so the path
                            // is kept even when the activity is gone.
                            if (AppUtils2.isContextAlive(activity) && (selectedImagePath != null && !selectedImagePath.trim().isEmpty())) {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("img_path", selectedImagePath);//Selected image path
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

                        // Only a UCrop error reports a failure; a cancelled crop changes nothing.
                        if (resultCode == UCrop.RESULT_ERROR && AppUtils2.isContextAlive(activity) && isAdded()) {
                            hideProgressBarDialog();
                            String msg = activity.getResources().getString(R.string.err_no_unable_to_connect);
                            showErrorMessage(msg);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                break;
            }

            case 3000: {

                // Only the first recognition candidate is used. It is written into the field with
                // the cursor at its end and searched at once. If the field is gone, nothing
                // happens.
                if (resultCode == Activity.RESULT_OK && null != data) {


                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    if (result != null) {
                        if (result.size() > 0) {
                            String query = result.get(0);

                            if (!query.isEmpty()) {
                                if (searchInput != null) {
                                    searchInput.setText(query);
                                    searchInput.setSelection(query.length());
                                    searchFor(query);
                                }
                            }
                        }
                    }

                }
                break;
            }
            // An OK result carrying data forwards its img_path on an editor intent (tablet or
            // phone class), then finishes the activity.
            case 1712: {

                if (resultCode == Activity.RESULT_OK && data != null) {
                    Intent returnIntent;
                    if (isTablet)
                        returnIntent = new Intent(baseActivity, EditorActivityTab.class);
                    else
                        returnIntent = new Intent(baseActivity, EditorActivity.class);
                    returnIntent.putExtra("img_path", data.getStringExtra("img_path"));//Selected image path
                    activity.setResult(Activity.RESULT_OK, returnIntent);
                    activity.finish();
                }

                break;
            }

        }
    }

    /**
     * Both interstitial outcomes, closed or never loaded, return the result, so the flow continues
     * with or without the ad.
     */
    @Override
    public final void onAdClosed() {
        returnResultAndFinish();
    }

    @Override
    public final void onNotLoadedYet() {
        returnResultAndFinish();
    }

    @Override
    public final void hideAdProgress() {
        hideProgressBarDialog();
    }

    /**
     * As soon as a rewarded ad finishes loading it is shown; the retry spinner in the purchase
     * dialog is hidden first.
     */
    @Override
    public final void onRewardedAdLoaded() {
        if (rewardProgressBar != null) {
            rewardProgressBar.setVisibility(View.GONE);
        }
        if (AppUtils2.isContextAlive(activity)) {
            AdManager.getInstance().showRewardedAd(this, activity);
        }
    }

    /**
     * Posts SearchRunnable action 4 to the UI thread, but only while the base activity is alive
     * and the fragment is added.
     */
    public final void runPendingUiUpdate() {
        if (AppUtils2.isContextAlive(baseActivity) && isAdded() && AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            baseActivity.runOnUiThread(new SearchRunnable(this, 4));
        }
    }


    /**
     * Swaps the result grid for the error panel. It needs all three views to be present; otherwise
     * nothing changes.
     */
    public final void showErrorView() {
        if (errorView != null && errorProgressBar != null && stickerResultList != null) {
            stickerResultList.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorProgressBar.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Sets RESULT_OK with the selected path and finishes the activity. A blank path or a dead
     * context leaves the screen as it is.
     */
    public final void returnResultAndFinish() {
        if (searchType == 100) {
            // For patterns, the shape of the result depends on whether a PatternMainFragment is
            // registered under its class name. If one is, pattern_img_path goes out on an intent
            // naming the pattern activity; if not, the plain img_path form below is used.
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                Fragment parentFragment = getActivity().getSupportFragmentManager().findFragmentByTag(
                        PatternMainFragment.class.getName());
                if (parentFragment != null && parentFragment instanceof PatternMainFragment) {
                    if (selectedImagePath != null && !selectedImagePath.trim().isEmpty()) {
                        Intent returnIntent;
                        if (isTablet) {
                            returnIntent = new Intent(baseActivity, BackgroundPatternActivityTab.class);
                        } else {
                            returnIntent = new Intent(baseActivity, BackgroundPatternActivity.class);
                        }
                        returnIntent.putExtra("pattern_img_path", selectedImagePath);//Selected image path
                        activity.setResult(Activity.RESULT_OK, returnIntent);
                        activity.finish();
                    }
                } else {
                    if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        if (selectedImagePath != null && !selectedImagePath.trim().isEmpty()) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("img_path", selectedImagePath);//Selected image path
                            returnIntent.putExtra("orientation", 1);
                            activity.setResult(Activity.RESULT_OK, returnIntent);
                            activity.finish();
                        }
                    }
                }
            }
        } else {
            if (AppUtils2.isContextAlive(activity) && (selectedImagePath != null && !selectedImagePath.trim().isEmpty())) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("img_path", selectedImagePath);//Selected image path
                returnIntent.putExtra("orientation", 1);
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();

            }
        }
    }

    /**
     * Ad-free users get the result at once. Everyone else is shown an interstitial whose
     * onAdClosed or onNotLoadedYet callback returns the result.
     */
    public final void showInterstitialAdOrReturnResult() {
        if (UserSession.getInstance().isPurchasedAdFree()) {
            returnResultAndFinish();
            return;
        }
        if (AppUtils2.isContextAlive(activity)) {
            AdManager.getInstance().showInterstitialAd(activity, this, ClickSource.INSIDE_EDITOR, false);
        }
    }

    /**
     * Shows the tag list when it has entries, and the tag error panel when it is empty.
     */
    public final void updateTagEmptyState() {

        if (tagItems != null && tagItems.size() != 0) {
            showTagResults();
        } else {

            if (popularTagErrorView != null && errorProgressBarTag != null && tagSwipeRefreshLayout != null) {
                popularTagErrorView.setVisibility(View.VISIBLE);
                errorProgressBarTag.setVisibility(View.INVISIBLE);
                tagSwipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the unlock dialog, whose texts and image follow searchType. The keyboard is hidden
     * first. Any failure while building is printed, and the dialog is then not shown.
     */
    public final void showPurchaseDialog() {
        try {
            KeyboardUtils.hideKeyboard(baseActivity);
            // A dialog already on screen is kept instead of stacking a second one.
            if (purchaseDialog != null && purchaseDialog.isShowing()) {
                return;
            }
            if (AppUtils2.isContextAlive(activity)) {
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_purchase, null);
                CardView btnWatchVideo = dialogView.findViewById(R.id.btnWatchVideo);
                CardView btnPremium = dialogView.findViewById(R.id.btnPremium);
                ImageView btnClose = dialogView.findViewById(R.id.btnClose);
                // The retry spinner is kept in a field so that showProgress and the rewarded ad
                // callbacks can toggle it later.
                rewardProgressBar = dialogView.findViewById(R.id.progressRewardRetry);
                TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
                TextView txtTerms = dialogView.findViewById(R.id.txtTerms);
                TextView txtItemLabel = dialogView.findViewById(R.id.txtItemLabel);
                ImageView imgDrawable = dialogView.findViewById(R.id.imgDrawable);
                String terms;
                String title;
                if (searchType == 2) {
                    txtItemLabel.setText(getResources().getString(R.string.watchvideo_btn_text_shape));
                    terms = getString(R.string.terms_n_cond_shape);
                    title = getString(R.string.unlimited_shapes);
                    imgDrawable.setImageResource(R.drawable.dialog_unlimited_shape);
                } else if (searchType == 3) {
                    txtItemLabel.setText(getResources().getString(R.string.watchvideo_btn_text_textart));
                    terms = getString(R.string.terms_n_cond_textart);
                    title = getString(R.string.unlimited_text_arts);
                    imgDrawable.setImageResource(R.drawable.dialog_unlimited_text_art);
                } else if (searchType == 100) {
                    txtItemLabel.setText(getResources().getString(R.string.watchvideo_btn_text_pattern));
                    terms = getString(R.string.terms_n_cond_pattern);
                    title = getString(R.string.unlimited_patterns);
                    imgDrawable.setImageResource(R.drawable.dialog_unlimited_pattern);
                } else {
                    txtItemLabel.setText(getResources().getString(R.string.watchvideo_btn_text_graphic));
                    terms = getString(R.string.terms_n_cond_graphics);
                    title = getString(R.string.unlimited_graphics);
                    imgDrawable.setImageResource(R.drawable.dialog_unlimited_graphics);
                }
                dialogTitle.setText(title);
                SpannableString spannableTerms = new SpannableString(terms);
                if (spannableTerms.length() > 0) {
                    String termNote = getString(R.string.term_note);
                    try {
                        // Highlight the note part of the terms in red
                        int start = terms.indexOf(termNote);
                        spannableTerms.setSpan(new ForegroundColorSpan(Color.RED), start, start + termNote.length(), 0);
                        txtTerms.setText(spannableTerms);
                    } catch (Exception e) {
                        txtTerms.setText(terms);
                        e.printStackTrace();
                    }
                } else {
                    txtTerms.setText(terms);
                }
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setView(dialogView);
                purchaseDialog = builder.create();
                if (AppUtils2.isContextAlive(activity)) {
                    purchaseDialog.show();
                }
                if (purchaseDialog.getWindow() != null) {
                    purchaseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                purchaseDialog.setCanceledOnTouchOutside(false);
                AppUtils2.resizeDialog(activity, purchaseDialog, 0.6F, 0.6F);
                // Listeners are attached after show, and each button gets its own action code: 0
                // for close, 1 for premium, 2 for watch video.
                btnClose.setOnClickListener(new ActionClickListener4(this, 0));
                btnPremium.setOnClickListener(new ActionClickListener4(this, 1));
                btnWatchVideo.setOnClickListener(new ActionClickListener4(this, 2));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a tag search for one page of 40 items. A refresh, or page 1 on an empty list, first
     * hides the error panels and shows the spinner. Without an auth token the call goes to
     * requestPopularTags with call type 1, and the page, refresh flag and tag are handed on to its
     * response listener.
     */
    public final void searchStickers(Integer page, Boolean isRefresh, String tag) {
        try {
            // A placeholder left over from the previous page is removed before the new request
            // goes out.
            removeStickerLoader();

            if (isRefresh || (page == 1 && stickerItems.size() == 0)) {
                hideErrorViews();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }

            String token = UserSession.getInstance().getAuthToken();

            if (token == null || token.length() == 0) {
                requestPopularTags(1, page, isRefresh, tag);
                return;
            }

            TagSearchRequest request = new TagSearchRequest();

            // The sub-category list sent depends on searchType; it is left unset when the fragment
            // is detached.
            if (isAdded()) {
                if (searchType == 2)
                    request.setSubCategoryId("12,25,13");
                else if (searchType == 3)
                    request.setSubCategoryId("13,25,12");
                else if (searchType == 100)
                    request.setSubCategoryId(getString(R.string.pattern_search_sub_cat_id));
                else
                    request.setSubCategoryId("25,12,13");
            }

            request.setPlatform(AppConstants3.PLATFORM);
            request.setCountryCode(DeviceInfo3.getInstance().getCountryCode());
            request.setSearchCategory(tag);
            request.setPage(page);
            request.setItemCount(40);
            request.setPlatform(AppConstants3.PLATFORM);
            request.setCountryCode(DeviceInfo3.getInstance().getCountryCode());

            // The caching flag sent to the server mirrors the session's caching preference.
            if (UserSession.getInstance() != null)
                request.setIsCacheEnable(UserSession.getInstance().isApiCachingEnabled() ? 1 : 0);
            else
                request.setIsCacheEnable(1);

            String apiRequest = TypedHolder.getMainInstance().getPlainGson().toJson(request, TagSearchRequest.class);

            if (stickerAdapter != null)
                stickerAdapter.loading = false;

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            String url = AppConstants3.TAG_SEARCH_URL;
            // Success goes to SearchResponseListener6 with the page. Failure goes to
            // SearchErrorListener, which also gets the refresh flag and tag.
            GsonRequest2 tagRequest = new GsonRequest2(
                    url,
                    apiRequest,
                    CatalogResponse.class,
                    headers,
                    new SearchResponseListener6(this, page),
                    new SearchErrorListener(this, page, isRefresh, tag));

            // The request is queued only while the activity is alive and the fragment is added;
            // otherwise no request is sent.
            if (AppUtils2.isContextAlive(activity) && isAdded()) {

                tagRequest.addParam("api_name", url);
                tagRequest.addParam("request_json", apiRequest);
                tagRequest.setShouldCache(true);
                // With caching on, a cached response may serve the same request for up to one day.
                if (UserSession.getInstance().isApiCachingEnabled()) {
                    tagRequest.enableOneDayCache();
                } else {
                    // Clear the cache so server gets the fresh response
                    TaggedHolder2.getInstance(activity.getApplicationContext())
                            .createRequestQueue()
                            .getCache()
                            .invalidate(tagRequest.getCacheKey(), false);
                }
                // Uses the app's timeout with Volley's default retry count and backoff multiplier.
                tagRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.RETRY_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                TaggedHolder2.getInstance(activity).addRequest(tagRequest);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both loaders: posts an empty JSON body without headers, never cached, and parses
     * LoginResponse. TokenResponseListener receives callType (0 from loadStickerPage, 1 from
     * searchStickers) with the page, refresh flag and tag.
     */
    public final void requestPopularTags(int callType, int page, Boolean isRefresh, String tag) {

        String url = AppConstants3.popularTagsUrl;

        GsonRequest2 tagRequest = new GsonRequest2(
                url,
                "{}",
                LoginResponse.class,
                null,
                new TokenResponseListener(this, callType, page, isRefresh, tag),
                new PopularTagErrorListener(this, callType, page));

        if (AppUtils2.isContextAlive(activity)) {
            tagRequest.setShouldCache(false);
            tagRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.RETRY_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(activity).addRequest(tagRequest);
        }
    }

    /**
     * Requests one page of 40 entries for subCategoryId with isTemplate 0. It drives the tag
     * list's refresh indicator and placeholder. With no token it goes through requestPopularTags
     * with call type 0 and an empty tag.
     */
    public final void loadStickerPage(Integer page, Boolean isRefresh) {


        removeTagLoader();

        try {
            // Only a refresh, or the first page on an empty tag list, shows the tag spinner; later
            // pages rely on the placeholder instead.
            if (isRefresh || (page == 1 && tagItems.size() == 0)) {
                if (tagSwipeRefreshLayout != null) {
                    tagSwipeRefreshLayout.setRefreshing(true);
                }
            }

            String token = UserSession.getInstance().getAuthToken();

            if (token == null || token.length() == 0) {
                requestPopularTags(0, page, isRefresh, "");
                return;
            }

            StickerSearchRequest request = new StickerSearchRequest();
            request.setSubCategoryId(subCategoryId);
            request.setPage(page);
            request.setItemCount(40);
            request.setIsTemplate(0);
            request.setPlatform(AppConstants3.PLATFORM);
            request.setCountryCode(DeviceInfo3.getInstance().getCountryCode());

            if (UserSession.getInstance() != null)
                request.setIsCacheEnable(UserSession.getInstance().isApiCachingEnabled() ? 1 : 0);
            else
                request.setIsCacheEnable(1);

            String apiRequest = TypedHolder.getMainInstance().getPlainGson().toJson(request, StickerSearchRequest.class);

            String url = AppConstants3.STICKER_SEARCH_URL;

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);

            GsonRequest2 stickerRequest = new GsonRequest2(
                    url,
                    apiRequest,
                    SearchResponse2.class,
                    headers,
                    new StickerPageResponseListener(this, page),
                    new StickerPageErrorListener(this, page, isRefresh));

            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                stickerRequest.addParam("api_name", url);
                stickerRequest.addParam("request_json", apiRequest);
                stickerRequest.setShouldCache(true);
                // Same caching rule as in searchStickers: a one-day cache when enabled, otherwise
                // the cache entry for this key is invalidated.
                if (UserSession.getInstance().isApiCachingEnabled()) {
                    stickerRequest.enableOneDayCache();
                } else {
                    // Clear the cache so server gets the fresh response
                    TaggedHolder2.getInstance(activity.getApplicationContext())
                            .createRequestQueue()
                            .getCache()
                            .invalidate(stickerRequest.getCacheKey(), false);
                }
                stickerRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.RETRY_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                TaggedHolder2.getInstance(activity.getApplicationContext()).addRequest(stickerRequest);

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the retry spinner inside the purchase dialog, if that dialog has been built.
     */
    @Override
    public final void showProgress() {
        if (rewardProgressBar != null) {
            rewardProgressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dismissal is posted to the UI thread as SearchRunnable action 5, so callers on any thread
     * may use this. Exceptions are printed and swallowed.
     */
    public final void hideProgressBarDialog() {
        try {
            if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                baseActivity.runOnUiThread(new SearchRunnable(this, 5));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the empty and error panels before a new load; nothing changes unless all three views
     * exist.
     */
    public final void hideErrorViews() {
        if (emptyView != null && errorView != null && errorProgressBar != null) {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stops the tag spinner. When ListUtils.getItemAt returns null for index 1, the last tag entry
     * is removed and the adapter is told.
     */
    public final void hideTagLoading() {
        if (tagSwipeRefreshLayout != null) {
            tagSwipeRefreshLayout.setRefreshing(false);
        }
        if (tagItems.size() > 0) {
            if (ListUtils.getItemAt(1, tagItems) == null) {
                try {
                    tagItems.remove(tagItems.size() - 1);
                    popularTagAdapter.notifyItemRemoved(tagItems.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes a -11 placeholder from the last or second-to-last slot. For [A, B, P] the entry at
     * index 2 goes and notifyItemRemoved(2) is sent. For [A, P, B] index 1 goes, and the
     * post-removal size minus one gives 1. A failed cast is caught and printed.
     */
    public final void removeTagLoader() {

        try {
            if (tagItems.size() > 0 && tagItems.get(tagItems.size() - 1) != null && ((TagModel) tagItems.get(tagItems.size() - 1)).getTagId() != null && ((TagModel) tagItems.get(tagItems.size() - 1)).getTagId() == -11) {

                tagItems.remove(tagItems.size() - 1);
                popularTagAdapter.notifyItemRemoved(tagItems.size());
            } else if (tagItems.size() > 1 && tagItems.get(tagItems.size() - 2) != null && ((TagModel) tagItems.get(tagItems.size() - 2)).getTagId() != null && ((TagModel) tagItems.get(tagItems.size() - 2)).getTagId() == -11) {

                tagItems.remove(tagItems.size() - 2);
                popularTagAdapter.notifyItemRemoved(tagItems.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as removeTagLoader but for stickerItems, reading image ids from CatalogImage
     * entries and notifying the sticker adapter.
     */
    public final void removeStickerLoader() {

        try {
            if (stickerItems.size() > 0 && stickerItems.get(stickerItems.size() - 1) != null && ((CatalogImage) stickerItems.get(stickerItems.size() - 1)).getImgId() != null && ((CatalogImage) stickerItems.get(stickerItems.size() - 1)).getImgId() == -11) {
                stickerItems.remove(stickerItems.size() - 1);
                stickerAdapter.notifyItemRemoved(stickerItems.size());
            } else if (stickerItems.size() > 1 && stickerItems.get(stickerItems.size() - 2) != null && ((CatalogImage) stickerItems.get(stickerItems.size() - 2)).getImgId() != null && ((CatalogImage) stickerItems.get(stickerItems.size() - 2)).getImgId() == -11) {
                stickerItems.remove(stickerItems.size() - 2);
                stickerAdapter.notifyItemRemoved(stickerItems.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops the result spinner, hides the progress dialog, and drops the last entry under the same
     * ListUtils check as hideTagLoading.
     */
    public final void hideStickerLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideProgressBarDialog();
        if (stickerItems.size() > 0) {
            if (ListUtils.getItemAt(1, stickerItems) == null) {
                try {
                    stickerItems.remove(stickerItems.size() - 1);
                    stickerAdapter.notifyItemRemoved(stickerItems.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the soft keyboard using the search field's window token; it does nothing once the
     * field or activity is gone.
     */
    public final void hideKeyboard() {
        if (AppUtils2.isContextAlive(activity) && searchInput != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }


    /**
     * Shows the tag list and hides its error panel, the reverse of the empty branch in
     * updateTagEmptyState.
     */
    public final void showTagResults() {
        if (popularTagErrorView != null && errorProgressBarTag != null && tagSwipeRefreshLayout != null) {
            popularTagErrorView.setVisibility(View.GONE);
            errorProgressBarTag.setVisibility(View.INVISIBLE);
            tagSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * oldSize is read before clear because notifyItemRangeRemoved needs the former count: with 12
     * tags, range (0, 12) is reported. The adapter's selected is set to 1, then page 1 is loaded
     * as a refresh. It skips clearing when the adapter does not exist yet.
     */
    public final void resetAndLoadStickers() {
        boolean shouldClearTags = tagItems != null &&
                tagItems.size() > 0 &&
                popularTagAdapter != null;

        if (shouldClearTags) {
            int oldSize = tagItems.size();
            tagItems.clear();
            popularTagAdapter.selected = 1;
            popularTagAdapter.notifyItemRangeRemoved(0, oldSize);
        }
        loadStickerPage(1, true);
    }

    /**
     * Messages appear only when the parent fragment is a StickerMainFragment; under any other
     * parent they are dropped.
     */
    public final void showErrorMessage(String message) {
        if (showKeyboard) {
            KeyboardUtils.showKeyboard(activity, searchInput);
        }


        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof StickerMainFragment) {
                ((StickerMainFragment) parentFragment).showSnackBarWithAnchorView(message);
            }
        }
    }

    /**
     * Switches to the result layout, hides the keyboard, empties the previous results and then
     * requests page 1 of the keyword as a refresh. With 40 old results, oldSize is 40 and range
     * (0, 40) is reported removed.
     */
    public final void searchFor(String keyword) {
        if (defaultSearchLayout != null && searchResultLayout != null) {
            defaultSearchLayout.setVisibility(View.GONE);
            searchResultLayout.setVisibility(View.VISIBLE);
        }
        hideKeyboard();
        if (stickerItems != null && popularTags != null && stickerAdapter != null) {
            int oldSize = stickerItems.size();
            popularTags.clear();
            stickerItems.clear();
            if (stickerAdapter != null) {
                stickerAdapter.notifyDataSetChanged();
                stickerAdapter.spanCount = 1;
                stickerAdapter.notifyItemRangeRemoved(0, oldSize);
            }
        }
        searchStickers(1, true, keyword);

    }

    /**
     * Receives the fragment as an argument so the response listeners can call it. After the
     * spinner and placeholder are removed, an empty first page leads to the error panel. A refresh
     * also turns the adapter header off and posts SearchRunnable action 3 to the result list.
     */
    public static void onStickerResultsLoaded(StickerSearchFragment fragment, int page, boolean isRefresh) {
        fragment.hideStickerLoading();
        fragment.removeStickerLoader();

        if (page == 1 && (fragment.stickerItems == null || fragment.stickerItems.size() == 0)) {
            ArrayList newItems = new ArrayList<>();
            if (newItems.size() > 0) {
                fragment.stickerItems.addAll(newItems);
                fragment.stickerAdapter.notifyItemInserted(fragment.stickerAdapter.items.size());
            } else {
                fragment.showErrorView();
            }
        }

        if (isRefresh && fragment.stickerResultList != null && fragment.stickerAdapter != null) {
            fragment.stickerAdapter.showHeader = Boolean.FALSE;
            fragment.stickerResultList.post(new SearchRunnable(fragment, 3));
        }
    }

    /**
     * Reverse of showErrorView: shows the grid, hides the error panel and its spinner, and
     * requires all three views.
     */
    public static void showResultsView(StickerSearchFragment fragment) {
        if (fragment.errorView != null && fragment.errorProgressBar != null && fragment.stickerResultList != null) {
            fragment.stickerResultList.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Makes the field focusable in touch mode before requesting focus, because requestFocus fails
     * on a view that cannot take focus. Exceptions are ignored.
     */
    public static void focusSearchInput(StickerSearchFragment fragment) {

        try {
            if (fragment.searchInput != null) {
                fragment.searchInput.setFocusableInTouchMode(true);
                fragment.searchInput.setFocusable(true);
                fragment.searchInput.requestFocus();
            }
        } catch (Exception e) {
            e.toString();
        }
    }


    /**
     * Tag counterpart of onStickerResultsLoaded. An empty first page shows the tag error panel
     * through updateTagEmptyState, and a refresh posts SearchRunnable action 0 to the tag list.
     */
    public static void onTagResultsLoaded(StickerSearchFragment fragment, int page, boolean isRefresh) {
        fragment.hideTagLoading();
        fragment.removeTagLoader();

        if (page == 1 && (fragment.tagItems == null || fragment.tagItems.size() == 0)) {
            ArrayList newItems = new ArrayList<>();
            if (newItems.size() > 0) {
                fragment.tagItems.addAll(newItems);
                fragment.popularTagAdapter.notifyItemInserted(((ArrayList) fragment.popularTagAdapter.items).size());
                if (fragment.stickerResultList != null) {
                    Context ctx = fragment.stickerResultList.getContext();
                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ctx, R.anim.anim_layout_from_bottom);
                    fragment.stickerResultList.setLayoutAnimation(controller);
                    fragment.stickerResultList.scheduleLayoutAnimation();
                }
            } else {
                fragment.updateTagEmptyState();
            }
        }

        if (isRefresh) {
            fragment.popularTagsList.post(new SearchRunnable(fragment, 0));
        }
    }

    /**
     * Checks whether the id string is among the session's sticker free ids; a null or empty array
     * gives false. For example, ids {"5", "9"} with tag "9" returns true.
     */
    public static boolean isTagSaved(String tag) {
        String[] tagIds = UserSession.getInstance().getStickerFreeIds();

        if (tagIds != null && tagIds.length > 0) {
            ArrayList<String> tagList = new ArrayList<>();
            Collections.addAll(tagList, tagIds);

            if (tagList.size() > 0) {
                return tagList.contains(tag);
            }
        }

        return false;
    }

    /**
     * Acts only after onRewarded has fired. It stores the unlocked id in the session, marks the
     * matching item free and rebinds the rows. Then it returns the result and hides the spinner
     * and dialog.
     */
    @Override
    public final void onRewardedAdClosed() {

        if (rewardPending) {
            rewardPending = false;

            UserSession.getInstance().addStickerFreeId(Integer.parseInt(rewardItemId));

            if (stickerAdapter != null) {
                ArrayList<CatalogImage> allItems = stickerItems;
                // Stops at the first item with a matching image id. An item with a null id never
                // matches, because equals is called on the parsed Integer.
                for (CatalogImage item : allItems) {
                    if (Integer.valueOf(rewardItemId).equals(item.getImgId())) {
                        item.setIsFree(1);
                        break;
                    }
                }

                stickerAdapter.notifyDataSetChanged();
            }


            returnResultAndFinish();

            if (rewardProgressBar != null) {
                rewardProgressBar.setVisibility(View.GONE);
            }
            if (purchaseDialog != null) {
                purchaseDialog.dismiss();
            }
        }
    }

    /**
     * Only records that a reward was earned; the unlock itself waits for onRewardedAdClosed.
     */
    @Override
    public final void onRewarded(RewardItem item) {
        item.getType();
        item.getAmount();
        rewardPending = true;
    }

    /**
     * Hides the spinner either way. A non-empty type text is shown as a long toast while the
     * activity is alive.
     */
    @Override
    public final void onRewardedAdFailedToShow(String type, AdError adError) {

        if (adError != null) {
            adError.toString();
        }
        if (rewardProgressBar != null) {
            rewardProgressBar.setVisibility(View.GONE);
        }
        if (AppUtils2.isContextAlive(activity) && type != null && type.length() > 0) {
            Toast.makeText(activity, type, Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Like the failure-to-show case, but with a short toast, and only while the fragment is added.
     */
    @Override
    public final void onRewardedAdError(String type) {
        if (rewardProgressBar != null) {
            rewardProgressBar.setVisibility(View.GONE);
        }
        if (AppUtils2.isContextAlive(activity) && isAdded() && type != null && type.length() > 0) {
            Toast.makeText(activity, type, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public final void onRewardAdLoadFailed(LoadAdError adError) {
        if (adError != null) {
            if (adError.toString() != null && adError.toString().length() > 0) {
                adError.toString();
            }
        }
    }

    @Override
    public final void onRewardedAdShown() {

    }

    /**
     * Posts SearchRunnable action 1 to the list. When isRefresh is true and a query exists, the
     * page of lastTagQuery is then requested with refresh false. When isRefresh is false, action 2
     * is posted instead.
     */
    @Override
    public final void onLoadMore(int page, Boolean isRefresh) {
        if (stickerResultList != null) {

            stickerResultList.post(new SearchRunnable(this, 1));

            if (isRefresh) {
                if (!lastTagQuery.isEmpty()) {
                    searchStickers(page, false, lastTagQuery);
                }
            } else {
                stickerResultList.post(new SearchRunnable(this, 2));
            }
        }
    }

    /**
     * Tag paging requests are accepted and ignored.
     */
    @Override
    public final void onPopularTagLoadMore(int tagId, Boolean isRefresh) {
        return;
    }
}
