/*
 * Hosts a BackgroundMainFragment and passes the outcome of a sub-screen back to whoever started
 * this activity. onCreate hands the incoming "bundle" extra to the fragment as its arguments,
 * attaches it under its class name as tag, and records whether the device is a tablet.
 * onActivityResult masks the request code. For 3112 it copies the returned background choices into
 * an intent aimed at one of the two editor screens and finishes with that intent as its result.
 * Any other code goes to the fragment found by that tag.
 */
package com.ui.fragment.background;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTab;

import unnamed.AppUtils2;
import unnamed.BackgroundMainFragment;
import unnamed.BaseActivity;
import unnamed.FragmentHelper;
import unnamed.GradientColor;

public class BackgroundActivityTab extends BaseActivity {

    /**
     * Set from AppUtils2.isTablet in onCreate and false until then; it picks which editor class
     * the returned intent names.
     */
    public boolean useTabEditor = false;

    public BackgroundActivityTab() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        useTabEditor = AppUtils2.isTablet(this);

        BackgroundMainFragment fragment = new BackgroundMainFragment();
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        // onActivityResult looks the fragment up by this class-name tag, so the two must stay in
        // step or forwarded results are lost.
        transaction.replace(R.id.layoutFHostFragment, fragment, BackgroundMainFragment.class.getName());
        // savedInstanceState is not checked, so after recreation a fresh fragment replaces any
        // restored one.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the lower 16 bits carry the request code
        int mRequestCode = requestCode & 0x0000ffff;
        if (mRequestCode == 3112) {
            // A cancelled result, or one with no data, does nothing and leaves this activity open.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Missing extras fall back to orientation 1 and white, while a missing gradient or
                // image path comes back as null.
                int orientation = data.getIntExtra("orientation", 1);
                int bgColor = data.getIntExtra("bg_color", Color.WHITE);
                GradientColor gradienColor = (GradientColor) data.getSerializableExtra("bg_gradient");
                final Intent returnIntent;
                if (useTabEditor) {
                    returnIntent = new Intent(this, EditorActivityTab.class);
                } else {
                    returnIntent = new Intent(this, EditorActivity.class);
                }
                returnIntent.putExtra("img_path", data.getStringExtra("img_path"));
                returnIntent.putExtra("bg_color", bgColor);
                returnIntent.putExtra("bg_gradient", gradienColor);
                returnIntent.putExtra("orientation", orientation);
                // The editor intent is handed back as this activity's result and is not started
                // here, so the caller decides what follows.
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        } else {
            // Other codes reach the fragment with the masked value; if no fragment is attached
            // under the tag, the result is dropped.
            BackgroundMainFragment fragment = (BackgroundMainFragment) getSupportFragmentManager().findFragmentByTag(BackgroundMainFragment.class.getName());
            if (fragment != null) {
                fragment.onActivityResult(mRequestCode, resultCode, data);
            }
        }

    }

}
