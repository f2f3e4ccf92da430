/*
 * Runs a three-page editor guide in a view pager. Three step fragments go into a
 * GuidePagerAdapter, a PageIndicatorView follows the pager with a scale animation, and a
 * PageChangeListener built with this activity watches page changes. Opening the guide records in
 * SessionManager that it has been shown. Next moves one page forward, or closes the guide when its
 * text is "DONE"; Skip closes it at once, and Back does nothing. onDestroy detaches the adapter
 * and click listeners and clears the view fields.
 */
package com.ui.fragment.editor_user_guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.core.session.SessionManager;
import com.rd.PageIndicatorView;
import com.ui.view.MyViewPager;

import java.util.ArrayList;

import unnamed.AnimationType;
import unnamed.BaseActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.GuideStepOneFragment;
import unnamed.GuideStepThreeFragment;
import unnamed.GuideStepTwoFragment;
import unnamed.PageChangeListener;

public class EditorUserGuideActivity extends BaseActivity implements View.OnClickListener {

    public GuidePagerAdapter pagerAdapter;
    public MyViewPager       viewPager;
    public PageIndicatorView pageIndicator;
    public Button            nextButton,skipButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_editor_user_guide);
        nextButton = findViewById (R.id.btnNext);
        skipButton = findViewById (R.id.btnSkip);
        pageIndicator = findViewById (R.id.circleAdvIndicator);
        viewPager = findViewById (R.id.viewpager);
        skipButton.setOnClickListener (this);
        nextButton.setOnClickListener (this);
        final MyViewPager pager = viewPager;
        pagerAdapter = new GuidePagerAdapter (getSupportFragmentManager ());
        // fragments and titles are parallel lists indexed by page: getItem and getPageTitle read
        // the same position, so each fragment added needs a title added with it.
        pagerAdapter.fragments.add (new GuideStepOneFragment  ());
        pagerAdapter.titles.add ("");
        pagerAdapter.fragments.add (new GuideStepTwoFragment  ());
        pagerAdapter.titles.add ("");
        pagerAdapter.fragments.add (new GuideStepThreeFragment());
        pagerAdapter.titles.add ("");
        pager.setAdapter (pagerAdapter);
        pageIndicator.setViewPager (viewPager);
        pageIndicator.setAnimationType (AnimationType.SCALE);
        pager.addOnPageChangeListener (new PageChangeListener (this));
        // The flag is set as soon as the guide opens, so it counts as shown even if the user skips
        // on the first page.
        SessionManager.getInstance ().markEditorUserGuideShown ();

    }


    /**
     * super is not called, so Back is swallowed and the guide can only be left through Skip or
     * Next.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {

        super.onDestroy ();
        // Each field is null-checked before use, so a repeated or early onDestroy does not throw.
        // Detaching the pager's views and adapter before clearing the fields leaves the destroyed
        // activity holding no views, adapter or click listeners.
        final MyViewPager pager = viewPager;
        if (pager != null) {
            pager.removeAllViews ();
            viewPager.setAdapter (null);
            viewPager = null;
        }
        final GuidePagerAdapter pgr = pagerAdapter;
        if (pgr != null) {
            pagerAdapter = null;
        }
        if (pageIndicator != null) {
            pageIndicator = null;
        }
        final Button skip = skipButton;
        if (skip != null) {
            skip.setOnClickListener (null);
            skipButton = null;
        }
        final Button next = nextButton;
        if (next != null) {
            next.setOnClickListener (null);
            nextButton = null;
        }

    }

    @Override
    public void onClick(View view) {

        final int id = view.getId();
        switch (id)
        {

            case R.id.btnNext:
                // The activity finishes only when the button text equals "DONE"; any other text
                // moves the pager forward.
                if (nextButton.getText().equals("DONE"))
                {
                    finish();
                }
                else
                {
                    final MyViewPager pager = viewPager;
                    if (pager != null)
                    {
                        // For example, from page 0 the pager is asked for page 1; the pager itself
                        // is null only after onDestroy.
                        pager.setCurrentItem (pager.getCurrentItem () + 1);
                    }
                }
                break;


            case R.id.btnSkip:
                finish ();
                break;

        }
    }

    /**
     * Serves pages from two parallel lists filled by the activity. The page count is the size of
     * fragments, so titles needs at least that many entries.
     */
    public final class GuidePagerAdapter extends FragmentPagerAdapter {

        public Fragment currentFragment;
        public final ArrayList <Fragment> fragments = new ArrayList <> ();
        public final ArrayList <String> titles = new ArrayList <> ();

        public GuidePagerAdapter(FragmentManager fm) {

            // The second argument is FragmentPagerAdapter's behavior flag.
            super(fm, 0);

        }

        @Override
        public final int getCount() {

            return fragments.size ();

        }

        @Override
        public final Fragment getItem(int pos) {

            // No bounds check: a pos outside 0 to count-1 throws IndexOutOfBoundsException.
            return fragments.get (pos);

        }

        @Override
        public final CharSequence getPageTitle(int pos) {

            return titles.get (pos);

        }

        /**
         * Remembers the page object the pager reports as primary in currentFragment before the
         * default handling runs. The cast holds because getItem returns only Fragments.
         */
        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
            // handle the current fragment
            if (currentFragment != object)
            {
                currentFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }


    }
}
