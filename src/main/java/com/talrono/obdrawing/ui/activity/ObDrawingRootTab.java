/*
 * Shows the drawing editor as one fragment and passes system back presses to it. onCreate gives
 * DrawingFragment.showEditorFragment the host container and bottom-to-top animations.
 * onBackPressed finds that fragment by its class-name tag, and onDestroy empties the container.
 */
package com.talrono.obdrawing.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import unnamed.AppUtils;
import unnamed.DrawingFragment;
import unnamed.DrawingViewIds;
import unnamed.HostContext;
import unnamed.ObDrawingAnimations;
import unnamed.ObDrawingLayouts;
import unnamed.StyleConfig;

public class ObDrawingRootTab extends HostContext {

    public FrameLayout fragmentHost;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ObDrawingLayouts.ob_drawing_activity_ob_drawing_root);

        configureSystemBar(findViewById(DrawingViewIds.rootParentView));
        fragmentHost = findViewById(DrawingViewIds.layoutFHostFragment);

        // The editor is only shown if AppUtils.isContextAlive accepts this activity and the layout
        // gave the host container.
        if (AppUtils.isContextAlive(this) && fragmentHost != null) {
            DrawingFragment drawingFragment = new DrawingFragment();
            StyleConfig.getInstance();
            StyleConfig.getInstance();
            int enterAnim = ObDrawingAnimations.ob_drawing_bottom_to_top_enter_anim;
            int exitAnim = ObDrawingAnimations.ob_drawing_bottom_to_top_exit_anim;
            drawingFragment.showEditorFragment(this, drawingFragment, fragmentHost, getSupportFragmentManager(), enterAnim, exitAnim);
        }

        // finish() runs after the editor was already handed to the container, so a missing text
        // style starts the editor and then closes the activity.
        if (StyleConfig.getInstance().textStyle == null) {
            finish();
        }

    }

    @Override
    public final void onBackPressed() {
        /*
         * As DrawingFragment is a top fragment in the layout,
         * so we are delegating the control to DrawingFragment
         */
        DrawingFragment drawingFragment = (DrawingFragment) getSupportFragmentManager().findFragmentByTag(DrawingFragment.class.getName());
        // With no fragment under that tag, super is never called, so back does nothing; a false
        // result from handleBackPress opens the exit dialog instead.
        if (drawingFragment != null) {
            if (!drawingFragment.handleBackPress()) {
                drawingFragment.showExitDialog();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (fragmentHost != null) {
            fragmentHost.removeAllViews();
            fragmentHost = null;
        }
    }
}
