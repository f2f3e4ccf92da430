/*
 * Shows the remote-configured onboarding phases one at a time and then builds and submits a survey
 * from session values. onCreate marks the questions as shown and parses the remote-config JSON
 * into an OnboardingConfig. When that config has phases, it copies them into the OnboardingBuilder
 * singleton and shows the current phase through showPhaseFragment, which reads the phase back from
 * the builder. sendSurvey runs at the end of every onCreate, even when no config was parsed. It
 * saves and submits only when the session holds both an avatar name and a goal. onDestroy drops
 * the activity's references.
 */
package com.ui.static_startup_flow;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.bg.socialcardmaker.R;
import com.core.session.SessionManager;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DeviceInfo;
import unnamed.GsonProvider;
import unnamed.OnboardingBuilder;
import unnamed.OnboardingConfig;
import unnamed.RemoteConfigManager;
import unnamed.OnboardingFragment;
import unnamed.OnboardingPhase;
import unnamed.SurveyAnswer;
import unnamed.SurveyManager;
import unnamed.SurveyRequest;

/**
 * Onboarding questionnaire screen.
 * Shows the configured onboarding phases and sends the user's answers as a survey.
 */
public class StaticQuestionsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up once in onCreate and set to null again in onDestroy.
     */
    public View firstSelectionView, secondSelectionView;
    public static final int INITIAL_PHASE = 0;

    /**
     * Phases copied from the remote config; stays empty when the JSON is missing or empty, or when
     * the config has no phases.
     */
    public ArrayList<OnboardingPhase> phaseList = new ArrayList<>();
    /**
     * Index handed to OnboardingBuilder by showPhaseFragment; starts at 0.
     */
    public int currentPhase = INITIAL_PHASE;
    /**
     * Built on the first sendSurvey call; later calls on the same instance keep its device and
     * purchase fields and only replace the answers.
     */
    public SurveyRequest surveyModel;
    /**
     * Each sendSurvey call that has a name and a goal appends two entries, so repeated calls on
     * one instance accumulate answers.
     */
    public ArrayList<SurveyAnswer> answers = new ArrayList<>();

    // Onboarding flow configuration
    public OnboardingConfig onboardingConfig;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_questions);
        if (getWindow() != null) {
            // Applies full-screen flags only when a window exists.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Mark that the user has seen onboarding questions
        SessionManager.getInstance().setOnboardingQuestionsShown(true);

        firstSelectionView = findViewById(R.id.viewFirstScreenSelection);
        secondSelectionView = findViewById(R.id.viewSecondScreenSelection);

        // Get onboarding flow configuration
        String jsonDataOfOnboardingConfigHolder = RemoteConfigManager.getInstance().getOnboardingQuestions();
        // A null or empty string leaves onboardingConfig null, so no phase is shown, but the
        // survey below is still attempted.
        if (jsonDataOfOnboardingConfigHolder != null && !jsonDataOfOnboardingConfigHolder.isEmpty()) {
            onboardingConfig = GsonProvider.getDeserializingGson().fromJson(jsonDataOfOnboardingConfigHolder, OnboardingConfig.class);
            // Only a config with a non-empty phase list gets a fragment; otherwise no fragment is
            // added to the host container.
            if (null != onboardingConfig && null != onboardingConfig.getPhaseList() && !onboardingConfig.getPhaseList().isEmpty()) {
                //save app id as onboarding flow id to store in local
                SessionManager.getInstance().setOnboardingAppId(onboardingConfig.getApp_id());
                onboardingConfig.toString();
                // First, collect the onboarding screens based on the required flow
                phaseList.addAll(onboardingConfig.getPhaseList());
                // Start from the first phase so showPhaseFragment displays phaseList index 0.
                currentPhase = INITIAL_PHASE;
                // pass phase data to OnboardingBuilder
                OnboardingBuilder.getInstance().refreshPhaseList(phaseList);
                if (phaseList != null && phaseList.size() > 0) {
                    int totalPhase = phaseList.size();
                }
                // show first phase's data
                showPhaseFragment();
            }
        }

        // Send onboarding's result to server
        sendSurvey();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The builder must hold the phase list and the index before currentPhase() is read, which is
     * why onCreate calls refreshPhaseList first.
     */
    public final void showPhaseFragment() {
        //show current Phase
        OnboardingBuilder.getInstance().setCurrentPhase(currentPhase);
        OnboardingBuilder.getInstance().indexOfSuggestedPlanFromPhaseList(OnboardingBuilder.getInstance().suggestedPlanIndex);
        OnboardingFragment onboardingFragment = OnboardingFragment.newInstance(OnboardingBuilder.getInstance().currentPhase());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
        // Each call replaces the fragment in the host container, tagged with the fragment class
        // name, so only one phase fragment exists at a time.
        ft.replace(R.id.layoutFHostFragment, onboardingFragment, OnboardingFragment.class.getName());
        // Commits even after instance state was saved, accepting that this change may be missing
        // after a restore.
        ft.commitAllowingStateLoss();
        invalidateOptionsMenu();
    }

    /**
     * Does not call super, so the system back action does nothing here.
     */
    @Override
    public final void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Builds surveyModel once, then, if the session holds both an avatar name and a goal, adds
     * them as two answers, stores the JSON in the session and hands the model to SurveyManager.
     */
    public final void sendSurvey() {
        // Nothing is built, saved or sent when AppUtils.isValidContext rejects this activity.
        if (AppUtils.isValidContext(this)) {

            SurveyAnswer firstAnswer = null;
            SurveyAnswer secondAnswer = null;

            String selectedAvatarName = SessionManager.getInstance().getSelectedAvatarName();
            String selectedAvatarGoal = SessionManager.getInstance().getUserOnboardingGoal();
            if (surveyModel == null) {
                surveyModel = new SurveyRequest();
                // Falls back to app id 0 when the remote JSON was empty or unparsed, or had no app
                // id.
                surveyModel.setAppId(onboardingConfig != null && onboardingConfig.getApp_id() != null ?
                        onboardingConfig.getApp_id() : 0);
                surveyModel.setSurveyId(0);
                surveyModel.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
                surveyModel.setCountry(DeviceInfo.getInstance().getCountry());
                surveyModel.setLanguage(Locale.getDefault().getLanguage());
                surveyModel.setPurchasePlan(SessionManager.getInstance().getPurchasePlan());
                surveyModel.setPurchaseDate(SessionManager.getInstance().getPurchaseDate());
                surveyModel.setDeviceType(DeviceInfo.getInstance().getDeviceType());
                surveyModel.setAppVersion(DeviceInfo.getInstance().getAppVersion());
                surveyModel.setTotalDesigns(SessionManager.getInstance().getTotalDesigns());
            }

            // A missing or empty name or goal skips both the offline save and the submission.
            if (selectedAvatarName != null && !selectedAvatarName.isEmpty() && selectedAvatarGoal != null
                    && !selectedAvatarGoal.isEmpty()) {
                // create the answer list if it was released
                if (answers == null) {
                    // onDestroy sets answers to null, so a later call recreates the list.
                    answers = new ArrayList<>();
                }

                // Option ids are fixed by order: the avatar name gets 1 and the goal gets 1 + 1 =
                // 2.
                Integer firstOptionId = 1;
                firstAnswer = new SurveyAnswer(firstOptionId, selectedAvatarName);
                answers.add(firstAnswer);
                Integer secondOptionId = firstOptionId + 1;
                secondAnswer = new SurveyAnswer(secondOptionId, selectedAvatarGoal);
                answers.add(secondAnswer);

                // Passes the list object itself, so answers added later also appear in
                // surveyModel.
                surveyModel.setUserAnswer(answers);

                // Save Offline
                SessionManager.getInstance().setOnboardingSurvey(GsonProvider.getSerializingGson().toJson(surveyModel, SurveyRequest.class));

                // dispatch to server
                SurveyManager.getInstance().submitSurvey(surveyModel, 2);
            }
        }
    }

    public final void reset() {
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Releases the views, phases, survey model, answers and config after the superclass
        // teardown.
        super.onDestroy();
        if (firstSelectionView != null) {
            firstSelectionView = null;
        }

        if (secondSelectionView != null) {
            secondSelectionView = null;
        }

        if (phaseList != null) {
            phaseList = null;
        }
        if (surveyModel != null) {
            surveyModel = null;
        }
        if (answers != null) {
            answers = null;
        }
        if (onboardingConfig != null) {
            onboardingConfig = null;
        }

    }
}
