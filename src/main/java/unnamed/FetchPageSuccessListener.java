package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * One page of a sticker catalog for the sticker list: the loading rows and the error view go, the
 * page's stickers not already listed are appended, and the list asks for the next page on scroll
 * while the server has one.
 */
public final class FetchPageSuccessListener implements Response.Listener<Object> {
    public final StickerListFragment fragment;
    public final int page;

    public FetchPageSuccessListener(StickerListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Object obj) {
        StickerListFragment f = this.fragment;
        f.removeTrailingItem();
        f.removeLoaderMarker();
        if (f.errorView != null && f.errorProgressBar != null) {
            f.errorView.setVisibility(View.GONE);
            f.errorProgressBar.setVisibility(View.INVISIBLE);
        }
        StickerResponse response = (StickerResponse) obj;
        if (!AppUtils2.isContextAlive(f.activity) || !f.isAdded() || response == null || response.getData() == null) {
            return;
        }
        boolean hasNext = Boolean.TRUE.equals(response.getData().getIsNextPage());
        ArrayList page = response.getData().getStickerList();
        ArrayList fresh = new ArrayList();
        if (page != null) {
            for (Object item : page) {
                if (item != null && !f.items.contains(item)) {
                    fresh.add(item);
                }
            }
        }
        if (fresh.isEmpty()) {
            StickerListFragment.finishLoading(f, this.page, !hasNext);
            return;
        }
        if (f.emptyView != null) {
            f.emptyView.setVisibility(View.GONE);
        }
        int start = f.items.size();
        f.items.addAll(fresh);
        if (f.adapter != null) {
            f.adapter.notifyItemRangeInserted(start, fresh.size());
            // The scroll listener asks for lastCount while isLoading says a next page exists.
            f.adapter.lastCount = this.page + 1;
            f.adapter.isLoading = hasNext;
        }
        StickerListFragment.finishLoading(f, this.page, true);
    }
}
