/*
 * Hosts a StickerMainFragment and relays a picked image back to the caller. onCreate passes the
 * incoming "bundle" extra to the fragment as arguments, attaches it under its class name as tag,
 * and notes whether the device is a tablet. A result with masked code 1712 and RESULT_OK becomes
 * an intent naming one of the two editor screens, carrying the image path and orientation, and the
 * activity finishes with it. Every other code is forwarded to the tagged fragment.
 */
package com.ui.fragment.sticker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTab;

import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.FragmentHelper;
import unnamed.StickerMainFragment;

public class StickerActivityTab extends BaseActivity {

    /**
     * Assigned in onCreate from AppUtils2.isTablet; until then it is false, and it selects the
     * editor class named in the result.
     */
    public boolean useTabEditor = false;

    public StickerActivityTab() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        useTabEditor = AppUtils2.isTablet(this);

        StickerMainFragment fragment = new StickerMainFragment();
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        // onActivityResult finds the fragment by this same tag, so renaming one side breaks
        // forwarding.
        transaction.replace(R.id.layoutFHostFragment, fragment, StickerMainFragment.class.getName());
        // savedInstanceState is not consulted, so recreation puts a fresh fragment in place of a
        // restored one.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the lower 16 bits carry the request code
        int mRequestCode = requestCode & 0x0000ffff;
        if (mRequestCode == 1712) {
            // A cancelled result or null data does nothing, leaving this activity open.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Orientation falls back to 1 if absent, and an absent image path is carried on as
                // null.
                int orientation = data.getIntExtra("orientation", 1);
                final Intent returnIntent;
                if (useTabEditor) {
                    returnIntent = new Intent(this, EditorActivityTab.class);
                } else {
                    returnIntent = new Intent(this, EditorActivity.class);
                }
                returnIntent.putExtra("img_path", data.getStringExtra("img_path"));
                returnIntent.putExtra("orientation", orientation);
                // The intent goes back to the caller as the result and is not started here.
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        } else {
            StickerMainFragment fragment = (StickerMainFragment) getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
            // If no fragment is attached under the tag, the result is dropped.
            if (fragment != null) {
                fragment.onActivityResult(mRequestCode, resultCode, data);
            }
        }

    }

}
