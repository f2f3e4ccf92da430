/*
 * Hosts a TextEffectFragment tagged with its class name and passes it the launching intent's
 * "bundle" extra as arguments. onActivityResult reserves request code 3112. An OK result with data
 * finishes this screen, and the reply holds the image path and a background colour and names
 * LandScapeEditorActivity whatever the orientation. Any other request code is forwarded to the
 * fragment found by the shared tag.
 */
package com.ui.fragment.text.text_effect;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.ui.activity.LandScapeEditorActivity;

import unnamed.BaseActivity;
import unnamed.FragmentHelper;
import unnamed.TextEffectFragment;

public class TextEffectActivityLandscape extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        Fragment fragment = new TextEffectFragment();
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        // Keep this tag the same as the one findFragmentByTag uses in onActivityResult.
        transaction.replace(R.id.layoutFHostFragment, fragment, TextEffectFragment.class.getName());
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // keep only the lower 16 bits of the request code
        requestCode &= 0xFFFF;
        // Unlike the sticker screens, this one listens for 3112, not 1712. A 3112 that is
        // cancelled or has null data does nothing, and a code for a missing fragment is dropped.
        if (requestCode != 3112) {
            TextEffectFragment textEffectFragment = (TextEffectFragment) getSupportFragmentManager().findFragmentByTag(TextEffectFragment.class.getName());
            if (textEffectFragment != null) {
                textEffectFragment.onActivityResult(requestCode, resultCode, data);
            }


        } else if (resultCode == RESULT_OK && data != null) {
            // Without a "bg_color" extra the reply carries Color.WHITE, so the caller always
            // receives a colour value.
            int bgColor = data.getIntExtra("bg_color", Color.WHITE);
            Intent intent = new Intent(this, LandScapeEditorActivity.class);
            intent.putExtra("img_path", data.getStringExtra("img_path"));
            intent.putExtra("bg_color", bgColor);
            // No orientation extra goes into this reply, and only the path and colour are
            // returned.
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    /**
     * Only defers to BaseActivity. A back press before a result is set returns a cancel.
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
