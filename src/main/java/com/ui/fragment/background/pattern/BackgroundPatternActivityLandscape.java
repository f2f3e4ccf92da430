/*
 * Hosts a PatternMainFragment in a bare container and hands it the "bundle" extra from the
 * launching intent as its arguments. A result with request code 3112 becomes this activity's own
 * result, which names LandScapeEditorActivity and carries the image path, background color and
 * gradient, and then the activity finishes. Every other code goes to the hosted fragment, which is
 * found again by its class-name tag.
 */
package com.ui.fragment.background.pattern;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.ui.activity.LandScapeEditorActivity;

import unnamed.PatternMainFragment;
import unnamed.BaseActivity;
import unnamed.GradientColor;
import unnamed.FragmentHelper;

public class BackgroundPatternActivityLandscape extends BaseActivity{

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent ().getBundleExtra("bundle");
        setContentView (R.layout.activity_temp);
        PatternMainFragment fr = new PatternMainFragment();
        fr.setArguments (bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager ();
        androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction (supportFragmentManager, supportFragmentManager);
        // The class-name tag is what onActivityResult later passes to findFragmentByTag, so the
        // tag and the lookup must stay in step.
        transaction.replace(R.id.layoutFHostFragment, fr, PatternMainFragment.class.getName ());
        transaction.commit();


    }

    @Override
    public final void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public final void onDestroy() {

        super.onDestroy();

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // keep only the lower 16 bits of the request code
        requestCode &= 0xffff;
        // 3112: result of the background chooser
        if(requestCode != 3112) {
            // The fragment gets the masked code; if the lookup returns null, the result is
            // dropped.
            PatternMainFragment f = (PatternMainFragment) getSupportFragmentManager().findFragmentByTag(PatternMainFragment.class.getName ());
            if(f != null) f.onActivityResult(requestCode, resultCode, data);
        } else {
            // A cancelled result or a null intent sets no result and leaves this activity open.
            if(resultCode == RESULT_OK && data != null) {
                // A missing bg_color reads as -1, and a missing gradient is null and is passed on
                // as null.
                int bg_color = data.getIntExtra ("bg_color", -1);
                GradientColor bg_grad = (GradientColor) data.getSerializableExtra ("bg_gradient");
                Intent intent = new Intent (this, LandScapeEditorActivity.class);
                intent.putExtra ("img_path", data.getStringExtra("img_path"));
                intent.putExtra ("bg_color", bg_color);
                intent.putExtra ("bg_gradient", bg_grad);
                setResult (RESULT_OK, intent);
                finish ();
            }
        }
    }
}
