/*
 * Runs one deferred UI action on a screen object, chosen by taskType and driven by a single int
 * argument. Most task types take the last entry off a list-backed screen, tell its adapter which
 * index went, and then ask the screen for more data with the argument. A few scroll a list to the
 * argument. Several hide any visible progress dialog and show a new one whose text is the string
 * resource the argument names. An instance holds only its three final fields, so each run acts on
 * the target's lists as they are at that moment.
 */
package unnamed;

import android.content.Context;

import com.bg.socialcardmaker.R;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;
import com.ui.post_calender.IndustryPreferenceActivity;
import com.ui.post_calender.IndustryPreferenceActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;
import com.ui.view.rulerpicker.RulerValuePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatch is keyed on taskType: 0 to 5, 7, 8 and 10 to 28 have their own branches, and any other
 * value, such as 6, 9 or 29, falls into the default branch, which treats target as an
 * ItemClickListener3.
 */
public final class UiTaskRunnable implements Runnable {
    /**
     * Meaning depends on the branch: a scroll position or ruler value, a string resource id in the
     * dialog branches, or a value handed on to the target's onLoadMore or request method.
     */
    public final int argument;
    /**
     * Must be the type its branch casts it to; each outer cast sits before any try block, so a
     * mismatch throws ClassCastException out of run.
     */
    public final Object target;
    public final int taskType;

    /**
     * Parameters arrive as argument, taskType, target, which is not the field order; swapping the
     * first two still compiles because both are int.
     */
    public UiTaskRunnable(int n, int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
        this.argument = n;
    }


    /**
     * Converts the requested ruler value into ticks above minValue, clamped to the range 0 to
     * maxValue minus minValue, then smooth-scrolls horizontally to ticks times indicatorInterval.
     */
    private void scrollToSelection() {
        RulerValuePicker rulerValuePicker = (RulerValuePicker) this.target;
        RulerView rulerView = rulerValuePicker.rulerView;
        int n = rulerView.minValue;
        int value = this.argument;
        // Example: with minValue 10 and maxValue 100, a value of 35 gives 25 steps, a value of 5
        // gives 0, and a value of 150 gives 90, so the target never lies past either end of the
        // ruler.
        int steps = value < n ? 0 : (value > rulerView.maxValue ? rulerView.maxValue - n : value - n);
        // Continuing the example, with indicatorInterval 20 the 25 steps scroll to x = 500; y
        // stays 0.
        rulerValuePicker.scrollView.smoothScrollTo(steps * rulerView.indicatorInterval, 0);
    }

    /**
     * Takes the last entry off the SearchFragment's stickerItems, reports that index to its
     * adapter, then calls onLoadMore with the argument and true.
     */
    private void removeProgressItem() {
        MultiListener2 multiListener2 = (MultiListener2) this.target;
        try {
            ((SearchFragment) multiListener2.target).stickerItems.size();
            SearchFragment backgroundSearchFragment = (SearchFragment) multiListener2.target;
            // On an empty list remove(-1) throws IndexOutOfBoundsException; the catch prints it,
            // and onLoadMore is then not called.
            backgroundSearchFragment.stickerItems.remove(backgroundSearchFragment.stickerItems.size() - 1);
            SearchFragment backgroundSearchFragment2 = (SearchFragment) multiListener2.target;
            // After the removal, size() equals the removed index: five items become four, and
            // position 4 is reported.
            backgroundSearchFragment2.stickerAdapter.notifyItemRemoved(backgroundSearchFragment2.stickerItems.size());
            ((SearchFragment) multiListener2.target).onLoadMore(this.argument, true);
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Same take-and-notify step as removeProgressItem but on popularTagItems, followed by queueing
     * a ListUpdateTask with code 6 on popularTagsList and requesting popular tags with the
     * argument and false.
     */
    private void removeProgressItemLater() {
        BackgroundItemClickListener backgroundItemClickListener = (BackgroundItemClickListener) this.target;
        try {
            SearchFragment backgroundSearchFragment = backgroundItemClickListener.fragment;
            backgroundSearchFragment.popularTagItems.size();
            backgroundSearchFragment.popularTagItems.remove(backgroundSearchFragment.popularTagItems.size() - 1);
            backgroundSearchFragment.tagAdapter.notifyItemRemoved(backgroundSearchFragment.popularTagItems.size());
            int n = this.argument;
            // post places the ListUpdateTask on the view's queue instead of running it inline.
            backgroundSearchFragment.popularTagsList.post(new ListUpdateTask(backgroundSearchFragment, 6));
            backgroundSearchFragment.requestPopularTags(n, false);
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Take-and-notify on a StickerSearchFragment2's searchResultList, reached through the
     * DelegatingCallbacks target, followed by onLoadMore with the argument and true.
     */
    private void removeProgressItemAndLoadMore() {
        DelegatingCallbacks delegatingCallbacks = (DelegatingCallbacks) this.target;
        try {
            ((StickerSearchFragment2) delegatingCallbacks.target).searchResultList.size();
            StickerSearchFragment2 stickerSearchFragment = (StickerSearchFragment2) delegatingCallbacks.target;
            stickerSearchFragment.searchResultList.remove(stickerSearchFragment.searchResultList.size() - 1);
            stickerSearchFragment.stickerAdapter.notifyItemRemoved(stickerSearchFragment.searchResultList.size());
            ((StickerSearchFragment2) delegatingCallbacks.target).onLoadMore(this.argument, true);
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Branches wrapped in try catch any Throwable and only print it, so a failure inside those
     * blocks does not propagate; the dialog and scroll branches have no such guard.
     */
    @Override
    public final void run() {
        // n is reused: the dialog branches overwrite it with an empty-text flag once the resource
        // id has been read.
        int n = this.argument;
        Object object = this.target;
        switch (this.taskType) {
            // Reached for 6, 9 and every unlisted value. It takes the last stickerList entry off,
            // queues a SearchRunnable with code 6 on popularTagRecyclerView, and requests stickers
            // with n and false.
            default: {
                ItemClickListener3 itemClickListener = (ItemClickListener3) object;
                try {
                    StickerSearchFragment2 host = itemClickListener.host;
                    host.stickerList.size();
                    host.stickerList.remove(host.stickerList.size() - 1);
                    host.popularTagAdapter.notifyItemRemoved(host.stickerList.size());
                    host.popularTagRecyclerView.post(new SearchRunnable(host, 6));
                    host.requestStickers(n, false);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            case 28: {
                removeProgressItemAndLoadMore();
                return;
            }
            case 27: {
                removeProgressItemLater();
                return;
            }
            case 26: {
                removeProgressItem();
                return;
            }
            // Here argument carries a ruler value, not a list position.
            case 25: {
                scrollToSelection();
                return;
            }
            // Works on the PostCalendarFragment behind the MultiplexedCallback: takes its last
            // post off, reports that index, then calls onLoadMore(n, true).
            case 24: {
                MultiplexedCallback multiplexedCallback = (MultiplexedCallback) object;
                try {
                    ((PostCalendarFragment) multiplexedCallback.target).posts.size();
                    PostCalendarFragment postCalendarFragment = (PostCalendarFragment) multiplexedCallback.target;
                    postCalendarFragment.posts.remove(postCalendarFragment.posts.size() - 1);
                    ((PostCalendarFragment) multiplexedCallback.target).postAdapter.notifyItemRemoved(((PostCalendarFragment) multiplexedCallback.target).posts.size());
                    ((PostCalendarFragment) multiplexedCallback.target).onLoadMore(n, true);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            // Positions the list at index n; cases 10 and 5 do the same on other fragments' tab
            // lists.
            case 23: {
                ((PictogramOptionsFragment) object).recyclerView.scrollToPosition(n);
                return;
            }
            // There are no null checks here, unlike case 21. A null fragment, tagList or adapter
            // throws NullPointerException; the catch prints it, and onLoadMore is not called.
            case 22: {
                DownloadProgressListener downloadProgressListener = (DownloadProgressListener) object;
                try {
                    FontSearchFragment fontSearchFragment = downloadProgressListener.downloader;
                    fontSearchFragment.tagList.remove(fontSearchFragment.tagList.size() - 1);
                    fontSearchFragment.adapter.notifyItemRemoved(fontSearchFragment.tagList.size());
                    fontSearchFragment.onLoadMore(n, true);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            case 21: {
                MultiActionListener multiActionListener = (MultiActionListener) object;
                try {
                    FontSearchFragment fontSearchFragment = (FontSearchFragment) multiActionListener.target;
                    // Only nulls are checked; an empty fontFamilies still reaches remove(-1), and
                    // the catch prints the resulting exception.
                    if (fontSearchFragment.fontFamilies != null && fontSearchFragment.obFontSearchFamilyAdapter != null) {
                        fontSearchFragment.fontFamilies.remove(fontSearchFragment.fontFamilies.size() - 1);
                        fontSearchFragment.obFontSearchFamilyAdapter.notifyItemRemoved(fontSearchFragment.fontFamilies.size());
                        fontSearchFragment.onLoadMore(n, true);
                    }
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            case 20: {
                DelegatingCallbacks delegatingCallbacks = (DelegatingCallbacks) object;
                try {
                    // Removal and onLoadMore run only when items is non-null and non-empty and
                    // adapter exists; otherwise the branch does nothing, so no further data is
                    // requested.
                    if (!(((ObCShapeListActivityTab) delegatingCallbacks.target).items == null || ((ObCShapeListActivityTab) delegatingCallbacks.target).items.size() <= 0 || ((ObCShapeListActivityTab) delegatingCallbacks.target).adapter == null)) {
                        ((ObCShapeListActivityTab) delegatingCallbacks.target).items.remove(((ObCShapeListActivityTab) delegatingCallbacks.target).items.size() - 1);
                        ((ObCShapeListActivityTab) delegatingCallbacks.target).adapter.notifyItemRemoved(((ObCShapeListActivityTab) delegatingCallbacks.target).items.size());
                        ((ObCShapeListActivityTab) delegatingCallbacks.target).onLoadMore(n, true);
                    }
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            case 19: {
                MultiplexedCallback multiplexedCallback = (MultiplexedCallback) object;
                try {
                    // Same guarded removal as case 20, on ObCShapeListActivity reached through a
                    // MultiplexedCallback.
                    if (!(((ObCShapeListActivity) multiplexedCallback.target).items == null || ((ObCShapeListActivity) multiplexedCallback.target).items.size() <= 0 || ((ObCShapeListActivity) multiplexedCallback.target).adapter == null)) {
                        ((ObCShapeListActivity) multiplexedCallback.target).items.remove(((ObCShapeListActivity) multiplexedCallback.target).items.size() - 1);
                        ((ObCShapeListActivity) multiplexedCallback.target).adapter.notifyItemRemoved(((ObCShapeListActivity) multiplexedCallback.target).items.size());
                        ((ObCShapeListActivity) multiplexedCallback.target).onLoadMore(n, true);
                    }
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            case 18: {
                MultiActionListener multiActionListener = (MultiActionListener) object;
                try {
                    SessionFragment sessionFragment = (SessionFragment) multiActionListener.target;
                    // Guarded like case 20; Logger3.trace runs only when a removal is about to
                    // happen.
                    if (sessionFragment.items != null && sessionFragment.items.size() > 0 && sessionFragment.adapter != null) {
                        sessionFragment.items.size();
                        Logger3.trace();
                        sessionFragment.items.remove(sessionFragment.items.size() - 1);
                        sessionFragment.adapter.notifyItemRemoved(sessionFragment.items.size());
                        sessionFragment.onLoadMore(n, true);
                    }
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            case 17: {
                MyArtFragment myArtFragment = (MyArtFragment) object;
                // break leaves the switch, which ends run, when the activity is no longer alive or
                // the fragment is not added, so no dialog is built.
                if (!AppUtils2.isContextAlive(myArtFragment.activity) || !myArtFragment.isAdded()) break;
                // A dialog that is still showing goes to hideProgressBarDialog before the field is
                // replaced with a new one.
                if (myArtFragment.progressDialog != null && myArtFragment.progressDialog.isShowing()) {
                    myArtFragment.hideProgressBarDialog();
                }
                Context context = myArtFragment.activity;
                // n must name an existing string resource; getString throws
                // Resources.NotFoundException otherwise, and this branch has no catch.
                String string = context.getResources().getString(n);
                // n becomes a flag: 0 for non-empty text and 1 for empty text. For example, an
                // empty resource yields 1, and the message falls back to please_wait.
                n = string != null && !string.isEmpty() ? 0 : 1;
                String message = string;
                if (n != 0) {
                    message = context.getResources().getString(R.string.please_wait);
                }
                // The new dialog is stored in the field before show, so a later run of this branch
                // can find it and hide it.
                myArtFragment.progressDialog = new ProgressDialog2(context, message);
                myArtFragment.progressDialog.show();
                return;
            }
            // Unguarded removal on LearnToolsFragment items. A null list or adapter, or an empty
            // list, throws; the catch prints it, and onLoadMore is not called.
            case 16: {
                MultiActionListener multiActionListener = (MultiActionListener) object;
                try {
                    ((LearnToolsFragment) multiActionListener.target).items.remove(((LearnToolsFragment) multiActionListener.target).items.size() - 1);
                    ((LearnToolsFragment) multiActionListener.target).adapter.notifyItemRemoved(((LearnToolsFragment) multiActionListener.target).items.size());
                    ((LearnToolsFragment) multiActionListener.target).onLoadMore(n, true);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            // Mirrors case 16 for LearnDesignFragment, reached through a CallbackAdapter.
            case 15: {
                CallbackAdapter callbackAdapter = (CallbackAdapter) object;
                try {
                    ((LearnDesignFragment) callbackAdapter.target).items.remove(((LearnDesignFragment) callbackAdapter.target).items.size() - 1);
                    ((LearnDesignFragment) callbackAdapter.target).adapter.notifyItemRemoved(((LearnDesignFragment) callbackAdapter.target).items.size());
                    ((LearnDesignFragment) callbackAdapter.target).onLoadMore(n, true);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            // Removes every item whose id is -11, scanning from index size minus 1 down to 1, then
            // calls onLoadMore(n, true) whether or not any were found.
            case 14: {
                TaggedHolder taggedHolder = (TaggedHolder) object;
                try {
                    int defaultIndex = IndustryPreferenceActivityTab.defaultIndex;
                    ((IndustryPreferenceActivityTab) taggedHolder.payload).items.size();
                    // Walking downward keeps the indexes still to be visited valid after each
                    // remove. Because the loop stops at i > 0, index 0 is never examined. Example:
                    // ids [x, -11, y, -11] lose index 3 and then index 1.
                    for (int i = ((IndustryPreferenceActivityTab) taggedHolder.payload).items.size() - 1; i > 0; --i) {
                        IndustryItem industryItem = (IndustryItem) ((IndustryPreferenceActivityTab) taggedHolder.payload).items.get(i);
                        if (industryItem == null || industryItem.getId() == null || industryItem.getId().intValue() != -11) continue;
                        ((IndustryPreferenceActivityTab) taggedHolder.payload).items.remove(i);
                        ((IndustryPreferenceActivityTab) taggedHolder.payload).adapter.notifyItemRemoved(i);
                        ((IndustryPreferenceActivityTab) taggedHolder.payload).adapter.notifyDataSetChanged();
                    }
                    ((IndustryPreferenceActivityTab) taggedHolder.payload).onLoadMore(n, true);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            // Same -11 sweep as case 14, for IndustryPreferenceActivity reached through a
            // CallbackDispatcher.
            case 13: {
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) object;
                try {
                    ((IndustryPreferenceActivity) callbackDispatcher.target).items.size();
                    for (int i = ((IndustryPreferenceActivity) callbackDispatcher.target).items.size() - 1; i > 0; --i) {
                        IndustryItem industryItem = (IndustryItem) ((IndustryPreferenceActivity) callbackDispatcher.target).items.get(i);
                        if (industryItem == null || industryItem.getId() == null || industryItem.getId().intValue() != -11) continue;
                        ((IndustryPreferenceActivity) callbackDispatcher.target).items.remove(i);
                        ((IndustryPreferenceActivity) callbackDispatcher.target).adapter.notifyItemRemoved(i);
                        ((IndustryPreferenceActivity) callbackDispatcher.target).adapter.notifyDataSetChanged();
                    }
                    ((IndustryPreferenceActivity) callbackDispatcher.target).onLoadMore(n, true);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            case 12: {
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) object;
                try {
                    HomeCreateFragment homeCreateFragment = (HomeCreateFragment) callbackDispatcher.target;
                    // Without a categoryAdapter the branch returns before touching the list, so
                    // fetchTemplates is not called.
                    if (homeCreateFragment.categoryAdapter == null) {
                        return;
                    }
                    String logTag = homeCreateFragment.logTag;
                    homeCreateFragment.catalogItems.size();
                    ArrayList catalogItems = ((HomeCreateFragment) callbackDispatcher.target).catalogItems;
                    // Takes the last catalog item off; an empty list throws here, and the outer
                    // catch skips everything below.
                    catalogItems.remove(catalogItems.size() - 1);
                    HomeCreateFragment homeCreateFragment2 = (HomeCreateFragment) callbackDispatcher.target;
                    homeCreateFragment2.categoryAdapter.notifyItemRemoved(homeCreateFragment2.catalogItems.size());
                    CatalogAdapter catalogAdapter = ((HomeCreateFragment) callbackDispatcher.target).categoryAdapter;
                    // Append a loading placeholder to the nested list
                    if (catalogAdapter.childAdapter != null) {
                        ArrayList childItems = catalogAdapter.childItems;
                        if (childItems != null) {
                            // This inner try keeps a failure in the nested list from stopping
                            // fetchTemplates below.
                            try {
                                childItems.add(null);
                                // The inserted position is the last index of displayedItems, read
                                // after null has been added to childItems.
                                catalogAdapter.childAdapter.notifyItemInserted(catalogAdapter.displayedItems.size() - 1);
                            }
                            catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                    ((HomeCreateFragment) callbackDispatcher.target).fetchTemplates(n);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            // Cases 11 and 4 work through DataHolder.value, taking the last entry off
            // CategoryImageListFragment's templateItems and PatternListFragment's patternItems
            // respectively.
            case 11: {
                DataHolder dataHolder = (DataHolder) object;
                try {
                    ArrayList templateItems = ((CategoryImageListFragment) dataHolder.value).templateItems;
                    templateItems.remove(templateItems.size() - 1);
                    CategoryImageListFragment categoryImageListFragment = (CategoryImageListFragment) dataHolder.value;
                    categoryImageListFragment.templateAdapter.notifyItemRemoved(categoryImageListFragment.templateItems.size());
                    ((CategoryImageListFragment) dataHolder.value).onLoadMore(n, true);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            case 10: {
                ((EditorMainFragment) object).tabRecycle.scrollToPosition(n);
                return;
            }
            // Cases 8 and 7 hide the progress bar when either progressDialog or linkHelper is
            // showing, then show a ProgressDialog2 with the resource text; case 8 checks liveness
            // with the class's own isActivityAlive, and case 7 uses AppUtils2.
            case 8: {
                CreatePostActivityTab createPostActivityTab = (CreatePostActivityTab) object;
                if (!CreatePostActivityTab.isActivityAlive(createPostActivityTab)) break;
                if (createPostActivityTab.progressDialog != null && createPostActivityTab.progressDialog.isShowing()) {
                    createPostActivityTab.hideProgressBar();
                } else if (createPostActivityTab.linkHelper != null && createPostActivityTab.linkHelper.isShowing()) {
                    createPostActivityTab.hideProgressBar();
                }
                // Same resource-to-message rule as case 17: empty text falls back to please_wait.
                String string = createPostActivityTab.getResources().getString(n);
                n = string != null && !string.isEmpty() ? 0 : 1;
                String message = string;
                if (n != 0) {
                    message = createPostActivityTab.getResources().getString(R.string.please_wait);
                }
                createPostActivityTab.progressDialog = new ProgressDialog2(createPostActivityTab, message);
                createPostActivityTab.progressDialog.show();
                return;
            }
            case 7: {
                CreatePostActivity createPostActivity = (CreatePostActivity) object;
                if (!AppUtils2.isActivityAlive(createPostActivity)) break;
                if (createPostActivity.progressDialog != null && createPostActivity.progressDialog.isShowing()) {
                    createPostActivity.hideProgressBar();
                } else if (createPostActivity.linkHelper != null && createPostActivity.linkHelper.isShowing()) {
                    createPostActivity.hideProgressBar();
                }
                String string = createPostActivity.getResources().getString(n);
                n = string != null && !string.isEmpty() ? 0 : 1;
                String message = string;
                if (n != 0) {
                    message = createPostActivity.getResources().getString(R.string.please_wait);
                }
                createPostActivity.progressDialog = new ProgressDialog2(createPostActivity, message);
                createPostActivity.progressDialog.show();
                return;
            }
            case 5: {
                ((EditorTabsFragment) object).tabRecyclerView.scrollToPosition(n);
                return;
            }
            case 4: {
                DataHolder dataHolder = (DataHolder) object;
                try {
                    ((PatternListFragment) dataHolder.value).patternItems.size();
                    ArrayList patternItems = ((PatternListFragment) dataHolder.value).patternItems;
                    patternItems.remove(patternItems.size() - 1);
                    PatternListFragment patternListFragment = (PatternListFragment) dataHolder.value;
                    patternListFragment.adapter.notifyItemRemoved(patternListFragment.patternItems.size());
                    ((PatternListFragment) dataHolder.value).onLoadMore(n, true);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            // Follows case 17 but checks hostActivity and keeps its dialog in loadingTask.
            case 3: {
                BackgroundMainFragment backgroundMainFragment = (BackgroundMainFragment) object;
                if (!AppUtils2.isContextAlive(backgroundMainFragment.hostActivity) || !backgroundMainFragment.isAdded()) break;
                if (backgroundMainFragment.loadingTask != null && backgroundMainFragment.loadingTask.isShowing()) {
                    backgroundMainFragment.hideProgressBarDialog();
                }
                Context context = backgroundMainFragment.hostActivity;
                String string = context.getResources().getString(n);
                n = string != null && !string.isEmpty() ? 0 : 1;
                String message = string;
                if (n != 0) {
                    message = context.getResources().getString(R.string.please_wait);
                }
                backgroundMainFragment.loadingTask = new ProgressDialog2(context, message);
                backgroundMainFragment.loadingTask.show();
                return;
            }
            // Takes the last entry off BackgroundListFragment items through a CallbackHolder, then
            // calls onLoadMore(n, true).
            case 2: {
                CallbackHolder callbackHolder = (CallbackHolder) object;
                try {
                    ((BackgroundListFragment) callbackHolder.target).items.size();
                    ((BackgroundListFragment) callbackHolder.target).items.remove(((BackgroundListFragment) callbackHolder.target).items.size() - 1);
                    ((BackgroundListFragment) callbackHolder.target).adapter.notifyItemRemoved(((BackgroundListFragment) callbackHolder.target).items.size());
                    ((BackgroundListFragment) callbackHolder.target).onLoadMore(n, true);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            // Cases 1 and 0 check baseActivity and isAdded; case 1 shows a ProgressDialog2, while
            // case 0 stores a LoadingDialog in progress.
            case 1: {
                AccountInfoFragment accountInfoFragment = (AccountInfoFragment) object;
                if (!AppUtils2.isContextAlive(accountInfoFragment.baseActivity) || !accountInfoFragment.isAdded()) break;
                if (accountInfoFragment.progress != null && accountInfoFragment.progress.isShowing()) {
                    accountInfoFragment.hideProgressBarDialog();
                }
                Context context = accountInfoFragment.baseActivity;
                String string = accountInfoFragment.baseActivity.getResources().getString(n);
                n = string != null && !string.isEmpty() ? 0 : 1;
                String message = string;
                if (n != 0) {
                    message = context.getResources().getString(R.string.please_wait);
                }
                accountInfoFragment.progress = new ProgressDialog2(context, message);
                accountInfoFragment.progress.show();
                return;
            }
            case 0: {
                SettingFragment settingFragment = (SettingFragment) object;
                if (!AppUtils2.isContextAlive(settingFragment.baseActivity) || !settingFragment.isAdded()) break;
                if (settingFragment.progress != null && settingFragment.progress.isShowing()) {
                    settingFragment.hideProgressBarDialog();
                }
                Context context = settingFragment.baseActivity;
                String string = settingFragment.baseActivity.getResources().getString(n);
                n = string != null && !string.isEmpty() ? 0 : 1;
                String message = string;
                if (n != 0) {
                    message = context.getResources().getString(R.string.please_wait);
                }
                // As the last branch it needs no return; run ends after show.
                settingFragment.progress = new LoadingDialog(context, message);
                settingFragment.progress.show();
            }
        }
    }
}
