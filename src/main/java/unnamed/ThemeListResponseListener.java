/*
 * Handles one page of the tag list for HomeCreateFragment. It clears the owner's pending-load
 * flag, appends tags whose ids are not already in customRatioList, and pushes the list to the
 * category adapter. When the server reports more pages, it sets the adapter's next page to
 * pageIndex + 1. Nothing changes unless the owner's activity is alive and its adapter exists;
 * after that the adapter is always refreshed, even for a null or incomplete response.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ThemeListResponseListener implements Response.Listener {
    public final int pageIndex;
    public final HomeCreateFragment owner;

    public ThemeListResponseListener(HomeCreateFragment owner, int pageIndex) {
        this.owner = owner;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onResponse(Object o) {
        SearchResponse2 response = (SearchResponse2) o;
        HomeCreateFragment fragment = this.owner;
        // Cleared before any checks, so a dropped or empty response still allows the next load.
        fragment.pendingTemplateLoad = false;
        Objects.toString(response);
        if (AppUtils2.isActivityAlive(fragment.activity) && fragment.categoryAdapter != null) {
            // A missing isNextPage value makes the whole response count as unusable, even if it
            // carries tags.
            if (response != null && response.getData() != null && response.getData().getIsNextPage() != null) {
                if (response.getData().getTagList() != null && response.getData().getTagList().size() > 0) {
                    response.getData().getTagList().size();
                    ArrayList receivedTags = response.getData().getTagList();
                    ArrayList newTags = new ArrayList();
                    // When the list is empty, the whole batch is taken as is, without checking ids
                    // inside the batch.
                    if (fragment.customRatioList.size() == 0) {
                        newTags.addAll(receivedTags);
                    } else if (receivedTags != null && receivedTags.size() != 0) {
                        // Keep only tags whose id is not already in the list.
                        Iterator it = receivedTags.iterator();
                        while (it.hasNext()) {
                            TagModel tag = (TagModel) it.next();
                            int tagId = tag.getTagId();
                            boolean found = false;
                            Iterator existingIt = fragment.customRatioList.iterator();
                            while (existingIt.hasNext()) {
                                TagModel existing = (TagModel) existingIt.next();
                                // Existing entries that are null or have a null id never match.
                                if (existing != null && existing.getTagId() != null && existing.getTagId().intValue() == tagId) {
                                    found = true;
                                }
                            }
                            if (!found) {
                                newTags.add(tag);
                            }
                        }
                    }
                    ArrayList tagsToAdd = new ArrayList(newTags);
                    if (tagsToAdd.size() > 0) {
                        tagsToAdd.size();
                        fragment.customRatioList.addAll(tagsToAdd);
                        // The adapter gets the full merged list, and only when something new was
                        // added.
                        fragment.categoryAdapter.setItems(fragment.customRatioList, false, false);
                    }
                }
                if (response.getData().getIsNextPage()) {
                    PagingState pagingState = fragment.categoryAdapter.pagingState;
                    if (pagingState != null) {
                        // With pageIndex 2 and more pages, the next request asks for page 3.
                        // Without more pages, nextPage is left unchanged.
                        pagingState.nextPage = this.pageIndex + 1;
                    }
                }
            }
            fragment.categoryAdapter.notifyDataSetChanged();
        }
    }
}
