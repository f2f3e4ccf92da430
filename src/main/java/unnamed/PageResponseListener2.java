/*
 * Handles one successful page response for the blog list in LearnDesignFragment. It first clears
 * the loading, footer and error states and shows the list. If the activity is alive and the
 * response is complete, it appends the page's items whose blog id is not yet listed and tells the
 * adapter which rows were inserted. Last, it records in the adapter whether another page exists
 * and which page to ask for next.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

public final class PageResponseListener2 implements Response.Listener {
    public final LearnDesignFragment presenter;
    public final Integer pageNumber;

    public PageResponseListener2(LearnDesignFragment fragment, Integer pageNum) {
        presenter = fragment;
        pageNumber = pageNum;
    }

    @Override
    public final void onResponse(Object response) {
        ApiResponse<BlogListResult> rsp = (ApiResponse<BlogListResult>) response;
        LearnDesignFragment fragment = presenter;
        fragment.hideLoadingIndicator();
        fragment.removeLoadingFooter();
        fragment.hideErrorView();
        if (fragment.emptyView != null && fragment.recyclerView != null) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
        // If any check fails the method stops here, with the indicators already hidden but the
        // list and the adapter's paging state unchanged.
        if (AppUtils2.isContextAlive(fragment.activity)
                && fragment.adapter != null
                && rsp != null
                && rsp.getData() != null
                && rsp.getData().getIsNextPage() != null
                && rsp.getCode() != null) {
            if (rsp.getData().getResult() != null && rsp.getData().getResult().size() > 0) {
                // loading is cleared only on a non-empty page; empty pages leave it as it was.
                fragment.adapter.loading = false;
                ArrayList<BlogListResult> serverResult = rsp.getData().getResult();
                ArrayList<BlogListResult> pageItems = new ArrayList<>();
                ArrayList<BlogListResult> items = fragment.items;
                // With an empty list the whole page is taken as it is, without removing repeats.
                if (items.size() == 0) {
                    pageItems.clear();
                    pageItems.addAll(serverResult);
                } else if (serverResult != null && serverResult.size() != 0) {
                    // keep only results whose blog id is not already listed
                    for (BlogListResult singleItem : serverResult) {
                        // Each server item needs a non-null blog id, while listed items with a
                        // null id never match. Example: with listed ids 5 and 7 and page ids 7 and
                        // 9, only 9 is kept.
                        int id = singleItem.getBlogId().intValue();
                        boolean exists = false;
                        Iterator<BlogListResult> it = items.iterator();
                        while (it.hasNext()) {
                            BlogListResult existing = it.next();
                            if (existing != null
                                    && existing.getBlogId() != null
                                    && existing.getBlogId().intValue() == id) {
                                exists = true;
                            }
                        }
                        if (!exists) {
                            pageItems.add(singleItem);
                        }
                    }
                }
                ArrayList<BlogListResult> unique = new ArrayList<>(pageItems);
                // On page 1 with nothing new, handlePageLoaded handles the page. Later pages append
                // and notify only what is new.
                if (pageNumber.intValue() == 1) {
                    if (unique.size() > 0) {
                        // start is the size before appending, so the inserted range begins at the
                        // old end: 0 listed and 10 new gives notifyItemRangeInserted(0, 10).
                        int start = items.size();
                        items.addAll(unique);
                        ItemAdapter adapter = fragment.adapter;
                        adapter.notifyItemRangeInserted(start, unique.size());
                        ItemAdapter adapter2 = fragment.adapter;
                        adapter2.getClass();
                        if (items.size() > 0) {
                            // On page 1, originalItems receives the whole list after appending,
                            // while later pages add only the new items.
                            adapter2.originalItems.addAll(items);
                        }
                    } else {
                        LearnDesignFragment.handlePageLoaded(fragment, pageNumber, rsp.getData().getIsNextPage());
                    }
                } else {
                    int start3 = items.size();
                    items.addAll(unique);
                    ItemAdapter adapter3 = fragment.adapter;
                    if (unique.size() > 0) {
                        adapter3.notifyItemRangeInserted(start3, unique.size());
                    }
                    ItemAdapter adapter4 = fragment.adapter;
                    adapter4.getClass();
                    if (unique.size() > 0) {
                        adapter4.originalItems.addAll(unique);
                    }
                }
            } else {
                // A null or empty result list is handed to handlePageLoaded with the page's
                // next-page flag.
                LearnDesignFragment.handlePageLoaded(fragment, pageNumber, rsp.getData().getIsNextPage());
            }
            // Checked for every response that passed the checks, empty pages included;
            // lastPosition gets what ListUtils.nextPageNumber computes from 1 and this page
            // number.
            if (rsp.getData().getIsNextPage().booleanValue()) {
                fragment.adapter.lastPosition = ListUtils.nextPageNumber(1, pageNumber);
                fragment.adapter.hasMore = true;
                return;
            }
            fragment.adapter.hasMore = false;
        }
    }
}
