/*
 * Routes pager callbacks to a single receiver held in target, whose runtime type is fixed by mode
 * and cast inside each callback. In mode 0 the receiver is a live list of listeners, and every
 * callback is fanned out to them in list order. If that list changes mid-dispatch, the resulting
 * ConcurrentModificationException is rethrown as an IllegalStateException. In the other modes,
 * page selection keeps a thumbnail strip in step with the pager by writing
 * AppConstants.selectedPosition, refreshing the matching adapter and scrolling it. Scroll-state
 * changes reset preview zoom, and scroll offsets are dropped.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.activity.PreviewImageActivity;
import com.ui.activity.PreviewImageActivityTab;
import com.ui.view.zoomview.PreviewZoomLayout;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * Forwards ViewPager-style page events to one target whose type depends on mode: 0 a list of
 * listeners, 1 EditActivity, 2 EditActivityTab, 4 StartupIntroFragment, 5 PreviewImageActivity,
 * 6 PreviewImageActivityTab, any other value PurchaseFragment.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class PageChangeRouter extends PageChangeListener {

    // Selects which kind of target this router forwards page events to.
    public final int mode;

    /**
     * Starts in mode 0 with an empty listener list of initial capacity 3; listeners reach this
     * router only by being added to that list through target.
     */
    public PageChangeRouter() {
        this.mode = 0;
        this.target = new ArrayList<>(3);
    }

    /**
     * target must match mode, or the cast in the first callback that uses it throws
     * ClassCastException; for example, an ArrayList passed with mode 1 fails on the first page
     * selection.
     */
    public PageChangeRouter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void onStateChanged(int state) { }

    private final void onStateEnded(int state) { }

    private final void onScrollProgress(float offset, int position, int pixels) { }

    private final void onScrollOffset(float offset, int position, int pixels) {
    }

    private final void onScrollDragged(float offset, int position, int pixels) {
    }

    private final void onScrollSettled(float offset, int position, int pixels) {
    }

    /**
     * Holds either the listener list or the single screen object; because the field is final, the
     * mode 0 list is mutated in place rather than replaced.
     */
    public final Object target;

    @Override
    public void onPageScrollStateChanged(int state) {
        // In modes 5 and 6, any change of scroll state, whatever its value, resets the zoom layout
        // to scale 1.0 so a zoomed preview is not carried to another page. Modes 1, 2 and 4 and
        // all others ignore it.
        switch(this.mode) {
            case 0:
                // Iterates the live list, so a listener that adds or removes listeners inside this
                // loop triggers the exception handled below.
                try {
                    for(unnamed.PageChangeListener w: (ArrayList<unnamed.PageChangeListener>) this.target) {
                        w.onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException concurrentModificationException) {
                    throw new IllegalStateException("Adding and removing callbacks during "
                        + "dispatch to callbacks is not supported", concurrentModificationException);
                }
                break;
            case 1:
            case 2:
                break;
            case 4:
                break;
            case 5:
                PreviewZoomLayout zoomLayout = ((PreviewImageActivity) target).zoomLayout;
                if (zoomLayout != null) zoomLayout.setScale(1.0f);
                break;
            case 6:
                PreviewZoomLayout zoomLayout1 = ((PreviewImageActivityTab) target).zoomLayout;
                if (zoomLayout1 != null) zoomLayout1.setScale(1.0f);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int inPosition, float inPositionOffset, int inPositionOffsetPixels) {
        // Only mode 0 forwards scroll offsets; every other mode drops them.
        switch(this.mode) {
            case 0:
                try {
                    for(unnamed.PageChangeListener w: (ArrayList<unnamed.PageChangeListener>) this.target) {
                        w.onPageScrolled(inPosition, inPositionOffset, inPositionOffsetPixels);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPageSelected(int inPosition) {
        switch (this.mode) {
            case 0:
                try {
                    for (PageChangeListener pageChangeListener : (ArrayList<PageChangeListener>) this.target) {
                        pageChangeListener.onPageSelected(inPosition);
                    }
                    return;
                } catch (ConcurrentModificationException concurrentModificationException) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", concurrentModificationException);
                }
            // The index check guards against out-of-range positions: with 5 preview items,
            // position 5 or -1 changes nothing, while position 2 stores 2, redraws the strip and
            // scrolls it to item 2.
            case 1:
                if (inPosition >= 0) {
                    EditActivity editActivity = (EditActivity) this.target;
                    unnamed.SelectableAdapter selectableAdapter = editActivity.previewAdapter;
                    if (selectableAdapter != null && selectableAdapter.items.size() > inPosition) {
                        // AppConstants.selectedPosition is one static field shared by modes 1, 2,
                        // 5 and 6, so the latest selection in any of them wins.
                        unnamed.AppConstants.selectedPosition = inPosition;
                        editActivity.previewAdapter.notifyDataSetChanged();
                        editActivity.smoothScrollToPreview(inPosition);
                        // templatePages is checked separately because it can be shorter than the
                        // preview items, and findViewByPosition is only asked for indexes it holds.
                        if (editActivity.pagerAdapter != null && inPosition < editActivity.templatePages.size()) {
                            // findViewByPosition can return null, and in that case no shared
                            // element view is set up.
                            View pageView = editActivity.pagerAdapter.findViewByPosition(inPosition);
                            if (pageView != null) {
                                editActivity.setupSharedElementView(pageView);
                                return;
                            }
                        }
                    }
                }
                return;
            // Same sequence as mode 1, run against EditActivityTab with the same bound on
            // templatePages.
            case 2:
                if (inPosition >= 0) {
                    EditActivityTab editActivity = (EditActivityTab) this.target;
                    unnamed.SelectableAdapter selectableAdapter = editActivity.previewAdapter;
                    if (selectableAdapter != null && selectableAdapter.items.size() > inPosition) {
                        unnamed.AppConstants.selectedPosition = inPosition;
                        editActivity.previewAdapter.notifyDataSetChanged();
                        editActivity.smoothScrollToPreview(inPosition);
                        if (editActivity.pagerAdapter != null && inPosition < editActivity.templatePages.size()) {
                            View pageView = editActivity.pagerAdapter.findViewByPosition(inPosition);
                            if (pageView != null) {
                                editActivity.setupSharedElementView(pageView);
                                return;
                            }
                        }
                    }
                }
                return;
            case 4:
                // currentVisibleItem is written before updateScreenSelection receives the
                // fragment, and the choice of analytics event below reads it back.
                unnamed.StartupIntroFragment startupIntroFragment = (unnamed.StartupIntroFragment) this.target;
                startupIntroFragment.currentVisibleItem = inPosition;
                unnamed.StartupIntroFragment.updateScreenSelection(startupIntroFragment);
                Bundle bundle = new Bundle();
                // click_from records which intro flow is running: content_intro when
                // isUserIntentionCreatePost is set, otherwise schedule_intro.
                bundle.putString("click_from", startupIntroFragment.isUserIntentionCreatePost ? "content_intro" : "schedule_intro");
                if (startupIntroFragment.currentVisibleItem == 0) {
                    unnamed.TypedHolder.getSharedInstance().sendAnalyticsEvent("open_intro_1_screen", bundle);
                } else if (startupIntroFragment.currentVisibleItem == 1) {
                    unnamed.TypedHolder.getSharedInstance().sendAnalyticsEvent("open_intro_2_screen", bundle);
                } else {
                    // Any index other than 0 and 1 lands here, so position 2, and equally a
                    // negative or larger index, logs open_intro_3_screen.
                    unnamed.TypedHolder.getSharedInstance().sendAnalyticsEvent("open_intro_3_screen", bundle);
                }
                return;
            // Unlike modes 1 and 2, there is no page view lookup. A valid index below
            // bottomAdapter.samples.size() only updates selectedPosition, refreshes the bottom
            // strip and scrolls it.
            case 5:
                if (inPosition >= 0) {
                    PreviewImageActivity previewImageActivity = (PreviewImageActivity) this.target;
                    unnamed.AspectRatioPreviewAdapter aspectRatioPreviewAdapter = previewImageActivity.bottomAdapter;
                    if (aspectRatioPreviewAdapter != null && aspectRatioPreviewAdapter.samples.size() > inPosition) {
                        unnamed.AppConstants.selectedPosition = inPosition;
                        previewImageActivity.bottomAdapter.notifyDataSetChanged();
                        previewImageActivity.scrollBottomToPosition(inPosition);
                    }
                }
                return;
            // Same as mode 5, but using thumbnailAdapter and smoothScrollToPosition on
            // PreviewImageActivityTab.
            case 6:
                if (inPosition >= 0) {
                    PreviewImageActivityTab previewImageActivity = (PreviewImageActivityTab) this.target;
                    unnamed.AspectRatioPreviewAdapter aspectRatioPreviewAdapter = previewImageActivity.thumbnailAdapter;
                    if (aspectRatioPreviewAdapter != null && aspectRatioPreviewAdapter.samples.size() > inPosition) {
                        unnamed.AppConstants.selectedPosition = inPosition;
                        previewImageActivity.thumbnailAdapter.notifyDataSetChanged();
                        previewImageActivity.smoothScrollToPosition(inPosition);
                    }
                }
                return;
            default:
                // The selected index is not passed on: the runnable receives only this router and
                // the code 26. View.post runs it later on the UI thread rather than inside this
                // callback, and nothing happens while viewPager is null.
                View view = ((unnamed.PurchaseFragment) this.target).viewPager;
                if (view != null) view.post(new unnamed.DispatchRunnable2(this, 26));
                break;
        }
    }
}
