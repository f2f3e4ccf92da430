package com.ui.user_onboarding;

<<<<<<< HEAD
import android.view.View;

import com.bg.socialcardmaker.R;

import unnamed.AppCallbacks;
import unnamed.DelayedAction;

/**
 * The onboarding questions on phones: the tablet screen with the phone layout, whose root view
 * keeps clear of the system bars.
 */
public class OnBoardingQuestionsActivity extends OnBoardingQuestionsActivityTab {

    public View rootView;

    @Override
    protected int layoutId() {
        return R.layout.activity_onboarding_questions;
    }

    @Override
    protected void onViewsReady() {
        rootView = findViewById(R.id.rootParentView);
        if (rootView != null) {
            AppCallbacks.setPaddingInsetsListener(rootView, new DelayedAction(this, 14));
        }
    }
=======
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import com.bg.socialcardmaker.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import unnamed.AnalyticsReporter;
import unnamed.AppCallbacks;
import unnamed.AppStateStore;
import unnamed.BaseActivity;
import unnamed.OnboardingPhase;
import unnamed.OnboardingQuestionFragment;
import unnamed.RemoteConfigManager;
import unnamed.SurveyUtils;
import unnamed.SystemBarInsetsListener;

/**
 * The onboarding questionnaire on phones. The questions come from the remote config's
 * onboarding JSON (app_id and phase_list) and are kept in SurveyUtils' onboarding instance;
 * each page is an OnboardingQuestionFragment, which records the answer, lights the step
 * indicator of its phase, moves the phase on and asks this screen for the next page
 * (showCurrentQuestion) or, at the end, calls onQuestionsFinished and opens the next screen
 * itself. Back is ignored here.
 */
public class OnBoardingQuestionsActivity extends BaseActivity {
    /** Pages shown so far, counting from 0. */
    public int currentQuestion;
    /** The phase being asked (kept in step with SurveyUtils by the question pages). */
    public int currentPhaseNo;
    public View rootView;
    public View firstStepIndicator;
    public View secondStepIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_questions);
        rootView = findViewById(R.id.rootView);
        firstStepIndicator = findViewById(R.id.firstStepIndicator);
        secondStepIndicator = findViewById(R.id.secondStepIndicator);
        if (rootView != null) {
            // Keeps the content clear of the status and navigation bars.
            AppCallbacks.setLayoutInsetsListener(rootView, new SystemBarInsetsListener(this, 14));
        }
        loadPhases();
        if (savedInstanceState == null) {
            showCurrentQuestion();
        }
    }

    /** Fills the onboarding phases from the remote config once per run. */
    private void loadPhases() {
        SurveyUtils survey = SurveyUtils.getAltInstance();
        ArrayList phases = survey.phases instanceof ArrayList ? (ArrayList) survey.phases : null;
        if (phases != null && !phases.isEmpty()) {
            currentPhaseNo = survey.currentPhaseNo;
            return;
        }
        String json = RemoteConfigManager.getInstance().getOnboardingQuestions();
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            JsonObject config = JsonParser.parseString(json).getAsJsonObject();
            JsonElement appId = config.get("app_id");
            if (appId != null && !appId.isJsonNull()) {
                SharedPreferences preferences = AppStateStore.getInstance().preferences;
                preferences.edit().putInt("onbaording_app_id", appId.getAsInt()).apply();
            }
            JsonElement list = config.get("phase_list");
            if (list != null && list.isJsonArray()) {
                ArrayList<OnboardingPhase> loaded = new Gson().fromJson(list, new TypeToken<ArrayList<OnboardingPhase>>() {
                }.getType());
                ArrayList target = new ArrayList();
                if (loaded != null) {
                    target.addAll(loaded);
                }
                survey.phases = target;
                survey.currentPhaseNo = 0;
                currentPhaseNo = 0;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Shows a fresh question page for the current state of the questionnaire. */
    public final void showCurrentQuestion() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }
        OnboardingQuestionFragment page = new OnboardingQuestionFragment();
        page.setArguments(getIntent().getBundleExtra("bundle"));
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation)
                .replace(R.id.layoutFHostFragment, page, OnboardingQuestionFragment.class.getName())
                .commit();
    }

    /** The last answer is in: the answers are marked ready to send, and sent. */
    public final void onQuestionsFinished() {
        SharedPreferences preferences = AppStateStore.getInstance().preferences;
        preferences.edit().putBoolean("onborading_user_questionnaries_submit_status", true).apply();
        AnalyticsReporter.getInstance().sendQuestionnaireSafely(1, this);
    }

    @Override
    public void onBackPressed() {
        // Answering is the only way through the questionnaire.
    }
>>>>>>> b3
}
