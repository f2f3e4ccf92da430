/*
 * Hosts one drawing fragment inside a frame layout. onCreate inflates the root layout, adds a new
 * DrawingFragment into it with bottom-to-top enter and exit animations, and closes the screen when
 * the shared DrawingManager instance holds no drawing listener. Back presses go to that fragment,
 * found by its class-name tag. onDestroy empties and drops the host layout.
 */
package com.talrono.obdrawing.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import unnamed.ActivityUtils;
import unnamed.BaseActivity;
import unnamed.DrawingFragment;
import unnamed.DrawingManager;
import unnamed.R;

/**
 * Use to Draw
 */
public class ObDrawingRootActivity extends BaseActivity
{

    public FrameLayout hostFragmentLayout;

    @Override
    public final void onBackPressed()
    {
        // The lookup tag is the fragment class's fully qualified name, so it only matches a
        // fragment registered under that exact tag.
        DrawingFragment captureSdkFragment = (DrawingFragment) getSupportFragmentManager().findFragmentByTag(DrawingFragment.class.getName());
        // super.onBackPressed() is never called, so back never closes the activity directly; it is
        // ignored when the fragment is absent or busy.
        if (captureSdkFragment != null && !captureSdkFragment.isBusy())
        {
            captureSdkFragment.handleBackPress();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ob_drawing_activity_ob_drawing_root);
        hostFragmentLayout = findViewById(R.id.layoutFHostFragment);

        if (ActivityUtils.isActivityValid(this) && hostFragmentLayout != null)
        {
            DrawingFragment documentCaptureFragment = new DrawingFragment();
            Integer enterAnim = R.anim.ob_drawing_bottom_to_top_enter_anim;
            Integer exitAnim = R.anim.ob_drawing_bottom_to_top_exit_anim;
            // The fragment is added before the listener check below, so it is created even when
            // the screen is about to finish.
            documentCaptureFragment.addFragment(this, documentCaptureFragment, hostFragmentLayout, getSupportFragmentManager(), enterAnim, exitAnim);
        }


        // Nothing to draw for without a listener, so close the screen
        if (DrawingManager.getInstance().drawingListener == null)
        {
            finish();
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The null check matters because onCreate may not have found the layout.
        if (hostFragmentLayout != null)
        {
            hostFragmentLayout.removeAllViews();
            hostFragmentLayout = null;
        }
    }

}
