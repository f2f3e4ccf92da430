/*
 * Handles a successful sticker search page for SearchFragment. It first resets the fragment's
 * loading and error UI. When the activity is ready and the response carries data, a code and a
 * next-page flag, it merges new stickers into stickerItems and non-featured catalogs into
 * stickerBackupItems, skipping ids already present. loadType 1 drives the catalog merge, the
 * entrance animation and the empty-result message; other values only append stickers. The
 * adapter's isLoading and selectedId are then set from isNextPage.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.android.volley.Response;
import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Objects;

public final class SearchResponseListener5 implements Response.Listener {
    public final SearchFragment host;
    public final Integer loadType;

    public SearchResponseListener5(SearchFragment host, Integer loadType) {
        this.host = host;
        this.loadType = loadType;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast assumes the request was built to parse CatalogResponse; a null response skips
        // everything after the UI reset.
        CatalogResponse catalogResponse = (CatalogResponse) response;
        Boolean flag = Boolean.FALSE;
        SearchFragment fragment = this.host;
        // These resets run for every response, even when the activity is not ready, so the refresh
        // and footer indicators are cleared before any data check.
        fragment.pendingFlag = flag;
        fragment.stopStickerRefresh();
        fragment.removeStickerLoadingFooter();
        SearchFragment.showStickerResult(fragment);
        fragment.hideEmptyAndErrorViews();
        if (fragment.isActivityReady()) {
            // Collects only catalogs whose isFeatured is 0, so featured catalogs never reach the
            // backup list through this listener.
            ArrayList newItems = new ArrayList<>();
            // All four fields must be present; isNextPage is unboxed at the end, so this check
            // also keeps that unboxing from throwing.
            if (catalogResponse != null && catalogResponse.getData() != null && catalogResponse.getData().getIsNextPage() != null && catalogResponse.getCode() != null) {
                ArrayList<CatalogItem> catalogList = catalogResponse.getData().getCatalogList();
                Integer type = loadType;
                // Both lists must be non-null to merge; otherwise the fragment is only passed the
                // page state through onStickersLoaded.
                if (catalogList != null && catalogResponse.getData().getContentList() != null) {
                    if (catalogResponse.getData().getCatalogList().size() > 0) {
                        newItems.clear();
                        for (CatalogItem item : catalogResponse.getData().getCatalogList()) {
                            if (item.getIsFeatured().intValue() == 0) {
                                newItems.add(item);
                            }
                        }
                    }
                    catalogResponse.getCode();
                    catalogResponse.getData().getCatalogList().size();
                    catalogResponse.getData().getContentList().size();
                    CardStickerAdapter adapter = fragment.stickerAdapter;
                    if (adapter != null) {
                        // Cleared before the merge whenever both lists are present.
                        adapter.isSubscribed = Boolean.FALSE;
                    }
                    int contentSize = catalogResponse.getData().getContentList().size();
                    ArrayList existingList = fragment.stickerItems;
                    int wasEmpty = 0;
                    ArrayList newStickers;
                    // newStickers stays null when the page has no content, and the later branches
                    // treat that like an empty page.
                    if (contentSize > 0) {
                        ArrayList<CatalogImage> contentList = catalogResponse.getData().getContentList();
                        ArrayList toAdd = new ArrayList<>();
                        // On a first page every image is taken as is, without the free-status
                        // check or the de-duplication below.
                        if (existingList.size() == 0) {
                            toAdd.clear();
                            toAdd.addAll(contentList);
                        } else if (contentList != null && contentList.size() != 0) {
                            for (CatalogImage image : contentList) {
                                // Images the server marks as not free (0) are rechecked by id
                                // through SearchFragment.isStickerFree and set to 1 when it
                                // returns true.
                                if (image.getIsFree() == 0) {
                                    image.setIsFree(SearchFragment.isStickerFree(String.valueOf(image.getImgId())) ? 1 : 0);
                                }
                                int imageId = image.getImgId();
                                int found = 0;
                                // Linear scan by imgId against every existing item, so each page
                                // costs existing times new comparisons; duplicates inside the same
                                // page are not removed.
                                for (CatalogImage existingImage : (ArrayList<CatalogImage>) existingList) {
                                    if (existingImage != null && existingImage.getImgId() != null && existingImage.getImgId().intValue() == imageId) {
                                        found = 1;
                                    }
                                }
                                if (found == 0) {
                                    toAdd.add(image);
                                }
                            }
                        }
                        newStickers = new ArrayList<>(toAdd);
                    } else {
                        newStickers = null;
                    }
                    if (type.intValue() == 1) {
                        ArrayList backupList = fragment.stickerBackupItems;
                        // The catalog merge is skipped when there is no backup list, no
                        // non-featured catalog, or the response code is 427.
                        if (backupList != null && catalogResponse.getCode().intValue() != 427 && newItems.size() > 0) {
                            ArrayList toAddCatalogs = new ArrayList<>();
                            backupList.size();
                            if (backupList.size() == 0) {
                                toAddCatalogs.clear();
                                toAddCatalogs.addAll(newItems);
                            } else if (newItems.size() != 0) {
                                for (CatalogItem catalog : (ArrayList<CatalogItem>) newItems) {
                                    int catalogId = catalog.getCatalogId();
                                    int found = 0;
                                    // Same id-based de-duplication as for stickers, here by
                                    // catalogId.
                                    for (CatalogItem existingCatalog : (ArrayList<CatalogItem>) backupList) {
                                        if (existingCatalog != null && existingCatalog.getCatalogId() != null
                                                && existingCatalog.getCatalogId().intValue() == catalogId) {
                                            found = 1;
                                        }
                                    }
                                    if (found == 0) {
                                        toAddCatalogs.add(catalog);
                                    }
                                }
                            }
                            ArrayList catalogsToAdd = new ArrayList<>(toAddCatalogs);
                            if (catalogsToAdd.size() > 0) {
                                backupList.addAll(catalogsToAdd);
                                // Position 0 is refreshed once when at least one catalog was
                                // added, rather than notifying each insert.
                                fragment.stickerAdapter.notifyItemChanged(0);
                            }
                            catalogResponse.getData().getCatalogList().size();
                        }
                        if (existingList != null && newStickers != null && newStickers.size() > 0) {
                            newStickers.size();
                            // An existing list of 0 or 1 items counts as a fresh result and
                            // triggers the slide-in layout animation.
                            if (existingList.size() == 0 || existingList.size() == 1) {
                                wasEmpty = 1;
                            }
                            if (newStickers.size() > 0) {
                                existingList.addAll(newStickers);
                            }
                            if (wasEmpty != 0) {
                                View resultList = fragment.stickerResultList;
                                if (resultList != null) {
                                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(resultList.getContext(),
                                            R.anim.anim_layout_from_bottom);
                                    fragment.stickerResultList.setLayoutAnimation(controller);
                                    fragment.stickerResultList.scheduleLayoutAnimation();
                                }
                            }
                            CardStickerAdapter adapter2 = fragment.stickerAdapter;
                            // The start is computed after the append: with 25 adapter items and 5
                            // new stickers, positions 20 to 24 are reported inserted.
                            adapter2.notifyItemRangeInserted(adapter2.items.size() - newStickers.size(), newStickers.size());
                        } else if (backupList != null && backupList.size() != 0 || existingList != null && existingList.size() != 0) {
                            fragment.hideEmptyAndErrorViews();
                            SearchFragment.onStickersLoaded(fragment, type, catalogResponse.getData().getIsNextPage());
                        } else if (existingList != null && existingList.size() != 0) {
                            fragment.hideEmptyAndErrorViews();
                        } else if (fragment.emptyView != null && fragment.errorView != null && fragment.isActivityReady()) {
                            if (fragment.searchText != null) {
                                StringBuilder builder = new StringBuilder().append(" '" + fragment.lastQuery + "'.");
                                fragment.searchText.setText(fragment.getString(R.string.search_not_find_result_bg) + builder);
                            }
                            fragment.emptyView.setVisibility(View.VISIBLE);
                            fragment.errorView.setVisibility(View.GONE);
                        }
                    } else if (newStickers != null && newStickers.size() > 0) {
                        existingList.addAll(newStickers);
                        CardStickerAdapter adapter3 = fragment.stickerAdapter;
                        adapter3.notifyItemRangeInserted(adapter3.items.size() - newStickers.size(), newStickers.size());
                    }
                } else {
                    catalogResponse.toString();
                    SearchFragment.onStickersLoaded(fragment, type, catalogResponse.getData().getIsNextPage());
                }
                // Runs after both the merge and the fallback branch, so the paging state is
                // updated on every accepted response.
                if (catalogResponse.getData().getIsNextPage()) {
                    fragment.stickerAdapter.selectedId = ListUtils.computePage(1, type);
                    fragment.stickerAdapter.isLoading = Boolean.TRUE;
                } else {
                    fragment.stickerAdapter.isLoading = Boolean.FALSE;
                }
            } else {
                Objects.toString(catalogResponse);
            }
        }
    }
}
