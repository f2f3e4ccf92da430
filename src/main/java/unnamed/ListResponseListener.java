/*
 * Handles a successful page of saved projects for TextEffectListFragment. It removes the footer,
 * the loading row and the error views. Then, if the fragment is still attached and the response
 * carries a next-page flag, it appends the page's items that are not already listed and updates
 * the adapter's paging state. pageNumber is the page this listener was created for; page 1 also
 * plays a layout animation.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.android.volley.Response;
import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListResponseListener implements Response.Listener {
    public final TextEffectListFragment fragment;
    public final Integer pageNumber;

    public ListResponseListener(TextEffectListFragment fragment, Integer pageNumber) {
        this.fragment = fragment;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void onResponse(Object obj) {
        SyncResponse response = (SyncResponse) obj;


        TextEffectListFragment fragment = this.fragment;
        fragment.removeFooterIfPresent();
        fragment.removeLoadingItem();
        if (fragment.errorView != null && fragment.errorProgressBar != null) {
            // 8 and 4 are View.GONE and View.INVISIBLE.
            fragment.errorView.setVisibility(8);
            fragment.errorProgressBar.setVisibility(4);
        }
        // A response without data or without an isNextPage value changes nothing beyond the
        // cleanup above.
        if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded() && response != null && response.getData() != null && response.getData().getIsNextPage() != null) {
            Integer pageNumber = this.pageNumber;
            // An empty page goes to onPageLoadFinished together with the next-page flag.
            if (response.getData().getData() == null || response.getData().getData().size() <= 0) {
                TextEffectListFragment.onPageLoadFinished(fragment, pageNumber, response.getData().getIsNextPage());
            } else {
                fragment.adapter.isFreeFlag = Boolean.FALSE;


                ArrayList unique = new ArrayList();
                ArrayList previous = fragment.items;
                ArrayList dataList = response.getData().getData();
                // When the current list is empty, every incoming item is taken as is. Otherwise an
                // item is kept only if no existing item has the same jsonId; items within the page
                // are not compared with each other. For example, existing ids 5 and 6 and page ids
                // 6 and 7 append only 7.
                if (previous.size() == 0) {
                    unique.clear();
                    unique.addAll(dataList);
                } else {
                    if (dataList != null && dataList.size() != 0) {
                        Iterator apiItem = dataList.iterator();
                        while (apiItem.hasNext()) {
                            SavedProject next = (SavedProject) apiItem.next();
                            int data = next.getJsonId();
                            Iterator<SavedProject> iterator2 = previous.iterator();
                            boolean duplicate = false;
                            while (iterator2.hasNext()) {
                                SavedProject objectData = iterator2.next();
                                if (objectData != null && objectData.getJsonId() != null && objectData.getJsonId().intValue() == data) {
                                    duplicate = true;
                                }
                            }
                            if (!duplicate) {
                                unique.add(next);
                            }
                        }
                    }
                }
                ArrayList uniqueFinal = new ArrayList(unique);


                // On page 1, a page made entirely of duplicates is reported to onPageLoadFinished
                // instead of being inserted.
                if (pageNumber.intValue() == 1) {
                    if (uniqueFinal.size() > 0) {
                        // The start index is read before the add, so the notified range covers
                        // exactly the new rows.
                        int start = fragment.adapter.items.size();
                        fragment.items.addAll(uniqueFinal);
                        fragment.adapter.notifyItemRangeInserted(start, uniqueFinal.size());
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(fragment.recyclerView.getContext(), R.anim.anim_layout_from_bottom);
                        fragment.recyclerView.setLayoutAnimation(controller);
                        fragment.recyclerView.scheduleLayoutAnimation();
                    } else {
                        TextEffectListFragment.onPageLoadFinished(fragment, pageNumber, response.getData().getIsNextPage());
                    }
                } else {
                    // Later pages notify even when nothing is new; a zero-length range changes no
                    // rows.
                    int start = fragment.adapter.items.size();
                    fragment.items.addAll(uniqueFinal);
                    fragment.adapter.notifyItemRangeInserted(start, uniqueFinal.size());
                }
            }
            // Runs for empty and non-empty pages alike. With more pages, viewType takes
            // ListUtils.plus(1, pageNumber) and isLoadingFlag is set; otherwise isLoadingFlag is
            // cleared.
            if (response.getData().getIsNextPage()) {
                fragment.adapter.viewType = ListUtils.plus(1, pageNumber);
                fragment.adapter.isLoadingFlag = Boolean.TRUE;
            } else {
                fragment.adapter.isLoadingFlag = Boolean.FALSE;
            }
        }
    }
}
