/*
 * Runs a search screen inside a host activity. It has a tag list on the default page and a paged
 * grid of catalog images once a query is submitted by typing, by a button or by voice. Requests go
 * through Volley with a bearer token, or to the popular-tags endpoint when no token is stored.
 * Completion handlers then drop the -11 loading item, stop spinners and switch between result,
 * empty and error views. The fragment owns stickerList and searchResultList and edits them in
 * place while the two adapters read the same objects, so each edit is followed by a notify call.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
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
 * Serves as its own click listener for the error, voice, clear and scroll-to-top views, as the
 * paging LoadingListener of the result grid, and as the callback target for interstitial and
 * rewarded ads. Results leave through finishWithSelectedImage, which can be reached after a crop,
 * a closed interstitial or a granted reward. Several callbacks re-check isAdded or the activity,
 * because ad and network replies can arrive after the view or the activity is gone.
 */
public class StickerSearchFragment2 extends BaseFragment3 implements View.OnClickListener, LoadingListener, AdCloseListener2, AdCallback {

    /**
     * Besides the start index, this 0 also serves as a zero flag throughout the class.
     */
    public static final int DEFAULT_INDEX = 0;
    public final ArrayList popularTagList = new ArrayList<>();
    public final ArrayList tagList = new ArrayList<>();
    /**
     * Catalog images shown by stickerAdapter, which is built over this same list. Because the
     * field is final, the reference the adapter received stays valid, so the list is cleared in
     * place and never replaced.
     */
    public final ArrayList searchResultList;
    /**
     * Emptied together with searchResultList at the start of each new search and again in
     * onDestroyView.
     */
    public final ArrayList searchResultBackupList;
    public RelativeLayout rootView;
    public RelativeLayout searchLayout;
    public RelativeLayout searchResultLayout;
    public ImageLoader3 imageLoader;
    public Activity activity;
    public AutoCompleteTextView searchInput;
    public boolean isRequesting;
    public ScrollView defaultSearchLayout;
    /**
     * Query reused by the error-view retry and by onLoadMore for later pages. While it is empty,
     * onLoadMore sends no further page request.
     */
    public String lastSearchText;
    /**
     * Image path handed back to the host activity. Both finishWithSelectedImage and the crop
     * branch of onActivityResult return nothing while it is null or only whitespace.
     */
    public String selectedImagePath;
    public RelativeLayout emptyView;
    public TextView searchTextView;
    public RelativeLayout errorView;
    public RelativeLayout errorViewLayout;
    public RelativeLayout errorViewTagLayout;
    public RelativeLayout popularTagErrorView;
    public ProgressBar errorProgressBar;
    public ProgressBar popularTagErrorProgressBar;
    public RecyclerView popularTagRecyclerView;
    public RecyclerView stickerRecyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public SwipeRefreshLayout swipeTagRefreshLayout;
    public MixedItemAdapter popularTagAdapter;
    public CardStickerAdapter2 stickerAdapter;
    public LinearLayout micLayout;
    public ImageView clearButton;
    public ImageView voiceButton;
    public ImageView searchButton;
    public ImageView scrollTopButton;
    /**
     * Id of the item a reward unlocks. onRewardGranted passes it to Integer.parseInt, so it must
     * hold a decimal integer by then; otherwise a NumberFormatException is thrown.
     */
    public String lastSearchId;
    /**
     * Numeric sub-category sent with tag requests. onCreate fills it from a string resource chosen
     * by stickerType.
     */
    public int subCategoryId;
    /**
     * Content kind taken from the logo_sticker_type argument. Values 2, 3 and 100 select shape,
     * text-art and pattern strings, and any other value selects the graphics ones. The -1 set in
     * the constructor stays until onCreate finds arguments.
     */
    public int stickerType;
    public Boolean pendingFreeFlag;
    /**
     * Set by onRewarded and consumed by onRewardGranted, which acts only while the flag is true
     * and resets it first. A grant with no earlier onRewarded therefore unlocks nothing.
     */
    public boolean rewardEarned;
    public long lastLoadTime;
    public boolean isTablet;
    /**
     * When true, showErrorSnackBar hides the keyboard from searchInput before showing its message.
     */
    public boolean keyboardHidden;
    /**
     * Spinner inside the purchase dialog. It is null until showPurchaseDialog inflates that
     * dialog, so each reward callback checks it for null before use.
     */
    public ProgressBar rewardProgressBar;
    /**
     * Also acts as a guard: showPurchaseDialog returns early while this dialog is showing.
     */
    public AlertDialog2 purchaseDialog;
    /**
     * Only checked and cleared in onDestroyView here. When it is set, the progress dialog is
     * hidden before the reference is dropped.
     */
    public ProgressDialog2 viewHolder;
    /**
     * TagModel items displayed by popularTagAdapter, which is built over this same list. The
     * removal helpers and retryTagLoad edit it in place and then report the change to that
     * adapter.
     */
    public final ArrayList stickerList = new ArrayList<>();
    /**
     * Sets every flag to its idle value before any lifecycle call runs. stickerType -1 and
     * subCategoryId 0 remain until onCreate reads the fragment arguments.
     */
    public StickerSearchFragment2() {
        super();
        new ArrayList<>();
        isRequesting = false;
        lastSearchText = "";
        selectedImagePath = "";
        lastSearchId = "";
        subCategoryId = DEFAULT_INDEX;
        stickerType = -1;
        pendingFreeFlag = false;
        rewardEarned = false;
        lastLoadTime = DEFAULT_INDEX;
        isTablet = false;
        keyboardHidden = false;
        searchResultList = new ArrayList<>();
        searchResultBackupList = new ArrayList<>();
    }

    /**
     * Static entry point for callers outside the instance. getClass() dereferences the argument,
     * so a null fragment throws NullPointerException before the try is entered. Inside the try,
     * the input is made focusable in touch mode before requestFocus, because requestFocus on a
     * view that is not focusable returns false and takes no focus.
     */
    public static void focusSearchInput(StickerSearchFragment2 fragment2) {
        fragment2.getClass();
        try {
            if (fragment2.searchInput != null) {
                fragment2.searchInput.setFocusableInTouchMode(true);
                fragment2.searchInput.setFocusable(true);
                fragment2.searchInput.requestFocus();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Tag request completion. The tag spinner is stopped and the loading placeholder dropped
     * first, so neither stays visible whatever the outcome. page is the page number, and only page 1
     * with an empty list can change the empty state. When hasNextPage is true, SearchRunnable action 0 is
     * posted to run after the current layout pass.
     */
    public static void handleTagResponse(StickerSearchFragment2 fragment2, int page, boolean hasNextPage) {
        fragment2.stopRefreshOnTags();
        fragment2.removeStickerLoadingItem();
        if (page == 1) {
            ArrayList arrayList = fragment2.stickerList;
            if (arrayList == null || arrayList.size() == 0) {
                ArrayList searchTagResults = new ArrayList();
                if (searchTagResults.size() > 0) {
                    arrayList.addAll(searchTagResults);
                    MixedItemAdapter mixedItemAdapter = fragment2.popularTagAdapter;
                    mixedItemAdapter.notifyItemInserted(((ArrayList) mixedItemAdapter.items).size());
                    View view = fragment2.stickerRecyclerView;
                    if (view != null) {
                        // The animation is loaded from the grid's own context and scheduled, so
                        // the next layout pass of stickerRecyclerView plays it over its children.
                        LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(view.getContext(), R.anim.anim_layout_from_bottom);
                        fragment2.stickerRecyclerView.setLayoutAnimation(loadLayoutAnimation);
                        fragment2.stickerRecyclerView.scheduleLayoutAnimation();
                    }
                } else {
                    // updateEmptyState shows the tag error view while stickerList has no items.
                    // Otherwise it restores the tag list.
                    fragment2.updateEmptyState();
                }
            }
        }
        if (hasNextPage) {
            MixedItemAdapter mixedItemAdapter2 = fragment2.popularTagAdapter;
            mixedItemAdapter2.getClass();
            fragment2.popularTagRecyclerView.post(new SearchRunnable(fragment2, 0));
        }
    }

    /**
     * Reverses showErrorView. showErrorView hides the grid entirely instead of covering it, so the
     * grid only comes back through a call like this one.
     */
    public static void showSearchResults(StickerSearchFragment2 fragment2) {
        if (!(fragment2.errorView == null || fragment2.errorProgressBar == null || fragment2.stickerRecyclerView == null)) {
            // INVISIBLE keeps the progress bar's space in the layout. Nothing changes unless all
            // three views exist.
            fragment2.stickerRecyclerView.setVisibility(View.VISIBLE);
            fragment2.errorView.setVisibility(View.GONE);
            fragment2.errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same sequence for search results; on page 1 with an empty list it ends in showErrorView.
     * When hasNextPage is true, the adapter's loading flag is cleared before action 3 is posted, and both
     * the grid and the adapter must exist.
     */
    public static void handleStickerResponse(StickerSearchFragment2 fragment2, int page, boolean hasNextPage) {
        fragment2.stopRefreshOnTemplates();
        fragment2.removeTemplateLoadingItem();
        if (page == 1) {
            ArrayList arrayList = fragment2.searchResultList;
            if (arrayList == null || arrayList.size() == 0) {
                ArrayList searchTagResults2 = new ArrayList();
                if (searchTagResults2.size() > 0) {
                    arrayList.addAll(searchTagResults2);
                    CardStickerAdapter2 adapter = fragment2.stickerAdapter;
                    adapter.notifyItemInserted(adapter.items.size());
                } else {
                    fragment2.showErrorView();
                }
            }
        }
        if (hasNextPage) {
            View view = fragment2.stickerRecyclerView;
            if (view != null) {
                CardStickerAdapter2 adapter2 = fragment2.stickerAdapter;
                if (adapter2 != null) {
                    adapter2.loading = Boolean.FALSE;
                    view.post(new SearchRunnable(fragment2, 3));
                }
            }
        }
    }

    /**
     * Copies the stored ids into a list and matches by exact String equality. A null or empty id
     * array gives false, and an id stored as "7" does not match a query of "07".
     */
    public static boolean isStickerFree(String str) {
        String[] stickerFreeIds = AppStateStore.getInstance().getStickerFreeIds();
        if (stickerFreeIds != null && stickerFreeIds.length > 0) {
            ArrayList arrayList = new ArrayList();
            Collections.addAll(arrayList, stickerFreeIds);
            if (arrayList.size() > 0) {
                return arrayList.contains(str);
            }
        }
        return false;
    }

    /**
     * Uses searchInput's window token, because hideSoftInputFromWindow acts on the window that
     * owns that token. Flags 0 asks for no special hide mode. Before onCreateView or after
     * onDestroyView, searchInput is null and nothing happens.
     */
    public final void hideSoftKeyboard() {
        if (AppUtils2.isActivityAlive(activity) && searchInput != null) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(searchInput.getWindowToken(), DEFAULT_INDEX);
        }
    }

    /**
     * Shows the reward spinner inside the purchase dialog. It does nothing until that dialog has
     * been built.
     */
    @Override
    public final void showProgress() {
        if (rewardProgressBar != null) {
            rewardProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks for the -11 item only in the last or second-to-last slot. Example: five items with -11
     * at index 3 remove index 3, leaving four, and notify position 3, which is size - 1 after
     * removal. With -11 last at index 4, removal leaves four items and notifies position 4. An
     * element that is not a TagModel throws ClassCastException, which the catch swallows, and the
     * list stays as it was.
     */
    public final void removeStickerLoadingItem() {
        ArrayList arrayList = stickerList;
        try {
            // The loading placeholder is the item whose id is -11
            if (arrayList.size() <= 0 || arrayList.get(arrayList.size() - 1) == null || ((TagModel) arrayList.get(arrayList.size() - 1)).getTagId() == null || ((TagModel) arrayList.get(arrayList.size() - 1)).getTagId().intValue() != -11) {
                if (arrayList.size() > 1 && arrayList.get(arrayList.size() - 2) != null && ((TagModel) arrayList.get(arrayList.size() - 2)).getTagId() != null && ((TagModel) arrayList.get(arrayList.size() - 2)).getTagId().intValue() == -11) {
                    arrayList.remove(arrayList.size() - 2);
                    popularTagAdapter.notifyItemRemoved(arrayList.size() - 1);
                    return;
                }
                return;
            }
            arrayList.remove(arrayList.size() - 1);
            popularTagAdapter.notifyItemRemoved(arrayList.size());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same two-slot search as removeStickerLoadingItem, but it reads CatalogImage ids from
     * searchResultList and notifies stickerAdapter. A null slot or a null id counts as no match
     * rather than an error.
     */
    public final void removeTemplateLoadingItem() {
        ArrayList arrayList = searchResultList;
        try {
            if (arrayList.size() <= 0 || arrayList.get(arrayList.size() - 1) == null || ((CatalogImage) arrayList.get(arrayList.size() - 1)).getImgId() == null || ((CatalogImage) arrayList.get(arrayList.size() - 1)).getImgId().intValue() != -11) {
                if (arrayList.size() > 1 && arrayList.get(arrayList.size() - 2) != null && ((CatalogImage) arrayList.get(arrayList.size() - 2)).getImgId() != null && ((CatalogImage) arrayList.get(arrayList.size() - 2)).getImgId().intValue() == -11) {
                    arrayList.remove(arrayList.size() - 2);
                    stickerAdapter.notifyItemRemoved(arrayList.size() - 1);
                    return;
                }
                return;
            }
            arrayList.remove(arrayList.size() - 1);
            stickerAdapter.notifyItemRemoved(arrayList.size());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * After removal, the removed element's old index equals the new size, so that is the position
     * reported to the adapter. If popularTagAdapter is still null, the resulting
     * NullPointerException stays inside the catch.
     */
    public final void stopRefreshOnTags() {
        if (swipeTagRefreshLayout != null) {
            swipeTagRefreshLayout.setRefreshing(false);
        }
        ArrayList arrayList = stickerList;
        if (arrayList.size() > 0 && ListUtils.getItem(1, arrayList) == null) {
            try {
                arrayList.remove(arrayList.size() - 1);
                int size = arrayList.size();
                MixedItemAdapter adapter = popularTagAdapter;
                adapter.notifyItemRemoved(size);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Unlike stopRefreshOnTags, this also hides the progress dialog. Otherwise it does the same
     * trailing-item removal, on searchResultList and stickerAdapter.
     */
    public final void stopRefreshOnTemplates() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideProgressBarDialog();
        ArrayList arrayList = searchResultList;
        if (arrayList.size() > 0 && ListUtils.getItem(1, arrayList) == null) {
            try {
                arrayList.remove(arrayList.size() - 1);
                CardStickerAdapter2 adapter = stickerAdapter;
                adapter.notifyItemRemoved(arrayList.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Hides the tag error view and its spinner and shows the tag refresh layout. updateEmptyState
     * calls it once stickerList holds items, and it changes nothing unless all three views exist.
     */
    public final void showTagErrorView() {
        if (!(popularTagErrorView == null || popularTagErrorProgressBar == null || swipeTagRefreshLayout == null)) {
            popularTagErrorView.setVisibility(View.GONE);
            popularTagErrorProgressBar.setVisibility(View.INVISIBLE);
            swipeTagRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the current tags and asks for them again from page 1.
     */
    public final void retryTagLoad() {
        ArrayList arrayList = stickerList;
        if (arrayList != null) {
            // The two bit-ANDs work as one condition: the list must be non-empty and the adapter
            // non-null. Example: 4 items and an adapter give 1 & 1, so all 4 are cleared and
            // reported as removed from position 0. An empty list gives 0 and goes straight to the
            // request. The size is read before clear() so that the reported range matches the
            // removed items.
            int size = 1 & (arrayList.size() > DEFAULT_INDEX ? 1 : DEFAULT_INDEX);
            MixedItemAdapter adapter = popularTagAdapter;
            if ((size & (adapter == null ? DEFAULT_INDEX : 1)) != 0) {
                int size2 = arrayList.size();
                arrayList.clear();
                adapter.selected = 1;
                adapter.notifyItemRangeRemoved(DEFAULT_INDEX, size2);
            }
        }
        // This request runs on every call, and its forced refresh starts the tag spinner in
        // requestStickers whatever state the list was in.
        requestStickers(1, Boolean.TRUE);
    }

    /**
     * Users with the ad-free purchase go straight to finishWithSelectedImage. Everyone else first
     * sees an interstitial with this fragment as listener, and onAdClosed later returns the image.
     * With a dead activity, nothing happens at all.
     */
    public final void requestVoiceOrPurchase() {
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            finishWithSelectedImage();
        } else if (AppUtils2.isActivityAlive(activity)) {
            AdManager.getInstance().showInterstitialAd(activity, this, AdPlacement.INSIDE_EDITOR, false);
        }
    }

    public final void hideProgress() {
        hideProgressBarDialog();
    }

    /**
     * Hides the grid rather than covering it, so showSearchResults must run before results are
     * visible again. All three views must exist for anything to change.
     */
    public final void showErrorView() {
        if (!(errorView == null || errorProgressBar == null || stickerRecyclerView == null)) {
            stickerRecyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * While stickerList is empty, the tag error view takes the place of the tag refresh layout.
     * When any item is present, showTagErrorView swaps them back. The empty case changes nothing
     * unless all three views exist.
     */
    public final void updateEmptyState() {
        ArrayList popularTagList = stickerList;
        if (popularTagList == null || popularTagList.size() == 0) {
            if (!(popularTagErrorView == null || popularTagErrorProgressBar == null || swipeTagRefreshLayout == null)) {
                popularTagErrorView.setVisibility(View.VISIBLE);
                popularTagErrorProgressBar.setVisibility(View.INVISIBLE);
                swipeTagRefreshLayout.setVisibility(View.GONE);
            }
            return;
        }
        showTagErrorView();
    }

    public final void showPurchaseDialog() {
        try {
            // The keyboard is hidden first so that it does not sit over the dialog.
            KeyboardUtils.hideKeyboard(baseActivity);
            Dialog dialog = purchaseDialog;
            // Returning while a dialog is already showing keeps repeated taps from stacking
            // dialogs.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            if (AppUtils2.isActivityAlive(activity)) {
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_purchase, null);
                CardView view3 = (CardView) view.findViewById(R.id.btnWatchVideo);
                CardView view4 = (CardView) view.findViewById(R.id.btnPremium);
                ImageView view5 = (ImageView) view.findViewById(R.id.btnClose);
                // rewardProgressBar is rebound to the new dialog's spinner on each build, so later
                // reward callbacks update this dialog rather than an earlier one.
                rewardProgressBar = (ProgressBar) view.findViewById(R.id.progressRewardRetry);
                TextView view6 = (TextView) view.findViewById(R.id.dialog_title);
                TextView view7 = (TextView) view.findViewById(R.id.txtTerms);
                TextView view8 = (TextView) view.findViewById(R.id.txtItemLabel);
                ImageView view9 = (ImageView) view.findViewById(R.id.imgDrawable);
                // Types 2, 3 and 100 pick the shape, text-art and pattern texts and artwork. Every
                // other value, including 1 and -1, falls through to the graphics set.
                int i = stickerType;
                String string4;
                String dialogTitle;
                if (i == 2) {
                    view8.setText(getResources().getString(R.string.watchvideo_btn_text_shape));
                    string4 = getString(R.string.terms_n_cond_shape);
                    dialogTitle = getString(R.string.unlimited_shapes);
                    view9.setImageResource(R.drawable.dialog_unlimited_shape);
                } else if (i == 3) {
                    view8.setText(getResources().getString(R.string.watchvideo_btn_text_textart));
                    string4 = getString(R.string.terms_n_cond_textart);
                    dialogTitle = getString(R.string.unlimited_text_arts);
                    view9.setImageResource(R.drawable.dialog_unlimited_text_art);
                } else if (i == 100) {
                    view8.setText(getResources().getString(R.string.watchvideo_btn_text_pattern));
                    string4 = getString(R.string.terms_n_cond_pattern);
                    dialogTitle = getString(R.string.unlimited_patterns);
                    view9.setImageResource(R.drawable.dialog_unlimited_pattern);
                } else {
                    view8.setText(getResources().getString(R.string.watchvideo_btn_text_graphic));
                    string4 = getString(R.string.terms_n_cond_graphics);
                    dialogTitle = getString(R.string.unlimited_graphics);
                    view9.setImageResource(R.drawable.dialog_unlimited_graphics);
                }
                view6.setText(dialogTitle);
                String watchVideoText = string4;
                SpannableString originalAdBaseUnitId = new SpannableString(watchVideoText);
                // An empty terms text gets no span and is shown as it is.
                if (originalAdBaseUnitId.length() > 0) {
                    String languageTitle = getString(R.string.term_note);
                    try {
                        // If term_note does not occur in the terms text, indexOf returns -1 and
                        // setSpan throws, so the catch falls back to the unstyled text.
                        originalAdBaseUnitId.setSpan(new ForegroundColorSpan(-65536), string4.indexOf(languageTitle), languageTitle.length(), 0);
                        view7.setText(originalAdBaseUnitId);
                    } catch (Exception e) {
                        view7.setText(watchVideoText);
                        e.printStackTrace();
                    }
                } else {
                    view7.setText(watchVideoText);
                }
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setView(view);
                // A new dialog is created on each call that passes the showing check.
                // purchaseDialog keeps it for that check and for dismissal in onRewardGranted.
                purchaseDialog = builder.create();
                if (AppUtils2.isActivityAlive(activity)) {
                    purchaseDialog.show();
                }
                if (purchaseDialog.getWindow() != null) {
                    // ColorDrawable(0) makes the window background fully transparent, so the
                    // inflated layout forms the visible frame.
                    purchaseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                // Touches outside the dialog do not cancel it. It closes through its own buttons,
                // a back press or dismissal in onRewardGranted.
                purchaseDialog.setCanceledOnTouchOutside(false);
                AppUtils2.resizeDialog(activity, purchaseDialog, 0.6f, 0.6f);
                // FragmentClickHandler action ids 0, 1 and 2 are bound to the close, premium and
                // watch-video views in that order.
                view5.setOnClickListener(new FragmentClickHandler(this, 0));
                view4.setOnClickListener(new FragmentClickHandler(this, 1));
                view3.setOnClickListener(new FragmentClickHandler(this, 2));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The message appears only when the parent fragment is a PatternMainFragment, which shows it
     * as a snackbar. With any other parent, or when the fragment is detached, the message is
     * dropped without notice.
     */
    public final void showErrorSnackBar(String message) {
        if (keyboardHidden) {
            KeyboardUtils.hideKeyboardFromView(activity, searchInput);
        }
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            androidx.fragment.app.Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof PatternMainFragment) {
                ((PatternMainFragment) parentFragment).showSnackBarWithAnchorView(message);
            }
        }
    }

    /**
     * Switches to the result layout, hides the keyboard, empties both result lists, resets the
     * adapter to page 1 and requests page 1 of query with a forced refresh.
     */
    public final void performSearch(String query) {
        // Both layouts must exist for the page switch, but the search below runs even if either is
        // missing.
        if (!(defaultSearchLayout == null || searchResultLayout == null)) {
            defaultSearchLayout.setVisibility(View.GONE);
            searchResultLayout.setVisibility(View.VISIBLE);
        }
        hideSoftKeyboard();
        ArrayList arrayList = searchResultList;
        if (arrayList != null) {
            ArrayList arrayList2 = searchResultBackupList;
            if (!(arrayList2 == null || stickerAdapter == null)) {
                // The count is taken before clear() so that notifyItemRangeRemoved reports exactly
                // what was removed. For example, 12 old results become a removal of 12 items from
                // position 0.
                int size = arrayList.size();
                arrayList2.clear();
                arrayList.clear();
                CardStickerAdapter2 adapter = stickerAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    stickerAdapter.spanCount = 1;
                    stickerAdapter.notifyItemRangeRemoved(DEFAULT_INDEX, size);
                }
            }
        }
        requestTemplates(1, Boolean.TRUE, query);
    }

    /**
     * Runs once a requested rewarded ad is ready. The dialog spinner is hidden before the ad takes
     * the screen. The unlock happens later, only if onRewarded sets rewardEarned before
     * onRewardGranted runs.
     */
    @Override
    public final void onRewardAdReady() {
        ProgressBar rewardProgressBar2 = rewardProgressBar;
        if (rewardProgressBar2 != null) {
            rewardProgressBar2.setVisibility(View.GONE);
        }
        if (AppUtils2.isActivityAlive(activity)) {
            AdManager.getInstance().showRewardedAd(this, activity);
        }
    }

    public final void onVoiceResultDone() {
        finishWithSelectedImage();
    }

    /**
     * The work goes through runOnUiThread, which runs at once on the main thread and is queued
     * from any other thread, so network callbacks can call this directly. A detached fragment
     * returns without posting anything.
     */
    public final void hideProgressBarDialog() {
        try {
            if (AppUtils2.isActivityAlive(baseActivity)) {
                if (!isAdded()) {
                    return;
                }
                baseActivity.runOnUiThread(new SearchRunnable(this, 5));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onRewardAdLoadFailed(LoadAdError loadAdError) {
        if (loadAdError != null && loadAdError.toString() != null && loadAdError.toString().length() > 0) {
            loadAdError.toString();
        }
    }

    /**
     * Unlocks the item in two places. Its id is added to the stored free ids, and the first loaded
     * CatalogImage with an equal id is flagged free so the grid redraws it. Images with a null id
     * never match, and without stickerAdapter only the stored id changes.
     */
    @Override
    public final void onRewardGranted() {
        if (rewardEarned) {
            rewardEarned = false;
            AppStateStore.getInstance().addStickerFreeId(Integer.parseInt(lastSearchId));
            if (stickerAdapter != null) {
                for (CatalogImage catalogImage : (ArrayList<CatalogImage>) searchResultList) {
                    if (Integer.valueOf(lastSearchId).equals(catalogImage.getImgId())) {
                        catalogImage.setIsFree(1);
                        break;
                    }
                }
                stickerAdapter.notifyDataSetChanged();
            }
            // finish() only schedules the end of the activity and returns, so the spinner and
            // dialog below are still cleared after the image is returned.
            finishWithSelectedImage();
            ProgressBar rewardProgressBar2 = rewardProgressBar;
            if (rewardProgressBar2 != null) {
                rewardProgressBar2.setVisibility(View.GONE);
            }
            DialogWrapper dialog = purchaseDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Three request codes are handled: UCrop's crop code, 1712, and 3000, which the voice
        // button uses. Any other code only reaches the super call.
        if (requestCode != UCrop.REQUEST_CROP) {
            if (requestCode != 1712) {
                if (requestCode == 3000 && resultCode == Activity.RESULT_OK && intent != null) {
                    // Only the first entry of the recognizer's result list is used, and an empty
                    // first entry is ignored.
                    ArrayList stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
                    if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                        String spokenText = (String) stringArrayListExtra.get(DEFAULT_INDEX);
                        if (!spokenText.isEmpty()) {
                            AutoCompleteTextView textView = searchInput;
                            if (textView != null) {
                                textView.setText(spokenText);
                                searchInput.setSelection(spokenText.length());
                                // performSearch also hides the keyboard and resets the grid, just
                                // as for a typed query.
                                performSearch(spokenText);
                            }
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && intent != null) {
                Intent intent1;
                // The Intent only carries the result. setResult never starts EditorActivity or
                // EditorActivityTab; it just passes that component and the incoming img_path back
                // to whatever launched the host activity.
                if (isTablet) {
                    intent1 = new Intent(baseActivity, EditorActivityTab.class);
                } else {
                    intent1 = new Intent(baseActivity, EditorActivity.class);
                }
                intent1.putExtra("img_path", intent.getStringExtra("img_path"));
                activity.setResult(Activity.RESULT_OK, intent1);
                activity.finish();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // getOutput reads the cropped file's Uri from the result data. Its string form becomes
            // selectedImagePath, which is returned with the same img_path and orientation extras
            // that finishWithSelectedImage uses.
            Uri output = UCrop.getOutput(intent);
            Objects.toString(output);
            if (output != null) {
                try {
                    if (output.toString().length() > 0) {
                        selectedImagePath = output.toString();
                        if (AppUtils2.isActivityAlive(activity)) {
                            String imagePath = selectedImagePath;
                            if (imagePath != null && !imagePath.trim().isEmpty()) {
                                Intent intent2 = new Intent();
                                intent2.putExtra("img_path", selectedImagePath);
                                intent2.putExtra("orientation", 1);
                                activity.setResult(Activity.RESULT_OK, intent2);
                                activity.finish();
                            }
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else {
            // This branch is reached for a crop request when the crop did not succeed.
            // UCrop.RESULT_ERROR shows a connection error instead of finishing; other results,
            // such as a cancel, are ignored.
            try {
                if (resultCode == UCrop.RESULT_ERROR && AppUtils2.isActivityAlive(activity) && isAdded()) {
                    hideProgressBarDialog();
                    showErrorSnackBar(activity.getResources().getString(R.string.err_no_unable_to_connect));
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onAdClosed() {
        finishWithSelectedImage();
    }

    /**
     * super.onAttach runs first so that baseActivity from BaseFragment3 is current. activity then
     * backs most isActivityAlive checks until onDetach or onDestroy clears it. onCreate depends on
     * this order, because it builds the image loader from activity.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        isTablet = AppUtils2.isTablet(context);
        activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks that arrive after the fragment has detached, or while the activity is not alive,
        // are ignored.
        if (AppUtils2.isActivityAlive(baseActivity) && isAdded()) {
            switch (view.getId()) {
                case R.id.btnErrorView:
                    // When online, the spinner inside the error view is shown and the last query
                    // is searched again from page 1.
                    if (AppUtils2.isOnline(baseActivity)) {
                        if (errorProgressBar != null) {
                            errorProgressBar.setVisibility(View.VISIBLE);
                        }
                        performSearch(lastSearchText);
                        return;
                    }
                    // Offline, types 2, 3, 1 and 100 each get their own no-internet text. Any
                    // other type, such as -1, gets the generic connection message, unlike the
                    // purchase dialog, where graphics is the default.
                    int i = stickerType;
                    showErrorSnackBar(i == 2 ? activity.getResources().getString(R.string.err_no_internet_shapes) : i == 3 ? activity.getResources().getString(R.string.err_no_internet_text_arts) : i == 1 ? activity.getResources().getString(R.string.err_no_internet_graphics) : i == 100 ? activity.getResources().getString(R.string.err_no_internet_patterns) : activity.getResources().getString(R.string.err_no_unable_to_connect));
                    showErrorView();
                    return;
                case R.id.btnErrorViewTag:
                    if (AppUtils2.isOnline(baseActivity)) {
                        if (popularTagErrorProgressBar != null) {
                            popularTagErrorProgressBar.setVisibility(View.VISIBLE);
                        }
                        retryTagLoad();
                        return;
                    }
                    showErrorSnackBar(activity.getResources().getString(R.string.err_no_internet_tag));
                    updateEmptyState();
                    return;
                // Clearing returns to the tag page but leaves earlier results in searchResultList
                // until the next search empties it.
                case R.id.btn_clear:
                    if (searchInput != null) {
                        searchInput.setText("");
                    }
                    if (searchResultLayout != null && defaultSearchLayout != null) {
                        searchResultLayout.setVisibility(View.GONE);
                        defaultSearchLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                case R.id.btn_voice:
                    try {
                        // Request code 3000 pairs with the voice branch in onActivityResult. If no
                        // activity handles the speech intent, startActivityForResult throws
                        // ActivityNotFoundException, and the catch turns that into a snackbar.
                        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                        startActivityForResult(intent, 3000);
                        return;
                    } catch (Throwable th) {
                        if (isAdded()) {
                            showErrorSnackBar(getString(R.string.speech_not_supported));
                        }
                        th.printStackTrace();
                        return;
                    }
                case R.id.imgBottomTop:
                    if (stickerRecyclerView != null) {
                        stickerRecyclerView.scrollToPosition(DEFAULT_INDEX);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Only tablets react. Landscape (orientation 2) gets five columns and portrait gets four, the
     * same counts onViewCreated uses at start. The grid must already use a GridLayoutManager. Card
     * sizes are then recomputed from baseActivity and every card is rebound.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isActivityAlive(activity) && isAdded() && isTablet) {
            if (!(stickerRecyclerView == null || stickerRecyclerView.getLayoutManager() == null || !AppUtils2.isActivityAlive(activity) || !isAdded())) {
                if (!(stickerRecyclerView == null || stickerAdapter == null || stickerRecyclerView.getLayoutManager() == null || !(stickerRecyclerView.getLayoutManager() instanceof GridLayoutManager) || ((GridLayoutManager) stickerRecyclerView.getLayoutManager()) == null)) {
                    if (isTablet) {
                        if (activity.getResources().getConfiguration().orientation == 2) {
                            ((GridLayoutManager) stickerRecyclerView.getLayoutManager()).setSpanCount(5);
                        } else {
                            ((GridLayoutManager) stickerRecyclerView.getLayoutManager()).setSpanCount(4);
                        }
                    } else {
                        ((GridLayoutManager) stickerRecyclerView.getLayoutManager()).setSpanCount(3);
                    }
                    stickerAdapter.notifyDataSetChanged();
                }
            }
            CardStickerAdapter2 adapter = stickerAdapter;
            if (adapter != null) {
                adapter.computeCardSize(baseActivity);
                stickerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * activity is already set here, because onAttach runs before onCreate. Each type maps to a
     * sub-category string resource parsed with Integer.parseInt, so a non-numeric resource throws
     * here. Without arguments, stickerType stays -1 and subCategoryId stays 0.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ImageLoader3 loader = new ImageLoader3(this.activity, ResourceCompat.getDrawable(this.activity, R.drawable.ob_glide_app_img_loader_trans));
        this.imageLoader = loader;
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.stickerType = arguments.getInt("logo_sticker_type");
            int i = this.stickerType;
            this.subCategoryId = i == 2 ? Integer.parseInt(getResources().getString(R.string.shape_search_sub_cat_id)) : i == 3 ? Integer.parseInt(getResources().getString(R.string.text_art_search_sub_cat_id)) : i == 100 ? Integer.parseInt(getResources().getString(R.string.pattern_search_sub_cat_id)) : Integer.parseInt(getResources().getString(R.string.graphics_search_sub_cat_id));
            arguments.getFloat("sample_width");
            arguments.getFloat("sample_height");
        }
    }

    /**
     * Only looks up views and disables both swipe layouts, so a pull gesture cannot start a
     * refresh. All listeners and adapters are attached later, in onViewCreated.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_common_editor_search, viewGroup, false);
        rootView = (RelativeLayout) inflate.findViewById(R.id.rootRelativeParentView);
        searchInput = (AutoCompleteTextView) inflate.findViewById(R.id.searchedTag);
        micLayout = (LinearLayout) inflate.findViewById(R.id.lay_mice);
        voiceButton = (ImageView) inflate.findViewById(R.id.btn_voice);
        clearButton = (ImageView) inflate.findViewById(R.id.btn_clear);
        searchLayout = (RelativeLayout) inflate.findViewById(R.id.laySearch);
        searchButton = (ImageView) inflate.findViewById(R.id.btnSearch);
        scrollTopButton = (ImageView) inflate.findViewById(R.id.imgBottomTop);
        popularTagRecyclerView = (RecyclerView) inflate.findViewById(R.id.listPopularTags);
        stickerRecyclerView = (RecyclerView) inflate.findViewById(R.id.listStickerResult);
        emptyView = (RelativeLayout) inflate.findViewById(R.id.emptyView);
        searchTextView = (TextView) inflate.findViewById(R.id.searchText);
        defaultSearchLayout = (ScrollView) inflate.findViewById(R.id.layDefaultSearch);
        searchResultLayout = (RelativeLayout) inflate.findViewById(R.id.laySearchResult);
        errorViewLayout = (RelativeLayout) inflate.findViewById(R.id.btnErrorView);
        errorViewTagLayout = (RelativeLayout) inflate.findViewById(R.id.btnErrorViewTag);
        swipeRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.swipeRefresh);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        swipeTagRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.swipeTagRafresh);
        if (swipeTagRefreshLayout != null) {
            swipeTagRefreshLayout.setEnabled(false);
        }
        errorView = (RelativeLayout) inflate.findViewById(R.id.errorView);
        // errorView and popularTagErrorView are used without null checks, so the inflated layout
        // must contain both.
        errorProgressBar = (ProgressBar) errorView.findViewById(R.id.errorProgressBar);
        popularTagErrorView = (RelativeLayout) inflate.findViewById(R.id.popularTagErrorView);
        popularTagErrorProgressBar = (ProgressBar) popularTagErrorView.findViewById(R.id.errorProgressBarTag);
        return inflate;
    }

    /**
     * Does the same release as onDetach, so whichever runs second finds activity already null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().removeCallbacks();
        }
    }

    /**
     * Adapters are detached from their RecyclerViews and their back-references cleared, and most
     * view fields are nulled, so no view is held past the view hierarchy. The final lists are
     * cleared rather than replaced. If the view is created again, onViewCreated builds new
     * adapters over the same list objects and reloads the tags.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (viewHolder != null) {
            hideProgressBarDialog();
            viewHolder = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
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
        // setAdapter(null) comes before the field is nulled, so the RecyclerView releases the
        // adapter while the reference is still available.
        RecyclerView tagRecyclerView = popularTagRecyclerView;
        if (tagRecyclerView != null) {
            tagRecyclerView.setAdapter(null);
            popularTagRecyclerView = null;
        }
        RecyclerView recyclerView = stickerRecyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            stickerRecyclerView = null;
        }
        ViewGroup viewGroup = emptyView;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            emptyView = null;
        }
        ViewGroup viewGroup2 = errorView;
        if (viewGroup2 != null) {
            viewGroup2.removeAllViews();
            errorView = null;
        }
        ViewGroup viewGroup3 = popularTagErrorView;
        if (viewGroup3 != null) {
            viewGroup3.removeAllViews();
            popularTagErrorView = null;
        }
        RelativeLayout relativeLayout = errorViewLayout;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(null);
            errorViewLayout.removeAllViews();
            errorViewLayout = null;
        }
        RelativeLayout relativeLayout2 = errorViewTagLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.setOnClickListener(null);
            errorViewTagLayout.removeAllViews();
            errorViewTagLayout = null;
        }
        if (defaultSearchLayout != null) {
            defaultSearchLayout = null;
        }
        MixedItemAdapter tagAdapter = popularTagAdapter;
        if (tagAdapter != null) {
            tagAdapter.host = null;
            popularTagAdapter = null;
        }
        CardStickerAdapter2 adapter = stickerAdapter;
        if (adapter != null) {
            adapter.dialogHelper = null;
            stickerAdapter = null;
        }
        // All five lists are emptied, so data shown in one view lifetime does not reappear in the
        // next.
        ArrayList arrayList = searchResultBackupList;
        if (arrayList != null) {
            arrayList.clear();
        }
        ArrayList arrayList2 = searchResultList;
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        ArrayList arrayList3 = stickerList;
        if (arrayList3 != null) {
            arrayList3.clear();
        }
        ArrayList arrayList4 = popularTagList;
        if (arrayList4 != null) {
            arrayList4.clear();
        }
        ArrayList arrayList5 = tagList;
        if (arrayList5 != null) {
            arrayList5.clear();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout = null;
        }
        RelativeLayout relativeLayout3 = rootView;
        if (relativeLayout3 != null) {
            relativeLayout3.removeAllViews();
            rootView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().removeCallbacks();
        }
    }

    /**
     * LoadingListener paging callback. Adapter changes go through post() because RecyclerView
     * rejects adapter notifications made while it computes a layout or scrolls. isLoadMore is unboxed
     * and must not be null.
     */
    @Override
    public final void onLoadMore(int page, Boolean isLoadMore) {
        if (stickerRecyclerView != null) {
            stickerRecyclerView.post(new SearchRunnable(this, 1));
            if (isLoadMore) {
                // Further pages are requested only for a non-empty lastSearchText, using page as the
                // page number and without forcing a refresh.
                if (!lastSearchText.isEmpty()) {
                    requestTemplates(page, Boolean.FALSE, lastSearchText);
                }
            } else {
                stickerRecyclerView.post(new SearchRunnable(this, 2));
            }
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
    public final void onPopularTagLoadMore(int page, Boolean isLoadMore) {
    }

    /**
     * Pairs with onPause: the ad timer resumes and the grid rebinds, so the cards reflect state
     * that changed while the fragment was paused.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        CardStickerAdapter2 adapter = stickerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Ads are preloaded only for users without the ad-free purchase. The rewarded ad is loaded
        // only when one is not already waiting.
        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(AdPlacement.INSIDE_EDITOR);
            }
            if (AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded()) {
                AdManager.getInstance().loadRewardedVideoAd(this);
            }
        }
        // The hint uses the same type mapping as the dialog: 2, 3 and 100 get their own hint, and
        // every other value gets the graphics one.
        int i = stickerType;
        if (i == 2) {
            AutoCompleteTextView textView = searchInput;
            if (textView != null) {
                textView.setHint(getString(R.string.hint_shape_search));
            }
        } else if (i == 3) {
            AutoCompleteTextView textView2 = searchInput;
            if (textView2 != null) {
                textView2.setHint(getString(R.string.hint_text_art_search));
            }
        } else if (i != 100) {
            AutoCompleteTextView textView3 = searchInput;
            if (textView3 != null) {
                textView3.setHint(getString(R.string.hint_graphics_search));
            }
        } else {
            AutoCompleteTextView textView4 = searchInput;
            if (textView4 != null) {
                textView4.setHint(getString(R.string.hint_pattern_search));
            }
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(ResourceCompat.getColor(activity, R.color.colorStart), ResourceCompat.getColor(activity, R.color.colorAccent), ResourceCompat.getColor(activity, R.color.colorEnd));
            swipeRefreshLayout.setOnRefreshListener(new MultiActionHandler(this, 3));
        }
        if (swipeTagRefreshLayout != null) {
            swipeTagRefreshLayout.setOnRefreshListener(new ActionDispatcher(this, 0));
        }
        // searchInput gets click, text-change and editor-action handlers, each with its own
        // numeric action id.
        if (searchInput != null) {
            searchInput.setOnClickListener(new FragmentClickHandler(this, 3));
            searchInput.addTextChangedListener(new SearchTextWatcher(this, 13));
            searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 6));
        }
        // searchButton has no null check, so the layout must provide btnSearch.
        searchButton.setOnClickListener(new FragmentClickHandler(this, 4));
        if (AppUtils2.isActivityAlive(activity) && popularTagRecyclerView != null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
            layoutManager.setFlexDirection(DEFAULT_INDEX);
            layoutManager.setFlexWrap(1);
            layoutManager.setAlignItems(2);
            popularTagRecyclerView.setLayoutManager(layoutManager);
            // The tag adapter is built over stickerList itself, so later edits to that list must
            // be reported to popularTagAdapter.
            ArrayList arrayList = stickerList;
            if (arrayList != null) {
                MixedItemAdapter tagAdapter = new MixedItemAdapter(arrayList);
                popularTagAdapter = tagAdapter;
                tagAdapter.host = new MultiplexedCallback(this, 24);
                popularTagRecyclerView.setAdapter(tagAdapter);
                popularTagAdapter.context = new ItemClickListener3(this);
            }
        }
        if (AppUtils2.isActivityAlive(activity) && isAdded() && stickerRecyclerView != null) {
            if (AppUtils2.isActivityAlive(activity) && isAdded() && stickerRecyclerView != null) {
                // Column count: tablets get 5 in landscape and 4 in portrait, and phones get 3.
                GridLayoutManager gridLayoutManager = isTablet ? activity.getResources().getConfiguration().orientation == 2 ? AppUtils2.createGridLayoutManager(activity, 5) : AppUtils2.createGridLayoutManager(activity, 4) : AppUtils2.createGridLayoutManager(activity, 3);
                stickerRecyclerView.setLayoutManager(gridLayoutManager);
            }
            // The adapter receives searchResultList by reference, so the loading-item removal and
            // clearing done in this fragment are what the grid shows after the matching notify
            // calls.
            CardStickerAdapter2 adapter = new CardStickerAdapter2(activity, stickerRecyclerView, imageLoader, searchResultList, stickerType, isTablet);
            stickerAdapter = adapter;
            adapter.dialogHelper = new ItemClickListener3(this);
            stickerRecyclerView.setAdapter(adapter);
            stickerAdapter.imageLoader = new DelegatingCallbacks(this, 29);
            // Setting listener to this makes onLoadMore the grid's paging callback.
            stickerAdapter.listener = this;
        }
        // Tag loading starts only after both adapters exist, so the notify calls it triggers have
        // a target.
        retryTagLoad();
        if (errorViewLayout != null) {
            errorViewLayout.setOnClickListener(this);
        }
        if (errorViewTagLayout != null) {
            errorViewTagLayout.setOnClickListener(this);
        }
        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(this);
        }
        if (voiceButton != null) {
            voiceButton.setOnClickListener(this);
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(this);
        }
    }

    /**
     * Hides the dialog spinner and shows the ad error as a short toast when the fragment is still
     * attached and the message is not empty.
     */
    @Override
    public final void onRewardedAdError(String message) {
        ProgressBar rewardProgressBar2 = rewardProgressBar;
        if (rewardProgressBar2 != null) {
            rewardProgressBar2.setVisibility(View.GONE);
        }
        if (AppUtils2.isActivityAlive(activity) && isAdded() && message != null && message.length() > 0) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only records that a reward was earned; the unlock waits for onRewardGranted.
     */
    @Override
    public final void onRewarded(RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        rewardEarned = true;
    }

    /**
     * Once the interstitial is dismissed, action 4 runs on the main thread, but only while the
     * fragment is still attached to a live activity.
     */
    @Override
    public final void onAdDismissed() {
        if (AppUtils2.isActivityAlive(baseActivity)) {
            if (!isAdded()) {
                return;
            }
            if (AppUtils2.isActivityAlive(baseActivity) && isAdded()) {
                baseActivity.runOnUiThread(new SearchRunnable(this, 4));
            }
        }
    }

    /**
     * Used when there is no access token. Caller id, page, the flag and the search text go to
     * the success listener; the error listener gets only caller and page. The body is an empty JSON
     * object and the response is never cached.
     */
    public final void requestPopularTags(int caller, int page, Boolean refresh, String query) {
        GsonRequest2 gsonRequest2 = new GsonRequest2(AppConstants3.popularTagsUrl, "{}", LoginResponse.class, null, new PopularTagSuccessListener(this, caller, page, refresh, query), new PopularTagErrorListener(this, caller, page));
        // Without a live activity, the request is built but never queued, so neither listener
        // fires.
        if (AppUtils2.isActivityAlive(activity)) {
            gsonRequest2.setShouldCache(false);
            // This Volley DefaultRetryPolicy allows one retry, and a backoff multiplier of 1.0
            // keeps the same timeout for that retry.
            gsonRequest2.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.retryTimeoutMs, 1, 1.0f));
            TaggedHolder2.getInstance(activity).addRequest(gsonRequest2);
        }
    }

    /**
     * Requests page num of tags for subCategoryId, 40 per page, with isTemplate 0. num and bool
     * are unboxed inside the try, so a null in either one is swallowed there and nothing is sent.
     */
    public final void requestStickers(Integer num, Boolean bool) {
        removeStickerLoadingItem();
        try {
            if (bool || (num.intValue() == 1 && stickerList.size() == 0)) {
                if (swipeTagRefreshLayout != null) {
                    swipeTagRefreshLayout.setRefreshing(true);
                }
            }
            String accessToken = AppStateStore.getInstance().getAccessToken();
            if (accessToken == null || accessToken.length() == 0) {
                // Tokenless fallback. Caller id 0 tells the popular-tag listeners that the request
                // came from this path.
                requestPopularTags(0, num, bool, "");
                return;
            }
            StickerSearchRequest stickerSearchRequest = new StickerSearchRequest();
            stickerSearchRequest.setSubCategoryId(subCategoryId);
            stickerSearchRequest.setPage(num);
            stickerSearchRequest.setItemCount(40);
            stickerSearchRequest.setIsTemplate(0);
            stickerSearchRequest.setPlatform(AppConstants3.platform);
            stickerSearchRequest.setCountryCode(DeviceInfo3.getInstance().getCountryCode());
            if (AppStateStore.getInstance() != null) {
                // The cache flag sent in the body mirrors the local caching setting and defaults
                // to 1 when no store instance is returned.
                stickerSearchRequest.setIsCacheEnable(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                stickerSearchRequest.setIsCacheEnable(1);
            }
            String json = TypedHolder.getMainInstance().getPlainGson().toJson((Object) stickerSearchRequest, StickerSearchRequest.class);
            String stickerSearchUrl = AppConstants3.stickerSearchUrl;
            HashMap map = new HashMap();
            map.put("Authorization", "Bearer " + accessToken);
            // The success listener gets only the page number, while the error listener also gets
            // the refresh flag.
            GsonRequest2 gsonRequest2 = new GsonRequest2(stickerSearchUrl, json, SearchResponse2.class, map, new StickerSuccessListener(this, num), new StickerErrorListener(this, num, bool));
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                gsonRequest2.addParam("api_name", stickerSearchUrl);
                gsonRequest2.addParam("request_json", json);
                gsonRequest2.setShouldCache(true);
                // With caching on, replies are kept for a day. With it off, invalidate(key, false)
                // marks any stored entry as stale instead of removing it, so Volley refreshes it
                // from the network.
                if (AppStateStore.getInstance().isApiCachingEnabled()) {
                    gsonRequest2.enableOneDayCache();
                } else {
                    TaggedHolder2.getInstance(activity.getApplicationContext()).createRequestQueue().getCache().invalidate(gsonRequest2.getCacheKey(), false);
                }
                gsonRequest2.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.retryTimeoutMs, 1, 1.0f));
                TaggedHolder2.getInstance(activity.getApplicationContext()).addRequest(gsonRequest2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Search request for the result grid. It mirrors requestStickers but sends searchText, uses
     * CatalogResponse, and routes replies to the template listeners along with the page.
     */
    public final void requestTemplates(Integer page, Boolean forceRefresh, String searchText) {
        try {
            removeTemplateLoadingItem();
            // Same start rule as requestStickers, but a forced or first empty page also hides the
            // empty and error views. forceRefresh must not be null.
            if (forceRefresh || (page.intValue() == 1 && searchResultList.size() == 0)) {
                hideErrorView();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
            String accessToken = AppStateStore.getInstance().getAccessToken();
            if (accessToken == null || accessToken.length() == 0) {
                // Tokenless fallback with caller id 1, which separates this path from the tag
                // request's caller id 0.
                requestPopularTags(1, page, forceRefresh, searchText);
                return;
            }
            TagSearchRequest tagSearchRequest = new TagSearchRequest();
            // The sub-category list depends on stickerType and is set only while attached, because
            // getString on a detached fragment throws IllegalStateException.
            if (isAdded()) {
                int i = stickerType;
                if (i == 2) {
                    tagSearchRequest.setSubCategoryId("12,25,13");
                } else if (i == 3) {
                    tagSearchRequest.setSubCategoryId("13,25,12");
                } else if (i != 100) {
                    tagSearchRequest.setSubCategoryId("25,12,13");
                } else {
                    tagSearchRequest.setSubCategoryId(getString(R.string.pattern_search_sub_cat_id));
                }
            }
            tagSearchRequest.setPlatform(AppConstants3.platform);
            tagSearchRequest.setCountryCode(DeviceInfo3.getInstance().getCountryCode());
            // searchText is sent as the search category, with the page number and 40 items per
            // page as in requestStickers.
            tagSearchRequest.setSearchCategory(searchText);
            tagSearchRequest.setPage(page);
            tagSearchRequest.setItemCount(40);
            tagSearchRequest.setPlatform(AppConstants3.platform);
            tagSearchRequest.setCountryCode(DeviceInfo3.getInstance().getCountryCode());
            if (AppStateStore.getInstance() != null) {
                tagSearchRequest.setIsCacheEnable(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                tagSearchRequest.setIsCacheEnable(1);
            }
            String json = TypedHolder.getMainInstance().getPlainGson().toJson((Object) tagSearchRequest, TagSearchRequest.class);
            CardStickerAdapter2 adapter = stickerAdapter;
            if (adapter != null) {
                adapter.showHeader = Boolean.FALSE;
            }
            HashMap map = new HashMap();
            map.put("Authorization", "Bearer " + accessToken);
            String templateSearchUrl = AppConstants3.templateSearchUrl;
            // The error listener receives the same three arguments this method takes.
            GsonRequest2 gsonRequest2 = new GsonRequest2(templateSearchUrl, json, CatalogResponse.class, map, new TemplateSuccessListener(this, page), new TemplateErrorListener(this, page, forceRefresh, searchText));
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                gsonRequest2.addParam("api_name", templateSearchUrl);
                gsonRequest2.addParam("request_json", json);
                gsonRequest2.setShouldCache(true);
                if (AppStateStore.getInstance().isApiCachingEnabled()) {
                    gsonRequest2.enableOneDayCache();
                } else {
                    TaggedHolder2.getInstance(activity.getApplicationContext()).createRequestQueue().getCache().invalidate(gsonRequest2.getCacheKey(), false);
                }
                gsonRequest2.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.retryTimeoutMs, 1, 1.0f));
                TaggedHolder2.getInstance(activity).addRequest(gsonRequest2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onRewardedAdShown() {
    }

    /**
     * Non-pattern types return img_path with orientation 1. For type 100, the result depends on
     * whether a PatternMainFragment is registered under its class name. If so, pattern_img_path is
     * returned in an Intent naming BackgroundPatternActivity or its tablet variant; otherwise the
     * plain img_path result is used. In every branch, a blank path returns without finishing.
     */
    public final void finishWithSelectedImage() {
        if (stickerType != 100) {
            if (AppUtils2.isActivityAlive(activity)) {
                String imagePath = selectedImagePath;
                if (imagePath != null && !imagePath.trim().isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("img_path", selectedImagePath);
                    intent.putExtra("orientation", 1);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        } else if (AppUtils2.isActivityAlive(getActivity()) && isAdded()) {
            androidx.fragment.app.Fragment findFragmentByTag = getActivity().getSupportFragmentManager().findFragmentByTag(PatternMainFragment.class.getName());
            if (findFragmentByTag == null || !(findFragmentByTag instanceof PatternMainFragment)) {
                if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                    String imagePath = selectedImagePath;
                    if (imagePath != null && !imagePath.trim().isEmpty()) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("img_path", selectedImagePath);
                        intent2.putExtra("orientation", 1);
                        activity.setResult(Activity.RESULT_OK, intent2);
                        activity.finish();
                    }
                }
            } else {
                String imagePath = selectedImagePath;
                if (imagePath != null && !imagePath.trim().isEmpty()) {
                    Intent intent3;
                    if (isTablet) {
                        intent3 = new Intent(baseActivity, BackgroundPatternActivityTab.class);
                    } else {
                        intent3 = new Intent(baseActivity, BackgroundPatternActivity.class);
                    }
                    intent3.putExtra("pattern_img_path", selectedImagePath);
                    activity.setResult(Activity.RESULT_OK, intent3);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Hides the dialog spinner when a loaded ad could not be shown, then shows a non-empty message
     * as a long toast.
     */
    @Override
    public final void onShowFailed(String message, AdError adError) {
        if (adError != null) {
            adError.toString();
        }
        ProgressBar rewardProgressBar2 = rewardProgressBar;
        if (rewardProgressBar2 != null) {
            rewardProgressBar2.setVisibility(View.GONE);
        }
        if (AppUtils2.isActivityAlive(activity) && message != null && message.length() > 0) {
            // onAdError uses LENGTH_SHORT instead.
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called before a forced or first-page search so that empty and error views from an earlier
     * search do not cover the new results. Nothing changes unless all three views exist.
     */
    public final void hideErrorView() {
        if (!(emptyView == null || errorView == null || errorProgressBar == null)) {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }
}
