/*
 * Hosts a TextThemeFragment and relays its results, packing a 3112 result into an editor-bound
 * result for the caller. onCreate gives the fragment the launching intent's "bundle" extra as
 * arguments and stores whether the device is a tablet. onActivityResult copies the path, colour
 * and orientation from the returned data into an intent for EditorActivityTab or EditorActivity,
 * sets it as the result and finishes. Other request codes are passed, masked, to the fragment
 * registered under its class-name tag. That tag must stay the same in both places.
 */
package com.ui.fragment.text.text_theme;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTab;

import unnamed.ListUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.TextThemeFragment;

public class TextThemeActivityTab extends BaseActivity {
    /**
     * Assigned from the tablet check in onCreate. Even on this tab screen it decides whether the
     * result names EditorActivityTab or EditorActivity.
     */
    public boolean launchTabEditor = false;

    public TextThemeActivityTab() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intentCurrent = getIntent();
        Bundle bundle = intentCurrent.getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        launchTabEditor = AppUtils2.isTablet(TextThemeActivityTab.this);
        TextThemeFragment fragment = new TextThemeFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = ListUtils.beginTransaction(fragmentManager, fragmentManager);
        // The fragment's class name doubles as its tag, which is how onActivityResult finds it;
        // changing one side breaks the forwarding.
        fragmentTransaction.replace(R.id.layoutFHostFragment, fragment, TextThemeFragment.class.getName());
        // Commits without throwing if state was already saved, so the fragment can be missing
        // after a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // keep only the lower 16 bits of the request code
        int subRequestCode = requestCode & 0xffff;
        // Comparison uses only the low 16 bits, so 68648 (0x10C28) is treated as 3112.
        if (subRequestCode == 3112) {
            // Any other result code, or null data, leaves the screen open with no result.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String imgPath = data.getStringExtra("img_path");
                    int bgColor = data.getIntExtra("bg_color", Color.WHITE);
                    Intent intent;
                    if (launchTabEditor) {
                        intent = new Intent(TextThemeActivityTab.this, EditorActivityTab.class);
                    } else {
                        intent = new Intent(TextThemeActivityTab.this, EditorActivity.class);
                    }
                    intent.putExtra("img_path", imgPath);
                    intent.putExtra("bg_color", bgColor);
                    // Orientation is taken from the returned data and falls back to 1 when it is
                    // absent.
                    intent.putExtra("orientation", data.getIntExtra("orientation", 1));
                    // The result carries the editor intent back to the caller instead of starting
                    // it, and finish closes this screen.
                    TextThemeActivityTab.this.setResult(RESULT_OK, intent);
                    TextThemeActivityTab.this.finish();
                }
            }
        } else {
            // Every other request is forwarded with its masked code to the tagged fragment, and
            // silently dropped if that fragment is absent.
            TextThemeFragment fragment = (TextThemeFragment) getSupportFragmentManager().findFragmentByTag(TextThemeFragment.class.getName());
            if (fragment != null) {
                fragment.onActivityResult(subRequestCode, resultCode, data);
            }
        }
    }
}
