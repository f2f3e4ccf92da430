/*
 * Provides the eraser editing screen. At creation it sets the layout, makes itself the click
 * listener for cancel, undo, redo, save and info, and shows a banner ad for users without ad-free.
 * It then places an EraserFragment, whose arguments come from the intent extras, into content_main
 * under its class-name tag. Back presses and cancel look the fragment up by that tag; undo and
 * redo instead use the eraserFragment field. The undo and redo buttons and their count badges are
 * changed through three public methods that do nothing once onDestroy has cleared the views.
 */
package com.ui.eraser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.eraser.eraser_user_guide.EraserUserGuideActivity;
import com.ui.eraser.eraser_user_guide.EraserUserGuideActivityTab;

import unnamed.ActivityUtils;
import unnamed.AppCallbacks;
import unnamed.BannerPosition;
import unnamed.BaseActivity;
import unnamed.DelayedAction;
import unnamed.AdManager;
import unnamed.EraserFragment;
import unnamed.TaskRunnable4;
import unnamed.UserSession;

public class EraserActivityTab extends BaseActivity implements View.OnClickListener {

    public static final int code = 0;
    public View rootView;
    public FrameLayout bannerContainer;
    public ImageView cancelButton, undoButton, redoButton;
    public TextView undoCountText, redoCountText, saveButton;
    public EraserFragment eraserFragment = null;
    /**
     * Holds the tablet check made in onCreate; the info click uses it to start either the tab
     * guide or the regular guide.
     */
    public boolean useTabGuide = false;

    public EraserActivityTab() {
        super(0);
    }

    /**
     * An alpha of exactly 0.5f marks undo as unavailable and turns clicks off; every other alpha,
     * for example 0.8f, turns clicks back on.
     */
    public final void setUndoAlpha(float alpha) {
        if (undoButton != null) {
            undoButton.setAlpha(alpha);
            if (alpha == .5f) undoButton.setClickable(false);
            else undoButton.setClickable(true);
        }
    }

    /**
     * Mirrors setUndoAlpha for redo, including the exact 0.5f test that decides clickability.
     */
    public final void setRedoAlpha(float alpha) {
        if (redoButton != null) {
            redoButton.setAlpha(alpha);
            if (alpha == .5f) redoButton.setClickable(false);
            else redoButton.setClickable(true);
        }
    }

    /**
     * Each badge is hidden with GONE when its count is zero or below and shown with the formatted
     * number otherwise, so undo = 0 and redo = 2 hide the undo badge and show 2 on the redo badge.
     */
    public final void updateCounts(int undo, int redo) {
        if (undoCountText != null) {
            if (undo <= 0) {
                undoCountText.setVisibility(View.GONE);
            } else {
                undoCountText.setVisibility(View.VISIBLE);
                String out = String.format(getString(R.string.text_int), undo);
                undoCountText.setText(out);
            }
        }
        if (redoCountText != null) {
            if (redo <= 0) {
                redoCountText.setVisibility(View.GONE);
            } else {
                redoCountText.setVisibility(View.VISIBLE);
                String out = String.format(getString(R.string.text_int), redo);
                redoCountText.setText(out);
            }
        }
    }

    /**
     * super is never reached, so back never closes the screen directly; the fragment's exit dialog
     * handles leaving, and with no tagged fragment the key does nothing.
     */
    @Override
    public final void onBackPressed() {
        EraserFragment eraserFragment = (EraserFragment) (getSupportFragmentManager().findFragmentByTag(EraserFragment.class.getName()));
        if (eraserFragment != null) {
            eraserFragment.showExitDialog();
        }
    }

    @Override
    public void onClick(View view) {
        // ensure to the activity exist to perform any action
        if (!ActivityUtils.isContextAlive(this)) return;

        switch (view.getId()) {
            case R.id.btnEraserCancel: {
                EraserFragment eraserFragment = (EraserFragment) (getSupportFragmentManager().findFragmentByTag(EraserFragment.class.getName()));
                if (eraserFragment != null) {
                    eraserFragment.showExitDialog();
                }
                break;
            }

            // Forwards to the fragment held in eraserFragment; the click has no effect while that
            // field is null.
            case R.id.img_undo: {
                if (eraserFragment != null) {
                    eraserFragment.undo();
                }
                break;
            }

            case R.id.img_redo: {
                if (eraserFragment != null) {
                    eraserFragment.redo();
                }
                break;
            }
            // The save task is posted with a 300 ms delay on the looper of the thread handling the
            // click, the main thread.
            case R.id.btnSave: {
                new android.os.Handler().postDelayed(new TaskRunnable4(this, 27), 300);
                break;
            }
            case R.id.img_info: {
                if (useTabGuide) {
                    startActivity(new Intent(this, EraserUserGuideActivityTab.class));
                } else {
                    startActivity(new Intent(this, EraserUserGuideActivity.class));
                }
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);

        rootView = findViewById(R.id.rootParentView);
        // Registers the root view for padding from window insets, passing a callback that refers
        // to this activity.
        AppCallbacks.getInstance().setPaddingInsetsListener(rootView, new DelayedAction(this, 11));
        useTabGuide = ActivityUtils.isTablet(this);

        // Init view references.
        cancelButton = findViewById(R.id.btnEraserCancel);
        undoButton = findViewById(R.id.img_undo);
        redoButton = findViewById(R.id.img_redo);
        undoCountText = findViewById(R.id.undoCount);
        redoCountText = findViewById(R.id.redoCount);
        saveButton = findViewById(R.id.btnSave);
        bannerContainer = findViewById(R.id.bannerAdView);
        ImageView infoButton = findViewById(R.id.img_info);

        // Setup clicks
        if (infoButton != null) infoButton.setOnClickListener(this);
        if (undoButton != null) undoButton.setOnClickListener(this);
        if (redoButton != null) redoButton.setOnClickListener(this);
        if (saveButton != null) saveButton.setOnClickListener(this);
        if (cancelButton != null) cancelButton.setOnClickListener(this);

        // show the banner ad if its container is in the view and the user has not purchased ad free
        if (!UserSession.getInstance().isPurchasedAdFree()) {
            if (bannerContainer != null && ActivityUtils.isContextAlive(this)) {
                if (bannerContainer != null && ActivityUtils.isContextAlive(this)) {
                    AdManager.getInstance().loadAdaptiveBannerAd(bannerContainer, this, BannerPosition.BOTH);
                }
            }
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Extras are required: only then is a fragment created, with the extras as its
            // arguments. A launch without extras leaves the content area empty.
            if (intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                EraserFragment fragment = new EraserFragment();
                fragment.setArguments(bundle);

                if (ActivityUtils.isContextAlive(this)) {
                    androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.anim_fade_in_long, R.anim.anim_fade_out);
                    // Replacing rather than adding means a fragment restored on recreation is
                    // swapped for a fresh one built from the same extras. The tag must match the
                    // one onBackPressed and the cancel case look up.
                    transaction.replace(R.id.content_main, fragment, EraserFragment.class.getName());
                    // Allows the commit even after state has been saved, accepting that this
                    // transaction may be missing from the saved state.
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * After this runs, undo, redo and save no longer reference this activity as listener. Their
     * fields are null, so the alpha and count methods return without touching views.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (undoButton != null) {
            undoButton.setOnClickListener(null);
            undoButton = null;
        }
        if (redoButton != null) {
            redoButton.setOnClickListener(null);
            redoButton = null;
        }

        if (undoCountText != null) {
            undoCountText = null;
        }
        if (redoCountText != null) {
            redoCountText = null;
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(null);
            saveButton = null;
        }

        if (eraserFragment != null) {
            eraserFragment = null;
        }
    }

    /**
     * Rechecks ad-free on every resume and hides the banner container when it is set, even if a
     * banner was loaded in onCreate.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // check if the app is purchased from the users side
        if (UserSession.getInstance().isPurchasedAdFree()) {
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
        }
    }

}
