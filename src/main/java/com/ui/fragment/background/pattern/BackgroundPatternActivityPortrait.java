/*
 * Hosts a PatternMainFragment in a bare container and hands it the "bundle" extra from the
 * launching intent as its arguments. Unlike the other background hosts, this activity acts on no
 * result itself. Every activity result, after its request code is masked, is handed to the
 * fragment.
 */
package com.ui.fragment.background.pattern;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;

import unnamed.PatternMainFragment;
import unnamed.BaseActivity;
import unnamed.FragmentHelper;

public class BackgroundPatternActivityPortrait extends BaseActivity{


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        Bundle bundle = getIntent ().getBundleExtra("bundle");
        setContentView (R.layout.activity_temp);
        PatternMainFragment fr = new PatternMainFragment();
        fr.setArguments (bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager ();
        androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction (supportFragmentManager, supportFragmentManager);
        // The class-name tag is what onActivityResult uses to find the fragment again, so the tag
        // and the lookup must stay in step.
        transaction.replace(R.id.layoutFHostFragment, fr, PatternMainFragment.class.getName ());
        transaction.commit();

    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);
        // keep only the lower 16 bits of the request code
        requestCode &= 0xffff;

        // Every request code, 3112 included, goes to the fragment; if findFragmentByTag returns
        // null, the result is dropped.
        PatternMainFragment f = (PatternMainFragment) getSupportFragmentManager().findFragmentByTag(PatternMainFragment.class.getName ());
        if(f != null) f.onActivityResult(requestCode, resultCode, data);


    }
}
