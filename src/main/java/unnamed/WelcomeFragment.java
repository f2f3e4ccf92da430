/*
 * Shows a welcome screen that picks a phone or tablet layout, sizes the tablet card by
 * orientation, fades in three images, and opens the onboarding questions when the call-to-action
 * card is tapped. onAttach must run before onCreateView, because the tablet flag it sets chooses
 * the layout, the target activity and whether the card is resized. Views are looked up in
 * onCreateView, wired and animated in onViewCreated, and released in onDestroyView. The animation
 * composers are built in onViewCreated and cleared in onDestroy and onDetach. Work that touches
 * the host is skipped when isActivityReady reports it gone or the fragment not added.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.user_onboarding.OnBoardingQuestionsActivity;
import com.ui.user_onboarding.OnBoardingQuestionsActivityTab;
import com.ui.view.rippleBackground.RippleBackground;

public class WelcomeFragment extends BaseFragment2 implements View.OnClickListener {

    RelativeLayout rootParentView;
    ImageView imgWelcomeBusiness;
    ImageView imgWelcomeUser;
    ImageView imgWelcomeRating;
    private ElasticCardView cardViewWelcomeCTA;
    RippleBackground rippleBackgroundWelcome;
    /**
     * Fade-in duration in milliseconds for each welcome image.
     */
    private final int CONST_IMAGE_ANIMATION_DELAY = 350;
    YoYo.AnimationComposer imgWelcomeBusinessAnimation;
    YoYo.AnimationComposer imgWelcomeUserAnimation;
    YoYo.AnimationComposer imgWelcomeRatingAnimation;
    private boolean istabletSize = false;
    private CardView layContainer;

    public WelcomeFragment() {
    }

    /**
     * True only when the base activity's context is alive and the fragment is added. It guards the
     * steps that use baseActivity.
     */
    public final boolean isActivityReady() {
        return AppUtils2.isContextAlive(baseActivity) && isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read once at attach, then used by onCreateView, onClick and onConfigurationChanged to
        // branch.
        istabletSize = AppUtils2.isTablet(context);
    }

    @Override
    public void onClick(View v) {
        if (isActivityReady()) {
            // The analytics event is sent before navigating away.
            TypedHolder.getSharedInstance().sendAnalyticsEvent("welcome_cta_get_start", null);
            Intent newIntent;
            if (istabletSize) {
                newIntent = new Intent(baseActivity, OnBoardingQuestionsActivityTab.class);
            } else {
                newIntent = new Intent(baseActivity, OnBoardingQuestionsActivity.class);
            }
            baseActivity.startActivity(newIntent);
            // Finishing the host activity removes the welcome screen, so pressing back from
            // onboarding does not return here.
            baseActivity.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isActivityReady() && istabletSize) {
            // Landscape tablets get a wide, short card at 86% width and 40% height, while portrait
            // uses 80% by 75%.
            if (AppUtils2.isLandscape(baseActivity)) {
                // layContainer is only looked up for the tablet layout and stays null if that
                // layout lacks the view.
                if (layContainer != null) {
                    // The card's layout params must be ConstraintLayout.LayoutParams, or this cast throws.
                    ConstraintLayout.LayoutParams cardLayoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                    cardLayoutParams.matchConstraintPercentWidth = 0.86f;
                    cardLayoutParams.matchConstraintPercentHeight = 0.4f;
                    layContainer.setLayoutParams(cardLayoutParams);
                }
            } else {
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams cardLayoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                    cardLayoutParams.matchConstraintPercentWidth = 0.80f;
                    cardLayoutParams.matchConstraintPercentHeight = 0.75f;
                    layContainer.setLayoutParams(cardLayoutParams);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (istabletSize) {
            view = inflater.inflate(R.layout.fragment_welcome_tab, container, false);
            // Only the tablet card is resized, so layContainer is fetched only here and stays null
            // on phones.
            layContainer = view.findViewById(R.id.layContainer);
        } else {
            view = inflater.inflate(R.layout.fragment_welcome, container, false);
        }
        rootParentView = view.findViewById(R.id.rootParentView);
        imgWelcomeBusiness = view.findViewById(R.id.imgWelcomeBusiness);
        imgWelcomeUser = view.findViewById(R.id.imgWelcomeUser);
        imgWelcomeRating = view.findViewById(R.id.imgWelcomeRating);
        cardViewWelcomeCTA = view.findViewById(R.id.cardViewWelcomeCTA);
        rippleBackgroundWelcome = view.findViewById(R.id.rippleBackgroundWelcome);
        // Applies the same orientation sizing as onConfigurationChanged, so the first layout
        // matches the current orientation.
        if (isActivityReady()) {
            if (istabletSize) {
                if (AppUtils2.isLandscape(baseActivity)) {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams cardLayoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        cardLayoutParams.matchConstraintPercentWidth = 0.86f;
                        cardLayoutParams.matchConstraintPercentHeight = 0.4f;
                        layContainer.setLayoutParams(cardLayoutParams);
                    }
                } else {
                    if (layContainer != null) {
                        ConstraintLayout.LayoutParams cardLayoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                        cardLayoutParams.matchConstraintPercentWidth = 0.80f;
                        cardLayoutParams.matchConstraintPercentHeight = 0.75f;
                        layContainer.setLayoutParams(cardLayoutParams);
                    }
                }
            } else {
                // On phones only, a layout callback is registered on the root view when one
                // exists.
                if (getRootview() != null)
                    AppCallbacks.getInstance().setLayoutInsetsListener(getRootview(), new LayoutReadyCallback(this, 22));
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the composers drops their end listeners, which were built with this fragment.
        if (imgWelcomeBusinessAnimation != null) {
            imgWelcomeBusinessAnimation = null;
        }
        if (imgWelcomeUserAnimation != null) {
            imgWelcomeUserAnimation = null;
        }
        if (imgWelcomeRatingAnimation != null) {
            imgWelcomeRatingAnimation = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imgWelcomeBusiness != null) {
            imgWelcomeBusiness = null;
        }
        if (imgWelcomeUser != null) {
            imgWelcomeUser = null;
        }
        if (imgWelcomeRating != null) {
            imgWelcomeRating = null;
        }
        if (cardViewWelcomeCTA != null) {
            // Removes the card's child views before its reference is released.
            cardViewWelcomeCTA.removeAllViews();
            cardViewWelcomeCTA = null;
        }
        if (rippleBackgroundWelcome != null) {
            // Stops the ripple only if it is running, then releases the reference.
            if (rippleBackgroundWelcome.isRippleRunning) {
                rippleBackgroundWelcome.stopRippleAnimation();
            }
            rippleBackgroundWelcome = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Same clearing as onDestroy, which does no harm if it has already happened.
        if (imgWelcomeBusinessAnimation != null) {
            imgWelcomeBusinessAnimation = null;
        }
        if (imgWelcomeUserAnimation != null) {
            imgWelcomeUserAnimation = null;
        }
        if (imgWelcomeRatingAnimation != null) {
            imgWelcomeRatingAnimation = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is given an empty title.
        configureToolBar("");
        if (isActivityReady()) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_welcome_screen", null);

            if (cardViewWelcomeCTA != null) {
                // Taps on the call-to-action card go to this fragment's onClick.
                cardViewWelcomeCTA.setOnClickListener(this);
            }

            // Each composer fades in over 350 ms with no repeats, and its end listener is built
            // with this fragment.
            imgWelcomeBusinessAnimation = YoYo.with(Techniques.FadeIn)
                    .duration(CONST_IMAGE_ANIMATION_DELAY)
                    .repeat(0)
                    .onEnd(new BusinessAnimationEndListener(this));

            imgWelcomeUserAnimation = YoYo.with(Techniques.FadeIn)
                    .duration(CONST_IMAGE_ANIMATION_DELAY)
                    .repeat(0)
                    .onEnd(new UserAnimationEndListener(this));

            imgWelcomeRatingAnimation = YoYo.with(Techniques.FadeIn)
                    .duration(CONST_IMAGE_ANIMATION_DELAY)
                    .repeat(0)
                    .onEnd(new RatingAnimationEndListener(this));

            // Posting defers WelcomeStartRunnable to a later main-thread message, so it runs after
            // onViewCreated returns and after the composers above exist.
            if (isActivityReady()) {
                new Handler(Looper.getMainLooper()).post(new WelcomeStartRunnable(this));
            }
        }
    }
}
