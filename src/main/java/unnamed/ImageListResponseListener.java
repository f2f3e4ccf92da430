/*
 * Handles one Volley response for the shape list screen. It clears loaders and status views,
 * merges the page's items into the activity's list while skipping any whose image id is already
 * present, and tells the grid adapter which range was inserted. loadMode carries the page number,
 * where 1 is the first page; it drives the empty-page handling and the adapter's next-page offset.
 * After merging, the state of the activity's list chooses between refreshEmptyState and
 * showErrorState.
 */
package unnamed;

import com.android.volley.Response;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImageListResponseListener implements Response.Listener {
    public final ObCShapeListActivityTab activity;
    public final Integer loadMode;

    public ImageListResponseListener(ObCShapeListActivityTab activity, Integer num) {
        this.activity = activity;
        this.loadMode = num;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast throws ClassCastException if Volley delivers any other type. A null response
        // passes the cast and is caught by the null check below.
        ShapeListResponse response = (ShapeListResponse) obj;
        ObCShapeListActivityTab activity = this.activity;
        activity.stopLoading();
        activity.removeLoaderItems();
        activity.hideStatusViews();
        // For an invalid activity all list work is skipped, but the loaders and status views above
        // have already been cleared.
        if (Assertions.isActivityValid(activity)) {
            // Without data or a next-page flag nothing is merged, but the empty or error state at
            // the end is still refreshed.
            if (response == null || response.getData() == null || response.getData().getIsNextPage() == null) {
                LogUtils.log();
            } else {
                Integer num = this.loadMode;
                if (response.getData().getResult() == null || response.getData().getResult().size() <= 0) {
                    onNoNewItems(activity, num, response.getData().getIsNextPage());
                } else {
                    if (activity.adapter != null) {
                        activity.adapter.isLoading = Boolean.FALSE;
                    }
                    LogUtils.log();
                    ArrayList<SearchResponse.ImageItem> result = response.getData().getResult();
                    boolean isDuplicate = false;
                    ArrayList arrayList = new ArrayList();
                    // When the list is empty, every result is taken as is, including duplicates
                    // within the page. Otherwise each result is checked against the existing
                    // items.
                    if (activity.items.size() == 0) {
                        arrayList.addAll(result);
                    } else if (result != null && result.size() != 0) {
                        for (SearchResponse.ImageItem imageItem : result) {
                            int imgId = imageItem.getImgId();
                            Iterator<SearchResponse.ImageItem> it = activity.items.iterator();
                            isDuplicate = false;
                            // The scan continues after a match, so each result costs a full pass
                            // over the list. For example, 20 new items against 100 existing ones
                            // make 2000 comparisons.
                            while (it.hasNext()) {
                                SearchResponse.ImageItem next = it.next();
                                if (next != null && next.getImgId() != null && next.getImgId().intValue() == imgId) {
                                    isDuplicate = true;
                                }
                            }
                            if (!isDuplicate) {
                                arrayList.add(imageItem);
                            }
                        }
                    }
                    ArrayList arrayList2 = new ArrayList(arrayList);
                    // Only page 1 treats an all-duplicate page as empty. Later pages go to the
                    // insert below even when nothing is left, which notifies a range of size zero.
                    if (num.intValue() == 1) {
                        if (arrayList2.size() > 0) {
                            int size = arrayList2.size();
                            int i = ObCShapeListActivityTab.DEFAULT_INT;
                            LogUtils.log();
                            ArrayList<SearchResponse.ImageItem> arrayList3 = activity.items;
                            if (arrayList3 != null && activity.adapter != null) {
                                // The insert start is the list size before addAll. For example, 30
                                // existing items plus 10 new ones notify the range starting at 30
                                // with count 10.
                                int insertStart = arrayList3.size();
                                arrayList3.addAll(arrayList2);
                                TemplateGridAdapter templateGridAdapter = activity.adapter;
                                templateGridAdapter.notifyItemRangeInserted(insertStart, arrayList2.size());
                            }
                        } else {
                            LogUtils.log();
                            onNoNewItems(activity, num, response.getData().getIsNextPage());
                        }
                    } else {
                        ArrayList<SearchResponse.ImageItem> arrayList4 = activity.items;
                        if (arrayList4 != null && activity.adapter != null) {
                            int insertStart = arrayList4.size();
                            arrayList4.addAll(arrayList2);
                            TemplateGridAdapter templateGridAdapter2 = activity.adapter;
                            templateGridAdapter2.notifyItemRangeInserted(insertStart, arrayList2.size());
                        }
                    }
                }
                if (activity.adapter != null) {
                    // getIsNextPage was checked for null above, so this unboxing cannot throw.
                    // This block also runs after an empty page, so the next-page setup applies
                    // whether or not anything was inserted.
                    if (response.getData().getIsNextPage()) {
                        LogUtils.log();
                        activity.adapter.columnCount = ListUtils.offset(1, num);
                        activity.adapter.isEmpty = Boolean.TRUE;
                    } else {
                        activity.adapter.isEmpty = Boolean.FALSE;
                    }
                }
            }
            ArrayList<SearchResponse.ImageItem> arrayList5 = activity.items;
            if (arrayList5 == null) {
                ObCShapeListActivityTab.refreshEmptyState(activity);
            } else if (arrayList5.size() > 0) {
                activity.showErrorState();
            } else {
                LogUtils.log();
                ObCShapeListActivityTab.refreshEmptyState(activity);
            }
        }
    }

    /** A page without new shapes: loaders go, page 1 shows the empty state, load-more ends with the last page. */
    private static void onNoNewItems(ObCShapeListActivityTab activity, Integer page, Boolean hasNextPage) {
        // These two calls repeat the clearing that onResponse already did before reaching this
        // point.
        activity.stopLoading();
        activity.removeLoaderItems();
        // Any page other than 1 leaves the current items visible instead of showing the empty
        // state.
        if (page != null && page == 1) {
            ObCShapeListActivityTab.refreshEmptyState(activity);
        }
        // isLoading is reset only when no next page is reported, and a null flag counts as no next
        // page.
        if (activity.adapter != null && !Boolean.TRUE.equals(hasNextPage)) {
            activity.adapter.isLoading = Boolean.FALSE;
        }
    }
}
