/*
 * Runs the onboarding question flow that remote config sets up. onCreate marks the questions as
 * shown, parses the remote JSON into an OnBoardingConfig with Gson and, when that config has at
 * least one phase, copies the phases into the shared OnBoardingDataManager, sizes the progress bar
 * and shows the first question fragment. showQuestionFragment publishes currentPhase to the data
 * manager before it swaps the hosted fragment, and updateProgress moves the bar by one step per
 * phase. Both methods read currentPhase, so it has to be set before either one is called.
 */
package com.ui.fragment.onboarding_questions.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.core.session.SessionManager;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.GsonProvider;
import unnamed.OnBoardingConfig;
import unnamed.OnBoardingDataManager;
import unnamed.OnBoardingHelper;
import unnamed.OnboardingPhase;
import unnamed.DependentQuestion;
import unnamed.OnboardingQuestionFragment;
import unnamed.PhaseAdapter;
import unnamed.ProgressBarAnimation;
import unnamed.RemoteConfigManager;

public class OnBoardingQuestionActivity extends BaseActivity implements View.OnClickListener {
    public OnBoardingHelper helper;
    public ProgressBar progressBar;
    /**
     * Progress units added per phase, the same 100 units per phase that onCreate uses to size the
     * bar's max.
     */
    public int progressStep = 100;
    public ProgressBarAnimation progressAnimation;
    public int progressValue = 0;
    public final static int DEFAULT_PHASE = 0;
    public ArrayList<OnboardingPhase> phases = new ArrayList<>();
    public int currentPhase = DEFAULT_PHASE;
    public PhaseAdapter phaseAdapter;
    public OnBoardingConfig onboardingConfig;
    public ArrayList<DependentQuestion> questionList = new ArrayList<>();

    /**
     * Left empty so that the back button does nothing on this screen.
     */
    @Override
    public final void onBackPressed() {
    }


    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Adds an isStateSaved flag to the saved state before the base class writes its own
        // entries.
        outState.putBoolean("isStateSaved", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_question);
        progressBar = findViewById(R.id.viewPagerProgress);
        progressAnimation = new ProgressBarAnimation(progressBar);
        helper = new OnBoardingHelper(OnBoardingQuestionActivity.this);
        // Set before the config is checked, so it is recorded even when no question ends up being
        // shown.
        SessionManager.getInstance().setOnBoardingQuestionsShown(true);

        // A null or empty remote string skips everything below, so no fragment is shown and no
        // progress is drawn.
        if (RemoteConfigManager.getInstance().getOnboardingQuestions() != null && !RemoteConfigManager.getInstance().getOnboardingQuestions().isEmpty()) {
            String parameters = RemoteConfigManager.getInstance().getOnboardingQuestions();
            onboardingConfig = GsonProvider.getGson().fromJson(parameters, OnBoardingConfig.class);
            if (onboardingConfig != null && onboardingConfig.getPhaseList() != null && onboardingConfig.getPhaseList().size() > 0) {
                onboardingConfig.toString();
                SessionManager.getInstance().setOnBoardingAppId(onboardingConfig.getApp_id());
                phases.addAll(onboardingConfig.getPhaseList());
                currentPhase = DEFAULT_PHASE;
                OnBoardingDataManager.getInstance().setPhaseList(phases);
                if (progressBar != null)
                    if (phases != null && phases.size() > 0) {
                        // With three phases the max is 300, each phase fills 100 units, and after
                        // long division the step duration comes out at 1000 / 300 = 3 ms.
                        progressBar.setMax(100 * phases.size());
                        // duration per progress unit, so a full bar animates in one second
                        progressAnimation.setStepDuration(1000L / progressBar.getMax());
                        progressValue = progressStep;
                        updateProgress();
                    }
                showQuestionFragment();

            }
        }


    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * Stores the phase and a selected position of -1 in the shared OnBoardingDataManager. It then
     * replaces the fragment in the host layout with a new OnboardingQuestionFragment, tagged with
     * its class name and using the custom enter and exit animations.
     */
    public final void showQuestionFragment() {
        OnBoardingDataManager.getInstance().setCurrentPhase(currentPhase);
        OnBoardingDataManager.getInstance().setSelectedPosition(-1);

        Fragment questionFragment = new OnboardingQuestionFragment();
        if (questionFragment != null) {
            // The intent's "bundle" extra becomes the fragment's arguments, and getBundleExtra
            // returns null when that extra is absent.
            questionFragment.setArguments(getIntent().getBundleExtra("bundle"));
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);

            fragmentTransaction.replace(R.id.layoutFHostFragment, questionFragment, questionFragment.getClass().getName());
            fragmentTransaction.commit();
            invalidateOptionsMenu();
        }
    }


    /**
     * On phase 0 the value resets to one step; on any other phase it grows by one step from its
     * last value. With three phases and one call per phase advance, the bar goes to 100, then 200,
     * then 300. A negative phase changes nothing.
     */
    public void updateProgress() {
        if (currentPhase >= 0) {
            if (currentPhase == DEFAULT_PHASE) {
                progressValue = progressStep;
            } else {
                progressValue = progressValue + progressStep;
            }
            progressAnimation.setProgress(progressValue);
            progressBar.startAnimation(progressAnimation);
        }
    }


    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }


}
