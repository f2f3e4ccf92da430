/*
 * Runs one deferred UI step, chosen in run() by kind, against the screen held in target. Load-more
 * kinds reach their screen through a wrapper object (its target or owner field), drop the list's
 * trailing loading row and then ask that screen for page value. Progress kinds first check that
 * the host is still alive, then replace any showing dialog with a new one. Scroll kinds move a
 * list to position value. Any exception thrown inside run() is printed and not passed on.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.SearchResultActivity;
import com.ui.activity.SearchResultActivityTab;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.ToolsShareImgActivityTab;
import com.ui.social_share.activity.ViewPostActivityTab;

import java.util.ArrayList;

/**
 * One UI step posted to a view or the UI thread; kind picks the screen and the step, value is a
 * page, a list position or a string resource id.
 * <p>Load more (drop the loading row, then ask for page value): 1 search results (phone),
 * 2 search results (tablet), 3 the tablet search's popular tags, 4 sticker search, 11 text
 * effects, 13 post calendar industries.
 * <p>Scroll to position value: 9 sticker edit tools, 10 text edit tabs.
 * <p>Show a progress dialog with text value (please_wait when empty): 6 blog content, 12 text
 * themes, 14 and 15 tools share screen (phone, tablet), 18 view post (tablet).
 */
public final class LayoutRunnable implements Runnable {
    /**
     * Read as a page number, list position or string resource id, depending on kind.
     */
    public final int value;
    public final int kind;
    /**
     * The screen itself for kinds 6, 9, 10, 12 and above; a wrapper whose field holds the screen
     * for the load-more kinds.
     */
    public final Object target;

    public LayoutRunnable(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        int n = value;
        try {
            // Kinds not matched by a case, 18 included, fall to default and are cast to
            // ViewPostActivityTab; a target of another type throws ClassCastException, which the
            // catch below prints.
            switch (kind) {
                case 1: {
                    // The wrapper is unwrapped first; its target field carries the activity that
                    // owns the list and adapter.
                    SearchResultActivity activity = (SearchResultActivity) ((MultiplexedCallback) target).target;
                    removeLast(activity.searchResults, activity.searchResultAdapter);
                    // The loading row has to be gone before the next page is requested, so the
                    // fresh results are not appended after a stale placeholder.
                    activity.onLoadMore(n, true);
                    break;
                }
                case 2: {
                    SearchResultActivityTab activity = (SearchResultActivityTab) ((MultiListener2) target).target;
                    removeLast(activity.searchResults, activity.searchResultAdapter);
                    activity.onLoadMore(n, true);
                    break;
                }
                case 3: {
                    SearchResultActivityTab activity = (SearchResultActivityTab) ((ActionDispatcher) target).target;
                    removeLast(activity.popularTagList, activity.tagAdapter);
                    activity.onPopularTagLoadMore(n, true);
                    break;
                }
                case 4: {
                    StickerSearchFragment fragment = (StickerSearchFragment) ((MultiListener2) target).target;
                    removeLast(fragment.stickerItems, fragment.stickerAdapter);
                    fragment.onLoadMore(n, true);
                    break;
                }
                case 11: {
                    TextEffectListFragment fragment = (TextEffectListFragment) ((MultiListener2) target).target;
                    removeLast(fragment.items, fragment.adapter);
                    fragment.onLoadMore(n, true);
                    break;
                }
                case 13: {
                    // This wrapper keeps its screen in owner rather than target.
                    PostCalendarFragment2 fragment = (PostCalendarFragment2) ((CallbackHub) target).owner;
                    removeLast(fragment.sampleJsonList, fragment.postCalendarIndustryAdapter);
                    fragment.onLoadMore(n, true);
                    break;
                }
                case 9:
                    scrollTo(((StickerEditFragment2) target).recyclerView, n);
                    break;
                case 10:
                    scrollTo(((TextEditFragment) target).tabRecyclerView, n);
                    break;
                case 6: {
                    BlogContentFragment fragment = (BlogContentFragment) target;
                    // A detached fragment or a dead activity gets no dialog, which would otherwise
                    // be shown over a window that is closing.
                    if (!AppUtils2.isContextAlive(fragment.baseActivity) || !fragment.isAdded()) return;
                    // Any dialog still showing is dismissed before the field is overwritten, so at
                    // most one progress dialog per screen is left on screen.
                    dismiss(fragment.progress);
                    fragment.progress = new ProgressDialog2(fragment.baseActivity, text(fragment.baseActivity, n));
                    fragment.progress.show();
                    break;
                }
                case 12: {
                    TextThemeFragment fragment = (TextThemeFragment) target;
                    if (!AppUtils2.isActivityAlive(fragment.baseActivity) || !fragment.isAdded()) return;
                    dismiss(fragment.progressDialog);
                    fragment.progressDialog = new ProgressDialog2(fragment.baseActivity, text(fragment.baseActivity, n));
                    fragment.progressDialog.show();
                    break;
                }
                case 14: {
                    ToolsShareImgActivity activity = (ToolsShareImgActivity) target;
                    // Same liveness check as above, here on the activity itself before its loading
                    // dialog is replaced.
                    if (!AppUtils2.isActivityAlive(activity)) return;
                    dismiss(activity.loadingDialog);
                    activity.loadingDialog = new LoadingDialog(activity, text(activity, n));
                    activity.loadingDialog.show();
                    break;
                }
                case 15: {
                    ToolsShareImgActivityTab activity = (ToolsShareImgActivityTab) target;
                    if (!AppUtils2.isActivityAlive(activity)) return;
                    dismiss(activity.progressDialog);
                    activity.progressDialog = new ProgressDialog2(activity, text(activity, n));
                    activity.progressDialog.show();
                    break;
                }
                default: {
                    ViewPostActivityTab activity = (ViewPostActivityTab) target;
                    if (!AppUtils2.isActivityAlive(activity)) return;
                    dismiss(activity.progressDialog);
                    activity.progressDialog = new ProgressDialog2(activity, text(activity, n));
                    activity.progressDialog.show();
                    break;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** The string value names; please_wait when it is empty. */
    private static String text(Context context, int res) {
        // getString throws when res is not a valid id, and that exception ends in the catch of
        // run().
        String text = context.getString(res);
        // An empty resource string falls back to please_wait; for example an id whose text is ""
        // shows the please_wait text instead.
        return text == null || text.isEmpty() ? context.getString(R.string.please_wait) : text;
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private static void scrollTo(RecyclerView list, int position) {
        // Negative positions, such as -1 for no selection, are ignored instead of being passed to
        // scrollToPosition.
        if (list != null && position >= 0) list.scrollToPosition(position);
    }

    /** Drops the trailing loading row (if the list is not empty) and tells the adapter. */
    private static void removeLast(ArrayList list, RecyclerView.Adapter adapter) {
        // An empty or null list has no loading row to drop, so nothing is removed and the adapter
        // is not told.
        if (list == null || list.isEmpty()) return;
        list.remove(list.size() - 1);
        // After the removal size() equals the removed row's old index: with 21 rows, index 20 is
        // removed, size becomes 20, and notifyItemRemoved(20) names that row.
        if (adapter != null) adapter.notifyItemRemoved(list.size());
    }
}
