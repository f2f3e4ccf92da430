/*
 * Opens one of four font-picker fragments, chosen by the int extra "EXTRA_FRAGMENT_SIGNUP" (1 to
 * 4), with the intent's "bundle" extra as their arguments. onCreate sets up the toolbar, picks the
 * fragment and, only if no saved state says otherwise, puts it into the host container under its
 * class name. The toolbar buttons use ActivityFinishTabClickListener. onSaveInstanceState records
 * the isStateSaved flag for the next onCreate, and onDestroy releases listeners and view
 * references.
 */
package com.talrono.obfontpicker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import unnamed.ActivityFinishTabClickListener;
import unnamed.BaseActivity;
import unnamed.BaseObFontFragment;
import unnamed.FontCatalogFragment;
import unnamed.FontSearchFragment;
import unnamed.Logger2;
import unnamed.ObFontConfigManager;
import unnamed.ObFontLayouts;
import unnamed.StartupFlags;
import unnamed.StartupState;
import unnamed.StartupStateHolder;
import unnamed.ViewIds;
import unnamed.ZoomImageHolder;
import unnamed.ZoomImageViewHolder;

public class ObFontBaseFragmentActivityTab extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ObFontBaseFragmentActivityTab";
    public BaseObFontFragment currentFragment;
    /**
     * Set from the saved bundle in onCreate; true means the activity is being recreated after
     * onSaveInstanceState.
     */
    public boolean isStateSaved = false;
    public TextView toolBarTitleText;
    public ImageView backButton;
    public ImageView tutorialVideoButton;
    public View rootParent;
    public View toolbarParent;

    static {
        // Reading these fields makes sure their classes are initialised along with this activity
        StartupState state = StartupStateHolder.state;
        int flag = StartupFlags.value;
    }

    public ObFontBaseFragmentActivityTab() {
        super(3);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Logger2.log(TAG, "onCreate");
        setContentView(ObFontLayouts.ob_font_base_activity);

        // With no saved bundle this is a first launch, and isStateSaved keeps its false default.
        if (savedInstanceState != null) {
            isStateSaved = savedInstanceState.getBoolean("isStateSaved", false);
        } else {
            Logger2.log(TAG, "** savedInstanceState is null **");
        }

        rootParent = findViewById(ViewIds.rootParentView);
        toolBarTitleText = findViewById(ViewIds.toolBarTitle);
        backButton = findViewById(ViewIds.btnBack);
        toolbarParent = findViewById(ViewIds.toolbarParentView);
        tutorialVideoButton = findViewById(ViewIds.btnTutorialVideo);
        toolBarTitleText.setText("");

        // Calling finish() here does not stop the rest of onCreate, so the buttons and fragment
        // are still set up before the activity closes.
        if (ObFontConfigManager.getInstance().listener == null) {
            finish();
        }

        // Back and tutorial buttons share one listener class, with this activity and a selector of
        // 0 for back and 1 for the tutorial button.
        backButton.setOnClickListener(new ActivityFinishTabClickListener(this, 0));

        // Only configured when the theme supplies an action bar; otherwise the call returns null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        tutorialVideoButton.setOnClickListener(new ActivityFinishTabClickListener(this, 1));


        int callerFragmentSignUp = getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0);

        // Show help button (for checking the tuorial video) only on the font search fragment
        if (callerFragmentSignUp == 3) {
            tutorialVideoButton.setVisibility(View.VISIBLE);
        } else {
            tutorialVideoButton.setVisibility(View.GONE);
        }


        // Values outside 1 to 4, such as the default 0, leave currentFragment null, and only the
        // log below runs.
        switch (callerFragmentSignUp) {
            case 1:
                currentFragment = new FontCatalogFragment();
                break;
            case 2:
                currentFragment = new ZoomImageViewHolder();
                break;
            case 3:
                currentFragment = new FontSearchFragment();
                break;
            case 4:
                currentFragment = new ZoomImageHolder();
                break;
        }

        if (currentFragment != null) {

            // If the intent has no "bundle" extra, setArguments receives null.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            currentFragment.setArguments(bundle);

            Logger2.w(TAG, "current fragment: " + currentFragment.getClass().getName());

            // fragment transaction
            if (!isStateSaved) {
                changeCurrentFragment();
            }
        } else {
            Logger2.log(TAG, "fragment is null");
        }

    }

    private void changeCurrentFragment() {
        Logger2.log(TAG, "ChangeCurrentFragment");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Tagging with the class name makes the fragment findable through findFragmentByTag.
        fragmentTransaction.replace(ViewIds.layoutFHostFragment, currentFragment, currentFragment.getClass().getName());
        // Unlike commit, this does not throw after state is saved, at the risk of the change being
        // dropped on recreation.
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Logger2.w(TAG, "onBackPressed()");
    }


    @Override
    public void onClick(View v) {
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written so the recreated activity's onCreate skips the fragment transaction.
        outState.putBoolean("isStateSaved", true);
        super.onSaveInstanceState(outState);
        Logger2.log(TAG, "onSaveInstanceState");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.w(TAG, "onDestroy()");


        if (toolBarTitleText != null) {
            toolBarTitleText = null;
        }

        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }

        // Clearing the listener breaks its reference to this activity.
        if (tutorialVideoButton != null) {
            tutorialVideoButton.setOnClickListener(null);
            tutorialVideoButton = null;
        }

        if (rootParent != null) {
            rootParent = null;
        }

        if (toolbarParent != null) {
            toolbarParent = null;
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super is called so the base handling still runs before the log line.
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log(TAG, "**onActivityResult()**");
    }

}
