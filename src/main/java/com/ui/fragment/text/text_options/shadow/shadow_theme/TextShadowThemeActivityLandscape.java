/*
 * Hosts a TextShadowThemeFragment under its class-name tag and gives it the launching intent's
 * "bundle" extra. When request code 3112 returns OK with data, the screen closes and replies with
 * the image path and a background colour. The reply always names LandScapeEditorActivity and never
 * adds an orientation. Every other code goes to the tagged fragment if one is found.
 */
package com.ui.fragment.text.text_options.shadow.shadow_theme;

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
import unnamed.TextShadowThemeFragment;

public class TextShadowThemeActivityLandscape extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        Fragment fragment = new TextShadowThemeFragment();
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        // findFragmentByTag in onActivityResult uses the same class name, so changing one means
        // changing the other.
        transaction.replace(R.id.layoutFHostFragment, fragment, TextShadowThemeFragment.class.getName());
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // keep only the lower 16 bits of the request code
        requestCode &= 0xFFFF;

        // Uses 3112, the same code as the text effect screens. A 3112 that is cancelled or has no
        // data does nothing, and the screen stays open.
        if (requestCode != 3112) {
            TextShadowThemeFragment textEffectFragment = (TextShadowThemeFragment) getSupportFragmentManager().findFragmentByTag(TextShadowThemeFragment.class.getName());
            if (textEffectFragment != null) {
                textEffectFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == RESULT_OK && data != null) {
            // The colour falls back to Color.WHITE when the result omits "bg_color".
            int bgColor = data.getIntExtra("bg_color", Color.WHITE);
            Intent intent = new Intent(this, LandScapeEditorActivity.class);
            intent.putExtra("img_path", data.getStringExtra("img_path"));
            intent.putExtra("bg_color", bgColor);
            // setResult is called before finish so the caller receives this intent rather than a
            // cancel.
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    /**
     * Only defers to BaseActivity. A back press with no result set returns a cancel.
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
