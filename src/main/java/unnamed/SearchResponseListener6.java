/*
 * Handles one page of a catalog search reply delivered by Volley. It first clears the loading
 * state and shows the results area. If the activity is still alive and the reply carries data, a
 * code and a next-page flag, it merges the reply into the fragment's lists: content images join
 * stickerItems without repeating an image id already shown, and on page 1 non-featured catalog
 * items also join popularTags. When both lists end up empty, an empty-state message names the
 * query. Finally the adapter's paging state follows the reply's next-page flag.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import com.android.volley.Response;
import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class SearchResponseListener6 implements Response.Listener {
        public final StickerSearchFragment fragment;
        /**
         * The page the request asked for; 1 means a fresh search, which gets the tag merge, the
         * entry animation and the empty-state check, while later pages only append.
         */
        public final Integer pageNumber;

        public SearchResponseListener6(StickerSearchFragment fragment, Integer num) {
            this.fragment = fragment;
            this.pageNumber = num;
        }

        @Override // com.android.volley.Response.Listener
        public final void onResponse(Object response) {
            final CatalogResponse catalogResponse = (CatalogResponse) response;
            StickerSearchFragment stickerSearchFragment = this.fragment;
            // These resets run for every reply, valid or not, before any check on the reply.
            stickerSearchFragment.isPremium = Boolean.FALSE;
            stickerSearchFragment.hideStickerLoading();
            stickerSearchFragment.removeStickerLoader();
            StickerSearchFragment.showResultsView(stickerSearchFragment);
            stickerSearchFragment.hideErrorViews();
            ArrayList arrayList = null;
            if (AppUtils2.isContextAlive(stickerSearchFragment.activity)) {
                final ArrayList arrayList2 = new ArrayList();
                // A reply missing data, code or the next-page flag changes nothing beyond the
                // resets above, and the paging flags are left untouched too.
                if (catalogResponse == null || catalogResponse.getData() == null || catalogResponse.getData().getIsNextPage() == null || catalogResponse.getCode() == null) {
                    Objects.toString(catalogResponse);
                } else {
                    Integer num = this.pageNumber;
                    // With either list absent, the page is reported as loaded without any merging,
                    // but the paging flags below are still set.
                    if (catalogResponse.getData().getCatalogList() == null || catalogResponse.getData().getContentList() == null) {
                        catalogResponse.toString();
                        StickerSearchFragment.onStickerResultsLoaded(stickerSearchFragment, num, catalogResponse.getData().getIsNextPage());
                    } else {
                        // Only catalog items whose isFeatured is 0 are collected, and they are
                        // used only on page 1.
                        if (catalogResponse.getData().getCatalogList().size() > 0) {
                            arrayList2.clear();
                            Iterator<CatalogItem> it = catalogResponse.getData().getCatalogList().iterator();
                            while (it.hasNext()) {
                                CatalogItem next = it.next();
                                if (next.getIsFeatured().intValue() == 0) {
                                    arrayList2.add(next);
                                }
                            }
                        }
                        catalogResponse.getCode();
                        catalogResponse.getData().getCatalogList().size();
                        catalogResponse.getData().getContentList().size();
                        if (stickerSearchFragment.stickerAdapter != null) {
                            stickerSearchFragment.stickerAdapter.showHeader = Boolean.FALSE;
                        }
                        // stickerItems is changed in place below, not copied.
                        ArrayList arrayList4 = stickerSearchFragment.stickerItems;
                        if (catalogResponse.getData().getContentList().size() > 0) {
                            ArrayList<CatalogImage> contentList = catalogResponse.getData().getContentList();
                            ArrayList arrayList3 = new ArrayList();
                            // When nothing is shown yet, the whole page is taken as is, without
                            // the duplicate or isFree checks; otherwise each image goes through
                            // both.
                            if (arrayList4.size() == 0) {
                                arrayList3.clear();
                                arrayList3.addAll(contentList);
                            } else if (contentList != null && contentList.size() != 0) {
                                for (CatalogImage catalogImage : contentList) {
                                    boolean duplicate = false;
                                    // An image marked not free becomes free when isTagSaved
                                    // accepts its id as a string; images already marked free are
                                    // left alone.
                                    if (catalogImage.getIsFree() == 0) {
                                        catalogImage.setIsFree(StickerSearchFragment.isTagSaved(String.valueOf(catalogImage.getImgId())) ? 1 : 0);
                                    }
                                    int intValue = catalogImage.getImgId().intValue();
                                    // A linear scan of the shown list for the same image id, so
                                    // each page costs new-times-existing comparisons; null entries
                                    // and ids are skipped. Example: with shown ids 5 and 7, page
                                    // ids 7 and 9 keep only 9.
                                    Iterator existingIterator = arrayList4.iterator();
                                    while (existingIterator.hasNext()) {
                                        CatalogImage catalogImage2 = (CatalogImage) existingIterator.next();
                                        if (catalogImage2 != null && catalogImage2.getImgId() != null && catalogImage2.getImgId().intValue() == intValue) {
                                            duplicate = true;
                                        }
                                    }
                                    if (!duplicate) {
                                        arrayList3.add(catalogImage);
                                    }
                                }
                            }
                            arrayList = new ArrayList(arrayList3);
                        }
                        // Later pages only append the new images and report the insertion, with no
                        // tag merge, animation or empty check.
                        if (num.intValue() != 1) {
                            if (arrayList != null && arrayList.size() > 0) {
                                arrayList4.addAll(arrayList);
                                // The start is adapter.items size minus the added count; if
                                // adapter.items then holds 28 and 8 were added, positions 20 to 27
                                // are reported.
                                stickerSearchFragment.stickerAdapter.notifyItemRangeInserted(stickerSearchFragment.stickerAdapter.items.size() - arrayList.size(), arrayList.size());
                            }
                        } else {
                            ArrayList arrayList6 = stickerSearchFragment.popularTags;
                            // Tags merge only when popularTags exists, the code is not 427 and the
                            // page had non-featured catalog items.
                            if (arrayList6 != null && catalogResponse.getCode().intValue() != 427 && arrayList2.size() > 0) {
                                ArrayList arrayList7 = new ArrayList();
                                arrayList6.size();
                                if (arrayList6.size() == 0) {
                                    arrayList7.clear();
                                    arrayList7.addAll(arrayList2);
                                } else if (arrayList2.size() != 0) {
                                    Iterator newIterator = arrayList2.iterator();
                                    while (newIterator.hasNext()) {
                                        CatalogItem catalogItem = (CatalogItem) newIterator.next();
                                        int catalogId = catalogItem.getCatalogId();
                                        boolean duplicate = false;
                                        // The same duplicate scan as for images, keyed on catalog
                                        // id; as there, an empty popularTags takes every item
                                        // unchecked.
                                        Iterator existingIterator = arrayList6.iterator();
                                        while (existingIterator.hasNext()) {
                                            CatalogItem catalogItem2 = (CatalogItem) existingIterator.next();
                                            if (catalogItem2 != null && catalogItem2.getCatalogId() != null && catalogItem2.getCatalogId().intValue() == catalogId) {
                                                duplicate = true;
                                            }
                                        }
                                        if (!duplicate) {
                                            arrayList7.add(catalogItem);
                                        }
                                    }
                                }
                                ArrayList arrayList8 = new ArrayList(arrayList7);
                                if (arrayList8.size() > 0) {
                                    arrayList6.addAll(arrayList8);
                                    // Only position 0 is reported as changed when tags are added.
                                    stickerSearchFragment.stickerAdapter.notifyItemChanged(0);
                                }
                                catalogResponse.getData().getCatalogList().size();
                            }
                            if (arrayList4 != null && arrayList != null && arrayList.size() > 0) {
                                arrayList.size();
                                // Measured before the append: the entry animation plays only if
                                // the list held 0 or 1 items, so it runs for a fresh result set
                                // but not when adding to a longer one.
                                boolean animateIn = arrayList4.size() == 0 || arrayList4.size() == 1;
                                if (arrayList.size() > 0) {
                                    arrayList4.addAll(arrayList);
                                }
                                if (animateIn) {
                                    View view = stickerSearchFragment.stickerResultList;
                                    if (view != null) {
                                        LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(view.getContext(), R.anim.anim_layout_from_bottom);
                                        stickerSearchFragment.stickerResultList.setLayoutAnimation(loadLayoutAnimation);
                                        stickerSearchFragment.stickerResultList.scheduleLayoutAnimation();
                                    }
                                }
                                stickerSearchFragment.stickerAdapter.notifyItemRangeInserted(stickerSearchFragment.stickerAdapter.items.size() - arrayList.size(), arrayList.size());
                            } else if ((arrayList6 == null || arrayList6.size() == 0) && (arrayList4 == null || arrayList4.size() == 0)) {
                                if (stickerSearchFragment.emptyView != null && stickerSearchFragment.errorView != null && AppUtils2.isContextAlive(stickerSearchFragment.activity) && stickerSearchFragment.isAdded()) {
                                    // The suffix quotes the query, so a tag query of cat appends "
                                    // 'cat'." to the chosen message.
                                    StringBuilder sb = new StringBuilder(" '");
                                    sb.append(stickerSearchFragment.lastTagQuery);
                                    sb.append("'.");
                                    TextView textView = stickerSearchFragment.searchTextView;
                                    if (textView != null) {
                                        // Search types map as in the click handler's purchase
                                        // extras: 2 shapes, 3 text art, 100 patterns, anything
                                        // else graphics.
                                        int searchType = stickerSearchFragment.searchType;
                                        if (searchType == 2) {
                                            textView.setText(stickerSearchFragment.getString(R.string.search_not_find_result_shapes) + sb);
                                        } else if (searchType == 3) {
                                            textView.setText(stickerSearchFragment.getString(R.string.search_not_find_result_text_arts) + sb);
                                        } else if (searchType == 100) {
                                            textView.setText(stickerSearchFragment.getString(R.string.search_not_find_result_pattern) + sb);
                                        } else {
                                            textView.setText(stickerSearchFragment.getString(R.string.search_not_find_result_graphics) + sb);
                                        }
                                    }
                                    stickerSearchFragment.emptyView.setVisibility(View.VISIBLE);
                                    stickerSearchFragment.errorView.setVisibility(View.GONE);
                                }
                            } else {
                                // Page 1 with no new images but some existing items or tags
                                // reports the page as loaded instead of showing the empty state.
                                stickerSearchFragment.hideErrorViews();
                                StickerSearchFragment.onStickerResultsLoaded(stickerSearchFragment, num, catalogResponse.getData().getIsNextPage());
                            }
                        }
                    }
                    // When more pages exist, loading is turned on and spanCount is recomputed
                    // through getSpanCount with the page number; otherwise loading is switched
                    // off.
                    if (catalogResponse.getData().getIsNextPage()) {
                        stickerSearchFragment.stickerAdapter.spanCount = ListUtils.getSpanCount(1, num);
                        stickerSearchFragment.stickerAdapter.loading = Boolean.TRUE;
                    } else {
                        stickerSearchFragment.stickerAdapter.loading = Boolean.FALSE;
                    }
                }
            }
        }
    }
