/*
 * A Volley success listener that merges a font-family response into a FontCatalogFragment. It
 * stops the refresh spinner, then returns if the fragment's activity is invalid or the fragment is
 * not added. New families whose catalog id is not already present are appended to catalogList, and
 * the adapter is told about the inserted range. The fragment then shows the list, or only hides
 * the progress when the list is still empty.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

public final class FontCatalogListener implements Response.Listener<FontResponse> {
    public final FontCatalogFragment fragment;

    public FontCatalogListener(FontCatalogFragment fontCatalogFragment) {
        this.fragment = fontCatalogFragment;
    }

    @Override
    public final void onResponse(FontResponse fontResponse) {
        FontCatalogFragment fontCatalogFragment = this.fragment;
        // Done before the validity check, so the spinner stops even when the fragment has gone.
        if (fontCatalogFragment.swipeRefreshLayout != null) {
            fontCatalogFragment.swipeRefreshLayout.setRefreshing(false);
        }
        if (!ActivityUtils.isContextValid(fontCatalogFragment.activity) || !fontCatalogFragment.isAdded()) {
            return;
        }
        if (fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && LayoutUtils.countFontFamilies(fontResponse) > 0) {
            Logger2.info(FontCatalogFragment.TAG, "Data found");
            ArrayList<FontFamily2> fontFamilyList = fontResponse.getData().getFontFamily();
            // Matches are checked only against a snapshot taken before this response. Two entries
            // with the same id in one response are therefore both added.
            ArrayList<FontFamily2> existingList = new ArrayList<>();
            existingList.addAll(fontCatalogFragment.catalogList);
            Logger2.info(FontCatalogFragment.TAG, "CatalogDetailList size: " + fontCatalogFragment.catalogList.size());
            int addedCount = 0;
            for (FontFamily2 categoryItem : fontFamilyList) {
                int catalogueID = categoryItem.getCatalogId();
                boolean isFound = false;
                for (FontFamily2 catlogCategoryDetailItems : existingList) {
                    if (catlogCategoryDetailItems != null && catlogCategoryDetailItems.getCatalogId().intValue() == catalogueID) {
                        isFound = true;
                    }
                }
                if (!isFound) {
                    fontCatalogFragment.catalogList.add(categoryItem);
                    addedCount++;
                }
            }
            if (addedCount > 0) {
                final AspectRatioAdapter aspectRatioAdapter = fontCatalogFragment.catalogAdapter;
                if (aspectRatioAdapter != null) {
                    // The inserted range is taken to be the tail of the adapter's items. For
                    // example, with 12 items and 4 added, positions 8 to 11 are notified.
                    aspectRatioAdapter.notifyItemRangeInserted(aspectRatioAdapter.items.size() - addedCount, addedCount);
                    Logger2.info(FontCatalogFragment.TAG, " runLayoutAnimation ");
                    View rootView = fontCatalogFragment.rootView;
                    if (rootView != null) {
                        rootView.getContext();
                    }
                }
            }
        }
        ArrayList items = fontCatalogFragment.catalogList;
        // A list left from earlier responses is shown even when this response brought nothing.
        if (items != null && items.size() > 0) {
            FontCatalogFragment.showCatalogList(fontCatalogFragment);
            FontCatalogFragment.hideProgress(fontCatalogFragment);
            return;
        }
        Logger2.error(FontCatalogFragment.TAG, "Empty list");
        ArrayList catalogList = fontCatalogFragment.catalogList;
        if (catalogList != null && catalogList.size() == 0) {
            FontCatalogFragment.hideProgress(fontCatalogFragment);
        }
    }
}
