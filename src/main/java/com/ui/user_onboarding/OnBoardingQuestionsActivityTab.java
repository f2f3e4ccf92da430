package com.ui.user_onboarding;

/**
 * The onboarding questionnaire on tablets: the same screen, whose layout adapts itself.
 */
public class OnBoardingQuestionsActivityTab extends OnBoardingQuestionsActivity {
}
