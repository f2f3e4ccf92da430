package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.SearchResultActivityTab;

import java.util.ArrayList;

/**
 * One list or dialog change on a search screen, posted to the UI thread. host is a
 * SearchResultActivityTab, a StickerSearchFragment or a StickerSearchFragment2; kind picks the
 * change.
 * <p>Search screen: 0 adds the tag list's load-more row (tag id -11), 1 the results' load-more
 * row (json id -11), 2 a loading row (null) to the results, 3 removes the results' last row, 4 adds
 * a loading row to the tags, 5 removes the tags' last row, 6 shows the loading dialog.
 * <p>Sticker searches: 0 adds the tag list's load-more row, 1 a loading row to the stickers,
 * 2 removes the stickers' last row, 3 adds the stickers' load-more row (image id -11), 4 shows the
 * loading dialog, 5 hides it, 6 adds a loading row to the tags.
 */
public final class SearchRunnable implements Runnable {
    public final Object host;
    public final int kind;

    public SearchRunnable(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (host instanceof SearchResultActivityTab) {
                runOnSearchScreen((SearchResultActivityTab) host);
            } else if (host instanceof StickerSearchFragment) {
                StickerSearchFragment f = (StickerSearchFragment) host;
                runOnStickerSearch(f.tagItems, f.popularTagAdapter, f.stickerItems, f.stickerAdapter, f.activity, f.isAdded(), f);
            } else if (host instanceof StickerSearchFragment2) {
                StickerSearchFragment2 f = (StickerSearchFragment2) host;
                runOnStickerSearch(f.stickerList, f.popularTagAdapter, f.searchResultList, f.stickerAdapter, f.activity, f.isAdded(), f);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void runOnSearchScreen(SearchResultActivityTab tab) {
        switch (kind) {
            case 0:
                addLoadMoreRow(tab.popularTagList, tab.tagAdapter, new TagModel());
                break;
            case 1:
                addLoadMoreRow(tab.searchResults, tab.searchResultAdapter, new Card(-11));
                break;
            case 2:
                addRow(tab.searchResults, tab.searchResultAdapter, null);
                break;
            case 3:
                removeLastRow(tab.searchResults, tab.searchResultAdapter);
                break;
            case 4:
                addRow(tab.popularTagList, tab.tagAdapter, null);
                break;
            case 5:
                removeLastRow(tab.popularTagList, tab.tagAdapter);
                break;
            default:
                if (!ActivityUtils.isActivityAlive(tab)) return;
                tab.dismissLoadingDialog();
                tab.loadingDialog = new ProgressDialog2(tab, loadingText(tab));
                tab.loadingDialog.show();
                break;
        }
    }

    private void runOnStickerSearch(ArrayList tags, RecyclerView.Adapter tagAdapter, ArrayList stickers,
                                    RecyclerView.Adapter stickerAdapter, Activity activity, boolean added, Object fragment) {
        switch (kind) {
            case 0:
                addLoadMoreRow(tags, tagAdapter, new TagModel());
                break;
            case 1:
                addRow(stickers, stickerAdapter, null);
                break;
            case 2:
                removeLastRow(stickers, stickerAdapter);
                break;
            case 3:
                addLoadMoreRow(stickers, stickerAdapter, new CatalogImage(-11));
                break;
            case 4:
            case 5: {
                if (!AppUtils2.isContextAlive(activity) || !added) return;
                ProgressDialog2 dialog = fragment instanceof StickerSearchFragment
                        ? ((StickerSearchFragment) fragment).progressDialog : ((StickerSearchFragment2) fragment).viewHolder;
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                if (kind == 5) return;
                dialog = new ProgressDialog2(activity, loadingText(activity));
                if (fragment instanceof StickerSearchFragment) {
                    ((StickerSearchFragment) fragment).progressDialog = dialog;
                } else {
                    ((StickerSearchFragment2) fragment).viewHolder = dialog;
                }
                dialog.show();
                break;
            }
            default:
                addRow(tags, tagAdapter, null);
                break;
        }
    }

    /** loading_ad, or please_wait when that text is empty. */
    private static String loadingText(Context context) {
        String text = context.getString(R.string.loading_ad);
        return text == null || text.isEmpty() ? context.getString(R.string.please_wait) : text;
    }

    private static void addRow(ArrayList list, RecyclerView.Adapter adapter, Object row) {
        if (list == null || adapter == null) return;
        list.add(row);
        adapter.notifyItemInserted(list.size() - 1);
    }

    /** Adds the load-more row unless the list already ends in a loading or load-more row. */
    private static void addLoadMoreRow(ArrayList list, RecyclerView.Adapter adapter, Object row) {
        if (list == null || adapter == null) return;
        if (!list.isEmpty()) {
            Object last = list.get(list.size() - 1);
            if (last == null || isLoadMoreRow(last)) return;
        }
        addRow(list, adapter, row);
    }

    private static boolean isLoadMoreRow(Object row) {
        if (row instanceof TagModel) {
            Integer id = ((TagModel) row).getTagId();
            return id != null && id == -11;
        }
        if (row instanceof CatalogImage) {
            Integer id = ((CatalogImage) row).getImgId();
            return id != null && id == -11;
        }
        if (row instanceof Card) {
            Integer id = ((Card) row).getJsonId();
            return id != null && id == -11;
        }
        return false;
    }

    private static void removeLastRow(ArrayList list, RecyclerView.Adapter adapter) {
        if (list == null || adapter == null || list.isEmpty()) return;
        list.remove(list.size() - 1);
        adapter.notifyItemRemoved(list.size());
    }
}
