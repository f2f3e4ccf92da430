/*
 * Runs the first-run guide for the eraser. It inflates the guide layout, fills a pager with seven
 * guide fragments linked to a page indicator, and records in the user session's preferences that
 * the guide has been shown. Taps on the skip, done and next-arrow views all go to one onClick
 * handler, which either finishes the activity or moves the pager forward. The back key is
 * overridden so it does not close the guide, and onDestroy detaches the adapter and drops view
 * references.
 */
package com.ui.eraser.eraser_user_guide;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bg.socialcardmaker.R;
import com.rd.PageIndicatorView;
import com.ui.view.MyViewPager;

import unnamed.AppCallbacks;
import unnamed.BaseActivity;
import unnamed.BgRemoverUserGuideSixFragment;
import unnamed.DelayedAction;
import unnamed.EraserGuideFragmentFive;
import unnamed.EraserGuideFragmentFour;
import unnamed.EraserGuideFragmentOne;
import unnamed.EraserGuideFragmentSeven;
import unnamed.EraserGuideFragmentThree;
import unnamed.EraserGuideFragmentTwo;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;
import unnamed.UserSession;

public class EraserUserGuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed as the mode to both the pager adapter and the page-change listener below.
     */
    public static final int layoutMode = 0;
    public MyViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public GuidePagerAdapter pagerAdapter;
    public RelativeLayout nextButtonLayout;
    public LinearLayout subOptionOneLayout;
    public LinearLayout subOptionTwoLayout;
    public LinearLayout doneButtonLayout;
    public ImageView nextArrow;
    public TextView titleText;
    public TextView descriptionText;
    public TextView subOptionOneTitle;
    public TextView subOptionOneDescription;
    public TextView subOptionTwoTitle;
    public TextView subOptionTwoDescription;
    public TextView doneButton;
    public TextView skipButton;
    public View rootView;

    public EraserUserGuideActivity() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser_user_guide);

        rootView = findViewById(R.id.rootParentView);
        // rootView is assigned on the line above so the inset listener is attached to the inflated
        // root rather than to null.
        AppCallbacks.getInstance().setPaddingInsetsListener(rootView,
                new DelayedAction(this, 12));

        doneButton = findViewById(R.id.btnDone);
        skipButton = findViewById(R.id.btnSkip);
        pageIndicator = findViewById(R.id.circleAdvIndicator);
        viewPager = findViewById(R.id.viewpager);
        nextButtonLayout = findViewById(R.id.layBtnNext);
        titleText = findViewById(R.id.tvTitle);
        descriptionText = findViewById(R.id.tvDescription);
        subOptionOneTitle = findViewById(R.id.txtSubOpTitleOne);
        subOptionOneDescription = findViewById(R.id.txtSubOpDescriptionOne);
        subOptionTwoTitle = findViewById(R.id.txtSubOpTitleTwo);
        subOptionTwoDescription = findViewById(R.id.txtSubOpDescriptionTwo);
        subOptionOneLayout = findViewById(R.id.laySubOptionOne);
        subOptionTwoLayout = findViewById(R.id.laySubOptionTwo);
        doneButtonLayout = findViewById(R.id.layBtnDone);
        nextArrow = findViewById(R.id.btnNextArrow);

        // Each listener is set only when the view exists in the inflated layout, so a layout
        // lacking one of these ids still loads. All of them route to onClick below.
        if (skipButton != null) {
            skipButton.setOnClickListener(this);
        }
        if (doneButton != null) {
            doneButton.setOnClickListener(this);
        }
        if (nextArrow != null) {
            nextArrow.setOnClickListener(this);
        }
        if (doneButtonLayout != null) {
            doneButtonLayout.setOnClickListener(this);
        }

        ViewPager viewPager = this.viewPager;
        // The adapter is always created, but pages are added and wired to the views only when both
        // the pager and the indicator were found.
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), layoutMode);
        if (pageIndicator != null && viewPager != null) {
            // The order of these calls is the swipe order. setViewPager runs after setAdapter, so
            // the indicator is bound to a pager that already has all seven pages.
            pagerAdapter.addFragment(new EraserGuideFragmentOne(), "");
            pagerAdapter.addFragment(new EraserGuideFragmentTwo(), "");
            pagerAdapter.addFragment(new EraserGuideFragmentThree(), "");
            pagerAdapter.addFragment(new EraserGuideFragmentFour(), "");
            pagerAdapter.addFragment(new EraserGuideFragmentFive(), "");
            pagerAdapter.addFragment(new BgRemoverUserGuideSixFragment(), "");
            pagerAdapter.addFragment(new EraserGuideFragmentSeven(), "");
            viewPager.setAdapter(pagerAdapter);
            pageIndicator.setViewPager(this.viewPager);
            // The listener receives this activity and the same mode value that was given to the
            // adapter.
            viewPager.addOnPageChangeListener(new GuidePageChangeListener(this, layoutMode));
        }
        // Mark the guide as already shown
        UserSession userSession = UserSession.getInstance();
        ((SharedPreferences.Editor) userSession.editor).putBoolean("is_first_time", false);
        ((SharedPreferences.Editor) userSession.editor).apply();
    }

    /**
     * Back is overridden without calling super, so the system back key leaves the guide open and
     * the user must use skip or done.
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The adapter is cleared from the pager before the reference is dropped. The null checks
        // in onClick still cope with a tap that arrives after this point.
        if (this.viewPager != null) {
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        if (pageIndicator != null) {
            pageIndicator = null;
        }

        if (skipButton != null) {
            skipButton.setOnClickListener(null);
            skipButton = null;
        }

        if (titleText != null) {
            titleText = null;
        }

        if (descriptionText != null) {
            descriptionText = null;
        }

        if (nextButtonLayout != null) {
            nextButtonLayout = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSkip: {
                finish();
                break;
            }
            case R.id.btnDone: {
                // Done finishes the activity only when its label equals the erase_done string.
                // With any other label the tap is ignored.
                if (doneButton != null && doneButton.getText() != null &&
                        doneButton.getText().equals(getString(R.string.erase_done))) {
                    finish();
                }
                break;
            }
            case R.id.btnNextArrow: {
                if (viewPager != null) {
                    // Moves forward one page. ViewPager clamps an index past the end, so on the
                    // seventh page (index 6) a request for 7 leaves the pager on 6.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                break;
            }
        }
    }

}
