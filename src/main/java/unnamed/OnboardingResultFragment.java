/*
 * Shows the onboarding result screen, picking a tablet or phone layout and filling its title,
 * animation and badge image from the stored onboarding goal. onAttach must run before
 * onCreateView, because istabletSize chooses the layout there. Only the tablet layout supplies
 * layContainer, whose size percentages are set at creation and again on configuration changes.
 * Tapping the CTA card logs an event, opens the next activity and finishes the current one, and
 * onDestroyView drops every view reference.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.bg.socialcardmaker.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;

public class OnboardingResultFragment extends BaseFragment2 implements View.OnClickListener {

	private TextView txtOnBoardingResultTitle;
	private ImageView imgOnBoardingResultPercentage;
	private LottieAnimationView imgOnBoardingResult;
	/**
	 * Set only from the tablet layout and null on phones, so every sizing step checks it first.
	 */
	private CardView layContainer;
	private ElasticCardView cardViewOnBoardingResultCTA;
	/**
	 * Filled in onAttach and false until then.
	 */
	private boolean istabletSize = false;
	RelativeLayout rootParentView;
	private TextView txtResultTermsAndCondition;

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the tablet sizing for the new orientation, using the values onCreateView uses:
		// landscape is 86% height by 40% width, portrait is 80% by 75%.
		if (canUpdateUi()) {
			if (istabletSize) {
				if (AppUtils2.isLandscape(baseActivity)) {
					if (layContainer != null) {
						// The cast requires the card's parent to supply ConstraintLayout.LayoutParams. Any
						// other parent throws ClassCastException.
						ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
						layoutParams.matchConstraintPercentHeight = 0.86F;
						layoutParams.matchConstraintPercentWidth = 0.4F;
						layContainer.setLayoutParams(layoutParams);
					}
				} else {
					if (layContainer != null) {
						ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
						layoutParams.matchConstraintPercentHeight = 0.8F;
						layoutParams.matchConstraintPercentWidth = 0.75F;
						layContainer.setLayoutParams(layoutParams);
					}
				}
			}
		}
	}

	/**
	 * True only when AppUtils2.isContextAlive accepts baseActivity and the fragment is added.
	 * Every UI step and the click handler are gated on it.
	 */
	public final boolean canUpdateUi() {
		return AppUtils2.isContextAlive(baseActivity) && isAdded();
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		// Decided once per attach, from the context, before onCreateView reads it.
		istabletSize = AppUtils2.isTablet(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view;
		//Tablet view
		if (istabletSize) {
			view = inflater.inflate(R.layout.fragment_static_onboarding_result_tab, container, false);
			layContainer = view.findViewById(R.id.layContainer);
		}
		//Non-tablet view
		else {
			view = inflater.inflate(R.layout.fragment_static_onboarding_result, container, false);
		}

		rootParentView =	view.findViewById(R.id.rootParentView);
		txtResultTermsAndCondition = view.findViewById(R.id.txtResultTermsAndCondition);
		txtOnBoardingResultTitle = view.findViewById(R.id.txtOnBoardingResultTitle);
		imgOnBoardingResultPercentage = view.findViewById(R.id.imgOnBoardingResultPercentage);
		imgOnBoardingResult = view.findViewById(R.id.imgOnBoardingResult);
		cardViewOnBoardingResultCTA = view.findViewById(R.id.cardViewOnBoardingResultCTA);

		// The percentages are fractions of the ConstraintLayout parent. For example, a 0.4 width
		// on a 1200 px wide parent makes the card 480 px wide.
		if (canUpdateUi()) {
			if (istabletSize) {
				if (AppUtils2.isLandscape(baseActivity)) {
					if (layContainer != null) {
						ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
						layoutParams.matchConstraintPercentHeight = 0.86F;
						layoutParams.matchConstraintPercentWidth = 0.4F;
						layContainer.setLayoutParams(layoutParams);
					}
				} else {
					if (layContainer != null) {
						ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
						layoutParams.matchConstraintPercentHeight = 0.8F;
						layoutParams.matchConstraintPercentWidth = 0.75F;
						layContainer.setLayoutParams(layoutParams);
					}
				}
			} else {
				//window inset handle
				if (getRootview() != null) {
					// Phones skip the card sizing and instead register LayoutReadyCallback, built
					// with 12, as the insets listener on getRootview().
					AppCallbacks.getInstance().setLayoutInsetsListener(getRootview(), new LayoutReadyCallback(this, 12));
				}
			}
		}

		return view;
	}

	@Override
	public void onViewCreated(
			View view,
			Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// configureToolBar gets an empty title.
		configureToolBar("");

		if (canUpdateUi()) {
			// The screen-open event is sent once per view creation, and only while canUpdateUi
			// holds.
			TypedHolder.getSharedInstance().sendAnalyticsEvent("open_user_value_screen", null);

			if (cardViewOnBoardingResultCTA != null) {
				// The fragment itself is the listener, so onClick handles taps on the CTA card.
				cardViewOnBoardingResultCTA.setOnClickListener(this);
			}

			if (canUpdateUi()) {
				// The title, terms text and badge image must all be present. imgOnBoardingResult
				// is used below as well, so the layout must also supply it.
				if (txtOnBoardingResultTitle != null && txtResultTermsAndCondition != null && imgOnBoardingResultPercentage != null) {
					// The stored goal picks one of five variants, matched ignoring case. For
					// example, "reduce workload" selects the workload branch, while null or any
					// unlisted goal gets the followers variant.
					String userGoal = AppStateStore.getInstance().getUserOnboardingGoal();
					if (userGoal != null) {
						if (userGoal.equalsIgnoreCase("Increase Engagement")) {
							// Each title is built by applyTypefaceSpan from the goal's title, the
							// shared bold string and the goal's highlight string, using the
							// Bricolage Grotesque bold font.
							txtOnBoardingResultTitle.setText(AppUtils2.applyTypefaceSpan(baseActivity.getResources().getString(R.string.txt_onboarding_result_engagement_title), baseActivity.getResources().getString(R.string.txt_onboarding_result_bold_title), baseActivity.getResources().getString(R.string.txt_onboarding_result_engagement_title_highlight), baseActivity, FontLoader.getFont(R.font.bricolage_grotesque_bold, baseActivity)));
							txtResultTermsAndCondition.setVisibility(View.VISIBLE);
							// setAnimation loads the Lottie JSON asset with this name.
							imgOnBoardingResult.setAnimation("onboarding_result_increase_engagement.json");
							imgOnBoardingResultPercentage.setImageDrawable(ResourceCompat.getDrawable(this.baseActivity, R.drawable.ic_onboarding_result_higher_engagement));
						} else if (userGoal.equalsIgnoreCase("Reduce Workload")) {
							txtOnBoardingResultTitle.setText(AppUtils2.applyTypefaceSpan(baseActivity.getResources().getString(R.string.txt_onboarding_result_time_title), baseActivity.getResources().getString(R.string.txt_onboarding_result_bold_title), baseActivity.getResources().getString(R.string.txt_onboarding_result_time_title_highlight), baseActivity, FontLoader.getFont(R.font.bricolage_grotesque_bold, baseActivity)));
							// Only this goal hides the terms text. It uses INVISIBLE, so the text
							// keeps its space in the layout.
							txtResultTermsAndCondition.setVisibility(View.INVISIBLE);
							imgOnBoardingResult.setAnimation("onboarding_result_reduce_workload.json");
							imgOnBoardingResultPercentage.setImageDrawable(ResourceCompat.getDrawable(this.baseActivity, R.drawable.ic_onboarding_result_save_time));
						} else if (userGoal.equalsIgnoreCase("Boost Traffic")) {
							txtOnBoardingResultTitle.setText(AppUtils2.applyTypefaceSpan(baseActivity.getResources().getString(R.string.txt_onboarding_result_traffic_title), baseActivity.getResources().getString(R.string.txt_onboarding_result_bold_title), baseActivity.getResources().getString(R.string.txt_onboarding_result_traffic_title_highlight), baseActivity, FontLoader.getFont(R.font.bricolage_grotesque_bold, baseActivity)));
							txtResultTermsAndCondition.setVisibility(View.VISIBLE);
							imgOnBoardingResult.setAnimation("onboarding_result_boost_traffic.json");
							imgOnBoardingResultPercentage.setImageDrawable(ResourceCompat.getDrawable(this.baseActivity, R.drawable.ic_onboarding_result_increase_traffic));
						} else if (userGoal.equalsIgnoreCase("Generate New Leads")) {
							txtOnBoardingResultTitle.setText(AppUtils2.applyTypefaceSpan(baseActivity.getResources().getString(R.string.txt_onboarding_result_leads_title), baseActivity.getResources().getString(R.string.txt_onboarding_result_bold_title), baseActivity.getResources().getString(R.string.txt_onboarding_result_leads_title_highlight), baseActivity, FontLoader.getFont(R.font.bricolage_grotesque_bold, baseActivity)));
							txtResultTermsAndCondition.setVisibility(View.VISIBLE);
							imgOnBoardingResult.setAnimation("onboarding_result_generate_new_leads.json");
							imgOnBoardingResultPercentage.setImageDrawable(ResourceCompat.getDrawable(this.baseActivity, R.drawable.ic_onboarding_result_generate_lead));
						} else {
							txtOnBoardingResultTitle.setText(AppUtils2.applyTypefaceSpan(baseActivity.getResources().getString(R.string.txt_onboarding_result_follower_title), baseActivity.getResources().getString(R.string.txt_onboarding_result_bold_title), baseActivity.getResources().getString(R.string.txt_onboarding_result_follower_title_highlight), baseActivity, FontLoader.getFont(R.font.bricolage_grotesque_bold, baseActivity)));
							txtResultTermsAndCondition.setVisibility(View.VISIBLE);
							imgOnBoardingResult.setAnimation("onboarding_result_increase_followers.json");
							imgOnBoardingResultPercentage.setImageDrawable(ResourceCompat.getDrawable(this.baseActivity, R.drawable.ic_onboarding_result_follower_growth));
						}
					} else {
						txtOnBoardingResultTitle.setText(AppUtils2.applyTypefaceSpan(baseActivity.getResources().getString(R.string.txt_onboarding_result_follower_title), baseActivity.getResources().getString(R.string.txt_onboarding_result_bold_title), baseActivity.getResources().getString(R.string.txt_onboarding_result_follower_title_highlight), baseActivity, FontLoader.getFont(R.font.bricolage_grotesque_bold, baseActivity)));
						txtResultTermsAndCondition.setVisibility(View.VISIBLE);
						imgOnBoardingResult.setAnimation("onboarding_result_increase_followers.json");
						imgOnBoardingResultPercentage.setImageDrawable(ResourceCompat.getDrawable(this.baseActivity, R.drawable.ic_onboarding_result_follower_growth));
					}
					// A repeat count of 0 plays the animation exactly once.
					imgOnBoardingResult.setRepeatCount(0);
					imgOnBoardingResult.playAnimation();
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Ignored unless canUpdateUi holds, so a tap during teardown does nothing.
		if (canUpdateUi()) {
			TypedHolder.getSharedInstance().sendAnalyticsEvent("user_value_cta_next", null);
			Intent intent;
			// The target activity follows the layout choice, with BaseFragmentActivityTab on
			// tablets.
			if (istabletSize) {
				intent = new Intent(baseActivity, BaseFragmentActivityTab.class);
			} else {
				intent = new Intent(baseActivity, BaseFragmentActivity.class);
			}
			// Passes the value 18 under EXTRA_FRAGMENT_SIGNUP to the started activity.
			intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 18);
			baseActivity.startActivity(intent);
			// Finishing removes this screen, so going back from the next activity does not return
			// here.
			baseActivity.finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Clears every view field, so the fragment, which can outlive its view, holds no views
		// after teardown. The card and the root also drop their children.
		if (txtOnBoardingResultTitle != null) {
			txtOnBoardingResultTitle = null;
		}

		if (imgOnBoardingResultPercentage != null) {
			imgOnBoardingResultPercentage = null;
		}

		if (imgOnBoardingResult != null) {
			imgOnBoardingResult = null;
		}

		if (cardViewOnBoardingResultCTA != null) {
			cardViewOnBoardingResultCTA.removeAllViews();
			cardViewOnBoardingResultCTA = null;
		}
		if(rootParentView != null) {
			rootParentView.removeAllViews();
			rootParentView = null;
		}
		// Clearing layContainer means a configuration change before a new view is created finds
		// null and skips the sizing.
		layContainer = null;
		txtResultTermsAndCondition = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
