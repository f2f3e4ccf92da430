/*
 * Shows the same seven-page eraser guide and marks it as shown, but branches on whether the device
 * counts as a tablet. On a tablet it adjusts the window and sizes the central card as fractions of
 * its constraint space. Landscape gets a wider, shorter card and portrait a narrower, taller one,
 * and the sizing is repeated on configuration changes. On a phone it looks up the root view and
 * attaches an inset listener instead. Click handling, the overridden back key and teardown work
 * the same way as in the phone guide.
 */
package com.ui.eraser.eraser_user_guide;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.bg.socialcardmaker.R;
import com.rd.PageIndicatorView;
import com.ui.view.MyViewPager;

import unnamed.AnalyticsLogger;
import unnamed.AppCallbacks;
import unnamed.AppUtils2;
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

public class EraserUserGuideActivityTab extends BaseActivity implements View.OnClickListener {

    public static final int layoutMode = 0;
    public MyViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public GuidePagerAdapter pagerAdapter;
    public RelativeLayout nextButtonLayout;
    public LinearLayout subOptionLayout;
    public LinearLayout doneButtonLayout;
    public ImageView nextArrow;
    public TextView titleText;
    public TextView descriptionText;
    public TextView subOptionOneTitle;
    public TextView subOptionOneDescription;
    public TextView subOptionTwoTitle;
    public TextView subOptionTwoDescription;
    public CardView containerCard;
    public TextView doneButton;
    public TextView skipButton;
    public View rootView;
    /**
     * Set once in onCreate and read again by onConfigurationChanged, so both paths agree on which
     * branch applies.
     */
    public boolean isTabletLayout = false;

    public EraserUserGuideActivityTab() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser_user_guide_tab);

        isTabletLayout = AppUtils2.isTablet(this);
        if (isTabletLayout) {
            // The tablet path changes the window and never looks up rootView, so rootView stays
            // null here. Only the phone path below uses it.
            applyWindowFlags(this, getWindow());
        } else {
            // This is the only place rootView is assigned. It is used by the inset listener near
            // the end of onCreate.
            rootView = findViewById(R.id.rootParentView);
        }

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
        subOptionLayout = findViewById(R.id.laySubOption);
        doneButtonLayout = findViewById(R.id.layBtnDone);
        nextArrow = findViewById(R.id.btnNextArrow);
        // The card is only resized on tablets, and every use of it below checks it for null first.
        containerCard = findViewById(R.id.layContainer);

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
        // The literal 1 goes to both the adapter and the page-change listener, not the layoutMode
        // constant. As in the phone guide, pages are added only when the pager and indicator both
        // exist.
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), 1);
        if (pageIndicator != null && viewPager != null) {
            pagerAdapter.addFragment(new EraserGuideFragmentOne(), "");
            pagerAdapter.addFragment(new EraserGuideFragmentTwo(), "");
            pagerAdapter.addFragment(new EraserGuideFragmentThree(), "");
            pagerAdapter.addFragment(new EraserGuideFragmentFour(), "");
            pagerAdapter.addFragment(new EraserGuideFragmentFive(), "");
            pagerAdapter.addFragment(new BgRemoverUserGuideSixFragment(), "");
            pagerAdapter.addFragment(new EraserGuideFragmentSeven(), "");
            viewPager.setAdapter(pagerAdapter);
            pageIndicator.setViewPager(this.viewPager);
            viewPager.addOnPageChangeListener(new GuidePageChangeListener(this, 1));
        }
        // Mark the guide as already shown
        UserSession userSession = UserSession.getInstance();
        ((SharedPreferences.Editor) userSession.editor).putBoolean("is_first_time", false);
        ((SharedPreferences.Editor) userSession.editor).apply();

        // Card sizing and inset setup run only while AppUtils2 reports the activity alive.
        // Otherwise onCreate ends after the pager and preference work.
        if (AppUtils2.isContextAlive(this)) {
            if (isTabletLayout) {
                final boolean isLandscape = AppUtils2.isLandscape(this);
                if (isLandscape) {
                    if (containerCard != null) {
                        // The cast requires the card's parent to supply ConstraintLayout.LayoutParams. Any
                        // other params type throws ClassCastException.
                        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
                        // Landscape uses 86% width and 40% height. If the card's dimensions are
                        // percent-matched constraints, a 2000 × 1200 px parent gives 0.86 × 2000 =
                        // 1720 px wide and 0.4 × 1200 = 480 px tall.
                        params.matchConstraintPercentWidth = 0.86F;
                        params.matchConstraintPercentHeight = 0.4F;
                        // Setting the modified params back on the view requests a new layout so
                        // the new percentages take effect.
                        containerCard.setLayoutParams(params);
                    }
                } else {
                    if (containerCard != null) {
                        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
                        // Portrait uses 80% width and 75% height. A 1200 × 2000 px parent gives
                        // 0.8 × 1200 = 960 px wide and 0.75 × 2000 = 1500 px tall.
                        params.matchConstraintPercentWidth = 0.8F;
                        params.matchConstraintPercentHeight = 0.75F;
                        containerCard.setLayoutParams(params);
                    }
                }
            } else {
                // Phone path: the inset listener is attached to the root view found earlier. On
                // tablets no inset listener is registered.
                AppCallbacks.getInstance().setPaddingInsetsListener(rootView,
                        new DelayedAction(this, 13));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Same teardown as the phone guide. containerCard, the sub-option views and the done views
        // are left referenced.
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
                    // ViewPager clamps the target index, so on the last page (index 6) a request
                    // for 7 stays on 6.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                break;
            }
        }
    }

    /**
     * Back is overridden without calling super, so the system back key does not close this guide
     * either.
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the activity handles the change itself instead of being
        // recreated. Phones and dead contexts return early because only the tablet card needs
        // resizing.
        if (!AppUtils2.isContextAlive(this) || !isTabletLayout) {
            return;
        }
        final boolean isLandscape = AppUtils2.isLandscape(this);
        // These are the same percentages as in onCreate, so after rotation the card matches what a
        // fresh start in that orientation produces.
        if (isLandscape) {
            if (containerCard != null) {
                final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
                params.matchConstraintPercentWidth = 0.86F;
                params.matchConstraintPercentHeight = 0.4F;
                containerCard.setLayoutParams(params);
            }
        } else {
            if (containerCard != null) {
                final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
                params.matchConstraintPercentWidth = 0.8F;
                params.matchConstraintPercentHeight = 0.75F;
                containerCard.setLayoutParams(params);
            }
        }
    }


    /** Tablet window of the guide: a clear background (the layout draws its own card). */
    private static void applyWindowFlags(Activity activity, Window window) {
        // The call is skipped when the activity is null or already finishing. The window is passed
        // to AnalyticsLogger together with 0.
        if (activity != null && !activity.isFinishing()) {
            AnalyticsLogger.applyWindowFlags(0, window);
        }
    }
}
