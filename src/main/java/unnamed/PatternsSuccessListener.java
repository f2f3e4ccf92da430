package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Fills the shape-crop pattern list with the catalog's pattern images. An answer without images
 * shows the empty state; the list is refreshed only while the fragment is attached.
 */
public final class PatternsSuccessListener implements Response.Listener<ImagesResponse> {
    public final PatternListFragment2 fragment;

    public PatternsSuccessListener(PatternListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ImagesResponse response) {
        if (!Assertions.isActivityAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (fragment.progressText != null) {
            fragment.progressText.setVisibility(View.GONE);
        }
        ArrayList<SearchResponse.ImageItem> images = response != null && response.getData() != null
                ? response.getData().getResult() : null;
        if (images == null || images.isEmpty()) {
            PatternListFragment2.showEmptyState(fragment);
            return;
        }
        fragment.items.clear();
        fragment.items.addAll(images);
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.hideAllStates();
    }
}
