package com.ui.user_onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.bg.socialcardmaker.R;
import com.core.session.SessionManager;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;

import java.util.ArrayList;

import unnamed.AppStateStore;
import unnamed.BaseActivity;
import unnamed.GsonProvider;
import unnamed.OnboardingConfig;
import unnamed.RemoteConfigManager;
import unnamed.OnboardingPhase;
import unnamed.OnboardingQuestionFragment;
import unnamed.SurveyUtils;

/**
 * The onboarding questions (tablet layout; {@link OnBoardingQuestionsActivity} is the phone
 * screen). It loads the onboarding flow's phases into {@link SurveyUtils#getAltInstance()} and
 * shows one {@link OnboardingQuestionFragment} per phase; the fragment records each answer,
 * skips phases that do not apply (moving {@link #currentPhaseNo}) and opens the next screen after
 * the last one.
 */
public class OnBoardingQuestionsActivityTab extends BaseActivity {

    /** Index of the phase to show next. */
    public int currentQuestion;
    /** Index of the phase shown (the fragment moves it past skipped phases). */
    public int currentPhaseNo;

    public View firstStepIndicator;
    public View secondStepIndicator;

    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        firstStepIndicator = findViewById(R.id.viewFirstScreenSelection);
        secondStepIndicator = findViewById(R.id.viewSecondScreenSelection);
        onViewsReady();

        SessionManager.getInstance().setOnboardingQuestionsShown(true);
        ArrayList<OnboardingPhase> phases = new ArrayList<>();
        String json = RemoteConfigManager.getInstance().getOnboardingQuestions();
        if (json != null && !json.isEmpty()) {
            try {
                OnboardingConfig config = GsonProvider.getDeserializingGson().fromJson(json, OnboardingConfig.class);
                if (config != null && config.getPhaseList() != null) {
                    SessionManager.getInstance().setOnboardingAppId(config.getApp_id());
                    phases.addAll(config.getPhaseList());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        SurveyUtils survey = SurveyUtils.getAltInstance();
        survey.phases = phases;
        survey.questions = new ArrayList<>();
        survey.currentPhaseNo = 0;
        survey.currentPhaseId = 0;
        currentQuestion = 0;
        currentPhaseNo = 0;
        if (phases.isEmpty()) {
            // Nothing to ask: go straight on.
            onQuestionsFinished();
            openNextScreen();
            return;
        }
        showCurrentQuestion();
    }

    protected int layoutId() {
        return R.layout.activity_onboarding_questions_tab;
    }

    /** Hook for the phone screen once the views are found. */
    protected void onViewsReady() {
    }

    /** Shows the phase at {@link #currentQuestion}, or goes on when none is left. */
    public void showCurrentQuestion() {
        if (shown && currentPhaseNo >= currentQuestion) {
            // The question screen skipped phases up to currentPhaseNo.
            currentQuestion = currentPhaseNo + 1;
        }
        SurveyUtils survey = SurveyUtils.getAltInstance();
        ArrayList<?> phases = survey.phases instanceof ArrayList ? (ArrayList<?>) survey.phases : new ArrayList<>();
        if (currentQuestion >= phases.size()) {
            onQuestionsFinished();
            openNextScreen();
            return;
        }
        OnboardingPhase phase = (OnboardingPhase) phases.get(currentQuestion);
        currentPhaseNo = currentQuestion;
        survey.currentPhaseNo = currentQuestion;
        survey.currentPhaseId = phase != null && phase.getPhaseId() != null ? phase.getPhaseId() : 0;
        shown = true;

        OnboardingQuestionFragment fragment = new OnboardingQuestionFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
        ft.replace(R.id.layoutFHostFragment, fragment, OnboardingQuestionFragment.class.getName());
        ft.commitAllowingStateLoss();
    }

    /** Keeps the answers given (JSON) until they are sent with the user's details. */
    public void onQuestionsFinished() {
        Object answers = SurveyUtils.getAltInstance().questions;
        AppStateStore store = AppStateStore.getInstance();
        store.editor.putString("onboarding_questionnaires", answers != null ? GsonProvider.getSerializingGson().toJson(answers) : "");
        store.editor.apply();
    }

    /** The screen after the questions, as the question screen opens it for most intentions. */
    private void openNextScreen() {
        Intent intent = new Intent(this, this instanceof OnBoardingQuestionsActivity ? BaseFragmentActivity.class : BaseFragmentActivityTab.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 18);
        startActivity(intent);
        finish();
    }

    /** Back returns to the previous question; on the first one it leaves. */
    @Override
    public void onBackPressed() {
        if (currentPhaseNo > 0) {
            ArrayList<?> answers = SurveyUtils.getAltInstance().questions;
            if (answers != null && !answers.isEmpty()) {
                answers.remove(answers.size() - 1);
            }
            shown = false;
            currentQuestion = currentPhaseNo - 1;
            showCurrentQuestion();
            return;
        }
        super.onBackPressed();
    }
}
