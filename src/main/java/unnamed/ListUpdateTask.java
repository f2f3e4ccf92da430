/*
 * Runnable that applies one of seven updates to a search screen, chosen by the mode fixed at
 * construction. The updates add or remove loading placeholders and end markers in the tag and
 * sticker lists, or show and dismiss a loading dialog. Each list change is followed by a notify
 * call on that list's adapter so the RecyclerView stays in step with the data. The list branches
 * catch any Throwable and only print it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class ListUpdateTask implements Runnable {
    /**
     * Mode 0 and mode 3 append an end marker. Mode 1 and any unlisted value append a null
     * placeholder. Mode 2 removes the last sticker entry. Mode 4 shows the dialog and mode 5 hides
     * it.
     */
    public final int mode;
    public final SearchFragment owner;

    public ListUpdateTask(SearchFragment searchFragment, int i) {
        this.mode = i;
        this.owner = searchFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SearchFragment searchFragment = this.owner;
        switch (this.mode) {
            case 0:
                try {
                    // No marker is appended when the list already ends in a null placeholder or in
                    // a tag whose id is -11, so it is not added twice. An empty list always gets
                    // one.
                    if (searchFragment.popularTagItems.size() != 0) {
                        ArrayList arrayList = searchFragment.popularTagItems;
                        if (arrayList.get(arrayList.size() - 1) == null) {
                            return;
                        }
                        ArrayList arrayList2 = searchFragment.popularTagItems;
                        // A null tag id throws here, and the catch below swallows it.
                        if (((TagModel) arrayList2.get(arrayList2.size() - 1)).getTagId().intValue() == -11) {
                            return;
                        }
                    }
                    searchFragment.popularTagItems.add(new TagModel());
                    // The notified position is the new last index, size minus one.
                    searchFragment.tagAdapter.notifyItemInserted(searchFragment.popularTagItems.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // For example, with 5 stickers the null lands at index 5 and index 5 is
                    // notified.
                    searchFragment.stickerItems.add(null);
                    searchFragment.stickerAdapter.notifyItemInserted(searchFragment.stickerItems.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 2:
                try {
                    ArrayList arrayList3 = searchFragment.stickerItems;
                    // The notified position is the new size, which equals the removed index. On an
                    // empty list remove(-1) throws and is caught, so nothing is notified.
                    arrayList3.remove(arrayList3.size() - 1);
                    searchFragment.stickerAdapter.notifyItemRemoved(searchFragment.stickerItems.size());
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // Same guard as mode 0, applied to stickers: no marker after a null
                    // placeholder or after an image whose id is already -11.
                    if (searchFragment.stickerItems.size() != 0) {
                        ArrayList arrayList4 = searchFragment.stickerItems;
                        if (arrayList4.get(arrayList4.size() - 1) == null) {
                            return;
                        }
                        ArrayList arrayList5 = searchFragment.stickerItems;
                        if (((CatalogImage) arrayList5.get(arrayList5.size() - 1)).getImgId().intValue() == -11) {
                            return;
                        }
                    }
                    // The sticker end marker is a CatalogImage with id -11.
                    searchFragment.stickerItems.add(new CatalogImage(Integer.valueOf(-11)));
                    searchFragment.stickerAdapter.notifyItemInserted(searchFragment.stickerItems.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 4:
                // Nothing happens if the context is gone or the fragment is not attached.
                if (!AppUtils2.isContextAlive(searchFragment.context) || !searchFragment.isAdded()) {
                    return;
                }
                Dialog dialog = searchFragment.loadingCallback;
                // A dialog that is already showing is hidden first, so only one is on screen.
                if (dialog != null && dialog.isShowing()) {
                    searchFragment.hideProgressBarDialog();
                }
                Context context = searchFragment.context;
                String string = context.getResources().getString(R.string.loading_ad);
                // Falls back to the please_wait text when loading_ad is empty.
                if (string == null || string.isEmpty()) {
                    string = context.getResources().getString(R.string.please_wait);
                }
                // The new dialog is stored in the same field so that mode 5 can dismiss it.
                searchFragment.loadingCallback = new ProgressDialog2(context, string);
                searchFragment.loadingCallback.show();
                return;
            case 5:
                // Dismisses only when the context is alive, the fragment is added, and the stored
                // dialog exists and is showing. The field still holds the dialog afterwards.
                if (!AppUtils2.isContextAlive(searchFragment.context) || !searchFragment.isAdded() || searchFragment.loadingCallback == null || !searchFragment.loadingCallback.isShowing()) {
                    return;
                }
                searchFragment.loadingCallback.dismiss();
                return;
            default:
                try {
                    searchFragment.popularTagItems.add(null);
                    searchFragment.tagAdapter.notifyItemInserted(searchFragment.popularTagItems.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
        }
    }
}
