package com.ui.user_onboarding;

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
}
