/*
 * Runs one of two deferred UI steps for a resize fragment, picked by mode. Mode 0 sizes and
 * prepares the card editor from the coordinator root's measured height; any other value restores
 * the selected tab page. Mode 0 reads measured heights, so it does its work only after layout has
 * happened. Each step exits quietly when a check fails, and nothing here reschedules it.
 */
package unnamed;

import android.view.View;

import com.bg.socialcardmaker.R;
import com.google.android.material.tabs.TabLayout;
import com.ui.view.zoomview.ZoomLayout;

import java.util.ArrayList;

/**
 * A task that defers a layout operation.
 */
public final class DeferredLayoutTask implements Runnable {
    public final int mode;
    public final CanvasResizeFragment2 host;

    public DeferredLayoutTask(CanvasResizeFragment2 fragment, int mode) {
        this.mode = mode;
        this.host = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                CanvasResizeFragment2 fragment = this.host;
                if (ActivityUtils.isContextAlive(fragment.context) && fragment.isAdded() && fragment.host != null) {
                    View root = fragment.coordinatorRoot;
                    // A height of 0 means the root has not been measured yet, and the whole step
                    // is skipped.
                    if (root != null && root.getMeasuredHeight() != 0) {
                        float rootHeight = fragment.coordinatorRoot.getMeasuredHeight();
                        // The target height is the root's height plus the dim_5 dimension plus 2
                        // px; an 800 px root with dim_5 resolving to 10 px gives 812.
                        float measuredHeight = fragment.context.getResources().getDimension(R.dimen.dim_5) + rootHeight + 2.0f;
                        EditorFragment editorFragment = fragment.host;
                        if (editorFragment.isEditorReady) {
                            View toolbarView = editorFragment.bottomToolbarLayout;
                            if (toolbarView != null) {
                                toolbarView.setVisibility(View.VISIBLE);
                            }
                            View bottomBarView = editorFragment.bottomBar;
                            if (bottomBarView != null) {
                                bottomBarView.setVisibility(View.GONE);
                            }
                            // getCurrentEditor must return a CardEditorFragment here, otherwise
                            // the cast throws ClassCastException.
                            ZoomLayout zoomLayout = ((CardEditorFragment) editorFragment.getCurrentEditor()).zoomLayout;
                            if (zoomLayout != null) {
                                zoomLayout.setZoomEnabled(false);
                            }
                            CardEditorFragment cardEditorFragment = (CardEditorFragment) editorFragment.getCurrentEditor();
                            // Stores the computed height on the editor before the animation is
                            // posted, and the animation task is given the same value.
                            cardEditorFragment.scale = measuredHeight;
                            ZoomLayout editorZoomLayout = cardEditorFragment.zoomLayout;
                            if (editorZoomLayout != null) {
                                editorZoomLayout.setZoomEnabled(false);
                            }
                            View overlayContainer = cardEditorFragment.overlayContainer;
                            if (overlayContainer != null) {
                                // Posting on the overlay container runs the zoom animation on a
                                // later turn of the UI thread's message queue.
                                overlayContainer.post(new ZoomAnimationTask(cardEditorFragment, measuredHeight, 2));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            default: {
                CanvasResizeFragment2 fragment = this.host;
                TabLayout tabLayout = fragment.tabLayout;
                if (tabLayout != null && tabLayout.getTabCount() > 0 && fragment.viewPager != null) {
                    // A stored lastIndex of -1 means no page was remembered; lastIndex must not be
                    // null, since intValue would throw.
                    if (ViewDefaults.lastIndex.intValue() != -1) {
                        fragment.viewPager.setCurrentItem(ViewDefaults.lastIndex.intValue());
                        return;
                    }
                    fragment.viewPager.setCurrentItem(0);
                    TabPagerAdapter tabPagerAdapter = fragment.pagerAdapter;
                    if (tabPagerAdapter != null) {
                        androidx.fragment.app.Fragment currentFragment = tabPagerAdapter.currentPrimary;
                        if (currentFragment instanceof CanvasResizeFragment) {
                            CanvasResizeFragment resizeFragment = (CanvasResizeFragment) currentFragment;
                            // The index is read now and captured, so the posted call uses the
                            // value at this moment even if noColorIndex changes before it runs.
                            Integer selectedIndex = ViewDefaults.noColorIndex;
                            View rootView = resizeFragment.recyclerView;
                            if (rootView != null) {
                                // The page marks and scrolls to the stored ratio once its list is laid out.
                                rootView.post(() -> resizeFragment.applySelectedId(selectedIndex));
                            }
                        }
                    }
                    return;
                }
                return;
            }
        }
    }
}
