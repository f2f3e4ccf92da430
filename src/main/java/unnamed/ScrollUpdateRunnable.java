/*
 * Runs one of three deferred layout tasks on a DrawingFragment, chosen by mode. Mode 0 clears the
 * fragment's isExiting flag. On tablets, the default mode measures subEditorLayout and stores its
 * width and height in defaultBrushSize and unusedCounter in landscape, or in minBrushSize and
 * maxBrushSize otherwise; hasChanges records which orientation was measured. Mode 1 remeasures,
 * scales drawingView by the ratio of the two stored heights, and scrolls tabLayout to lastAction.
 * The scale in mode 1 depends on the other orientation's height having been stored first.
 */
package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class ScrollUpdateRunnable implements Runnable {
    public final int mode;
    public final DrawingFragment fragment;

    public ScrollUpdateRunnable(DrawingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                DrawingFragment fragment = this.fragment;
                fragment.isExiting = false;

                return;
            }
            case 1: {
                DrawingFragment fragment = this.fragment;
                // On phones, mode 1 does nothing, including the tab scroll.
                if (!AppUtils.isTablet(fragment.activity)) {
                    return;
                }

                // Landscape: the current height goes to unusedCounter. If the last stored
                // measurement was portrait (hasChanges false), the view is scaled by landscape
                // height over portrait height, for example 900 / 1600 = 0.5625; otherwise the
                // scale is 1.
                if (AppUtils.isLandscape(fragment.activity)) {
                    if (fragment.subEditorLayout != null) {
                        fragment.defaultBrushSize =
                                fragment.subEditorLayout.getWidth();
                        fragment.unusedCounter =
                                fragment.subEditorLayout.getHeight();
                        float scale = fragment.hasChanges ? 1.0f :
                                fragment.unusedCounter *
                                        1.0f /
                                        fragment.maxBrushSize;


                        fragment.drawingView.scaleX = scale;
                        fragment.drawingView.scaleY = scale;
                        fragment.drawingView.invalidate();
                    }
                } else if (fragment.subEditorLayout != null) {

                    // Portrait sizes are filled only while still 0. When the last stored
                    // measurement was landscape, the view is scaled by portrait height over
                    // landscape height, for example 1600 / 900 ≈ 1.78.
                    if (fragment.minBrushSize == 0) {
                        fragment.minBrushSize =
                                fragment.subEditorLayout.getWidth();
                    }

                    if (fragment.maxBrushSize == 0) {
                        fragment.maxBrushSize =
                                fragment.subEditorLayout.getHeight();
                    }

                    float scale =
                            fragment.hasChanges ? fragment.maxBrushSize
                                    * 1.0f / fragment.unusedCounter : 1.0f;


                    fragment.drawingView.scaleX = scale;
                    fragment.drawingView.scaleY = scale;
                    fragment.drawingView.invalidate();
                }

                // The tab strip moves to tab lastAction with offset 0, and only when that index is
                // not negative.
                if (fragment.tabLayout != null && fragment.lastAction >= 0) {
                    fragment.tabLayout.setScrollPosition(
                            fragment.lastAction, 0, true);
                }
                return;
            }
            default: {
                DrawingFragment fragment = this.fragment;
                // Nothing is stored unless the device is a tablet, the fragment is attached and a
                // preview view exists.
                if (!AppUtils.isTablet(fragment.activity) ||
                        !fragment.isAdded() || fragment.previewView == null) {
                    return;
                }

                // hasChanges becomes true for a landscape measurement and false for portrait, and
                // mode 1 reads it to choose its scale.
                if (AppUtils.isLandscape(fragment.activity) &&
                        fragment.isAdded()) {
                    fragment.hasChanges = true;
                    fragment.defaultBrushSize =
                            fragment.subEditorLayout.getWidth();

                    fragment.unusedCounter =
                            fragment.subEditorLayout.getHeight();
                } else {
                    fragment.hasChanges = false;

                    fragment.minBrushSize =
                            fragment.subEditorLayout.getWidth();

                    fragment.maxBrushSize =
                            fragment.subEditorLayout.getHeight();
                }
            }
        }
    }
}
