/*
 * Gives a new StickerMainFragment the launching intent's "bundle" extra and tags it with its class
 * name so that onActivityResult can look it up again. A result for request code 1712 that is OK
 * and carries data closes the screen. The reply holds only the "img_path" extra, always names
 * LandScapeEditorActivity and ignores any orientation in the result. Every other request code is
 * passed to the fragment.
 */
package com.ui.fragment.sticker;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.ui.activity.LandScapeEditorActivity;

import unnamed.BaseActivity;
import unnamed.FragmentHelper;
import unnamed.StickerMainFragment;

/**
 * Hosts one StickerMainFragment and returns the picked image path to the caller for the landscape
 * editor.
 */
public class StickerActivityLandscape extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        Fragment fragment = new StickerMainFragment();
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        // This tag must match the one used by findFragmentByTag below, or results stop reaching
        // the fragment.
        transaction.replace(R.id.layoutFHostFragment, fragment, StickerMainFragment.class.getName());
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // keep only the lower 16 bits of the request code
        requestCode &=0xFFFF;
        // A 1712 with a non-OK code or null data matches neither branch, so nothing happens and
        // the screen stays open.
        if(requestCode != 1712 ){
            StickerMainFragment stickerFragment = (StickerMainFragment) getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
            if(stickerFragment!=null){
                stickerFragment.onActivityResult(requestCode,resultCode,data);
            }
        }else if(resultCode == RESULT_OK && data!=null){
            Intent intent = new Intent(this,LandScapeEditorActivity.class);
            intent.putExtra("img_path",data.getStringExtra("img_path"));
            // setResult must come before finish so the reply reaches the caller instead of a
            // cancel.
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * Only defers to BaseActivity. A back press before any pick returns no result intent.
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
