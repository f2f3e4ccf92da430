/*
 * Searches an image catalog by typed or spoken text, shows popular tags beside paged search
 * results, and hands a chosen image back to the host activity. onViewCreated builds both lists and
 * their adapters, starts ad preloading and calls reloadPopularTags. searchTag empties the results
 * and calls searchStickers, and both network calls go through requestLogin when no auth token is
 * stored. stickerItems is the very list the result adapter draws, so each change to it is followed
 * by an adapter notification. A chosen image leaves through finishWithImage, which either starts a
 * crop to the sample ratio or sets the activity result at once; a rewarded ad may come first, and
 * onRewarded only sets a flag that onAdDismissed acts on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bg.socialcardmaker.R;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.ui.BusinessCardApplication;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTab;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * Besides its own click handling, the fragment serves as the loading listener of the result
 * adapter, the rewarded-ad callback passed to AdManager, and the click listener of the retry,
 * clear, voice and scroll-to-top views.
 */
public class SearchFragment extends BaseFragment3 implements View.OnClickListener, LoadingListener, AdCloseListener2, AdCallback {
    public static final int INITIAL_PAGE_INDEX = 0;
    public TextView searchText;
    public ImageView scrollToTopButton;
    public RelativeLayout tagErrorButtonLayout;
    public RelativeLayout errorButtonLayout;
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public MixedItemAdapter tagAdapter;
    public CardStickerAdapter stickerAdapter;
    public RelativeLayout popularTagErrorView;
    public ProgressBar tagErrorProgressBar;
    public SwipeRefreshLayout stickerSwipeRefresh;
    public SwipeRefreshLayout tagSwipeRefresh;
    public Activity activity;
    public ProgressDialog2 loadingCallback;
    public AlertDialog2 progressDialog;
    public RelativeLayout rootLayout;
    public ProgressBar progressBar;
    public AutoCompleteTextView searchInput;
    public LinearLayout micLayout;
    public ImageView searchButton;
    /**
     * Width and height of the crop ratio, read from the arguments in onCreate; if either is 0,
     * including when the argument is absent, finishWithImage skips cropping.
     */
    public float sampleWidth;
    public ImageView voiceButton;
    public float sampleHeight;
    public ImageView clearButton;
    public RelativeLayout searchLayout;
    public RelativeLayout searchResultLayout;
    public RecyclerView popularTagsList;
    public RecyclerView stickerResultList;
    public ScrollView defaultSearchLayout;
    public final ArrayList<TagModel> popularTagItems = new ArrayList<>();
    public final ArrayList<Object> extraItems = new ArrayList<>();
    public final ArrayList<Object> secondaryItems = new ArrayList<>();
    /**
     * After onViewCreated this is the same list object the result adapter holds, so every add or
     * remove here must be followed by a matching adapter notify call.
     */
    public final ArrayList<CatalogImage> stickerItems = new ArrayList<>();
    /**
     * Cleared together with stickerItems whenever a new search starts and when the view is
     * destroyed.
     */
    public final ArrayList<CatalogImage> stickerBackupItems = new ArrayList<>();
    public long lastLoadTime = 0;
    public boolean isLoading = false;
    /**
     * Query rerun by the retry button and by onLoadMore; while it is empty, onLoadMore sends no
     * request.
     */
    public String lastQuery = "";
    /**
     * Path or URL returned by finishWithImage; the crop branch of onActivityResult replaces it
     * with the cropped output URI.
     */
    public String imagePath = "";
    /**
     * Must hold a decimal integer when onAdDismissed runs, because it is parsed there with
     * Integer.parseInt.
     */
    public String selectedImageId = "";
    public int subCategoryId = 0;
    public Boolean pendingFlag = Boolean.FALSE;
    public boolean rewardPending = false;
    /**
     * Set in onAttach from the tablet check; it picks 3 or 4 grid columns instead of 2 and chooses
     * EditorActivityTab over EditorActivity for the editor result.
     */
    public boolean useEditorTab = false;
    public boolean shouldHideKeyboard = false;

    /**
     * The field is made focusable in touch mode before requestFocus, because requestFocus has no
     * effect on a view that cannot take focus; any exception is swallowed, so the field simply
     * stays unfocused.
     */
    public static void requestSearchFocus(SearchFragment searchFragment) {
        try {
            if (searchFragment.searchInput != null) {
                searchFragment.searchInput.setFocusableInTouchMode(true);
                searchFragment.searchInput.setFocusable(true);
                searchFragment.searchInput.requestFocus();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Ends the tag spinner and removes any -11 marker row before looking at the list, so the empty
     * check below counts only real tags.
     */
    public static void onPopularTagsLoaded(SearchFragment searchFragment, int page, boolean refreshList) {
        searchFragment.stopTagRefresh();
        searchFragment.removeTagLoadingFooter();
        if (page == 1) {
            ArrayList<TagModel> items = searchFragment.popularTagItems;
            if (items == null || items.size() == 0) {
                ArrayList<TagModel> newItems = new ArrayList<>();
                if (newItems.size() > 0) {
                    items.addAll(newItems);
                    MixedItemAdapter adapter = searchFragment.tagAdapter;
                    adapter.notifyItemInserted(((ArrayList) adapter.items).size());
                    RecyclerView recyclerView = searchFragment.stickerResultList;
                    if (recyclerView != null) {
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(),
                                R.anim.anim_layout_from_bottom);
                        searchFragment.stickerResultList.setLayoutAnimation(controller);
                        searchFragment.stickerResultList.scheduleLayoutAnimation();
                    }
                } else {
                    // With nothing to add on the first page, the empty list makes
                    // showPopularTagsOrError show the tag error panel.
                    searchFragment.showPopularTagsOrError();
                }
            }
        }
        if (refreshList) {
            // Posting defers SearchFragmentRunnable mode 0 until the tag list's message queue
            // reaches it, after any pending layout pass.
            searchFragment.popularTagsList.post(new SearchFragmentRunnable(searchFragment, 0));
        }
    }

    public static void showStickerResult(SearchFragment searchFragment) {
        if (searchFragment.errorView != null && searchFragment.errorProgressBar != null) {
            if (searchFragment.stickerResultList != null) {
                searchFragment.stickerResultList.setVisibility(View.VISIBLE);
                searchFragment.errorView.setVisibility(View.GONE);
                searchFragment.errorProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Mirrors onPopularTagsLoaded for the result grid: spinner and marker row are cleared first,
     * an empty first page switches to the error panel, and a refresh posts runnable mode 3.
     */
    public static void onStickersLoaded(SearchFragment searchFragment, int page, boolean refreshList) {
        searchFragment.stopStickerRefresh();
        searchFragment.removeStickerLoadingFooter();
        if (page == 1) {
            ArrayList<CatalogImage> items = searchFragment.stickerItems;
            if (items == null || items.size() == 0) {
                ArrayList<CatalogImage> newItems = new ArrayList<>();
                if (newItems.size() > 0) {
                    items.addAll(newItems);
                    CardStickerAdapter adapter = searchFragment.stickerAdapter;
                    adapter.notifyItemInserted(adapter.items.size());
                } else {
                    searchFragment.showStickerError();
                }
            }
        }
        if (refreshList) {
            RecyclerView recyclerView = searchFragment.stickerResultList;
            if (recyclerView != null) {
                CardStickerAdapter adapter = searchFragment.stickerAdapter;
                if (adapter != null) {
                    // isSubscribed is reset to FALSE before the runnable is posted, so the
                    // runnable already sees the cleared value.
                    adapter.isSubscribed = Boolean.FALSE;
                    recyclerView.post(new SearchFragmentRunnable(searchFragment, 3));
                }
            }
        }
    }

    /**
     * Returns true only when the text equals one of the ids stored as free in AppStateStore; with
     * a null or empty id array it returns false. Matching is exact string equality, so "12"
     * matches a stored "12" but " 12" does not.
     */
    public static boolean isStickerFree(String searchText) {
        String[] stickerFreeIds = AppStateStore.getInstance().getStickerFreeIds();
        if (stickerFreeIds != null && stickerFreeIds.length > 0) {
            ArrayList arrayList = new ArrayList();
            Collections.addAll(arrayList, stickerFreeIds);
            if (arrayList.size() > 0) {
                return arrayList.contains(searchText);
            }
        }
        return false;
    }

    /**
     * All three views are required; if any is null, as after onDestroyView, nothing changes.
     * INVISIBLE keeps the spinner's space in the layout, unlike GONE.
     */
    public final void hideEmptyAndErrorViews() {
        if (this.emptyView != null && this.errorView != null && this.errorProgressBar != null) {
            this.emptyView.setVisibility(View.GONE);
            this.errorView.setVisibility(View.GONE);
            this.errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void showProgress() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Guarded by isActivityReady because activity is nulled in onDetach and onDestroy; flag 0 asks
     * for no special hide behavior.
     */
    public final void hideKeyboard() {
        if (isActivityReady() && this.searchInput != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        }
    }

    /**
     * Removes one tag whose id is -11 if it sits last or second to last, and tells the adapter the
     * position it had. Example: five items with the marker at index 4 leave size 4 and
     * notifyItemRemoved(4); with the marker at index 3, size becomes 4 and notifyItemRemoved(3).
     * Only the first matching position is handled per call, null entries or ids fail the checks,
     * and any exception is printed and ignored.
     */
    public final void removeTagLoadingFooter() {
        try {
            if (this.popularTagItems.size() > 0 && this.popularTagItems.get(this.popularTagItems.size() - 1) != null && this.popularTagItems.get(this.popularTagItems.size() - 1).getTagId() != null && this.popularTagItems.get(this.popularTagItems.size() - 1).getTagId().intValue() == -11) {
                this.popularTagItems.remove(this.popularTagItems.size() - 1);
                this.tagAdapter.notifyItemRemoved(this.popularTagItems.size());
            } else if (this.popularTagItems.size() > 1 && this.popularTagItems.get(this.popularTagItems.size() - 2) != null && this.popularTagItems.get(this.popularTagItems.size() - 2).getTagId() != null && this.popularTagItems.get(this.popularTagItems.size() - 2).getTagId().intValue() == -11) {
                this.popularTagItems.remove(this.popularTagItems.size() - 2);
                this.tagAdapter.notifyItemRemoved(this.popularTagItems.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same rule as removeTagLoadingFooter, applied to stickerItems by image id.
     */
    public final void removeStickerLoadingFooter() {
        try {
            if (this.stickerItems.size() > 0 && this.stickerItems.get(this.stickerItems.size() - 1) != null && this.stickerItems.get(this.stickerItems.size() - 1).getImgId() != null && this.stickerItems.get(this.stickerItems.size() - 1).getImgId().intValue() == -11) {
                this.stickerItems.remove(this.stickerItems.size() - 1);
                this.stickerAdapter.notifyItemRemoved(this.stickerItems.size());
            } else if (this.stickerItems.size() > 1 && this.stickerItems.get(this.stickerItems.size() - 2) != null && this.stickerItems.get(this.stickerItems.size() - 2).getImgId() != null && this.stickerItems.get(this.stickerItems.size() - 2).getImgId().intValue() == -11) {
                this.stickerItems.remove(this.stickerItems.size() - 2);
                this.stickerAdapter.notifyItemRemoved(this.stickerItems.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Stops the tag spinner, then drops the last tag when ListUtils.getItemOrNull(1,
     * popularTagItems) yields null, notifying the adapter at the old last index.
     */
    public final void stopTagRefresh() {
        if (this.tagSwipeRefresh != null) {
            this.tagSwipeRefresh.setRefreshing(false);
        }
        if (this.popularTagItems.size() > 0 && ListUtils.getItemOrNull(1, this.popularTagItems) == null) {
            try {
                this.popularTagItems.remove(this.popularTagItems.size() - 1);
                this.tagAdapter.notifyItemRemoved(this.popularTagItems.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Like stopTagRefresh for the result grid, but it also schedules hideProgressBarDialog on the
     * UI thread.
     */
    public final void stopStickerRefresh() {
        if (this.stickerSwipeRefresh != null) {
            this.stickerSwipeRefresh.setRefreshing(false);
        }
        hideProgressBarDialog();
        if (this.stickerItems.size() > 0 && ListUtils.getItemOrNull(1, this.stickerItems) == null) {
            try {
                this.stickerItems.remove(this.stickerItems.size() - 1);
                this.stickerAdapter.notifyItemRemoved(this.stickerItems.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Shows the tag list and hides its error panel; if any of the three views is null it does
     * nothing.
     */
    public final void showTagResults() {
        if (this.popularTagErrorView != null && this.tagErrorProgressBar != null && this.tagSwipeRefresh != null) {
            this.popularTagErrorView.setVisibility(View.GONE);
            this.tagErrorProgressBar.setVisibility(View.INVISIBLE);
            this.tagSwipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Guard used before any use of activity: the context must still be alive and the fragment
     * attached.
     */
    public final boolean isActivityReady() {
        return AppUtils2.isContextAlive(this.activity) && isAdded();
    }

    @Override
    public final void hideAdProgress() {
        hideProgressBarDialog();
    }

    /**
     * Clears the tag list and restarts at page 1 with a forced refresh. The size is read before
     * clear() so the removed range matches, e.g. 40 tags give range (0, 40); with an empty list
     * only the request is sent.
     */
    public final void reloadPopularTags() {
        Integer pageIndex = 1;
        if (!(this.popularTagItems == null || this.popularTagItems.size() <= 0 || this.tagAdapter == null)) {
            int size = this.popularTagItems.size();
            this.popularTagItems.clear();
            // The adapter's selected field gets the same page value 1 that is requested below.
            this.tagAdapter.selected = pageIndex;
            this.tagAdapter.notifyItemRangeRemoved(0, size);
        }
        requestPopularTags(pageIndex, Boolean.TRUE);
    }

    /**
     * Hides the grid and shows the retry panel with its spinner invisible; does nothing if any of
     * the three views is null.
     */
    public final void showStickerError() {
        if (this.errorView != null && this.errorProgressBar != null && this.stickerResultList != null) {
            this.stickerResultList.setVisibility(View.GONE);
            this.errorView.setVisibility(View.VISIBLE);
            this.errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An empty tag list makes the tag error panel replace the swipe layout; otherwise the list is
     * shown through showTagResults.
     */
    public final void showPopularTagsOrError() {
        if (this.popularTagItems == null || this.popularTagItems.size() == 0) {
            if (this.popularTagErrorView != null && this.tagErrorProgressBar != null && this.tagSwipeRefresh != null) {
                this.popularTagErrorView.setVisibility(View.VISIBLE);
                this.tagErrorProgressBar.setVisibility(View.INVISIBLE);
                this.tagSwipeRefresh.setVisibility(View.GONE);
            }
            return;
        }
        showTagResults();
    }

    /**
     * When shouldHideKeyboard is set, the keyboard closes first. The message only appears if the
     * parent fragment is a BackgroundMainFragment; with any other parent, or when detached, it is
     * dropped.
     */
    public final void showSnackBarMessage(String errorMessage) {
        if (this.shouldHideKeyboard) {
            KeyboardUtils.hideKeyboard(this.activity, this.searchInput);
        }
        if (isActivityReady()) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof BackgroundMainFragment) {
                ((BackgroundMainFragment) parentFragment).showSnackBarWithAnchorView(errorMessage);
            }
        }
    }

    /**
     * Starts a fresh search: it swaps the default panel for the results panel, closes the
     * keyboard, empties both sticker lists and requests page 1 of the query with a forced refresh.
     */
    public final void searchTag(String query) {
        if (!(this.defaultSearchLayout == null || this.searchResultLayout == null)) {
            this.defaultSearchLayout.setVisibility(View.GONE);
            this.searchResultLayout.setVisibility(View.VISIBLE);
        }

        hideKeyboard();
        Integer pageId = 1;
        if (!(this.stickerItems == null || this.stickerBackupItems == null || this.stickerAdapter == null)) {
            // Size is captured before clear() so the removed range matches the rows the adapter
            // had drawn.
            int size = this.stickerItems.size();
            this.stickerBackupItems.clear();
            this.stickerItems.clear();
            if (this.stickerAdapter != null) {
                this.stickerAdapter.notifyDataSetChanged();
                this.stickerAdapter.selectedId = pageId;
                this.stickerAdapter.notifyItemRangeRemoved(0, size);
            }
        }
        searchStickers(pageId, Boolean.TRUE, query);
    }

    /**
     * Called once the rewarded ad is ready: it hides the progress bar and, while still attached,
     * shows the ad with this fragment as its callback.
     */
    @Override
    public final void onRewardedAdLoaded() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (isActivityReady()) {
            AdManager.getInstance().showRewardedAd(this, this.activity);
        }
    }

    /**
     * When no rewarded ad is ready, the image is delivered without one.
     */
    @Override
    public final void onNotLoadedYet() {
        finishWithImage();
    }

    /**
     * Runs SearchFragmentRunnable mode 5 on the UI thread, so it can be called from network or ad
     * callbacks; it checks baseActivity rather than activity and skips when detached. Throwables
     * are printed and swallowed.
     */
    public final void hideProgressBarDialog() {
        try {
            if (AppUtils2.isContextAlive(this.baseActivity) && isAdded()) {
                this.baseActivity.runOnUiThread(new SearchFragmentRunnable(this, 5));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onRewardAdLoadFailed(LoadAdError loadAdError) {
        if (loadAdError != null) {
            if (loadAdError.toString() != null && loadAdError.toString().length() > 0) {
                loadAdError.toString();
            }
        }
    }

    @Override
    public final void onAdDismissed() {
        // rewardPending is set only in onRewarded. Checking and clearing it here means
        // closing the ad without a reward unlocks nothing, and the unlock cannot run twice for one
        // reward.
        if (this.rewardPending) {
            this.rewardPending = false;
            // The id is saved in AppStateStore so isStickerFree reports it as free later, and the
            // matching grid item is flagged with setIsFree(1) so the redraw shows it unlocked.
            AppStateStore.getInstance().addStickerFreeId(Integer.parseInt(this.selectedImageId));
            if (this.stickerAdapter != null) {
                for (CatalogImage catalogImage : this.stickerItems) {
                    // Integer.equals compares values, so ids boxed separately still match; the
                    // loop stops at the first match.
                    if (Integer.valueOf(this.selectedImageId).equals(catalogImage.getImgId())) {
                        catalogImage.setIsFree(1);
                        break;
                    }
                }
                this.stickerAdapter.notifyDataSetChanged();
            }
            // After the unlock, the chosen image goes on to cropping or is returned directly.
            finishWithImage();
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
        }
    }

    /**
     * Each branch ends the flow its own way: a crop or editor result closes the host activity with
     * the image path as its result, while a speech result fills the field and runs a search.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69: crop result, 1712: editor result, 3000: speech recognition result
        if (requestCode != UCrop.REQUEST_CROP) {
            if (requestCode != 1712) {
                // Only the first recognition result is used and an empty one is ignored; the
                // cursor is placed after the last character before searching.
                if (requestCode == 3000 && resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                        String spokenText = stringArrayListExtra.get(0);
                        if (!spokenText.isEmpty() && this.searchInput != null) {
                            this.searchInput.setText(spokenText);
                            this.searchInput.setSelection(spokenText.length());
                            searchTag(spokenText);
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && data != null) {
                // The editor intent is never started here; it only carries img_path back as the
                // host's result, with its target class chosen by useEditorTab.
                Intent intent;
                if (this.useEditorTab) {
                    intent = new Intent(this.baseActivity, EditorActivityTab.class);
                } else {
                    intent = new Intent(this.baseActivity, EditorActivity.class);
                }
                intent.putExtra("img_path", data.getStringExtra("img_path"));
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // UCrop.getOutput reads the saved crop URI from the result data; a null or empty URI
            // ends the flow without setting a result.
            Uri output = UCrop.getOutput(data);
            Objects.toString(output);
            if (output != null) {
                try {
                    if (output.toString().length() > 0) {
                        this.imagePath = output.toString();
                        if (isActivityReady()) {
                            if (!(this.imagePath == null || this.imagePath.trim().isEmpty())) {
                                Intent intent = new Intent();
                                intent.putExtra("img_path", this.imagePath);
                                intent.putExtra("orientation", 1);
                                this.activity.setResult(Activity.RESULT_OK, intent);
                                this.activity.finish();
                            }
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else {
            try {
                // 96: crop failed
                if (resultCode == 96 && isActivityReady()) {
                    // Any pending progress dialog is hidden before the connection error is shown.
                    hideProgressBarDialog();
                    showSnackBarMessage(this.activity.getResources().getString(R.string.err_no_unable_to_connect));
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Closing the interstitial also continues to image delivery.
     */
    @Override
    public final void onAdClosed() {
        finishWithImage();
    }

    /**
     * useEditorTab is fixed here from the tablet check, and activity is copied from baseActivity
     * after super.onAttach; activity stays set until onDetach or onDestroy clears it.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.useEditorTab = AppUtils2.isTablet(context);
        this.activity = this.baseActivity;
    }

    /**
     * All clicks are ignored once the host is gone or the fragment is detached.
     */
    @Override
    public final void onClick(View v) {
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded()) {
            switch (v.getId()) {
                case R.id.btnErrorView:
                    // Retry reruns lastQuery only when online; offline it shows a snack bar and
                    // keeps the error panel visible.
                    if (AppUtils2.isOnline(this.baseActivity)) {
                        if (this.errorProgressBar != null) {
                            this.errorProgressBar.setVisibility(View.VISIBLE);
                        }
                        searchTag(this.lastQuery);
                        return;
                    }
                    showSnackBarMessage(this.activity.getResources().getString(R.string.err_no_internet_backgrounds));
                    showStickerError();
                    return;
                case R.id.btnErrorViewTag:
                    if (AppUtils2.isOnline(this.baseActivity)) {
                        if (this.tagErrorProgressBar != null) {
                            this.tagErrorProgressBar.setVisibility(View.VISIBLE);
                        }
                        reloadPopularTags();
                        return;
                    }
                    showSnackBarMessage(this.activity.getResources().getString(R.string.err_no_internet_tag));
                    return;
                // Clearing the text also returns to the default panel; the loaded results stay in
                // their lists.
                case R.id.btn_clear:
                    if (this.searchInput != null) {
                        this.searchInput.setText("");
                    }
                    if (!(this.searchResultLayout == null || this.defaultSearchLayout == null)) {
                        this.searchResultLayout.setVisibility(View.GONE);
                        this.defaultSearchLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.btn_voice:
                    try {
                        // Request code 3000 ties this intent to the speech branch of
                        // onActivityResult. If no activity handles speech input,
                        // startActivityForResult throws ActivityNotFoundException, which is caught
                        // below to show a message.
                        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                        startActivityForResult(intent, 3000);
                        break;
                    } catch (Throwable th) {
                        if (isAdded()) {
                            showSnackBarMessage(getString(R.string.speech_not_supported));
                        }
                        th.printStackTrace();
                        return;
                    }
                case R.id.imgBottomTop:
                    if (this.stickerResultList != null) {
                        this.stickerResultList.scrollToPosition(0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only tablets react: the grid gets 4 columns in landscape and 3 in portrait, and the adapter
     * recomputes its column width for the new screen before redrawing.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (isActivityReady() && this.useEditorTab) {
            if (this.stickerResultList != null && this.stickerResultList.getLayoutManager() != null && isActivityReady()) {
                if (this.stickerAdapter != null && this.stickerResultList.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) this.stickerResultList.getLayoutManager();
                    if (this.useEditorTab) {
                        if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            layoutManager.setSpanCount(4);
                        } else {
                            layoutManager.setSpanCount(3);
                        }
                    } else {
                        layoutManager.setSpanCount(2);
                    }
                    this.stickerAdapter.notifyDataSetChanged();
                }
            }
            if (this.stickerAdapter != null) {
                this.stickerAdapter.updateColumnWidth(this.baseActivity);
                this.stickerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs only when arguments exist: subCategoryId comes from a string resource parsed as an int,
     * and the sample size comes from the arguments. Bundle.getFloat returns 0 for a missing key,
     * which later makes finishWithImage skip cropping.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.subCategoryId = Integer.parseInt(getResources().getString(R.string.background_search_sub_cat_id));
            this.sampleWidth = arguments.getFloat("sample_width");
            this.sampleHeight = arguments.getFloat("sample_height");
            arguments.getString("analytic_event_param_name");
            arguments.getString("category_name");
        }
    }

    /**
     * Only finds and stores views; listeners and adapters are attached in onViewCreated.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_common_editor_search, container, false);
        this.rootLayout = (RelativeLayout) inflate.findViewById(R.id.rootRelativeParentView);
        this.searchInput = (AutoCompleteTextView) inflate.findViewById(R.id.searchedTag);
        this.micLayout = (LinearLayout) inflate.findViewById(R.id.lay_mice);
        this.voiceButton = (ImageView) inflate.findViewById(R.id.btn_voice);
        this.clearButton = (ImageView) inflate.findViewById(R.id.btn_clear);
        this.defaultSearchLayout = (ScrollView) inflate.findViewById(R.id.layDefaultSearch);
        this.searchResultLayout = (RelativeLayout) inflate.findViewById(R.id.laySearchResult);
        this.searchLayout = (RelativeLayout) inflate.findViewById(R.id.laySearch);
        this.searchButton = (ImageView) inflate.findViewById(R.id.btnSearch);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.listLinearLayout);
        this.popularTagsList = (RecyclerView) inflate.findViewById(R.id.listPopularTags);
        this.errorView = (RelativeLayout) inflate.findViewById(R.id.errorView);
        this.emptyView = (RelativeLayout) inflate.findViewById(R.id.emptyView);
        this.searchText = (TextView) inflate.findViewById(R.id.searchText);
        this.errorProgressBar = (ProgressBar) inflate.findViewById(R.id.errorProgressBar);
        this.stickerResultList = (RecyclerView) inflate.findViewById(R.id.listStickerResult);
        this.scrollToTopButton = (ImageView) inflate.findViewById(R.id.imgBottomTop);
        this.stickerSwipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.swipeRefresh);
        this.tagSwipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.swipeTagRafresh);
        this.errorView = (RelativeLayout) inflate.findViewById(R.id.errorView);
        this.tagErrorProgressBar = (ProgressBar) inflate.findViewById(R.id.errorProgressBarTag);
        this.popularTagErrorView = (RelativeLayout) inflate.findViewById(R.id.popularTagErrorView);
        this.tagErrorButtonLayout = (RelativeLayout) inflate.findViewById(R.id.btnErrorViewTag);
        this.errorButtonLayout = (RelativeLayout) inflate.findViewById(R.id.btnErrorView);
        // Both swipe layouts have pull-to-refresh turned off; their spinners are still driven from
        // code through setRefreshing.
        if (this.stickerSwipeRefresh != null) {
            this.stickerSwipeRefresh.setEnabled(false);
        }
        if (this.tagSwipeRefresh != null) {
            this.tagSwipeRefresh.setEnabled(false);
        }
        return inflate;
    }

    /**
     * Drops the activity reference and asks AdManager to remove its callbacks.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().removeCallbacks();
        }
    }

    /**
     * Releases every view reference, unhooks listeners and adapter back-references, and empties
     * all lists, so a later onViewCreated starts from empty data. The nulling here is why most
     * methods test views for null first.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The dialog hide is scheduled only when a loading callback was held.
        if (this.loadingCallback != null) {
            hideProgressBarDialog();
            this.loadingCallback = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        if (this.searchInput != null) {
            this.searchInput.setOnClickListener(null);
            this.searchInput.setOnEditorActionListener(null);
            this.searchInput = null;
        }
        if (this.searchLayout != null) {
            this.searchLayout.removeAllViews();
            this.searchLayout = null;
        }
        if (this.tagErrorButtonLayout != null) {
            this.tagErrorButtonLayout.setOnClickListener(null);
            this.tagErrorButtonLayout.removeAllViews();
            this.tagErrorButtonLayout = null;
        }
        if (this.errorButtonLayout != null) {
            this.errorButtonLayout.setOnClickListener(null);
            this.errorButtonLayout.removeAllViews();
            this.errorButtonLayout = null;
        }
        if (this.searchResultLayout != null) {
            this.searchResultLayout.removeAllViews();
            this.searchResultLayout = null;
        }
        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }
        if (this.popularTagsList != null) {
            this.popularTagsList.setAdapter(null);
            this.popularTagsList = null;
        }
        if (this.stickerResultList != null) {
            this.stickerResultList.setAdapter(null);
            this.stickerResultList = null;
        }
        if (this.emptyView != null) {
            this.emptyView.removeAllViews();
            this.emptyView = null;
        }
        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView.removeAllViews();
            this.errorView = null;
        }
        if (this.popularTagErrorView != null) {
            this.popularTagErrorView.setOnClickListener(null);
            this.popularTagErrorView.removeAllViews();
            this.popularTagErrorView = null;
        }
        if (this.defaultSearchLayout != null) {
            this.defaultSearchLayout = null;
        }
        // Clearing host and presenter removes the adapters' links back to this fragment.
        if (this.tagAdapter != null) {
            this.tagAdapter.host = null;
            this.tagAdapter = null;
        }
        if (this.stickerAdapter != null) {
            this.stickerAdapter.presenter = null;
            this.stickerAdapter = null;
        }

        if (this.stickerBackupItems != null) {
            this.stickerBackupItems.clear();
        }

        if (this.stickerItems != null) {
            this.stickerItems.clear();
        }

        if (this.popularTagItems != null) {
            this.popularTagItems.clear();
        }

        if (this.extraItems != null) {
            this.extraItems.clear();
        }

        if (this.secondaryItems != null) {
            this.secondaryItems.clear();
        }
        if (this.stickerSwipeRefresh != null) {
            this.stickerSwipeRefresh = null;
        }
        if (this.rootLayout != null) {
            this.rootLayout.removeAllViews();
            this.rootLayout = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().removeCallbacks();
        }
    }

    /**
     * Posts runnable mode 1 to the grid first. When refreshListOnly is true and a query exists,
     * the given page of lastQuery is fetched without a forced refresh; when it is false, mode 2 is
     * posted instead and nothing is fetched.
     */
    @Override
    public final void onLoadMore(int page, Boolean refreshListOnly) {
        if (this.stickerResultList != null) {
            this.stickerResultList.post(new SearchFragmentRunnable(this, 1));
            if (refreshListOnly) {
                if (!this.lastQuery.isEmpty()) {
                    searchStickers(page, Boolean.FALSE, this.lastQuery);
                }
            } else {
                this.stickerResultList.post(new SearchFragmentRunnable(this, 2));
            }
        }
    }

    /**
     * The ad timer is paused here and resumed in onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public final void onPopularTagLoadMore(int page, Boolean refreshListOnly) {

    }

    /**
     * Resumes the ad timer and redraws the grid from the current item state.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        if (this.stickerAdapter != null) {
            this.stickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Order matters: each layout manager is set before its adapter, and the grid's manager must
     * exist before the load-more scroll listener is added. reloadPopularTags runs last, once
     * tagAdapter exists.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ads are preloaded only without the ad-free purchase, and a rewarded ad is requested only
        // if none is loaded yet.
        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(ClickSource.INSIDE_EDITOR);
            }
            if (AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded()) {
                AdManager.getInstance().loadRewardedVideoAd(this);
            }
        }
        if (this.searchInput != null) {
            this.searchInput.setHint(getString(R.string.hint_background_search));
        }
        if (this.stickerSwipeRefresh != null) {
            this.stickerSwipeRefresh.setColorSchemeColors(new int[]{ResourceCompat.getColor(this.activity, R.color.colorStart), ResourceCompat.getColor(this.activity, R.color.colorAccent), ResourceCompat.getColor(this.activity, R.color.colorEnd)});
            this.stickerSwipeRefresh.setOnRefreshListener(new SwipeRefreshHandler(this, 28));
        }
        if (this.tagSwipeRefresh != null) {
            this.tagSwipeRefresh.setOnRefreshListener(new MultiActionHandler(this, 2));
        }
        if (this.searchInput != null) {
            this.searchInput.setOnClickListener(new ClickActionListener(this, 3));
            this.searchInput.addTextChangedListener(new SearchTextWatcher(this, 12));
            this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 5));
        }
        this.searchButton.setOnClickListener(new ClickActionListener(this, 4));
        if (isActivityReady() && this.popularTagsList != null) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.activity);
            // Flexbox values: direction 0 is ROW, wrap 1 is WRAP and align 2 is CENTER, so tags
            // flow in rows, wrap onto new lines and are centered across each line.
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setFlexWrap(1);
            flexboxLayoutManager.setAlignItems(2);
            this.popularTagsList.setLayoutManager(flexboxLayoutManager);
            if (this.popularTagItems != null) {
                MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(this.popularTagItems);
                this.tagAdapter = mixedItemAdapter;
                mixedItemAdapter.host = new CallbackDispatcher(this, 29);
                this.popularTagsList.setAdapter(mixedItemAdapter);
                this.tagAdapter.context = new BackgroundItemClickListener(this);
            }
        }
        if (isActivityReady() && this.stickerResultList != null) {
            // Grid columns: 4 in landscape and 3 in portrait on tablets, 2 otherwise.
            if (isActivityReady() && this.stickerResultList != null) {
                StaggeredGridLayoutManager layoutManager;
                if (this.useEditorTab) {
                    if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                    } else {
                        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    }
                } else {
                    layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                }
                this.stickerResultList.setLayoutManager(layoutManager);
            }
            Activity hostActivity = this.activity;
            RecyclerView recyclerView = this.stickerResultList;
            ImageLoader3 imageLoader = new ImageLoader3(hostActivity, ResourceCompat.getDrawable(hostActivity, R.drawable.ob_glide_app_img_loader_trans));
            ArrayList listItems = this.stickerItems;
            boolean isTablet = this.useEditorTab;
            CardStickerAdapter cardStickerAdapter = new CardStickerAdapter();
            cardStickerAdapter.items = new ArrayList<>();
            new ArrayList<>();
            cardStickerAdapter.isSubscribed = Boolean.TRUE;
            cardStickerAdapter.isLoading = Boolean.FALSE;
            cardStickerAdapter.selectedId = 1;
            cardStickerAdapter.imgIdText = "";
            cardStickerAdapter.screenWidth = 0.0f;
            cardStickerAdapter.screenHeight = 0.0f;
            cardStickerAdapter.itemWidth = 0.0f;
            cardStickerAdapter.columnWidth = 0.0f;
            cardStickerAdapter.baseColumnWidth = 24.0f;
            cardStickerAdapter.tabletColumnWidth = 40.0f;
            cardStickerAdapter.imageLoader = imageLoader;
            // The adapter now holds the stickerItems list object itself, replacing the list made
            // above, so changes to stickerItems are exactly what the grid shows.
            cardStickerAdapter.items = listItems;
            cardStickerAdapter.isTablet = isTablet;
            if (recyclerView != null) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (staggeredGridLayoutManager != null) {
                    // The load-more scroll listener is added only when the grid has a staggered
                    // layout manager, which the block above installs.
                    recyclerView.addOnScrollListener(new LoadMoreScrollListener(cardStickerAdapter, staggeredGridLayoutManager, 15));
                }
            }
            // Column width is computed from the host activity's screen before the adapter is
            // attached.
            cardStickerAdapter.updateColumnWidth(hostActivity);
            this.stickerAdapter = cardStickerAdapter;
            cardStickerAdapter.presenter = new BackgroundItemClickListener(this);
            this.stickerResultList.setAdapter(cardStickerAdapter);
            this.stickerResultList.setItemAnimator(null);
            this.stickerAdapter.resultHandler = new MultiListener2(this, 3);
            this.stickerAdapter.listener = this;
        }
        // Initial tag load at page 1.
        reloadPopularTags();
        if (this.tagErrorButtonLayout != null) {
            this.tagErrorButtonLayout.setOnClickListener(this);
        }

        if (this.scrollToTopButton != null) {
            this.scrollToTopButton.setOnClickListener(this);
        }

        if (this.errorButtonLayout != null) {
            this.errorButtonLayout.setOnClickListener(this);
        }

        if (this.voiceButton != null) {
            this.voiceButton.setOnClickListener(this);
        }
        if (this.clearButton != null) {
            this.clearButton.setOnClickListener(this);
        }
    }

    /**
     * Adds crop settings: PNG at quality 100, a free-style crop frame, visible bottom controls,
     * and toolbar and control colors from app resources; returns the configured UCrop.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ResourceCompat.getColor(this.activity, R.color.colorAccent));
        options.setStatusBarLight(false);
        options.setNavigationBarLight(false);
        options.setActiveControlsWidgetColor(ResourceCompat.getColor(this.activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ResourceCompat.getColor(this.activity, R.color.color_app_font_secondary));
        return uCrop.withOptions(options);
    }

    /**
     * Hides the progress bar; a non-empty message is shown as a short toast only while attached.
     */
    @Override
    public final void onRewardedAdError(String message) {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (isActivityReady() && message != null && message.length() > 0) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This only records the reward. The unlock itself happens in onAdDismissed, when the ad closes.
     */
    @Override
    public final void onRewarded(RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        this.rewardPending = true;
    }

    /**
     * Posts SearchFragmentRunnable mode 4 to the UI thread while the host is alive and the
     * fragment attached.
     */
    @Override
    public final void onRewardedAdRetry() {
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded() && AppUtils2.isContextAlive(this.baseActivity) && isAdded()) {
            this.baseActivity.runOnUiThread(new SearchFragmentRunnable(this, 4));
        }
    }

    // Requests a new session token when none is stored, then retries the pending request
    public final void requestLogin(int type, int pageIndex, Boolean shouldRefresh, String query) {
        // Type 0 comes from requestPopularTags and 1 from searchStickers; the listener receives
        // type, page, refresh flag and query so it can resume the right request. The login is
        // never cached, uses the shared timeout with one retry and backoff 1.0, and is dropped if
        // the fragment is not ready.
        String url = AppConstants3.LOGIN_URL;
        Request request = new GsonRequest2(url, "{}", LoginResponse.class, null, new LoginResponseListener(this, type, pageIndex, shouldRefresh, query), new LoginErrorListener(this, type, pageIndex));
        if (isActivityReady()) {
            request.setShouldCache(false);
            int timeout = AppConstants3.REQUEST_TIMEOUT;
            request.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1.0f));
            TaggedHolder2.getInstance(this.activity).addRequest(request);
        }
    }

    /**
     * Builds a request for one page of 40 tags of subCategoryId and queues it with a Bearer token;
     * without a token it goes through requestLogin with type 0 and stops.
     */
    public final void requestPopularTags(Integer pageNum, Boolean forceRefresh) {
        removeTagLoadingFooter();
        try {
            // The spinner shows on a forced refresh, or on page 1 while the list is empty.
            if (forceRefresh || (pageNum.intValue() == 1 && this.popularTagItems.size() == 0)) {
                if (this.tagSwipeRefresh != null) {
                    this.tagSwipeRefresh.setRefreshing(true);
                }
            }

            String authToken = AppStateStore.getInstance().getAuthToken();
            if (authToken == null || authToken.length() == 0) {
                requestLogin(0, pageNum, forceRefresh, "");
                return;
            }

            PopularTagRequest tagRequest = new PopularTagRequest();
            tagRequest.setSubCategoryId(this.subCategoryId);
            tagRequest.setPage(pageNum);
            tagRequest.setItemCount(40);
            tagRequest.setIsTemplate(0);
            tagRequest.setPlatform(AppConstants3.PLATFORM_ID);
            tagRequest.setCountryCode(DeviceInfo3.getInstance().getCountryCode());
            if (AppStateStore.getInstance() != null) {
                tagRequest.setIsCacheEnable(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                tagRequest.setIsCacheEnable(1);
            }
            String json = TypedHolder.getMainInstance().getPlainGson().toJson(tagRequest, PopularTagRequest.class);
            String url = AppConstants3.POPULAR_TAGS_URL;
            HashMap hashMap = new HashMap();
            hashMap.put("Authorization", "Bearer ".concat(authToken));

            // The response listener gets the page number; the error listener also gets the refresh
            // flag so it can repeat the request.
            GsonRequest2 gsonRequest2 = new GsonRequest2(url, json, SearchResponse2.class, hashMap, new PopularTagResponseListener(this, pageNum), new SearchTagErrorListener(this, pageNum, forceRefresh));
            if (isActivityReady()) {
                gsonRequest2.addParam("api_name", url);
                gsonRequest2.addParam("request_json", json);
                gsonRequest2.setShouldCache(true);
                // With caching on, the response is kept for a day; otherwise Volley's invalidate
                // with fullExpire false soft-expires any stored entry for this key, so it is
                // refreshed from the network.
                if (AppStateStore.getInstance().isApiCachingEnabled()) {
                    gsonRequest2.enableOneDayCache();
                } else {
                    TaggedHolder2.getInstance(this.activity.getApplicationContext()).createRequestQueue().getCache().invalidate(gsonRequest2.getCacheKey(), false);
                }
                // Retry policy: the shared timeout, one retry and backoff multiplier 1.0, so the
                // timeout does not grow between attempts.
                gsonRequest2.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT, 1, 1.0f));
                TaggedHolder2.getInstance(this.activity.getApplicationContext()).addRequest(gsonRequest2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onRewardedAdShown() {
    }

    /**
     * Fetches one page of 40 results for queryText with a Bearer token; without a token it calls
     * requestLogin with type 1, passing on page, refresh flag and query.
     */
    public final void searchStickers(Integer pageIndex, Boolean refreshRequested, String queryText) {
        try {
            removeStickerLoadingFooter();
            // A forced refresh or an empty first page hides the empty and error panels and shows
            // the spinner.
            if (refreshRequested || (pageIndex.intValue() == 1 && this.stickerItems.size() == 0)) {
                hideEmptyAndErrorViews();
                if (this.stickerSwipeRefresh != null) {
                    this.stickerSwipeRefresh.setRefreshing(true);
                }
            }
            String authToken = AppStateStore.getInstance().getAuthToken();
            if (authToken == null || authToken.length() == 0) {
                requestLogin(1, pageIndex, refreshRequested, queryText);
                return;
            }
            TagSearchRequest tagSearchRequest = new TagSearchRequest();
            // The sub-category is sent as the raw resource string, while onCreate parses the same
            // resource into subCategoryId for the tag request.
            tagSearchRequest.setSubCategoryId(getResources().getString(R.string.background_search_sub_cat_id));
            Integer platformId = AppConstants3.PLATFORM_ID;
            tagSearchRequest.setPlatform(platformId);
            tagSearchRequest.setCountryCode(DeviceInfo3.getInstance().getCountryCode());
            tagSearchRequest.setSearchCategory(queryText);
            tagSearchRequest.setPage(pageIndex);
            tagSearchRequest.setItemCount(40);
            tagSearchRequest.setPlatform(platformId);
            tagSearchRequest.setCountryCode(DeviceInfo3.getInstance().getCountryCode());
            if (AppStateStore.getInstance() != null) {
                tagSearchRequest.setIsCacheEnable(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                tagSearchRequest.setIsCacheEnable(1);
            }
            String json = TypedHolder.getMainInstance().getPlainGson().toJson(tagSearchRequest, TagSearchRequest.class);
            if (this.stickerAdapter != null) {
                // The adapter's loading flag is cleared before the request is queued.
                this.stickerAdapter.isLoading = Boolean.FALSE;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("Authorization", "Bearer ".concat(authToken));
            String url = AppConstants3.TAG_SEARCH_URL;
            // The error listener gets page, refresh flag and query so the same search can be
            // repeated.
            GsonRequest2 gsonRequest2 = new GsonRequest2(url, json, CatalogResponse.class, hashMap, new SearchResponseListener5(this, pageIndex), new BackgroundLoadErrorListener(this, pageIndex, refreshRequested, queryText));
            if (isActivityReady()) {
                gsonRequest2.addParam("api_name", url);
                gsonRequest2.addParam("request_json", json);
                gsonRequest2.setShouldCache(true);
                if (AppStateStore.getInstance().isApiCachingEnabled()) {
                    gsonRequest2.enableOneDayCache();
                } else {
                    TaggedHolder2.getInstance(this.activity.getApplicationContext()).createRequestQueue().getCache().invalidate(gsonRequest2.getCacheKey(), false);
                }
                gsonRequest2.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.REQUEST_TIMEOUT, 1, 1.0f));
                TaggedHolder2.getInstance(this.activity).addRequest(gsonRequest2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same handling as onRewardedAdError, but the toast stays longer.
     */
    @Override
    public final void onRewardedAdFailedToShow(String message, AdError adError) {
        if (adError != null) {
            adError.toString();
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (isActivityReady() && message != null && message.length() > 0) {
            Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
        }
    }

    // Crops the chosen image to the sample ratio, or returns it directly when no ratio is set
    public final void finishWithImage() {
        // Both sample sides must be non-zero to crop; e.g. 1080 by 1920 gives a 9:16 crop frame,
        // while 0 on either side returns imagePath unchanged.
        if (this.sampleWidth != 0.0f && this.sampleHeight != 0.0f) {
            try {
                Uri parse;
                // URLs and local paths are normalized with different helpers before parsing.
                if (this.imagePath.startsWith("https://") || this.imagePath.startsWith("http://")) {
                    parse = Uri.parse(AppUtils2.addHttpScheme(this.imagePath));
                } else {
                    parse = Uri.parse(FileUtils.addFileScheme(this.imagePath));
                }
                if (isActivityReady()) {
                    String cacheFolder = FileUtils.getInternalFolder(this.activity, BusinessCardApplication.UCROP_FOLDER);

                    // A new file name built from the current time in milliseconds keeps each crop
                    // output separate in the crop folder.
                    Uri fromFile = Uri.fromFile(new File(cacheFolder, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                    if (!(parse == null || fromFile == null)) {
                        // Output is capped at 1024 by 1024 pixels, and the crop screen is started
                        // from the host activity rather than the fragment.
                        UCrop uCrop = applyCropOptions(UCrop.of(parse, fromFile).withMaxResultSize(1024, 1024));
                        uCrop.withAspectRatio(this.sampleWidth, this.sampleHeight);
                        uCrop.start(this.activity);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (isActivityReady()) {
            Intent intent = new Intent();
            intent.putExtra("img_path", this.imagePath);
            // Orientation 1 is sent in the same way as in the crop result branch of
            // onActivityResult.
            intent.putExtra("orientation", 1);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
