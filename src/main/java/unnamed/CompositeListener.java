/*
 * Routes Volley request results to one of several screens. The same object serves as both success
 * and error listener, and switchingField chooses which screen type target is cast to. Error
 * callbacks first set a background-removal screen's start and retry flags. They then either show a
 * message and reset, call loginAsGuest, store a new token, or recompress the image whose path is
 * argument. Success callbacks merge a page of industry items into an industry-preference screen's
 * list, skipping ids already listed, keep a trailing -86 item at the end, notify the adapter and
 * update paging state; the default case hands the response to a fragment. target and argument are
 * fixed at construction and never change.
 */
package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;
import com.ui.post_calender.IndustryPreferenceActivity;
import com.ui.post_calender.IndustryPreferenceActivityTab;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * One callback object for many interfaces; switchingField picks the branch in the methods that
 * switch on it, and target and argument are cast to whatever that branch expects, so they must be
 * built with matching types or a ClassCastException follows.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class CompositeListener implements Response.Listener, Response.ErrorListener {

    /**
     * Read by onErrorResponse (13) and onResponse (9, 10); any other value takes each switch's
     * default branch.
     */
    public final int switchingField;
    /**
     * Screen the callback acts on; it is cast to ObBgRemoverMainActivity (13),
     * ObBgRemoverMainActivityTab (any other value on errors), IndustryPreferenceActivity (9),
     * IndustryPreferenceActivityTab (10) or PostCalendarFragment2 (other values on responses).
     */
    public final Object target;
    /**
     * Extra value per branch. On error responses it is read only for code 413, as an image path
     * String; on success responses it is the page number as an Integer.
     */
    public final Object argument;

    /**
     * Stores the three values without checks, so a wrong type shows up only when Volley later
     * calls back and a branch casts target or argument.
     */
    public CompositeListener(int switchingField, Object target, Object argument) {
        this.switchingField = switchingField;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Volley calls this with the failure of the request this object was registered on. The cast to
     * the screen type happens before the error is inspected, so a wrong target fails even for a
     * no-connection error.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Case 13 and the default branch run the same steps on two different screen classes, so a
        // change to one needs the same change in the other to keep both screens in step.
        switch (this.switchingField) {
            case 13:
                ObBgRemoverMainActivity bgRemoverMainActivity = (ObBgRemoverMainActivity) this.target;
                // Both flags are set true before any branch, so they stay true unless a branch
                // below clears them: code 400 clears canStart, 413 clears both, and 401 leaves
                // both set.
                bgRemoverMainActivity.canStart = true;
                bgRemoverMainActivity.isRetryPending = true;
                // A NoConnectionError shows the localized no-internet text instead of the error's
                // own message, then resets the screen.
                if (volleyError instanceof NoConnectionError) {
                    bgRemoverMainActivity.showError(bgRemoverMainActivity.getResources().getString(StringResources.obBgRemoverErrorNoInternetConnectionText));
                    bgRemoverMainActivity.resetToStart();
                    return;
                } else if (volleyError instanceof ApiError) {
                    // Any ApiError, whatever its code, is first logged as an
                    // ai_bg_remove_result_error event, but only when the screen has a
                    // resultListener.
                    NavigationCallbacks analyticsListener = bgRemoverMainActivity.resultListener;
                    if (analyticsListener != null) {
                        AppUtils.logOpenEvent("ai_bg_remove_result_error", analyticsListener);
                    }
                    ApiError apiError = (ApiError) volleyError;
                    int userTokenStatus = apiError.getCode();
                    // Code 400 clears canStart and calls loginAsGuest; no error is shown and the
                    // screen is not reset.
                    if (userTokenStatus == 400) {
                        bgRemoverMainActivity.canStart = false;
                        bgRemoverMainActivity.loginAsGuest();
                        return;
                    } else if (userTokenStatus == 401) {
                        // Code 401 reads getErrCause as a replacement token and stores it in
                        // BgRemoverConfig's title field when it is non-null, non-empty and a
                        // config instance exists. Either way the method returns without showing an
                        // error or resetting.
                        String newToken = apiError.getErrCause();
                        AppLogger.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "Token Expired, new token received");
                        if (newToken != null && !newToken.isEmpty() && BgRemoverConfig.getInstance() != null) {
                            BgRemoverConfig.getInstance().title = newToken;
                            return;
                        }
                        return;
                    } else if (userTokenStatus != 413) {
                        bgRemoverMainActivity.showError(apiError.getMessage());
                        bgRemoverMainActivity.resetToStart();
                        return;
                    } else {
                        // Code 413 puts the screen back to layout 0 with progress reset and
                        // canStart, isRetryPending and firstTimeOpened cleared. It then compresses
                        // the image again from the file whose path argument holds, passing its
                        // current size and true.
                        bgRemoverMainActivity.changeOptLayouts(0);
                        bgRemoverMainActivity.resetProgress();
                        bgRemoverMainActivity.isRetryPending = false;
                        bgRemoverMainActivity.firstTimeOpened = false;
                        bgRemoverMainActivity.canStart = false;

                        // argument is read only on this path, so a listener built for the error
                        // path must carry a String path whenever code 413 can arrive; any other
                        // type throws ClassCastException at this cast.
                        String path = (String) this.argument;
                        bgRemoverMainActivity.compressImage(ImageFileHelper.getFile(path), ImageFileHelper.getFileSize(path), true);

                        return;
                    }
                } else {
                    // Any error that is neither a NoConnectionError nor an ApiError gets its text
                    // from AppUtils3.getErrorMessage before the reset.
                    bgRemoverMainActivity.showError(AppUtils3.getErrorMessage(volleyError));
                    bgRemoverMainActivity.resetToStart();
                    return;
                }
            default:
                // Same flow as case 13 for the tab screen: flags are set first, then
                // no-connection, ApiError codes 400, 401, 413 and others, and finally generic
                // errors.
                ObBgRemoverMainActivityTab bgRemoverMainActivity2 = (ObBgRemoverMainActivityTab) this.target;
                bgRemoverMainActivity2.canStart = true;
                bgRemoverMainActivity2.isRetryPending = true;
                if (volleyError instanceof NoConnectionError) {
                    bgRemoverMainActivity2.showError(bgRemoverMainActivity2.getResources().getString(StringResources.obBgRemoverErrorNoInternetConnectionText));
                    bgRemoverMainActivity2.resetToStart();
                    return;
                } else if (volleyError instanceof ApiError) {
                    NavigationCallbacks analyticsListener2 = bgRemoverMainActivity2.resultListener;
                    if (analyticsListener2 != null) {
                        AppUtils.logOpenEvent("ai_bg_remove_result_error", analyticsListener2);
                    }
                    ApiError apiError2 = (ApiError) volleyError;
                    int userTokenStatus2 = apiError2.getCode();
                    if (userTokenStatus2 == 400) {
                        bgRemoverMainActivity2.canStart = false;
                        bgRemoverMainActivity2.loginAsGuest();
                        return;
                    } else if (userTokenStatus2 == 401) {
                        String newToken2 = apiError2.getErrCause();
                        AppLogger.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "Token Expired, new token received");
                        if (newToken2 != null && !newToken2.isEmpty() && BgRemoverConfig.getInstance() != null) {
                            BgRemoverConfig.getInstance().title = newToken2;
                            return;
                        }
                        return;
                    } else if (userTokenStatus2 != 413) {
                        bgRemoverMainActivity2.showError(apiError2.getMessage());
                        bgRemoverMainActivity2.resetToStart();
                        return;
                    } else {
                        bgRemoverMainActivity2.changeOptLayouts(0);
                        bgRemoverMainActivity2.resetProgress();
                        bgRemoverMainActivity2.isRetryPending = false;
                        bgRemoverMainActivity2.firstTimeOpened = false;
                        bgRemoverMainActivity2.canStart = false;

                        // As in case 13, argument must be a String path here.
                        String imagePath = (String) this.argument;
                        bgRemoverMainActivity2.compressImage(ImageFileHelper.getFile(imagePath), ImageFileHelper.getFileSize(imagePath), true);

                        return;
                    }
                } else {
                    bgRemoverMainActivity2.showError(AppUtils3.getErrorMessage(volleyError));
                    bgRemoverMainActivity2.resetToStart();
                    return;
                }
        }
    }

    /**
     * Volley passes the parsed result. Cases 9 and 10 cast it to IndustryListResponse and allow
     * null, while the default passes it on untouched.
     */
    @Override
    public void onResponse(Object response) {
        // target and argument are read once into locals; every branch casts them to its own types.
        Object owner = this.target;
        Object pageValue = this.argument;
        switch (this.switchingField) {
            case 9:

                IndustryListResponse industryListResponse = (IndustryListResponse) response;

                int i = IndustryPreferenceActivity.BASE_VALUE;
                IndustryPreferenceActivity industryPreferenceActivity = (IndustryPreferenceActivity) owner;
                // These three UI resets run before any check, so even a null response or a dead
                // activity clears the loading indicators and the error view.
                industryPreferenceActivity.stopLoadingIndicators();
                industryPreferenceActivity.removeLoadingItems();
                industryPreferenceActivity.hideErrorView();
                // Nothing in the list changes when the activity's context is no longer alive or
                // the response or its data is null; the method just returns.
                if (ContextUtils.isContextAlive(industryPreferenceActivity.activity) && industryListResponse != null && industryListResponse.getData() != null) {
                    industryListResponse.getData().getClass();
                    List industryList = industryListResponse.getData().getIndustryList();
                    ArrayList<FeedItem> items = industryPreferenceActivity.items;
                    // argument holds the page number this response belongs to; page 1 and later
                    // pages are merged differently below.
                    Integer page = (Integer) pageValue;
                    // A null or empty industry list skips merging and goes to handleLoadResult
                    // with the page and the server's next-page flag.
                    if (industryList != null && industryListResponse.getData().getIndustryList().size() > 0) {
                        // The adapter stays disabled while the list is merged; restoreAllItems is
                        // called once the items and notifications are done.
                        industryPreferenceActivity.adapter.enabled = Boolean.FALSE;
                        int size = industryListResponse.getData().getIndustryList().size();
                        ArrayList<FeedItem> receivedItems = (ArrayList) industryListResponse.getData().getIndustryList();
                        ArrayList<FeedItem> newItems = new ArrayList<>();
                        // With an empty list every received item is taken as is, including null
                        // items and items without an industry id, and no images are preloaded.
                        if (items.size() == 0) {
                            newItems.clear();
                            newItems.addAll(receivedItems);
                        } else if (receivedItems != null && receivedItems.size() != 0) {
                            Iterator<FeedItem> receivedIterator = receivedItems.iterator();
                            while (receivedIterator.hasNext()) {
                                FeedItem feedItem = receivedIterator.next();
                                if (feedItem != null) {
                                    Integer industryId = feedItem.getIndustryId();
                                    if (industryId != null) {
                                        Iterator<FeedItem> existingIterator = items.iterator();
                                        boolean alreadyListed = false;
                                        // The inner scan goes on after a match; alreadyListed can
                                        // only turn true.
                                        while (existingIterator.hasNext()) {
                                            FeedItem tempItem = existingIterator.next();
                                            if (tempItem != null && tempItem.getIndustryId() != null && Objects.equals(tempItem.getIndustryId(), industryId)) {
                                                alreadyListed = true;
                                            }
                                        }
                                        if (!alreadyListed) {
                                            newItems.add(feedItem);
                                            String imageUrl = feedItem.getImageUrl();
                                            // Each newly kept item with a non-empty image URL is
                                            // queued on the activity's imageLoader at normal
                                            // priority, when a loader is set.
                                            if (imageUrl != null && !imageUrl.isEmpty() && industryPreferenceActivity.imageLoader != null) {
                                                industryPreferenceActivity.imageLoader.loadImage(imageUrl, new ImageLoadListener7(5), new ImageResourceTarget(5), LoadPriority.NORMAL);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A copy of the kept items is what gets appended.
                        ArrayList<FeedItem> itemsToAdd = new ArrayList<>(newItems);
                        // On page 1 the kept items and a new FeedItem(-86) are appended without
                        // removing any trailing item first.
                        if (page.intValue() == 1) {
                            if (itemsToAdd.size() > 0) {
                                int addedCount = itemsToAdd.size();
                                items.addAll(itemsToAdd);
                                items.add(new FeedItem(-86));
                                TemplateListAdapter templateListAdapter = industryPreferenceActivity.adapter;
                                // The inserted range covers the new items plus the -86 item. With
                                // 5 items already listed and 3 kept, the list grows to 9 and the
                                // range starts at 9 - 3 - 1 = 5 with length 4.
                                templateListAdapter.notifyItemRangeInserted(items.size() - addedCount - 1, addedCount + 1);
                                industryPreferenceActivity.adapter.selectCurrentItem();
                            } else {
                                // If page 1 yields nothing new, handleLoadResult decides what to
                                // show and no item is added.
                                industryPreferenceActivity.handleLoadResult(page, industryListResponse.getData().getIsNextPage());
                            }
                        } else {
                            // On later pages a last item whose type is -86 is removed first, so
                            // only one such item sits at the end after the new items and a fresh
                            // FeedItem(-86) are appended. This happens even when no item was kept.
                            if (ListUtils.getFromEnd(1, items) != null && ((FeedItem) ListUtils.getFromEnd(1, items)).getItemType() != null && ((FeedItem) ListUtils.getFromEnd(1, items)).getItemType().intValue() == -86) {
                                int itemCount = items.size();
                                items.remove(itemCount - 1);
                            }
                            items.addAll(itemsToAdd);
                            items.add(new FeedItem(-86));
                            TemplateListAdapter templateListAdapter2 = industryPreferenceActivity.adapter;
                            // Only one insertion is reported, at a position equal to the size of
                            // the adapter's items list, rather than the whole appended range.
                            templateListAdapter2.notifyItemInserted(templateListAdapter2.items.size());
                            industryPreferenceActivity.adapter.selectCurrentItem();
                        }
                        // After either page path the list scrolls to the selected industry and the
                        // adapter's items are restored.
                        industryPreferenceActivity.scrollToSelectedIndustry();
                        industryPreferenceActivity.adapter.restoreAllItems();
                    } else {
                        industryPreferenceActivity.handleLoadResult(page, industryListResponse.getData().getIsNextPage());
                    }
                    // The next-page flag is read even when the received list was empty. True
                    // stores a value derived from the page by ListUtils.plus in adapter.layoutType
                    // and sets expanded; false ends paging.
                    if (industryListResponse.getData().getIsNextPage()) {
                        industryPreferenceActivity.adapter.layoutType = ListUtils.plus(1, page);
                        industryPreferenceActivity.adapter.expanded = Boolean.TRUE;
                    } else {
                        industryPreferenceActivity.adapter.expanded = Boolean.FALSE;
                        // On the last page the loading indicators and loading items are cleared a
                        // second time.
                        industryPreferenceActivity.stopLoadingIndicators();
                        industryPreferenceActivity.removeLoadingItems();
                        if (!industryPreferenceActivity.hasMoreItems) {
                            ArrayList extraItems = new ArrayList();
                            // bgImageRes is parsed with the shared plain Gson into ImageListData
                            // while hasMoreItems is still false.
                            ImageListData pojoIndustryImageList = TypedHolder.getMainInstance().getPlainGson().fromJson(industryPreferenceActivity.bgImageRes, ImageListData.class);
                            if (pojoIndustryImageList != null && pojoIndustryImageList.getImageList() != null) {
                                pojoIndustryImageList.getImageList().size();
                            }
                            if (extraItems.size() > 0) {
                                items.addAll(extraItems);
                                TemplateListAdapter templateListAdapter3 = industryPreferenceActivity.adapter;
                                templateListAdapter3.notifyItemInserted(templateListAdapter3.items.size());
                                industryPreferenceActivity.hasMoreItems = true;
                            }
                        }
                        // hasMoreItems ends true after the last page whichever branch ran, so a
                        // later last-page response skips the block above while it stays true.
                        industryPreferenceActivity.hasMoreItems = true;
                        return;
                    }
                }
                return;
            case 10:

                // Case 10 repeats case 9 on the tab screen. It uses stopLoadingFooter,
                // handlePageResult and scrollToSelectedItem in place of the activity's methods,
                // and 6 for the image-loader objects; the same merge rules and list-size
                // arithmetic apply.
                IndustryListResponse industryListResponse2 = (IndustryListResponse) response;

                int i2 = IndustryPreferenceActivityTab.defaultIndex;
                IndustryPreferenceActivityTab industryPreferenceActivityTab = (IndustryPreferenceActivityTab) owner;
                industryPreferenceActivityTab.stopLoadingFooter();
                industryPreferenceActivityTab.removeLoadingItems();
                industryPreferenceActivityTab.hideErrorView();
                // As in case 9, a dead context or a null response or data leaves the list
                // untouched after the UI resets above.
                if (ContextUtils.isContextAlive(industryPreferenceActivityTab.activity) && industryListResponse2 != null && industryListResponse2.getData() != null) {
                    industryListResponse2.getData().getClass();
                    List industryList2 = industryListResponse2.getData().getIndustryList();
                    ArrayList<FeedItem> items2 = industryPreferenceActivityTab.items;
                    // argument is the page number here too, cast to Integer.
                    Integer page2 = (Integer) pageValue;
                    if (industryList2 != null && industryListResponse2.getData().getIndustryList().size() > 0) {
                        industryPreferenceActivityTab.adapter.enabled = Boolean.FALSE;
                        int size6 = industryListResponse2.getData().getIndustryList().size();
                        ArrayList<FeedItem> receivedItems2 = (ArrayList) industryListResponse2.getData().getIndustryList();
                        ArrayList<FeedItem> newItems2 = new ArrayList<>();
                        // An empty list again takes every received item unfiltered, nulls
                        // included.
                        if (items2.size() == 0) {
                            newItems2.clear();
                            newItems2.addAll(receivedItems2);
                        } else if (receivedItems2 != null && receivedItems2.size() != 0) {
                            Iterator<FeedItem> receivedIterator2 = receivedItems2.iterator();
                            while (receivedIterator2.hasNext()) {
                                FeedItem feedItem2 = receivedIterator2.next();
                                if (feedItem2 != null) {
                                    Integer industryId2 = feedItem2.getIndustryId();
                                    if (industryId2 != null) {
                                        Iterator<FeedItem> existingIterator2 = items2.iterator();
                                        boolean alreadyListed2 = false;
                                        while (existingIterator2.hasNext()) {
                                            FeedItem tempItem2 = existingIterator2.next();
                                            if (tempItem2 != null && tempItem2.getIndustryId() != null && Objects.equals(tempItem2.getIndustryId(), industryId2)) {
                                                alreadyListed2 = true;
                                            }
                                        }
                                        if (!alreadyListed2) {
                                            newItems2.add(feedItem2);
                                            String imageUrl2 = feedItem2.getImageUrl();
                                            if (imageUrl2 != null && !imageUrl2.isEmpty() && industryPreferenceActivityTab.imageLoader != null) {
                                                industryPreferenceActivityTab.imageLoader.loadImage(imageUrl2, new ImageLoadListener7(6), new ImageResourceTarget(6), LoadPriority.NORMAL);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        ArrayList<FeedItem> itemsToAdd2 = new ArrayList<>(newItems2);
                        if (page2.intValue() == 1) {
                            if (itemsToAdd2.size() > 0) {
                                int addedCount2 = itemsToAdd2.size();
                                items2.addAll(itemsToAdd2);
                                items2.add(new FeedItem(-86));
                                TemplateListAdapter templateListAdapter4 = industryPreferenceActivityTab.adapter;
                                // Same range rule as case 9: the start is the list size minus the
                                // kept count minus one, and the length is the kept count plus one.
                                templateListAdapter4.notifyItemRangeInserted(items2.size() - addedCount2 - 1, addedCount2 + 1);
                                industryPreferenceActivityTab.adapter.selectCurrentItem();
                            } else {
                                industryPreferenceActivityTab.handlePageResult(page2, industryListResponse2.getData().getIsNextPage());
                            }
                        } else {
                            // Later pages again replace the trailing -86 item before appending.
                            if (ListUtils.getFromEnd(1, items2) != null && ((FeedItem) ListUtils.getFromEnd(1, items2)).getItemType() != null && ((FeedItem) ListUtils.getFromEnd(1, items2)).getItemType().intValue() == -86) {
                                int itemCount2 = items2.size();
                                items2.remove(itemCount2 - 1);
                            }
                            items2.addAll(itemsToAdd2);
                            items2.add(new FeedItem(-86));
                            TemplateListAdapter templateListAdapter5 = industryPreferenceActivityTab.adapter;
                            templateListAdapter5.notifyItemInserted(templateListAdapter5.items.size());
                            industryPreferenceActivityTab.adapter.selectCurrentItem();
                        }
                        industryPreferenceActivityTab.scrollToSelectedItem();
                        industryPreferenceActivityTab.adapter.restoreAllItems();
                    } else {
                        industryPreferenceActivityTab.handlePageResult(page2, industryListResponse2.getData().getIsNextPage());
                    }
                    // Next-page handling matches case 9.
                    if (industryListResponse2.getData().getIsNextPage()) {
                        industryPreferenceActivityTab.adapter.layoutType = ListUtils.plus(1, page2);
                        industryPreferenceActivityTab.adapter.expanded = Boolean.TRUE;
                    } else {
                        industryPreferenceActivityTab.adapter.expanded = Boolean.FALSE;
                        industryPreferenceActivityTab.stopLoadingFooter();
                        industryPreferenceActivityTab.removeLoadingItems();
                        if (!industryPreferenceActivityTab.hasMoreItems) {
                            ArrayList extraItems2 = new ArrayList();
                            ImageListData pojoIndustryImageList2 = TypedHolder.getMainInstance().getPlainGson().fromJson(industryPreferenceActivityTab.bgImageRes, ImageListData.class);
                            if (pojoIndustryImageList2 != null && pojoIndustryImageList2.getImageList() != null) {
                                pojoIndustryImageList2.getImageList().size();
                            }
                            if (extraItems2.size() > 0) {
                                items2.addAll(extraItems2);
                                TemplateListAdapter templateListAdapter6 = industryPreferenceActivityTab.adapter;
                                templateListAdapter6.notifyItemInserted(templateListAdapter6.items.size());
                                industryPreferenceActivityTab.hasMoreItems = true;
                            }
                        }
                        // hasMoreItems is left true after the last page, as in case 9.
                        industryPreferenceActivityTab.hasMoreItems = true;
                        return;
                    }
                }
                return;
            default:

                // Any other switchingField treats target as a PostCalendarFragment2 and argument
                // as the page, and hands both with the response to onIndustryListLoaded. No null
                // or liveness checks happen in this class for that path.
                Integer page3 = (Integer) pageValue;
                IndustryListResponse industryListResponse3 = (IndustryListResponse) response;
                PostCalendarFragment2.onIndustryListLoaded((PostCalendarFragment2) owner, page3, industryListResponse3);
                return;
        }
    }
}
