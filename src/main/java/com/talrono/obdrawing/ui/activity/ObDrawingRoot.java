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

/**
 * ObDrawingRoot Class holds the DrawingFragment and operates as root activity. The actual activity
 * functionality is controlled by DrawingFragment.
 */
public class ObDrawingRoot extends HostContext {

    public FrameLayout fragmentHost;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ObDrawingLayouts.ob_drawing_activity_ob_drawing_root);

        configureSystemBar(findViewById(DrawingViewIds.rootParentView));
        fragmentHost = findViewById(DrawingViewIds.layoutFHostFragment);

        // The editor fragment is added only while the activity is alive and the layout provides
        // the host frame; otherwise no editor is shown.
        if (AppUtils.isContextAlive(this) && fragmentHost != null) {
            DrawingFragment drawingFragment = new DrawingFragment();
            StyleConfig.getInstance();
            StyleConfig.getInstance();
            int enterAnim = ObDrawingAnimations.ob_drawing_bottom_to_top_enter_anim;
            int exitAnim = ObDrawingAnimations.ob_drawing_bottom_to_top_exit_anim;
            drawingFragment.showEditorFragment(this, drawingFragment, fragmentHost, getSupportFragmentManager(), enterAnim, exitAnim);
        }

        // Exit Activity if user does not set the config properly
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
        // With no DrawingFragment under its class-name tag, back does nothing, since
        // super.onBackPressed() is never called.
        if (drawingFragment != null) {
            // False means the fragment did not consume the press, so the exit dialog is shown
            // instead.
            if (!drawingFragment.handleBackPress()) {
                drawingFragment.showExitDialog();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the host frame's children and dropping the field releases the views this
        // activity still references.
        if (fragmentHost != null) {
            fragmentHost.removeAllViews();
            fragmentHost = null;
        }
    }
}
