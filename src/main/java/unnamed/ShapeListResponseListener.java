/*
 * Volley listener that merges one page of shape results into the shape list screen. It hides the
 * progress, error and empty views, drops items whose image id is already listed, appends the rest
 * to activity.items and reports the inserted range to the adapter. It then records whether another
 * page exists and finally shows either the list or the empty view. All of this work happens only
 * while Assertions.isValidActivity accepts the activity.
 */
package unnamed;

import com.android.volley.Response;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

import java.util.ArrayList;

public final class ShapeListResponseListener implements Response.Listener {

    /**
     * Page number this response answers; it must be non-null, because it is unboxed once results
     * arrive.
     */
    public final Integer page;

    public final ObCShapeListActivity activity;

    public ShapeListResponseListener(ObCShapeListActivity activity, Integer num) {
        this.activity = activity;
        this.page = num;
    }

    @Override
    public final void onResponse(Object obj) {
        ShapeListResponse shapeListResponse = (ShapeListResponse) obj;
        int i = ObCShapeListActivity.INITIAL_STATE;
        ObCShapeListActivity activity = this.activity;
        activity.hideProgress();
        activity.hideErrorView();
        activity.hideEmptyView();
        if (Assertions.isValidActivity(activity)) {
            // A missing response, data or next-page flag is only logged; paging state is left
            // unchanged, and the final visibility check still runs.
            if (shapeListResponse == null || shapeListResponse.getData() == null || shapeListResponse.getData().getIsNextPage() == null) {
                Logger3.log();
            } else {
                ArrayList<SearchResponse.ImageItem> result = shapeListResponse.getData().getResult();
                // An empty or absent result goes to onNoNewShapes with the page and the next-page
                // flag.
                if (result == null || shapeListResponse.getData().getResult().size() <= 0) {
                    ObCShapeListActivity.onNoNewShapes(activity, this.page, shapeListResponse.getData().getIsNextPage());
                } else {
                    TemplateGridAdapter templateGridAdapter = activity.adapter;
                    if (templateGridAdapter != null) {
                        // Clears the adapter's loading flag once results are in.
                        templateGridAdapter.isLoading = Boolean.FALSE;
                    }
                    shapeListResponse.getData().getResult().size();
                    Logger3.log();
                    ArrayList<SearchResponse.ImageItem> newShapes = shapeListResponse.getData().getResult();
                    ArrayList<SearchResponse.ImageItem> uniqueShapes = new ArrayList<>();
                    // With an empty list, every new item is taken, including repeats inside the
                    // response. Otherwise each new item is compared with every listed item by
                    // image id.
                    if (activity.items.size() == 0) {
                        uniqueShapes.addAll(newShapes);
                    } else if (newShapes != null && newShapes.size() != 0) {
                        // keep only shapes whose image id is not already in the list
                        for (SearchResponse.ImageItem newShape : newShapes) {
                            // The new item's id is unboxed, so every incoming item must carry one;
                            // listed items with no id never match. For example, with listed ids 3
                            // and 5 and incoming ids 5 and 7, only 7 is kept.
                            int imgId = newShape.getImgId();
                            boolean isDuplicate = false;
                            for (SearchResponse.ImageItem shape : (ArrayList<SearchResponse.ImageItem>) activity.items) {
                                if (shape != null && shape.getImgId() != null && shape.getImgId().intValue() == imgId) {
                                    isDuplicate = true;
                                }
                            }
                            if (!isDuplicate) {
                                uniqueShapes.add(newShape);
                            }
                        }
                    }
                    ArrayList<SearchResponse.ImageItem> list = new ArrayList<>(uniqueShapes);
                    // Page 1 with nothing new after filtering calls onNoNewShapes; on later pages
                    // an all-duplicate result simply adds nothing.
                    if (this.page.intValue() == 1) {
                        if (list.size() > 0) {
                            int i2 = ObCShapeListActivity.INITIAL_STATE;
                            list.size();
                            Logger3.log();
                            ArrayList<SearchResponse.ImageItem> arrayList = activity.items;
                            if (arrayList != null && activity.adapter != null) {
                                // The old size is the first inserted position; in the example
                                // above, 7 is inserted at position 2 with a count of 1.
                                int insertStart = arrayList.size();
                                arrayList.addAll(list);
                                TemplateGridAdapter templateGridAdapter2 = activity.adapter;
                                templateGridAdapter2.notifyItemRangeInserted(insertStart, list.size());
                            }
                        } else {
                            int i3 = ObCShapeListActivity.INITIAL_STATE;
                            Logger3.log();
                            ObCShapeListActivity.onNoNewShapes(activity, this.page, shapeListResponse.getData().getIsNextPage());
                        }
                    } else {
                        ArrayList<SearchResponse.ImageItem> arrayList2 = activity.items;
                        if (arrayList2 != null && activity.adapter != null) {
                            int insertStart = arrayList2.size();
                            arrayList2.addAll(list);
                            TemplateGridAdapter templateGridAdapter3 = activity.adapter;
                            templateGridAdapter3.notifyItemRangeInserted(insertStart, list.size());
                        }
                    }
                }
                // nextPage is set from ListUtils.sum of 1 and this page, and hasNextPage follows
                // the response flag; without an adapter, neither is recorded.
                if (activity.adapter != null) {
                    if (shapeListResponse.getData().getIsNextPage()) {
                        int i4 = ObCShapeListActivity.INITIAL_STATE;
                        Logger3.log();
                        TemplateGridAdapter templateGridAdapter4 = activity.adapter;
                        templateGridAdapter4.nextPage = ListUtils.sum(1, this.page);
                        activity.adapter.hasNextPage = Boolean.TRUE;
                    } else {
                        activity.adapter.hasNextPage = Boolean.FALSE;
                    }
                }
            }
            // Runs even when the response was unusable: a null or empty items list shows the empty
            // view, and anything else shows the list.
            ArrayList<SearchResponse.ImageItem> arrayList3 = activity.items;
            if (arrayList3 == null) {
                ObCShapeListActivity.showEmptyView(activity);
            } else if (arrayList3.size() > 0) {
                activity.showShapeList();
            } else {
                int i5 = ObCShapeListActivity.INITIAL_STATE;
                Logger3.log();
                ObCShapeListActivity.showEmptyView(activity);
            }
        }
    }
}
