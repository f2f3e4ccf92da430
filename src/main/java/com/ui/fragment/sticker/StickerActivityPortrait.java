/*
 * Passes a sticker pick from a StickerMainFragment back to the caller and chooses the reply's
 * target editor by the orientation the result reports. onCreate gives the fragment the launching
 * intent's "bundle" extra and tags it with its class name, which is the tag onActivityResult uses
 * to find it. Request code 1712 with an OK result and non-null data ends the screen with
 * "img_path" and "orientation" set. Other request codes are forwarded to the fragment, and the
 * result is dropped if the lookup finds nothing.
 */
package com.ui.fragment.sticker;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapeEditorActivity;

import unnamed.BaseActivity;
import unnamed.FragmentHelper;
import unnamed.StickerMainFragment;

/**
 * Hosts one StickerMainFragment and returns the picked image to the caller. The reported orientation
 * picks the editor class.
 */
public class StickerActivityPortrait extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when no "bundle" extra was sent, and the fragment then starts without
        // arguments.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        Fragment fragment = new StickerMainFragment();
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        transaction.replace(R.id.layoutFHostFragment, fragment, StickerMainFragment.class.getName());
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // keep only the lower 16 bits of the request code
        requestCode &= 0xFFFF;
        // A 1712 with a cancelled result or null data falls through both branches and leaves this
        // screen open.
        if (requestCode != 1712) {
            StickerMainFragment stickerFragment = (StickerMainFragment) getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
            if (stickerFragment != null) {
                stickerFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == RESULT_OK && data != null) {
            // Because the default is portrait, a reply without the extra goes to EditorActivity. A
            // value of 2 (landscape) or 0 (undefined) goes to LandScapeEditorActivity.
            int orientation = data.getIntExtra("orientation", Configuration.ORIENTATION_PORTRAIT);

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(this, EditorActivity.class);
                intent.putExtra("img_path", data.getStringExtra("img_path"));
                // The orientation is copied into the reply so the caller gets it along with the
                // path. The intent is returned through setResult and is not started here.
                intent.putExtra("orientation", orientation);
                setResult(RESULT_OK, intent);
                finish();

            } else {
                Intent intent = new Intent(this, LandScapeEditorActivity.class);
                intent.putExtra("img_path", data.getStringExtra("img_path"));
                intent.putExtra("orientation", orientation);
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    /**
     * Adds nothing to BaseActivity. Leaving by back with no result set reports a cancel to the
     * caller.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
