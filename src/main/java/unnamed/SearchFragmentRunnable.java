/*
 * Each instance makes one list or view change on a SearchFragment, picked by kind. Cases 0 to 3
 * edit the backing list and then notify its adapter at the matching position, keeping the two in
 * step. Any Throwable is printed and swallowed, so a failed step does not crash the thread it runs
 * on.
 */
package unnamed;

import android.view.View;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * UI steps of the sticker search screen, run on its lists or the UI thread. Kind 0 adds the
 * refresh footer (id -11) to the popular tags; 1 adds the loading row (null) to the stickers; 2
 * removes the last sticker row (the loading row) when no page follows; 3 adds the refresh footer
 * to the stickers; 4 ends a failed rewarded ad (progress hidden, message shown); 5 hides the
 * progress views.
 */
public final class SearchFragmentRunnable implements Runnable {
    public final SearchFragment fragment;
    public final int kind;

    public SearchFragmentRunnable(SearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        SearchFragment f = fragment;
        try {
            switch (kind) {
                case 0: {
                    ArrayList<TagModel> tags = f.popularTagItems;
                    // A footer is added when the list is empty or its last tag's id is not -11; a
                    // null last entry adds nothing.
                    TagModel last = tags.isEmpty() ? null : tags.get(tags.size() - 1);
                    if (tags.isEmpty() || (last != null && (last.getTagId() == null || last.getTagId().intValue() != -11))) {
                        tags.add(new TagModel());
                        if (f.tagAdapter != null) {
                            f.tagAdapter.notifyItemInserted(tags.size() - 1);
                        }
                    }
                    break;
                }
                case 1: {
                    // A null entry stands for the loading row, reported at the new last position.
                    f.stickerItems.add(null);
                    if (f.stickerAdapter != null) {
                        f.stickerAdapter.notifyItemInserted(f.stickerItems.size() - 1);
                    }
                    break;
                }
                case 2: {
                    ArrayList<CatalogImage> items = f.stickerItems;
                    if (!items.isEmpty()) {
                        // Removes whatever is last without checking that it is the loading row, so
                        // this relies on case 1 having added it.
                        items.remove(items.size() - 1);
                        if (f.stickerAdapter != null) {
                            // After the removal size() equals the removed row's old index: 5 rows
                            // become 4 and position 4 is reported removed.
                            f.stickerAdapter.notifyItemRemoved(items.size());
                        }
                    }
                    break;
                }
                case 3: {
                    ArrayList<CatalogImage> items = f.stickerItems;
                    CatalogImage last = items.isEmpty() ? null : items.get(items.size() - 1);
                    // A last item with imgId -11 means the footer is already there, so repeated
                    // posts of this case add only one.
                    if (items.isEmpty() || (last != null && (last.getImgId() == null || last.getImgId().intValue() != -11))) {
                        items.add(new CatalogImage(-11));
                        if (f.stickerAdapter != null) {
                            f.stickerAdapter.notifyItemInserted(items.size() - 1);
                        }
                    }
                    break;
                }
                case 4: {
                    hideProgressViews(f);
                    if (AppUtils2.isContextAlive(f.baseActivity) && f.isAdded()) {
                        // The message needs a live activity and an attached fragment to call
                        // getString; the progress views are hidden either way.
                        f.showSnackBarMessage(f.getString(R.string.obadmob_rewarded_ad_failt_to_load));
                    }
                    break;
                }
                // Kind 5 and any unknown kind only hide the progress views.
                case 5:
                default:
                    hideProgressViews(f);
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Each of the three is null-checked on its own, so whichever exist are hidden or dismissed.
     */
    private static void hideProgressViews(SearchFragment f) {
        if (f.progressBar != null) {
            f.progressBar.setVisibility(View.GONE);
        }
        if (f.progressDialog != null) {
            f.progressDialog.dismiss();
        }
        if (f.loadingCallback != null) {
            f.loadingCallback.dismiss();
        }
    }
}
