/*
 * Hosts a single MyArtFragment in a bare container screen and passes the outcome of a pick back to
 * whoever launched it. onCreate gives the fragment the launching intent's "bundle" extra and
 * registers it under its class name, and onActivityResult later finds it by that same tag. A
 * result for request code 1712 ends this screen with an image path and an orientation, and the
 * orientation decides which editor class the reply intent names. Every other result goes on to the
 * fragment.
 */
package com.ui.fragment.my_art;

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
import unnamed.MyArtFragment;

public class MyArtActivityPortrait extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the caller sent no "bundle" extra, and the fragment then has no
        // arguments.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        Fragment fragment = new MyArtFragment();
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        // onActivityResult uses this class-name tag to find the fragment again, so both places
        // must use the same string.
        transaction.replace(R.id.layoutFHostFragment, fragment, MyArtFragment.class.getName());
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // keep only the lower 16 bits of the request code
        requestCode &= 0xFFFF;

        // The mask lets a request started through a fragment, whose code can carry extra high
        // bits, still compare equal to 1712. Any other code is handed to the fragment, and the
        // result is dropped if no fragment has the tag. A 1712 that is cancelled or has null data
        // does nothing, and the screen stays open.
        if (requestCode != 1712) {
            Fragment fragment = new MyArtFragment();
            fragment = getSupportFragmentManager().findFragmentByTag(MyArtFragment.class.getName());
            if (fragment != null)
                if (fragment instanceof MyArtFragment)
                    fragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK && data != null) {
            // A missing extra counts as portrait, and any other value, landscape or undefined,
            // takes the else branch. For example, orientation 2 yields a LandScapeEditorActivity
            // intent.
            int orientation = data.getIntExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(this, EditorActivity.class);
                intent.putExtra("img_path", data.getStringExtra("img_path"));
                intent.putExtra("orientation", orientation);
                // The intent goes back to the caller through setResult and is not started here.
                // finish closes this screen so the caller receives it.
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
     * Adds nothing to BaseActivity. If no result was set before a back press, the caller sees a
     * cancel.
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
