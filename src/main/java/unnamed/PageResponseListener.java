/*
 * Handles a Volley page response for a CategoryImageListFragment. It first clears the loading and
 * error indicators. If the screen is ready and the response carries data with a next-page flag, it
 * merges the new cards into the fragment's templateItems and reports the inserted range to
 * templateAdapter. The page number given at construction decides how a page with no new cards is
 * handled and feeds the adapter's layoutType while more pages exist. On the last page it turns
 * expanded off and sets hasNewItems.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

// Volley listener that merges a loaded page of cards into the fragment's list.
public final class PageResponseListener implements Response.Listener {

  public final CategoryImageListFragment owner;

  public final Integer page;

  public PageResponseListener(CategoryImageListFragment fragment, Integer pageNo) {
    owner = fragment;
    page = pageNo;
  }

  @Override
  public final void onResponse(Object response) {
    PagedResponse result = (PagedResponse) response;
    CategoryImageListFragment frag = owner;
    // Indicators are cleared before the readiness check, so they go away even when the response is
    // then dropped.
    frag.hideLoading();
    frag.removeProgressItem();
    if (frag.errorView != null && frag.errorProgressBar != null) {
      frag.errorView.setVisibility(View.GONE);
      frag.errorProgressBar.setVisibility(View.INVISIBLE);
    }
    // Returning here also keeps getIsNextPage() non-null, which is unboxed further down.
    if (!frag.isScreenReady() || result == null
      || result.getData() == null
      || result.getData().getIsNextPage() == null) {
      return;
    }
    ArrayList<Card> responseItems = result.getData().getData();
    ArrayList currentList = frag.templateItems;
    Integer pageNum = page;

    // An empty or missing card list goes straight to updateItems with the page number and the
    // next-page flag.
    if (responseItems == null || result.getData().getData().size() <= 0) {
      CategoryImageListFragment.updateItems(frag, pageNum, result.getData().getIsNextPage());
    } else {
      frag.templateAdapter.enabled = false;
      ArrayList freshlyFetched = result.getData().getData();
      ArrayList uniqueItems = new ArrayList();
      // With an empty list every fetched card is kept, including repeats within the page.
      if (currentList.size() == 0) {
        uniqueItems.clear();
        uniqueItems.addAll(freshlyFetched);
      } else if (freshlyFetched != null && freshlyFetched.size() != 0) {
        // keep only cards whose id is not in the list yet
        Iterator iterator = freshlyFetched.iterator();
        // Each fetched card is compared against every existing card's id, skipping null cards and
        // null ids. For example, existing ids {3,4} and fetched ids {4,5} leave only card 5.
        while (iterator.hasNext()) {
          Card newItem = (Card) iterator.next();
          Integer newId = newItem.getJsonId();
          boolean foundDup = false;
          Iterator itr2 = currentList.iterator();
          while (itr2.hasNext()) {
            Card existing = (Card) itr2.next();
            if (existing != null && existing.getJsonId() != null
              && existing.getJsonId().equals(newId)) {
              foundDup = true;
            }
          }
          if (!foundDup) {
            uniqueItems.add(newItem);
          }
        }
      }
      ArrayList safeList = new ArrayList(uniqueItems);
      // On page 1, a page with no new cards goes to updateItems; on later pages it adds nothing.
      if (pageNum.intValue() == 1) {
        if (safeList.size() > 0) {
          currentList.addAll(safeList);
          TemplateListAdapter listAdapter = frag.templateAdapter;
          // The start position is the adapter's item count after addAll minus the number added.
          // For example, 10 items after adding 3 gives start 7 and count 3.
          listAdapter.notifyItemRangeInserted(listAdapter.items.size() - safeList.size(), safeList.size());
        } else {
          CategoryImageListFragment.updateItems(frag, pageNum, result.getData().getIsNextPage());
        }
      } else {
        // On later pages a page with no new cards still reaches the notify call, with a count of
        // 0.
        currentList.addAll(safeList);
        TemplateListAdapter listAdapter = frag.templateAdapter;
        listAdapter.notifyItemRangeInserted(listAdapter.items.size() - safeList.size(), safeList.size());
      }
    }
    // expanded stays true only while the server reports another page.
    if (result.getData().getIsNextPage()) {
      frag.templateAdapter.layoutType = ListUtils.offset(1, pageNum);
      frag.templateAdapter.expanded = true;
    } else {
      frag.templateAdapter.expanded = false;
      frag.hideLoading();
      frag.removeProgressItem();
      if (!frag.hasNewItems) {
        ArrayList<Card> emptyList = new ArrayList<>();
        ImageListData fallbackData = TypedHolder.getMainInstance().getPlainGson().fromJson(frag.bgImageRes, ImageListData.class);
        boolean hasBg = fallbackData != null && fallbackData.getImageList() != null;
        if (hasBg) {
          int imgCount = fallbackData.getImageList().size();
        }
        if (emptyList.size() > 0) {
          currentList.addAll(emptyList);
          TemplateListAdapter adapter2 = frag.templateAdapter;
          adapter2.notifyItemInserted(adapter2.items.size());
          frag.hasNewItems = true;
        }
      }
      // The flag is set on every last-page response, so the block above is skipped afterwards
      // unless something else resets hasNewItems.
      frag.hasNewItems = true;
    }
  }
}
