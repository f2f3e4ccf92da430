/*
 * Hosts a PatternMainFragment, giving it the incoming "bundle" extra as arguments and attaching it
 * under its class name as tag. onActivityResult has no branch of its own: it masks every request
 * code and hands each result to the fragment found by that tag.
 */
package com.ui.fragment.background.pattern;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bg.socialcardmaker.R;

import unnamed.BaseActivity;
import unnamed.FragmentHelper;
import unnamed.PatternMainFragment;

public class BackgroundPatternActivityTab extends BaseActivity {

    public BackgroundPatternActivityTab() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);

        PatternMainFragment fragment = new PatternMainFragment();
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        // This tag must match the lookup in onActivityResult, or results stop reaching the
        // fragment.
        transaction.replace(R.id.layoutFHostFragment, fragment, PatternMainFragment.class.getName());
        // savedInstanceState is not checked, so recreation swaps in a fresh fragment.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the lower 16 bits carry the request code
        final int mRequestCode = requestCode & 0x0000ffff;
        PatternMainFragment fragment = (PatternMainFragment) getSupportFragmentManager().findFragmentByTag(PatternMainFragment.class.getName());
        // With no fragment attached under the tag, the result is dropped.
        if (fragment != null) {
            fragment.onActivityResult(mRequestCode, resultCode, data);
        }
    }

}
