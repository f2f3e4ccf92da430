/*
 * Shows a TextEffectFragment and ends the screen when request code 3112 comes back OK with data.
 * The class named in the reply depends on the reported orientation. The fragment receives the
 * launching intent's "bundle" extra and is tagged by its class name, and onActivityResult looks it
 * up by that tag to forward every other request code. The reply carries the image path, a
 * background colour and the orientation, so the caller gets all three whichever editor class is
 * named.
 */
package com.ui.fragment.text.text_effect;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapeEditorActivity;

import unnamed.BaseActivity;
import unnamed.FragmentHelper;
import unnamed.TextEffectFragment;

public class TextEffectActivityPortrait extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        Fragment fragment = new TextEffectFragment();
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        transaction.replace(R.id.layoutFHostFragment, fragment, TextEffectFragment.class.getName());
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // keep only the lower 16 bits of the request code
        requestCode &= 0xFFFF;
        // A 3112 that is cancelled or has null data leaves the screen open with no result set.
        if (requestCode != 3112) {
            TextEffectFragment textEffectFragment = (TextEffectFragment) getSupportFragmentManager().findFragmentByTag(TextEffectFragment.class.getName());
            if (textEffectFragment != null) {
                textEffectFragment.onActivityResult(requestCode, resultCode, data);
            }

        } else if (resultCode == RESULT_OK && data != null) {
            // Both extras are read before branching so each branch copies the same values. A
            // missing orientation counts as portrait and a missing colour as Color.WHITE. For
            // example, data with orientation 2 and no colour yields a LandScapeEditorActivity
            // intent with a white bg_color.
            int orientation = data.getIntExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
            int bgColor = data.getIntExtra("bg_color", Color.WHITE);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(this, EditorActivity.class);
                intent.putExtra("img_path", data.getStringExtra("img_path"));
                intent.putExtra("bg_color", bgColor);
                intent.putExtra("orientation", orientation);
                // The reply is handed back through setResult before finish and is not started from
                // here.
                setResult(RESULT_OK, intent);
                finish();


            } else {
                // Reached for any orientation other than portrait, including undefined.
                Intent intent = new Intent(this, LandScapeEditorActivity.class);
                intent.putExtra("img_path", data.getStringExtra("img_path"));
                intent.putExtra("bg_color", bgColor);
                intent.putExtra("orientation", orientation);
                setResult(RESULT_OK, intent);
                finish();

            }


        }
    }

    /**
     * Adds nothing to BaseActivity. Backing out without a pick reports a cancel to the caller.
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
